/*
 * Gives SimpleListActivity the notice call, the row text and the tap target. Tapping a row opens
 * item.url in the web view under the notice title when the url is not blank.
 */
package com.brinorel.stockpick;

import com.brinorel.stockpick.item.NoticeItem;
import com.brinorel.stockpick.remote.RemoteService;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Notices: page 0 of listNotice; a tap opens the notice's page.
 */
public class NoticeListActivity extends SimpleListActivity<NoticeItem> {

    @Override
    String getScreenTitle() {
        return "공지사항";
    }

    @Override
    Call<ArrayList<NoticeItem>> getListCall(RemoteService service) {
        return service.listNotice("", 0);
    }

    @Override
    String getRowText(NoticeItem item) {
        // joinRow drops blank parts, so a notice without a description shows only its title.
        return joinRow(item.title, item.description);
    }

    @Override
    String getRowTitle(NoticeItem item) {
        return item.title;
    }

    @Override
    String getRowUrl(NoticeItem item) {
        return item.url;
    }
}
