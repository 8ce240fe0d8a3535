package com.brinorel.stockpick;

import com.brinorel.stockpick.item.NewsPickItem;
import com.brinorel.stockpick.remote.RemoteService;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * News of one notification type (extra "TYPE", e.g. 속보): page 0 of listNewsNoti.
 */
public class NewsNotiActivity extends NewsPickBaseListActivity {

    @Override
    String getScreenTitle() {
        return getIntent().getStringExtra("TYPE");
    }

    @Override
    Call<ArrayList<NewsPickItem>> getListCall(RemoteService service) {
        return service.listNewsNoti(MainActivity.DEVICE_ID, getIntent().getStringExtra("TYPE"), "", 0);
    }
}
