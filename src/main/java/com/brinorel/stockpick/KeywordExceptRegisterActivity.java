package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brinorel.stockpick.lib.MyToast;
import com.brinorel.stockpick.lib.RemoteLib;

import java.util.ArrayList;

import org.parceler.apache.commons.lang.StringUtils;

/**
 * The member's except keywords (up to 30): news whose title holds one is left out. They live
 * '@'-joined, with no leading '@', in MemberItem.pickKeywordExcept; each change is saved there
 * and on the server, and the keyword tab is told to reload.
 */
public class KeywordExceptRegisterActivity extends AppCompatActivity {
    private final String TAG = this.getClass().getSimpleName();
    private static final int MAX_CNT = 30;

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

        String except = MainActivity.getMemberItem().pickKeywordExcept;
        if (!StringUtils.isBlank(except)) {
            for (String word : except.split("@")) {
                if (!StringUtils.isBlank(word)) words.add(word);
            }
        }
        setView();
    }

    private void setView() {
        findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.toolbarTitle)).setText("제외 키워드 등록");

        keywordEdit = findViewById(R.id.keywordEdit);
        guideText = findViewById(R.id.guide);
        listView = findViewById(R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                words.remove(position);
                save();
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
        // '@' separates the words of the joined string, so it is not kept in a word.
        String keyword = keywordEdit.getText().toString().replace("@", "").trim();
        if (StringUtils.isBlank(keyword)) {
            MyToast.e(context, "제외 키워드를 입력해주세요!");
            return;
        }
        if (words.size() >= MAX_CNT) {
            MyToast.e(context, "제외 키워드는 최대 " + MAX_CNT + "개까지 등록할 수 있습니다.");
            return;
        }
        keywordEdit.setText("");
        words.add(keyword);
        save();
    }

    private void save() {
        // The push service splits on '@' and drops a title containing any part, so no part may
        // be empty: no leading '@'.
        String joined = TextUtils.join("@", words);
        MainActivity.getMemberItem().pickKeywordExcept = joined;
        RemoteLib.getInstance().updateMemberKeywrodExcept(MainActivity.DEVICE_ID, joined);
        MainActivity.IS_CHANGED_EXCEPT_KEYWORDLIST = true;
        setList();
    }
}
