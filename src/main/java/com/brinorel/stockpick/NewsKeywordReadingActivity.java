package com.brinorel.stockpick;

import com.brinorel.stockpick.item.NewsItem;
import com.brinorel.stockpick.remote.RemoteService;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Reads the keyword news aloud: the keyword tab's news for its keyword, without the member's
 * except keywords and for the chosen writers.
 */
public class NewsKeywordReadingActivity extends NewsReadingActivity {

    @Override
    String getScreenTitle() {
        return "키워드 뉴스 읽기";
    }

    @Override
    Call<ArrayList<NewsItem>> getListCall(RemoteService service) {
        return service.listNewsKeywordReading(MainActivity.DEVICE_ID, 0, NewsPickKeywordListFragment.keyword, MainActivity.getMemberItem().pickKeywordExcept, prefLib.getMyNewsWriter());
    }
}
