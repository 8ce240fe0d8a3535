package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.adapter.NewsListAdapter;
import com.brinorel.stockpick.item.NewsItem;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * News Korea: page 0 of listNewsKorea in NewsListAdapter. A tap opens the news view, a long press
 * saves the news to my picks (both in the adapter).
 */
public class NewsKoreaActivity extends AppCompatActivity {
    private final String TAG = this.getClass().getSimpleName();

    Context context;
    View noData;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    NewsListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_list);

        context = this;
        setView();
        load();
    }

    private void setView() {
        noData = findViewById(R.id.noData);

        findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("뉴스코리아");

        recyclerView = findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        listAdapter = new NewsListAdapter(context, R.layout.item_news, new ArrayList<NewsItem>());
        recyclerView.setAdapter(listAdapter);
    }

    private void load() {
        listNewsKorea(0);
    }

    private void listNewsKorea(final int currentPage) {
        RemoteService service = ServiceGenerator.createService(RemoteService.class);
        Call<ArrayList<NewsItem>> call = service.listNewsKorea(MainActivity.DEVICE_ID, "", currentPage);
        call.enqueue(new Callback<ArrayList<NewsItem>>() {
            @Override
            public void onResponse(Call<ArrayList<NewsItem>> call, Response<ArrayList<NewsItem>> response) {
                ArrayList<NewsItem> list = response.body();

                if (response.isSuccessful() && list != null && list.size() > 0) {
                    noData.setVisibility(View.GONE);
                    listAdapter.setItemList(list);

                } else {
                    listAdapter.clear();
                    noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<NewsItem>> call, Throwable e) {
                noData.setVisibility(View.VISIBLE);
                MyLog.d(TAG, "listNewsKorea 인터넷 연결을 확인해주세요!");
                MyLog.d(TAG, e.toString());
            }
        });
    }
}
