package com.brinorel.stockpick;

import com.brinorel.stockpick.adapter.DartListAdapter;
import com.brinorel.stockpick.item.DartItem;
import com.brinorel.stockpick.lib.PrefLib;
import com.brinorel.stockpick.remote.RemoteService;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * DART disclosures for the member's dart keywords: page 0 of listDart in DartListAdapter. It
 * reloads when the dart keywords were changed on the register screen.
 */
public class DartListActivity extends RecyclerListActivity<DartItem, DartListAdapter> {

    @Override
    protected void onResume() {
        super.onResume();

        if (MainActivity.IS_CHANGED_DART_KEYWORDLIST) {
            MainActivity.IS_CHANGED_DART_KEYWORDLIST = false;
            load();
        }
    }

    @Override
    String getScreenTitle() {
        return "공시 알림";
    }

    @Override
    DartListAdapter createListAdapter() {
        return new DartListAdapter(context, R.layout.item_dart, new ArrayList<DartItem>());
    }

    @Override
    Call<ArrayList<DartItem>> getListCall(RemoteService service) {
        return service.listDart(MainActivity.DEVICE_ID, "", new PrefLib(context).getDartKeyword(), 0);
    }

    @Override
    void load() {
        // The keywords are read on each load, so a pending keyword change is applied here.
        MainActivity.IS_CHANGED_DART_KEYWORDLIST = false;
        super.load();
    }

    @Override
    void setItemList(ArrayList<DartItem> list) {
        listAdapter.setItemList(list);
    }

    @Override
    void clearItemList() {
        listAdapter.clear();
    }
}
