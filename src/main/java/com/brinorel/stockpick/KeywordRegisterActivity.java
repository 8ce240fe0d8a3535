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
import com.brinorel.stockpick.lib.KeywordLib;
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
 * The member's news keywords (up to 60), kept on the server. A tap on a word removes it. After a
 * change MainActivity.keywordList is replaced and the keyword tab is told to rebuild its spinner.
 */
public class KeywordRegisterActivity extends AppCompatActivity {
    private final String TAG = this.getClass().getSimpleName();
    private static final int MAX_CNT = 60;

    Context context;
    EditText keywordEdit;
    ListView listView;
    TextView guideText;
    ArrayList<String> words = new ArrayList<>();
    boolean isChanged = false;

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
        ((TextView) findViewById(R.id.toolbarTitle)).setText("키워드 등록");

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
        guideText.setText(words.size() + " / " + MAX_CNT + "개 (누르면 삭제)");
    }

    private void add() {
        // '@' separates the words of the joined keyword strings, so it is not kept in a word.
        String keyword = keywordEdit.getText().toString().replace("@", "").trim();
        if (StringUtils.isBlank(keyword)) {
            MyToast.e(context, "키워드를 입력해주세요!");
            return;
        }
        if (words.size() >= MAX_CNT) {
            MyToast.e(context, "키워드는 최대 " + MAX_CNT + "개까지 등록할 수 있습니다.");
            return;
        }
        keywordEdit.setText("");
        ServiceGenerator.createService(RemoteService.class)
                .insertKeyword(MainActivity.DEVICE_ID, keyword)
                .enqueue(changeCallback);
    }

    private void delete(String keyword) {
        ServiceGenerator.createService(RemoteService.class)
                .deleteKeyword(MainActivity.DEVICE_ID, keyword)
                .enqueue(changeCallback);
    }

    /** Shared by insert and delete: reload the list after a change. */
    Callback<ResponseBody> changeCallback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            if (response.isSuccessful()) {
                isChanged = true;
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
                .listKeyword(MainActivity.DEVICE_ID)
                .enqueue(new Callback<ArrayList<KeywordItem>>() {
                    @Override
                    public void onResponse(Call<ArrayList<KeywordItem>> call, Response<ArrayList<KeywordItem>> response) {
                        ArrayList<KeywordItem> list = response.body();
                        if (!response.isSuccessful() || list == null) return;

                        words = new ArrayList<>();
                        for (KeywordItem item : list) words.add(item.keyword);
                        setList();

                        // As MainActivity.listKeyword: an empty list falls back to the default list.
                        if (isChanged) {
                            if (list.size() > 0) MainActivity.keywordList = KeywordLib.getInstance().getKeywordList(list);
                            else MainActivity.keywordList = KeywordLib.getInstance().getKeywordDefaultList();
                            MainActivity.IS_CHANGED_KEYWORDLIST = true;
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<KeywordItem>> call, Throwable t) {
                        MyLog.d(TAG, "listKeyword 인터넷 연결을 확인해주세요!");
                        MyLog.d(TAG, t.toString());
                    }
                });
    }
}
