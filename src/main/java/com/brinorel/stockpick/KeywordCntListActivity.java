/*
 * Shows keyword counts from the server in a two-column grid and passes the tapped keyword back
 * through MainActivity.CHANGED_KEYWORD before closing. The fetched list and the hour it was
 * fetched are static, so a reopened screen within the same clock hour reuses them instead of
 * calling the server. onResume discards that cache and reloads when MainActivity's
 * permission-change flag is set, clearing the flag first. UpdateHandler treats each Message's what
 * as the position of the chosen item.
 */
package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.adapter.KeywordCntListAdapter;
import com.brinorel.stockpick.item.KeywordCntItem;
import com.brinorel.stockpick.lib.DateLib;
import com.brinorel.stockpick.lib.KeywordLib;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class KeywordCntListActivity extends AppCompatActivity {

    private final String TAG = getClass().getSimpleName();

    Context context;
    GridLayoutManager layoutManager;
    KeywordCntListAdapter listAdapter;
    /**
     * Created with the no-argument Handler constructor during field initialization on the main
     * thread, so it handles messages on the main looper.
     */
    UpdateHandler handler = new UpdateHandler();
    TextView upKeywordText;
    RelativeLayout upKeywordButton;
    RecyclerView recyclerView;
    ProgressBar progressBar;

    /**
     * Cache shared by all instances of this screen. Null means nothing is cached, and onResume
     * sets it back to null to force a fetch.
     */
    private static ArrayList<KeywordCntItem> list;
    /**
     * Hour of day, from DateLib, at which list was last stored. The cache check pairs it with
     * list.
     */
    private static int hour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyword_cnt_list);

        context = this;
        setView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared before reloading, so a later resume does not fetch again unless it
        // is set anew.
        if (MainActivity.IS_CHANGED_KEYWORDCNTLISTVIEW_PERMISSION) {
            MainActivity.IS_CHANGED_KEYWORDCNTLISTVIEW_PERMISSION = false;
            list = null;
            load();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void setView() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        upKeywordText = (TextView) findViewById(R.id.upKeywordText);

        recyclerView = (RecyclerView) findViewById(R.id.list);
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        listAdapter = new KeywordCntListAdapter(context, R.layout.item_keyword_cnt, new ArrayList<KeywordCntItem>(), handler);
        recyclerView.setAdapter(listAdapter);

        load();
    }

    private void load() {
        listKeywordCnt();
    }

    /**
     * The cache check compares only the hour of day. A list fetched at 10:05 is reused at 10:50,
     * and also at 10:xx on any later day while the process lives.
     */
    private void listKeywordCnt() {

        // reuse the cached list while still within the same hour
        if (hour == DateLib.getInstance().getHour() && list != null && list.size() > 0) {
            listAdapter.setItemList(list);
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        // The request sends the device id together with KeywordLib's combined keyword string.
        String keywordTotalStr = KeywordLib.getInstance().getKeywordTotalStr();

        retrofit2.Call<ArrayList<KeywordCntItem>> call = ServiceGenerator.createService(RemoteService.class).listKeywordCnt(MainActivity.DEVICE_ID, keywordTotalStr);
        call.enqueue(new retrofit2.Callback<ArrayList<KeywordCntItem>>() {

            @Override
            public void onResponse(retrofit2.Call<ArrayList<KeywordCntItem>> call, Response<ArrayList<KeywordCntItem>> response) {
                // list and hour are stored before the success check, so the cache takes whatever
                // body arrives. The grid updates only for a successful, non-empty reply, and the
                // progress bar is hidden in every outcome, including failure.
                list = response.body();
                hour = DateLib.getInstance().getHour();

                if (response.isSuccessful()) {
                    if(list.size() > 0) listAdapter.setItemList(list);
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(retrofit2.Call<ArrayList<KeywordCntItem>> call, Throwable t) {
                MyLog.d(TAG, "listKeywordCnt 인터넷 연결을 확인해주세요!");
                MyLog.d(TAG, t.toString());
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Maps a grid position to its keyword, stores it in MainActivity.CHANGED_KEYWORD, and closes
     * the screen.
     */
    private void setSelectedKeyword(int which) {

        MainActivity.CHANGED_KEYWORD = listAdapter.getItem(which).keyword;
        finish();
    }

    class UpdateHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what carries the item position, so a Message with what 3 selects the fourth
            // keyword in the grid.
            setSelectedKeyword(msg.what);
        }
    }
}
