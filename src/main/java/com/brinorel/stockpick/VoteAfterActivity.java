package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brinorel.stockpick.item.VoteAfterItem;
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
 * The day's after-market vote ("YMD", today without it): the up / mid / down counts and one
 * button for each. A vote sends 1 for the chosen one and 0 for the others, then the counts are
 * loaded again.
 */
public class VoteAfterActivity extends AppCompatActivity implements View.OnClickListener {
    private final String TAG = this.getClass().getSimpleName();

    Context context;
    String ymd;
    TextView upCntText, midCntText, downCntText;
    View upButton, midButton, downButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote);
        context = this;

        ymd = getIntent().getStringExtra("YMD");
        if (StringUtils.isBlank(ymd)) ymd = DateLib.getInstance().getYearMonthDay();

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
        ((TextView) findViewById(R.id.toolbarTitle)).setText("장 마감 투표");
        ((TextView) findViewById(R.id.ymd)).setText(ymd + " 장 마감 후 전망은?");

        upCntText = findViewById(R.id.upCnt);
        midCntText = findViewById(R.id.midCnt);
        downCntText = findViewById(R.id.downCnt);
        upButton = findViewById(R.id.up);
        midButton = findViewById(R.id.mid);
        downButton = findViewById(R.id.down);
        upButton.setOnClickListener(this);
        midButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
    }

    /** Shows the counts; a member who has voted can vote no more. */
    private void setVote(int up, int mid, int down, boolean isVote) {
        upCntText.setText("상승 " + up);
        midCntText.setText("보합 " + mid);
        downCntText.setText("하락 " + down);
        setButtonsEnabled(!isVote);
    }

    private void setButtonsEnabled(boolean enabled) {
        upButton.setEnabled(enabled);
        midButton.setEnabled(enabled);
        downButton.setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        insert(id == R.id.up ? 1 : 0, id == R.id.mid ? 1 : 0, id == R.id.down ? 1 : 0);
    }

    private void select() {
        ServiceGenerator.createService(RemoteService.class)
                .selectVoteAfter(MainActivity.DEVICE_ID, ymd)
                .enqueue(new Callback<VoteAfterItem>() {
                    @Override
                    public void onResponse(Call<VoteAfterItem> call, Response<VoteAfterItem> response) {
                        VoteAfterItem item = response.body();
                        if (response.isSuccessful() && item != null) {
                            setVote(item.up, item.mid, item.down, item.isVote);
                        }
                    }

                    @Override
                    public void onFailure(Call<VoteAfterItem> call, Throwable t) {
                        MyLog.d(TAG, "selectVoteAfter 인터넷 연결을 확인해주세요!");
                        MyLog.d(TAG, t.toString());
                    }
                });
    }

    private void insert(int up, int mid, int down) {
        setButtonsEnabled(false);
        ServiceGenerator.createService(RemoteService.class)
                .insertVoteAfter(ymd, MainActivity.DEVICE_ID, up, mid, down)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            MyToast.s(context, "투표했습니다.");
                            select();
                        } else {
                            setButtonsEnabled(true);
                            MyToast.e(context, "나중에 다시 시도해주세요!");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        setButtonsEnabled(true);
                        MyToast.e(context, "나중에 다시 시도해주세요!");
                        MyLog.d(TAG, "no internet connectivity");
                        MyLog.d(TAG, t.toString());
                    }
                });
    }
}
