/*
 * Lets a user link a web account by typing an id and password: a tap on connect sends both with
 * this device's id to selectMemberWeb and writes the outcome into the result text. A successful
 * response with a body shows the member's name and end date; any non-success status or empty body
 * shows a wrong-credentials message, and a network failure shows a connection message and logs the
 * error.
 */
package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brinorel.stockpick.item.MemberWebItem;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * PC connect: looks up the web member for an id and password and shows its name and end date.
 */
public class WebConnectActivity extends AppCompatActivity {
    private final String TAG = this.getClass().getSimpleName();

    Context context;
    EditText idEdit, pwEdit;
    TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_connect);
        context = this;

        findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        idEdit = findViewById(R.id.idEdit);
        pwEdit = findViewById(R.id.pwEdit);
        resultText = findViewById(R.id.result);
        findViewById(R.id.connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connect();
            }
        });
    }

    private void connect() {
        // The id is trimmed but the password is sent as typed, so leading or trailing spaces in it
        // are kept.
        String id = idEdit.getText().toString().trim();
        String pw = pwEdit.getText().toString();
        // Nothing is checked before the call, so empty fields are sent as empty strings.
        ServiceGenerator.createService(RemoteService.class)
                .selectMemberWeb(MainActivity.DEVICE_ID, id, pw)
                .enqueue(new Callback<MemberWebItem>() {
                    @Override
                    public void onResponse(Call<MemberWebItem> call, Response<MemberWebItem> response) {
                        MemberWebItem item = response.body();
                        if (response.isSuccessful() && item != null) {
                            resultText.setText(item.name + "님, 연결되었습니다.\n만료일: " + item.maxUseDate);
                        } else {
                            // A server error status lands here too, so it is shown as wrong
                            // credentials.
                            resultText.setText("아이디 또는 비밀번호가 맞지 않습니다.");
                        }
                    }

                    @Override
                    public void onFailure(Call<MemberWebItem> call, Throwable t) {
                        resultText.setText("연결하지 못했습니다. 인터넷 연결을 확인해주세요!");
                        MyLog.d(TAG, "selectMemberWeb 인터넷 연결을 확인해주세요!");
                        MyLog.d(TAG, t.toString());
                    }
                });
    }
}
