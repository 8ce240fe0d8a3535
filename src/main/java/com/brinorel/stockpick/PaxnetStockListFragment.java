package com.brinorel.stockpick;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.brinorel.stockpick.item.PaxnetStockItem;
import com.brinorel.stockpick.lib.DialogLib;
import com.brinorel.stockpick.lib.GoLib;
import com.brinorel.stockpick.lib.PrefLib;
import com.brinorel.stockpick.remote.RemoteService;

import java.util.ArrayList;

import org.parceler.apache.commons.lang.StringUtils;

import retrofit2.Call;

/**
 * Paxnet tab. Loads page 0 of the stock notes without the blocked writers; a tap opens the note,
 * a long press reports its writer, who is then blocked and the list reloaded.
 */
public class PaxnetStockListFragment extends SimpleListFragment<PaxnetStockItem> {

    WarnHandler warnHandler = new WarnHandler();

    public static PaxnetStockListFragment newInstance() {
        return new PaxnetStockListFragment();
    }

    @Override
    Call<ArrayList<PaxnetStockItem>> getListCall(RemoteService service) {
        return service.listPaxnetStock(MainActivity.DEVICE_ID, "", "", new PrefLib(context).getPaxnetWarnWriter(), 0);
    }

    @Override
    void setView(View view) {
        super.setView(view);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                DialogLib.getInstance().showWarnList(context, itemList.get(position).writer, warnHandler);
                return true;
            }
        });
    }

    /**
     * "[stock] title", then the writer and the date on a second line when they are known.
     */
    @Override
    String getRowText(PaxnetStockItem item) {
        String text = StringUtils.isBlank(item.stock) ? item.title : "[" + item.stock + "] " + item.title;
        String date = StringUtils.isBlank(item.displayRegDate) ? item.regDate : item.displayRegDate;
        String line = "";
        if (StringUtils.isNotBlank(item.writer))
            line = item.writer;
        if (StringUtils.isNotBlank(date))
            line = StringUtils.isBlank(line) ? date : line + " | " + date;
        return StringUtils.isBlank(line) ? text : text + "\n" + line;
    }

    @Override
    void onRowClick(PaxnetStockItem item) {
        GoLib.getInstance().goWebViewActivity(context, item.title, item.url);
    }

    /**
     * DialogLib.showWarnList sends a message after storing the reported writer: reload without him.
     */
    class WarnHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            load();
        }
    }
}
