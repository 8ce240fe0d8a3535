/*
 * Supplies SimpleListActivity with the newspaper list's title, remote call, row text, and the
 * title and URL used when a row is opened.
 */
package com.brinorel.stockpick;

import com.brinorel.stockpick.item.NewsPaperItem;
import com.brinorel.stockpick.remote.RemoteService;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Newspapers: listNewsPaper; a tap opens the paper's page.
 */
public class NewsPaperListActivity extends SimpleListActivity<NewsPaperItem> {

    @Override
    String getScreenTitle() {
        return "신문보기";
    }

    @Override
    Call<ArrayList<NewsPaperItem>> getListCall(RemoteService service) {
        // The whole list is requested with one empty argument. Unlike the other lists, no page
        // number is passed.
        return service.listNewsPaper("");
    }

    @Override
    String getRowText(NewsPaperItem item) {
        // The row shows the title alone, through the same joinRow used by lists with several
        // fields.
        return joinRow(item.title);
    }

    @Override
    String getRowTitle(NewsPaperItem item) {
        return item.title;
    }

    @Override
    String getRowUrl(NewsPaperItem item) {
        return item.url;
    }
}
