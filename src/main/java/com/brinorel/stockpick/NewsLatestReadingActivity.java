package com.brinorel.stockpick;

import com.brinorel.stockpick.item.NewsItem;
import com.brinorel.stockpick.remote.RemoteService;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Reads the latest news aloud: the latest tab's news for its pick type and the chosen writers.
 */
public class NewsLatestReadingActivity extends NewsReadingActivity {

    @Override
    String getScreenTitle() {
        return "최신 뉴스 읽기";
    }

    @Override
    Call<ArrayList<NewsItem>> getListCall(RemoteService service) {
        return service.listNewsLatestReading(MainActivity.DEVICE_ID, 0, NewsPickLatestListFragment.pickType, prefLib.getMyNewsWriter());
    }
}
