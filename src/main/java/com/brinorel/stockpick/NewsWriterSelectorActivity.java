/*
 * Shows the server's news writers as a multiple-choice list and saves the user's checks. onCreate
 * wires the buttons and starts the fetch. The callback then fills itemList and an adapter of
 * writer names in the same order, so ListView row i and itemList.get(i) stay aligned, which save
 * relies on. Initial checks come from the stored preference when it is non-empty, otherwise from
 * each item's isCheck.
 */
package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.brinorel.stockpick.item.NewsWriterItem;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.lib.PrefLib;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * News writers with a check box each. Saving stores the checked writers in PrefLib as
 * 'A','B' (the form the latest tab and the push service read) and closes the screen.
 */
public class NewsWriterSelectorActivity extends AppCompatActivity {
    private final String TAG = this.getClass().getSimpleName();

    Context context;
    ListView listView;
    /**
     * Stays empty until the answer arrives, so saving before then stores an empty string.
     */
    ArrayList<NewsWriterItem> itemList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_writer_selector);
        context = this;

        findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        listView = findViewById(R.id.list);
        // Multiple choice mode is what lets setItemChecked and isItemChecked track several rows at
        // once.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        list();
    }

    private void list() {
        ServiceGenerator.createService(RemoteService.class)
                .listNewsWriter(MainActivity.DEVICE_ID)
                .enqueue(new Callback<ArrayList<NewsWriterItem>>() {
                    @Override
                    public void onResponse(Call<ArrayList<NewsWriterItem>> call, Response<ArrayList<NewsWriterItem>> response) {
                        ArrayList<NewsWriterItem> list = response.body();
                        // A failed or empty-bodied answer leaves the list and itemList as they
                        // were.
                        if (!response.isSuccessful() || list == null) return;

                        itemList = list;
                        ArrayList<String> names = new ArrayList<>();
                        for (NewsWriterItem item : list) names.add(item.writer);
                        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, names));
                        // A saved choice wins over the server's default check.
                        String saved = new PrefLib(context).getMyNewsWriter();
                        // The quotes make the match exact. For example, with saved "'AB','C'",
                        // writer A looks for "'A'" and stays unchecked, though "AB" contains "A".
                        for (int i = 0; i < list.size(); i++) listView.setItemChecked(i, saved.isEmpty() ? list.get(i).isCheck : saved.contains("'" + list.get(i).writer + "'"));
                    }

                    @Override
                    public void onFailure(Call<ArrayList<NewsWriterItem>> call, Throwable t) {
                        // Only logs; the list stays empty.
                        MyLog.d(TAG, "listNewsWriter 인터넷 연결을 확인해주세요!");
                        MyLog.d(TAG, t.toString());
                    }
                });
    }

    private void save() {
        // For example writers A and B checked give "'A','B'"; none checked gives "" (no filter).
        StringBuilder sb = new StringBuilder();
        // Walks itemList by index, which matches the ListView rows because both were built from
        // the same list.
        for (int i = 0; i < itemList.size(); i++) {
            if (!listView.isItemChecked(i)) continue;
            if (sb.length() > 0) sb.append(",");
            sb.append("'").append(itemList.get(i).writer).append("'");
        }
        new PrefLib(context).setMyNewsWriter(sb.toString());
        MainActivity.IS_CHANGED_NEWS_WRITER = true;
        finish();
    }
}
