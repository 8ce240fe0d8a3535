package com.brinorel.stockpick;

import android.os.Handler;
import android.os.Message;

import com.brinorel.stockpick.adapter.NewsPickListAdapter;
import com.brinorel.stockpick.item.NewsPickItem;
import com.brinorel.stockpick.lib.DialogLib;

import java.util.ArrayList;

/**
 * Base of the news pick list screens: loads page 0 of one list on open and shows it with
 * NewsPickListAdapter. A tap opens the news, a long press the menu (share, copy, my pick).
 */
abstract class NewsPickBaseListActivity extends RecyclerListActivity<NewsPickItem, NewsPickListAdapter> {

    LongClickHandler longClickHandler = new LongClickHandler();

    @Override
    NewsPickListAdapter createListAdapter() {
        return new NewsPickListAdapter(context, R.layout.item_news_pick, new ArrayList<NewsPickItem>(), longClickHandler);
    }

    @Override
    void setItemList(ArrayList<NewsPickItem> list) {
        listAdapter.setItemList(list);
    }

    @Override
    void clearItemList() {
        listAdapter.clear();
    }

    /**
     * msg.what is the position of the long-pressed row.
     */
    class LongClickHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogLib.getInstance().showDialogLongClick(context, listAdapter, msg.what);
        }
    }
}
