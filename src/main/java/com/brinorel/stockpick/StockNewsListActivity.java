/*
 * Fills SimpleListActivity with the first page of stock news. A tap opens the article's url in the
 * web view under its title, if the url is not blank.
 */
package com.brinorel.stockpick;

import com.brinorel.stockpick.item.StockNewsItem;
import com.brinorel.stockpick.remote.RemoteService;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Stock news: page 0 of listStockNews; a tap opens the article.
 */
public class StockNewsListActivity extends SimpleListActivity<StockNewsItem> {

    @Override
    String getScreenTitle() {
        return "종목뉴스";
    }

    @Override
    Call<ArrayList<StockNewsItem>> getListCall(RemoteService service) {
        return service.listStockNews("", 0);
    }

    @Override
    String getRowText(StockNewsItem item) {
        // Gives the title, then regDate on a second line; a blank part is left out.
        return joinRow(item.title, item.regDate);
    }

    @Override
    String getRowTitle(StockNewsItem item) {
        return item.title;
    }

    @Override
    String getRowUrl(StockNewsItem item) {
        return item.url;
    }
}
