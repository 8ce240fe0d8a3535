/*
 * Drives a vote screen whose subclasses supply the title, the question and the two remote calls
 * for one kind of vote. onCreate fixes the date, builds the views and starts select; a successful
 * response passes the item to showVote, which the subclasses route to setVote to fill the counts
 * and enable or disable the buttons. A button tap goes through onClick to insert, and a successful
 * insert calls select again, so the counts and button state shown after a vote come from the
 * server rather than being changed locally.
 */
package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brinorel.stockpick.lib.DateLib;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.lib.MyToast;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import okhttp3.ResponseBody;

import org.parceler.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the vote screens: the day's ("YMD", today without it) up / mid / down counts and one
 * button for each. A vote sends 1 for the chosen one and 0 for the others, then the counts are
 * loaded again.
 */
abstract class VoteActivity<T> extends AppCompatActivity implements View.OnClickListener {
    private final String TAG = this.getClass().getSimpleName();

    Context context;
    /**
     * Day the screen is about; it is shared by the header text and by both remote calls of the
     * subclass.
     */
    String ymd;
    TextView upCntText, midCntText, downCntText;
    View[] buttons;

    /** Toolbar title of the screen. */
    abstract String getScreenTitle();

    /** The question shown after the date. */
    abstract String getQuestion();

    /** The remote call of the day's counts. */
    abstract Call<T> getSelectCall(RemoteService service);

    /** The remote call of a vote. */
    abstract Call<ResponseBody> getInsertCall(RemoteService service, int up, int mid, int down);

    /** Shows the counts of the item through setVote. */
    abstract void showVote(T item);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote);
        context = this;

        // A null, empty or whitespace-only extra is treated as missing and falls back to today's
        // date from DateLib.
        ymd = getIntent().getStringExtra("YMD");
        if (StringUtils.isBlank(ymd)) ymd = DateLib.getInstance().getYearMonthDay();

        // setView runs before select so the count views and buttons are in place before any
        // response reaches setVote.
        setView();
        select();
    }

    private void setView() {
        findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.toolbarTitle)).setText(getScreenTitle());
        ((TextView) findViewById(R.id.ymd)).setText(ymd + getQuestion());

        upCntText = findViewById(R.id.upCnt);
        midCntText = findViewById(R.id.midCnt);
        downCntText = findViewById(R.id.downCnt);
        // Order matters only for the loop below; onClick tells the buttons apart by view id.
        buttons = new View[]{findViewById(R.id.up), findViewById(R.id.mid), findViewById(R.id.down)};
        for (View button : buttons) button.setOnClickListener(this);
    }

    /** Shows the counts; a member who has voted can vote no more. */
    void setVote(int up, int mid, int down, boolean isVote) {
        upCntText.setText("상승 " + up);
        midCntText.setText("보합 " + mid);
        downCntText.setText("하락 " + down);
        for (View button : buttons) button.setEnabled(!isVote);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each vote sends exactly one 1: a tap on the mid button sends up 0, mid 1, down 0.
        insert(id == R.id.up ? 1 : 0, id == R.id.mid ? 1 : 0, id == R.id.down ? 1 : 0);
    }

    private void select() {
        getSelectCall(ServiceGenerator.createService(RemoteService.class)).enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                T item = response.body();
                // A failed status or empty body leaves the screen as it is; only the failure
                // callback logs.
                if (response.isSuccessful() && item != null) {
                    showVote(item);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                MyLog.d(TAG, "select 인터넷 연결을 확인해주세요!");
                MyLog.d(TAG, t.toString());
            }
        });
    }

    private void insert(int up, int mid, int down) {
        getInsertCall(ServiceGenerator.createService(RemoteService.class), up, mid, down).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // Reloads so the new counts and the voted state, which disables the buttons,
                    // come from the server.
                    select();
                } else {
                    MyToast.e(context, "나중에 다시 시도해주세요!");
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
}
