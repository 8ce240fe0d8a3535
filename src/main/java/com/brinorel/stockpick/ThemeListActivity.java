/*
 * Shows the news of one theme through NewsPickBaseListActivity. PICK_THEME from the launching
 * intent serves as both the toolbar title and the search term, with PICK_TYPE as the type.
 */
package com.brinorel.stockpick;

import com.brinorel.stockpick.item.NewsPickItem;
import com.brinorel.stockpick.remote.RemoteService;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * News of one theme (extras "PICK_TYPE", "PICK_THEME"): page 0 of listNewsPickSearch.
 */
public class ThemeListActivity extends NewsPickBaseListActivity {

    @Override
    String getScreenTitle() {
        return getIntent().getStringExtra("PICK_THEME");
    }

    @Override
    Call<ArrayList<NewsPickItem>> getListCall(RemoteService service) {
        // Extras are read at call time; a missing extra is passed on as null.
        return service.listNewsPickSearch(MainActivity.DEVICE_ID, getIntent().getStringExtra("PICK_TYPE"), getIntent().getStringExtra("PICK_THEME"), 0);
    }
}
