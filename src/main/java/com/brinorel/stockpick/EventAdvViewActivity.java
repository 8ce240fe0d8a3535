/*
 * Shows one ad event passed in as a Parceler "ITEM" extra, along with the members who have joined
 * it. A tap on join opens the event's link in a browser and then sends insertEventAdvGet for the
 * event's seq and the device ID. When the server accepts the join, the seq is stored in
 * MainActivity.EVENT_ADV_SEQ so the event list can mark the event as taken on resume, and the
 * joiner list is requested again. The joiner list is also loaded once on creation.
 */
package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.adapter.EventAdvGetListAdapter;
import com.brinorel.stockpick.item.EventAdvGetItem;
import com.brinorel.stockpick.item.EventAdvItem;
import com.brinorel.stockpick.lib.GoLib;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.lib.MyToast;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One ad event ("ITEM"): its title and memo, a join button that opens the ad's link and records
 * the join, and the members who joined.
 */
public class EventAdvViewActivity extends AppCompatActivity {
    private final String TAG = this.getClass().getSimpleName();

    /**
     * This activity is kept here so the anonymous callbacks can pass it to toasts and to GoLib.
     */
    Context context;
    /**
     * The event unwrapped from the intent. Every request reads item.seq from it.
     */
    EventAdvItem item;
    /**
     * Holds the joiners shown in the vertical list. Each successful list response replaces its
     * rows.
     */
    EventAdvGetListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_adv_view);
        context = this;

        // A missing extra gives null. The screen then closes before setView, since every view and
        // request needs item.
        item = Parcels.unwrap(getIntent().getParcelableExtra("ITEM"));
        if (item == null) {
            finish();
            return;
        }

        setView();
        listEventAdvGet();
    }

    private void setView() {
        findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.title)).setText(item.title);
        ((TextView) findViewById(R.id.memo)).setText(item.memo);

        findViewById(R.id.join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is opened before the join is recorded, and the join is sent whether or
                // not the browser opens. Each tap sends another insert request.
                GoLib.getInstance().goWeb(context, item.link);
                insertEventAdvGet();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        listAdapter = new EventAdvGetListAdapter(context, R.layout.item_event_adv_get, new ArrayList<EventAdvGetItem>());
        recyclerView.setAdapter(listAdapter);
    }

    private void insertEventAdvGet() {
        ServiceGenerator.createService(RemoteService.class)
                .insertEventAdvGet(item.seq, MainActivity.DEVICE_ID)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            // The event list marks this event as taken when it resumes.
                            MainActivity.EVENT_ADV_SEQ = item.seq;
                            MyToast.s(context, "이벤트에 참여했습니다.");
                            // The joiner list is reloaded so the new join shows up.
                            listEventAdvGet();
                        } else {
                            MyToast.e(context, "이벤트에 참여하지 못했습니다.");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        MyToast.e(context, "나중에 다시 시도해주세요!");
                        MyLog.d(TAG, "no internet connectivity");
                        MyLog.d(TAG, t.toString());
                    }
                });
    }

    private void listEventAdvGet() {
        ServiceGenerator.createService(RemoteService.class)
                .listEventAdvGet(item.seq, 0)
                .enqueue(new Callback<ArrayList<EventAdvGetItem>>() {
                    @Override
                    public void onResponse(Call<ArrayList<EventAdvGetItem>> call, Response<ArrayList<EventAdvGetItem>> response) {
                        ArrayList<EventAdvGetItem> list = response.body();
                        // A failed response or a null body keeps the current rows and shows no
                        // toast; the error is only logged on a network failure.
                        if (response.isSuccessful() && list != null) {
                            listAdapter.setItemList(list);
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<EventAdvGetItem>> call, Throwable t) {
                        MyLog.d(TAG, "listEventAdvGet 인터넷 연결을 확인해주세요!");
                        MyLog.d(TAG, t.toString());
                    }
                });
    }
}
