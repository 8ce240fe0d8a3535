/*
 * Lets a member extend the pro package's expiry date by spending points. onResume fills the point
 * and date labels from the member object held by MainActivity. The buy button checks the local
 * balance, computes the new expiry date, and sends it with the day and point counts. Nothing local
 * changes until the server answers successfully. Then the member object, the date stored in
 * PrefLib and MainActivity's change flags are updated, and the labels are redrawn.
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
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.lib.MyToast;
import com.brinorel.stockpick.lib.PrefLib;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import okhttp3.ResponseBody;

import org.parceler.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Buys BUY_CNT days of the pro package with BUY_POINT points. The member, the cached date and the
 * change flags are updated only when the server accepts the purchase.
 */
public class MaxProPackageDateUpActivity extends AppCompatActivity {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Days added per purchase. It is also shown on the buy button's label and sent with the
     * request.
     */
    private static final int BUY_CNT = 30;
    /**
     * Points charged per purchase. The local balance check, the button label and the deduction
     * after success all use it.
     */
    private static final int BUY_POINT = 3000;

    Context context;
    TextView pointText, dateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_max_pro_package_date_up);
        context = this;

        findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pointText = findViewById(R.id.point);
        dateText = findViewById(R.id.date);
        Button buyButton = findViewById(R.id.buy);
        // The label is built from the constants, so it always matches what is charged and added.
        buyButton.setText(BUY_CNT + "일 이용권 구매 (" + BUY_POINT + " 스탁)");
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawn on every resume, so a balance or date changed while this screen was in the
        // background is shown.
        setMember();
    }

    /**
     * A blank expiry date shows the "none" text. Otherwise the stored date string is shown as it
     * is.
     */
    private void setMember() {
        MemberItem member = MainActivity.getMemberItem();
        pointText.setText("보유 " + member.getPointStr() + " 스탁");
        if (StringUtils.isBlank(member.pickMaxProPackageDate)) dateText.setText("이용권 만료일: 없음");
        else dateText.setText("이용권 만료일: " + member.pickMaxProPackageDate);
    }

    private void buy() {
        MemberItem member = MainActivity.getMemberItem();
        // Checked only against the balance held on the device. Exactly 3000 points passes. With
        // 2999 points a toast is shown and no request is sent.
        if (member.pickPoint < BUY_POINT) {
            MyToast.e(context, "스탁이 부족합니다. 스탁을 충전해주세요!");
            return;
        }

        // The days are added to a date still running, otherwise to today.
        String from = member.pickMaxProPackageDate;
        // A blank date, or one that isSmallerToday reports, is replaced by today's date. For
        // example, with a blank date the new expiry is today plus 30 days. With a date still
        // running, the 30 days are added to that date.
        if (StringUtils.isBlank(from) || DateLib.getInstance().isSmallerToday(from)) {
            from = DateLib.getInstance().getYearMonthDay();
        }
        // Final because the callback captures it. The same string goes to the server and, on
        // success, into the member object and PrefLib.
        final String maxDate = DateLib.getInstance().getYearMonthDayAft(from, BUY_CNT);

        ServiceGenerator.createService(RemoteService.class)
                .updateMemberMaxProPackageDateBuy(MainActivity.DEVICE_ID, BUY_CNT, BUY_POINT, maxDate)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A non-success status only shows the error toast. Points, date and flags
                        // are left untouched.
                        if (response.isSuccessful()) {
                            MemberItem member = MainActivity.getMemberItem();
                            member.pickMaxProPackageDate = maxDate;
                            // The local balance is reduced by the same amount sent to the server.
                            // The two flags below stay set for MainActivity to read.
                            member.pickPoint -= BUY_POINT;
                            new PrefLib(context).setMaxProPackageDate(maxDate);
                            MainActivity.IS_CHANGED_MAX_PRO_PACKAGE_DATE = true;
                            MainActivity.IS_CHANGED_POINT = true;
                            setMember();
                            MyToast.s(context, "이용권을 구매했습니다.");
                        } else {
                            MyToast.e(context, "이용권을 구매하지 못했습니다. 나중에 다시 시도해주세요!");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On a network failure nothing local has changed, so the user can simply
                        // tap again.
                        MyToast.e(context, "이용권을 구매하지 못했습니다. 나중에 다시 시도해주세요!");
                        MyLog.d(TAG, "no internet connectivity");
                        MyLog.d(TAG, t.toString());
                    }
                });
    }
}
