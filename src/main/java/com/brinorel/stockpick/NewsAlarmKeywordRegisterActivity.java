package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brinorel.stockpick.item.KeywordItem;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.lib.MyToast;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.parceler.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's news alarm keywords, kept on the server. A tap on a word removes it.
 */
public class NewsAlarmKeywordRegisterActivity extends AppCompatActivity {
    private final String TAG = this.getClass().getSimpleName();

    Context context;
    EditText keywordEdit;
    ListView listView;
    TextView guideText;
    ArrayList<String> words = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyword_register);
        context = this;

        setView();
        list();
    }

    private void setView() {
        findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.toolbarTitle)).setText("알림 키워드 등록");

        keywordEdit = findViewById(R.id.keywordEdit);
        guideText = findViewById(R.id.guide);
        listView = findViewById(R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                delete(words.get(position));
            }
        });
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });
        setList();
    }

    private void setList() {
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.item_text, words));
        guideText.setText(words.size() + "개 (누르면 삭제)");
    }

    private void add() {
        // '@' separates the words of the joined keyword strings, so it is not kept in a word.
        String keyword = keywordEdit.getText().toString().replace("@", "").trim();
        if (StringUtils.isBlank(keyword)) {
            MyToast.e(context, "키워드를 입력해주세요!");
            return;
        }
        keywordEdit.setText("");
        ServiceGenerator.createService(RemoteService.class)
                .insertKeywordAlarm(MainActivity.DEVICE_ID, keyword)
                .enqueue(changeCallback);
    }

    private void delete(String keyword) {
        ServiceGenerator.createService(RemoteService.class)
                .deleteKeywordAlarm(MainActivity.DEVICE_ID, keyword)
                .enqueue(changeCallback);
    }

    /** Shared by insert and delete: reload the list after a change. */
    Callback<ResponseBody> changeCallback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            if (response.isSuccessful()) {
                list();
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
    };

    private void list() {
        ServiceGenerator.createService(RemoteService.class)
                .listKeywordAlarm(MainActivity.DEVICE_ID)
                .enqueue(new Callback<ArrayList<KeywordItem>>() {
                    @Override
                    public void onResponse(Call<ArrayList<KeywordItem>> call, Response<ArrayList<KeywordItem>> response) {
                        ArrayList<KeywordItem> list = response.body();
                        if (!response.isSuccessful() || list == null) return;

                        words = new ArrayList<>();
                        for (KeywordItem item : list) words.add(item.keyword);
                        setList();
                    }

                    @Override
                    public void onFailure(Call<ArrayList<KeywordItem>> call, Throwable t) {
                        MyLog.d(TAG, "listKeywordAlarm 인터넷 연결을 확인해주세요!");
                        MyLog.d(TAG, t.toString());
                    }
                });
    }
}
