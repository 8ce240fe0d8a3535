package com.brinorel.stockpick;

import com.brinorel.stockpick.item.NewsPickItem;
import com.brinorel.stockpick.lib.DialogLib;
import com.brinorel.stockpick.lib.PrefLib;
import com.brinorel.stockpick.remote.RemoteService;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * News pick list for the pick type and bold level chosen in Settings. Loads page 0 on every
 * resume; a long press opens the member menu (share, copy, member pick, my pick).
 */
public class NewsPickRealListFragment extends NewsPickListFragment {

    public static NewsPickRealListFragment newInstance() {
        return new NewsPickRealListFragment();
    }

    @Override
    Call<ArrayList<NewsPickItem>> getListCall(RemoteService service, String pickKeywordExcept) {
        PrefLib prefLib = new PrefLib(context);
        return service.listNewsPick(MainActivity.DEVICE_ID, prefLib.getNewsPickType(), prefLib.getNewsPickBoldLevel(), "", "", pickKeywordExcept, 0);
    }

    @Override
    void showLongClickMenu(int position) {
        DialogLib.getInstance().showDialogMemberLongClick(context, listAdapter, position);
    }
}
