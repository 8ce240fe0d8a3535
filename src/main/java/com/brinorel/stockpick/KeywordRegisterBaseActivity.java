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
 * Base of the keyword register screens: the list of words, a field to add one and a tap to remove
 * one. Each screen gives its title, its limit and how its words are loaded, added and removed.
 */
abstract class KeywordRegisterBaseActivity extends AppCompatActivity {
    private final String TAG = this.getClass().getSimpleName();

    Context context;
    EditText keywordEdit;
    ListView listView;
    TextView guideText;
    ArrayList<String> words = new ArrayList<>();
    /** The server took an insert or delete on this screen. */
    boolean isChanged = false;

    /** Toolbar title of the screen. */
    abstract String getScreenTitle();

    /** Loads the words and shows them with setWords. */
    abstract void load();

    abstract void insert(String keyword);

    abstract void delete(String keyword);

    /** Most words kept, 0 for no limit. */
    int getMaxCnt() {
        return 0;
    }

    /** The words' name in the toasts. */
    String getWordName() {
        return "키워드";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyword_register);
        context = this;

        findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.toolbarTitle)).setText(getScreenTitle());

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
        setWords(words);
        load();
    }

    void setWords(ArrayList<String> list) {
        words = list;
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.item_text, words));
        if (getMaxCnt() > 0) guideText.setText(words.size() + " / " + getMaxCnt() + "개 (누르면 삭제)");
        else guideText.setText(words.size() + "개 (누르면 삭제)");
    }

    private void add() {
        String keyword = keywordEdit.getText().toString().trim();
        if (StringUtils.isBlank(keyword)) {
            MyToast.e(context, getWordName() + "를 입력해주세요!");
            return;
        }
        if (getMaxCnt() > 0 && words.size() >= getMaxCnt()) {
            MyToast.e(context, getWordName() + "는 최대 " + getMaxCnt() + "개까지 등록할 수 있습니다.");
            return;
        }
        keywordEdit.setText("");
        insert(keyword);
    }

    static RemoteService service() {
        return ServiceGenerator.createService(RemoteService.class);
    }

    /** The words of an '@'-joined string. */
    static ArrayList<String> split(String joined) {
        ArrayList<String> list = new ArrayList<>();
        if (StringUtils.isBlank(joined)) return list;
        for (String word : joined.split("@")) {
            if (!StringUtils.isBlank(word)) list.add(word);
        }
        return list;
    }

    /** Shows the words of a server list, then hands the list to onListed. */
    void list(Call<ArrayList<KeywordItem>> call) {
        call.enqueue(new Callback<ArrayList<KeywordItem>>() {
            @Override
            public void onResponse(Call<ArrayList<KeywordItem>> call, Response<ArrayList<KeywordItem>> response) {
                ArrayList<KeywordItem> list = response.body();
                if (!response.isSuccessful() || list == null) return;

                ArrayList<String> keywords = new ArrayList<>();
                for (KeywordItem item : list) keywords.add(item.keyword);
                setWords(keywords);
                onListed(list);
            }

            @Override
            public void onFailure(Call<ArrayList<KeywordItem>> call, Throwable t) {
                MyLog.d(TAG, "list 인터넷 연결을 확인해주세요!");
                MyLog.d(TAG, t.toString());
            }
        });
    }

    /** What the screen sets for its readers after a server list. */
    void onListed(ArrayList<KeywordItem> list) {
    }

    /** Sends a server insert or delete, then loads the words again. */
    void change(Call<ResponseBody> call) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    isChanged = true;
                    load();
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
