package com.brinorel.stockpick;

import com.brinorel.stockpick.item.StockReportItem;
import com.brinorel.stockpick.lib.DialogLib;
import com.brinorel.stockpick.remote.RemoteService;

import java.util.ArrayList;

import org.parceler.apache.commons.lang.StringUtils;

import retrofit2.Call;

/**
 * Stock reports: page 0 of listStockReport; a tap offers the viewer or the browser for the PDF.
 */
public class StockReportListActivity extends SimpleListActivity<StockReportItem> {

    @Override
    String getScreenTitle() {
        return "종목리포트";
    }

    @Override
    Call<ArrayList<StockReportItem>> getListCall(RemoteService service) {
        return service.listStockReport("", "", 0);
    }

    @Override
    String getRowText(StockReportItem item) {
        return joinRow(item.title, item.writing, item.regDate);
    }

    /** Report urls are PDFs: the dialog opens them in the viewer or the browser. */
    @Override
    void onRowClick(StockReportItem item) {
        if (StringUtils.isNotBlank(item.url))
            DialogLib.getInstance().showPdfDialogClick(context, item.title, item.url);
    }
}
