/*
 * Shows the member's own invite code, which is MemberItem.seq, and sends a code entered for a
 * friend. Save rejects a blank code with a toast. Otherwise it calls updateMemberInvitePoint with
 * the member's own seq and the entered code, and reports the outcome only through a toast.
 */
package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
 * Invite codes: shows the member's own code (its seq) and sends a friend's code.
 */
public class EventInviteCodeActivity extends AppCompatActivity {
    private final String TAG = this.getClass().getSimpleName();

    Context context;
    EditText codeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_invite_code);
        context = this;

        findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.myCode)).setText("나의 초대 코드: " + MainActivity.getMemberItem().seq);

        codeEdit = findViewById(R.id.codeEdit);
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Surrounding spaces are trimmed before the blank check and before sending.
        String code = codeEdit.getText().toString().trim();
        // An empty or whitespace-only code stops here, and nothing is sent.
        if (StringUtils.isBlank(code)) {
            MyToast.e(context, "친구의 초대 코드를 입력해주세요!");
            return;
        }

        ServiceGenerator.createService(RemoteService.class)
                .updateMemberInvitePoint(String.valueOf(MainActivity.getMemberItem().seq), code)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The server's answer only picks the toast. The field is not cleared, so
                        // another tap sends the same code again.
                        if (response.isSuccessful()) {
                            MyToast.s(context, "초대 코드가 등록되었습니다.");
                        } else {
                            MyToast.e(context, "초대 코드를 등록하지 못했습니다.");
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
