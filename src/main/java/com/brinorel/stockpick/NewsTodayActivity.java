/*
 * Supplies NewsPickBaseListActivity with the screen title and the first-page request for today's
 * news. Display and long-press handling come from the base class.
 */
package com.brinorel.stockpick;

import com.brinorel.stockpick.item.NewsPickItem;
import com.brinorel.stockpick.remote.RemoteService;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Today's news: page 0 of listNewsToday for the last 24 hours.
 */
public class NewsTodayActivity extends NewsPickBaseListActivity {

    @Override
    String getScreenTitle() {
        return "오늘의 뉴스";
    }

    @Override
    Call<ArrayList<NewsPickItem>> getListCall(RemoteService service) {
        return service.listNewsToday(MainActivity.DEVICE_ID, 24, 0);
    }
}
