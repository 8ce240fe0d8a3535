/*
 * Fills SimpleListActivity with the first page of talk rooms. A tap opens the room's url under its
 * title, if the url is not blank.
 */
package com.brinorel.stockpick;

import com.brinorel.stockpick.item.TalkItem;
import com.brinorel.stockpick.remote.RemoteService;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Talk rooms: page 0 of listTalk; a tap opens the room's page.
 */
public class TalkListActivity extends SimpleListActivity<TalkItem> {

    @Override
    String getScreenTitle() {
        return "주식토크";
    }

    @Override
    Call<ArrayList<TalkItem>> getListCall(RemoteService service) {
        return service.listTalk("", 0);
    }

    @Override
    String getRowText(TalkItem item) {
        // Gives the title, then regDate on a second line; a blank part is left out.
        return joinRow(item.title, item.regDate);
    }

    @Override
    String getRowTitle(TalkItem item) {
        return item.title;
    }

    @Override
    String getRowUrl(TalkItem item) {
        return item.url;
    }
}
