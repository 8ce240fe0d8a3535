package com.brinorel.stockpick;

import com.brinorel.stockpick.item.ThemeItem;
import com.brinorel.stockpick.lib.GoLib;
import com.brinorel.stockpick.remote.RemoteService;

import java.util.ArrayList;

import org.parceler.apache.commons.lang.StringUtils;

import retrofit2.Call;

/**
 * Theme tab. Loads page 0 of the themes on every resume; a tap opens the news of that theme.
 */
public class ThemeListFragment extends SimpleListFragment<ThemeItem> {

    public static ThemeListFragment newInstance() {
        return new ThemeListFragment();
    }

    @Override
    Call<ArrayList<ThemeItem>> getListCall(RemoteService service) {
        return service.listTheme(MainActivity.DEVICE_ID, "", 0);
    }

    @Override
    String getRowText(ThemeItem item) {
        return StringUtils.isBlank(item.items) ? item.name : item.name + "\n" + item.items;
    }

    @Override
    void onRowClick(ThemeItem item) {
        GoLib.getInstance().goThemeListActivity(context, "테마", item.name);
    }
}
