package com.brinorel.stockpick;

import com.brinorel.stockpick.adapter.NewsPickListAdapter;
import com.brinorel.stockpick.item.NewsPickItem;
import com.brinorel.stockpick.lib.DialogLib;
import com.brinorel.stockpick.remote.RemoteService;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * News pick list of every pick type and bold level. Loads page 0 on every resume; a long press
 * opens the menu (share, copy, my pick).
 */
public class NewsPickListFragment extends RecyclerListFragment<NewsPickItem, NewsPickListAdapter> {

    public static NewsPickListFragment newInstance() {
        return new NewsPickListFragment();
    }

    @Override
    NewsPickListAdapter createListAdapter() {
        return new NewsPickListAdapter(context, R.layout.item_news_pick, new ArrayList<NewsPickItem>(), longClickHandler);
    }

    @Override
    Call<ArrayList<NewsPickItem>> getListCall(RemoteService service) {
        return getListCall(service, MainActivity.getMemberItem().pickKeywordExcept);
    }

    /** The remote call of page 0 of the list without the member's except words. */
    Call<ArrayList<NewsPickItem>> getListCall(RemoteService service, String pickKeywordExcept) {
        return service.listNewsPick(MainActivity.DEVICE_ID, "전체", 0, "", "", pickKeywordExcept, 0);
    }

    @Override
    void setItemList(ArrayList<NewsPickItem> list) {
        listAdapter.setItemList(list);
    }

    @Override
    void clearItemList() {
        listAdapter.clear();
    }

    @Override
    void showLongClickMenu(int position) {
        DialogLib.getInstance().showDialogLongClick(context, listAdapter, position);
    }
}
