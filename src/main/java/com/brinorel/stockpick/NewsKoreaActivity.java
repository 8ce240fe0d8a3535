package com.brinorel.stockpick;

import com.brinorel.stockpick.adapter.NewsListAdapter;
import com.brinorel.stockpick.item.NewsItem;
import com.brinorel.stockpick.remote.RemoteService;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * News Korea: page 0 of listNewsKorea in NewsListAdapter. A tap opens the news view, a long press
 * saves the news to my picks (both in the adapter).
 */
public class NewsKoreaActivity extends RecyclerListActivity<NewsItem, NewsListAdapter> {

    @Override
    String getScreenTitle() {
        return "뉴스코리아";
    }

    @Override
    NewsListAdapter createListAdapter() {
        return new NewsListAdapter(context, R.layout.item_news, new ArrayList<NewsItem>());
    }

    @Override
    Call<ArrayList<NewsItem>> getListCall(RemoteService service) {
        return service.listNewsKorea(MainActivity.DEVICE_ID, "", 0);
    }

    @Override
    void setItemList(ArrayList<NewsItem> list) {
        listAdapter.setItemList(list);
    }

    @Override
    void clearItemList() {
        listAdapter.clear();
    }
}
