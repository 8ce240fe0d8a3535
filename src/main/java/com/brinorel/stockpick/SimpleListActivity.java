package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brinorel.stockpick.lib.GoLib;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import java.util.ArrayList;

import org.parceler.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the plain list screens: loads page 0 of one list on open and shows each row's text in
 * a ListView. A tap opens the row's url in the web view when the row has one.
 */
abstract class SimpleListActivity<T> extends AppCompatActivity {
    private final String TAG = this.getClass().getSimpleName();

    Context context;
    ListView listView;
    View noData;
    ArrayAdapter<String> listAdapter;
    ArrayList<T> itemList = new ArrayList<>();

    /** Toolbar title of the screen. */
    abstract String getScreenTitle();

    /** The remote call of page 0 of the list. */
    abstract Call<ArrayList<T>> getListCall(RemoteService service);

    /** The text shown for one row. */
    abstract String getRowText(T item);

    /** Title of the row's page, or null. */
    String getRowTitle(T item) {
        return null;
    }

    /** Url of the row's page, or null when the row has none. */
    String getRowUrl(T item) {
        return null;
    }

    /** Opens the row's page when it has one. */
    void onRowClick(T item) {
        String url = getRowUrl(item);
        if (StringUtils.isNotBlank(url))
            GoLib.getInstance().goWebViewActivity(context, getRowTitle(item), url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);

        context = this;
        setView();
        load();
    }

    private void setView() {
        noData = findViewById(R.id.noData);

        findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getScreenTitle());

        listView = findViewById(R.id.list);
        listAdapter = new ArrayAdapter<>(context, R.layout.item_text, new ArrayList<String>());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRowClick(itemList.get(position));
            }
        });
    }

    /** Joins the non-blank texts of a row with line breaks. */
    static String joinRow(String... texts) {
        StringBuilder sb = new StringBuilder();
        for (String text : texts) {
            if (StringUtils.isBlank(text))
                continue;
            if (sb.length() > 0)
                sb.append("\n");
            sb.append(text);
        }
        return sb.toString();
    }

    void load() {
        RemoteService service = ServiceGenerator.createService(RemoteService.class);
        getListCall(service).enqueue(new Callback<ArrayList<T>>() {
            @Override
            public void onResponse(Call<ArrayList<T>> call, Response<ArrayList<T>> response) {
                ArrayList<T> list = response.body();

                itemList.clear();
                listAdapter.clear();

                if (response.isSuccessful() && list != null && list.size() > 0) {
                    noData.setVisibility(View.GONE);
                    itemList.addAll(list);
                    ArrayList<String> rows = new ArrayList<>();
                    for (T item : list)
                        rows.add(getRowText(item));
                    listAdapter.addAll(rows);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<T>> call, Throwable e) {
                noData.setVisibility(View.VISIBLE);
                MyLog.d(TAG, "list 인터넷 연결을 확인해주세요!");
                MyLog.d(TAG, e.toString());
            }
        });
    }
}
