/*
 * Loads news for the user's alarm keywords in two chained requests. load first fetches the keyword
 * list and joins it into the keywords field. Only then does it run the base class's load, which
 * uses getListCall with that string. When there are no keywords, or the request fails, no news
 * request is made and the no-data view is shown.
 */
package com.brinorel.stockpick;

import android.view.View;

import com.brinorel.stockpick.item.KeywordItem;
import com.brinorel.stockpick.item.NewsPickItem;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * News of the user's alarm keywords: the keywords come from listKeywordAlarm, then page 0 of
 * listNewsAlarmKeyword for them.
 */
public class NewsAlarmKeyworListActivity extends NewsPickBaseListActivity {
    private final String TAG = this.getClass().getSimpleName();

    /** '@'-joined with a leading '@': "@a@b". */
    String keywords = "";

    @Override
    String getScreenTitle() {
        return "알림 키워드 뉴스";
    }

    @Override
    Call<ArrayList<NewsPickItem>> getListCall(RemoteService service) {
        // Reads the keywords field set by load just before this call is made. Before that first
        // fetch, the field is the empty string.
        return service.listNewsAlarmKeyword(MainActivity.DEVICE_ID, keywords, 0);
    }

    @Override
    void load() {
        RemoteService service = ServiceGenerator.createService(RemoteService.class);
        service.listKeywordAlarm(MainActivity.DEVICE_ID).enqueue(new Callback<ArrayList<KeywordItem>>() {
            @Override
            public void onResponse(Call<ArrayList<KeywordItem>> call, Response<ArrayList<KeywordItem>> response) {
                ArrayList<KeywordItem> list = response.body();

                // An unsuccessful status, a null body and an empty list are all handled the same
                // way, as "no keywords".
                if (response.isSuccessful() && list != null && list.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (KeywordItem item : list) {
                        // For example, keywords a and b produce "@a@b".
                        sb.append("@").append(item.keyword);
                    }
                    keywords = sb.toString();
                    // The qualified super is needed inside the anonymous callback to reach the
                    // base class's load. A plain load() would call this override again.
                    NewsAlarmKeyworListActivity.super.load();
                } else {
                    // Clears rows from an earlier load, so old news is not shown next to the
                    // no-data view.
                    listAdapter.clear();
                    noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<KeywordItem>> call, Throwable t) {
                // On a network failure only the no-data view is shown. The adapter keeps whatever
                // rows it had.
                noData.setVisibility(View.VISIBLE);
                MyLog.d(TAG, "listKeywordAlarm 인터넷 연결을 확인해주세요!");
                MyLog.d(TAG, t.toString());
            }
        });
    }
}
