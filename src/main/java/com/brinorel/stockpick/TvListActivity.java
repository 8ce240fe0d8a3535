/*
 * Fills SimpleListActivity with the first page of stock TV items. A tap opens the video page under
 * its title, if the url is not blank.
 */
package com.brinorel.stockpick;

import com.brinorel.stockpick.item.TvItem;
import com.brinorel.stockpick.remote.RemoteService;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Stock TV: page 0 of listTv; a tap opens the video page.
 */
public class TvListActivity extends SimpleListActivity<TvItem> {

    @Override
    String getScreenTitle() {
        return "주식TV";
    }

    @Override
    Call<ArrayList<TvItem>> getListCall(RemoteService service) {
        return service.listTv("", 0);
    }

    @Override
    String getRowText(TvItem item) {
        // Gives the title, then regDate on a second line; a blank part is left out.
        return joinRow(item.title, item.regDate);
    }

    @Override
    String getRowTitle(TvItem item) {
        return item.title;
    }

    @Override
    String getRowUrl(TvItem item) {
        return item.url;
    }
}
