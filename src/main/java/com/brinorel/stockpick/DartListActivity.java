package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.adapter.DartListAdapter;
import com.brinorel.stockpick.item.DartItem;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.lib.PrefLib;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * DART disclosures for the member's dart keywords: page 0 of listDart in DartListAdapter. It
 * reloads when the dart keywords were changed on the register screen.
 */
public class DartListActivity extends AppCompatActivity {
    private final String TAG = this.getClass().getSimpleName();

    Context context;
    PrefLib prefLib;
    View noData;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    DartListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_list);

        context = this;
        prefLib = new PrefLib(context);
        setView();
        load();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (MainActivity.IS_CHANGED_DART_KEYWORDLIST) {
            MainActivity.IS_CHANGED_DART_KEYWORDLIST = false;
            load();
        }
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
        toolbarTitle.setText("공시 알림");

        recyclerView = findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        listAdapter = new DartListAdapter(context, R.layout.item_dart, new ArrayList<DartItem>());
        recyclerView.setAdapter(listAdapter);
    }

    private void load() {
        // The keywords are read on each load, so a pending keyword change is applied here.
        MainActivity.IS_CHANGED_DART_KEYWORDLIST = false;
        listDart(0);
    }

    private void listDart(final int currentPage) {
        String keywords = prefLib.getDartKeyword();

        RemoteService service = ServiceGenerator.createService(RemoteService.class);
        Call<ArrayList<DartItem>> call = service.listDart(MainActivity.DEVICE_ID, "", keywords, currentPage);
        call.enqueue(new Callback<ArrayList<DartItem>>() {
            @Override
            public void onResponse(Call<ArrayList<DartItem>> call, Response<ArrayList<DartItem>> response) {
                ArrayList<DartItem> list = response.body();

                if (response.isSuccessful() && list != null && list.size() > 0) {
                    noData.setVisibility(View.GONE);
                    listAdapter.setItemList(list);

                } else {
                    listAdapter.clear();
                    noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<DartItem>> call, Throwable e) {
                noData.setVisibility(View.VISIBLE);
                MyLog.d(TAG, "listDart 인터넷 연결을 확인해주세요!");
                MyLog.d(TAG, e.toString());
            }
        });
    }
}
