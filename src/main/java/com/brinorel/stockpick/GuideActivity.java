/*
 * A help and purchase hub: the toolbar shows the member's nickname and point balance, and buttons
 * link to help pages, point purchase, pass purchase, a chat link and a free trial request. It
 * reads and updates the member held statically on MainActivity. onResume refreshes the toolbar
 * from that member each time the screen returns. Both onDestroy and a granted free trial set the
 * member to null. applyFree checks the member's local state before updateFree asks the server, and
 * on success the screen asks the user to restart the app and closes.
 */
package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brinorel.stockpick.item.MemberItem;
import com.brinorel.stockpick.lib.DateLib;
import com.brinorel.stockpick.lib.EtcLib;
import com.brinorel.stockpick.lib.GoLib;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.lib.MyToast;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import org.parceler.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuideActivity extends AppCompatActivity {

    private final String TAG = getClass().getSimpleName();

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        context = this;
        setView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        String nick = MainActivity.getMemberItem().getName();
        // A blank name falls back to the device id. Otherwise the honorific suffix is appended, so
        // "min" shows as "min님".
        nick = StringUtils.isBlank(nick) ? EtcLib.getInstance().getDeviceId(this) : (nick + "님");

        ((TextView) findViewById(R.id.toolbarNick)).setText(nick);
        ((TextView) findViewById(R.id.toolbarPoint)).setText(MainActivity.getMemberItem().getPointStr() + " 스탁");
    }

    @Override
    protected void onDestroy() {
        // Clears the member shared through MainActivity before the activity is torn down.
        MainActivity.setMemberItem(null);
        super.onDestroy();
    }

    public void setView() {
        findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { finish(); }
        });

        findViewById(R.id.toolbarClose).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { finish(); }
        });

        findViewById(R.id.layout1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                GoLib.getInstance().goWeb(context, "http://www.appsite.example/etc/help");
            }
        });

        findViewById(R.id.free).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { applyFree();}
        });
        findViewById(R.id.point).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { GoLib.getInstance().goActivity(context, BuyPointActivity.class);}
        });

        Button buyBtn = (Button) findViewById(R.id.buy);
        // The button label depends on whether today's year-month-day string starts with a fixed
        // month prefix. On any other day the plain purchase label is used.
        String today = DateLib.getInstance().getYearMonthDay();
        if (today.startsWith("2021-03")) buyBtn.setText("오픈 기념 50%할인, 이용권 결제하기");
        else buyBtn.setText("이용권 결제하기");

        buyBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { GoLib.getInstance().goActivity(context, MaxProPackageDateUpActivity.class); }
        });
        findViewById(R.id.talk).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                GoLib.getInstance().goWeb(context, "https://open.kakao.com/o/example");
            }
        });
    }

    /**
     * Refuses a second trial when pickIsFreeApply is set. It also refuses while a pass is in use,
     * meaning pickMaxProPackageDate is non-blank and isSmallerToday returns false for it. Only
     * when neither check applies does it call the server.
     */
    private void applyFree() {

        MemberItem item = MainActivity.getMemberItem();

        if (item.pickIsFreeApply) {
            MyToast.s(context, "이미 무료체험을 신청하셨습니다.");
            return;
        }
        else if (!StringUtils.isBlank(item.pickMaxProPackageDate)
                && !DateLib.getInstance().isSmallerToday(item.pickMaxProPackageDate)) {
            MyToast.s(context, "현재 사용 중입니다. 나중에 신청해주세요!");
            return;
        }

        updateFree();
    }

    /**
     * On success the body is taken as the new pass date and written onto the member together with
     * the trial flag. The member is then cleared and the screen closes. A non-success reply only
     * shows a retry toast, and a network failure is only logged.
     */
    private void updateFree() {

        Call<String> call = ServiceGenerator.createService(RemoteService.class).updateMemberPackageFree(MainActivity.DEVICE_ID);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response.isSuccessful()) {

                    String maxProPackageDate = response.body();

                    MainActivity.getMemberItem().pickMaxProPackageDate = maxProPackageDate;
                    MainActivity.getMemberItem().pickIsFreeApply = true;

                    MyToast.s(context, "무료 체험이 신청되었습니다. 앱을 종료하고 다시 실행해해주세요!");
                    MainActivity.setMemberItem(null);
                    finish();
                }
                else {
                    MyToast.e(context, "잠시 뒤에 다시 시도해주세요!");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                MyLog.d(TAG, "no internet connectivity");
                MyLog.d(TAG, t.toString());
            }
        });

    }
}
