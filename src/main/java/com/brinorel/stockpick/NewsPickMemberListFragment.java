package com.brinorel.stockpick;

import com.brinorel.stockpick.item.NewsPickMemberItem;
import com.brinorel.stockpick.lib.GoLib;
import com.brinorel.stockpick.remote.RemoteService;

import java.util.ArrayList;

import org.parceler.apache.commons.lang.StringUtils;

import retrofit2.Call;

/**
 * News shared by members. Loads page 0 on every resume; a tap opens the news.
 */
public class NewsPickMemberListFragment extends SimpleListFragment<NewsPickMemberItem> {

    public static NewsPickMemberListFragment newInstance() {
        return new NewsPickMemberListFragment();
    }

    @Override
    Call<ArrayList<NewsPickMemberItem>> getListCall(RemoteService service) {
        return service.listMemberPick(MainActivity.DEVICE_ID, "", 0);
    }

    /**
     * The title, then the sharing member and the news date on a second line when they are known.
     */
    @Override
    String getRowText(NewsPickMemberItem item) {
        String line = "";
        if (StringUtils.isNotBlank(item.userName))
            line = item.userName;
        if (StringUtils.isNotBlank(item.newsDate))
            line = StringUtils.isBlank(line) ? item.newsDate : line + " | " + item.newsDate;
        return StringUtils.isBlank(line) ? item.title : item.title + "\n" + line;
    }

    @Override
    void onRowClick(NewsPickMemberItem item) {
        GoLib.getInstance().goNewsViewActivity(context, item.newsSeq, item.title, item.url, item.writing);
    }
}
