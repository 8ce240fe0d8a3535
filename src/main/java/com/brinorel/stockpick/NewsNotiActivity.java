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
 * News of one notification type (extra "TYPE", e.g. 속보): page 0 of listNewsNoti.
 */
public class NewsNotiActivity extends AppCompatActivity {
    private final String TAG = this.getClass().getSimpleName();

    Context context;

    String type;

    View noData;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    NewsPickListAdapter listAdapter;

    LongClickHandler longClickHandler = new LongClickHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_list);

        context = this;

        type = getIntent().getStringExtra("TYPE");

        setView();

        listNewsNoti();
    }

    private void setView() {
        noData = findViewById(R.id.noData);

        findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.toolbarTitle)).setText(type);

        recyclerView = findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        listAdapter = new NewsPickListAdapter(context, R.layout.item_news_pick, new ArrayList<NewsPickItem>(), longClickHandler);
        recyclerView.setAdapter(listAdapter);
    }

    private void listNewsNoti() {
        RemoteService service = ServiceGenerator.createService(RemoteService.class);
        service.listNewsNoti(MainActivity.DEVICE_ID, type, "", 0).enqueue(new Callback<ArrayList<NewsPickItem>>() {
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
                MyLog.d(TAG, "listNewsNoti 인터넷 연결을 확인해주세요!");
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
