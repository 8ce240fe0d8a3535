/*
 * Fills SimpleListActivity with today's reports from the first page. A tap opens item.url under
 * the report title when the url is not blank.
 */
package com.brinorel.stockpick;

import com.brinorel.stockpick.item.TitleItem;
import com.brinorel.stockpick.remote.RemoteService;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Today's reports: page 0 of listReportToday; a tap opens the report.
 */
public class ReportTodayListActivity extends SimpleListActivity<TitleItem> {

    @Override
    String getScreenTitle() {
        return "오늘의 리포트";
    }

    @Override
    Call<ArrayList<TitleItem>> getListCall(RemoteService service) {
        return service.listReportToday(0);
    }

    @Override
    String getRowText(TitleItem item) {
        // Gives the title, then regDate on a second line; a blank part is left out.
        return joinRow(item.title, item.regDate);
    }

    @Override
    String getRowTitle(TitleItem item) {
        return item.title;
    }

    @Override
    String getRowUrl(TitleItem item) {
        return item.url;
    }
}
