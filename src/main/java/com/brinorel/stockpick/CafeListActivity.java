/*
 * Supplies the cafe list's hooks to SimpleListActivity: the title, a request for the first page,
 * row text built from title and date, and each row's title and URL.
 */
package com.brinorel.stockpick;

import com.brinorel.stockpick.item.CafeItem;
import com.brinorel.stockpick.remote.RemoteService;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Cafes: page 0 of listCafe; a tap opens the cafe.
 */
public class CafeListActivity extends SimpleListActivity<CafeItem> {

    @Override
    String getScreenTitle() {
        return "주식카페";
    }

    @Override
    Call<ArrayList<CafeItem>> getListCall(RemoteService service) {
        return service.listCafe("", 0);
    }

    @Override
    String getRowText(CafeItem item) {
        return joinRow(item.title, item.regDate);
    }

    /**
     * The row title and URL come straight from the item, and a null field is passed on unchanged.
     */
    @Override
    String getRowTitle(CafeItem item) {
        return item.title;
    }

    @Override
    String getRowUrl(CafeItem item) {
        return item.url;
    }
}
