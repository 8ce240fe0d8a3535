package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.adapter.NewsPickListAdapter;
import com.brinorel.stockpick.item.NewsPickItem;
import com.brinorel.stockpick.lib.DialogLib;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the news pick list screens: loads page 0 of one list on open and shows it with
 * NewsPickListAdapter. A tap opens the news, a long press the menu (share, copy, my pick).
 */
abstract class NewsPickBaseListActivity extends AppCompatActivity {
    private final String TAG = this.getClass().getSimpleName();

    Context context;

    View noData;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    NewsPickListAdapter listAdapter;

    LongClickHandler longClickHandler = new LongClickHandler();

    /** Toolbar title of the screen. */
    abstract String getScreenTitle();

    /** The remote call of page 0 of the list. */
    abstract Call<ArrayList<NewsPickItem>> getListCall(RemoteService service);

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
            public void onClick(View view) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.toolbarTitle)).setText(getScreenTitle());

        recyclerView = findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        listAdapter = new NewsPickListAdapter(context, R.layout.item_news_pick, new ArrayList<NewsPickItem>(), longClickHandler);
        recyclerView.setAdapter(listAdapter);
    }

    void load() {
        list(getListCall(ServiceGenerator.createService(RemoteService.class)));
    }

    /** Shows the answer of call, or noData when it is empty or fails. */
    void list(Call<ArrayList<NewsPickItem>> call) {
        call.enqueue(new Callback<ArrayList<NewsPickItem>>() {
            @Override
            public void onResponse(Call<ArrayList<NewsPickItem>> call, Response<ArrayList<NewsPickItem>> response) {
                ArrayList<NewsPickItem> list = response.body();

                listAdapter.clear();
                if (response.isSuccessful() && list != null && list.size() > 0) {
                    noData.setVisibility(View.GONE);
                    listAdapter.setItemList(list);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<NewsPickItem>> call, Throwable t) {
                noData.setVisibility(View.VISIBLE);
                MyLog.d(TAG, "list 인터넷 연결을 확인해주세요!");
                MyLog.d(TAG, t.toString());
            }
        });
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
