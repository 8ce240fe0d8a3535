package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.adapter.NewsSimpleListAdapter;
import com.brinorel.stockpick.item.NewsItem;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.lib.PrefLib;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the reading screens: loads one news list, shows it and speaks the titles one after the
 * other.
 */
abstract class NewsReadingActivity extends AppCompatActivity {
    private final String TAG = this.getClass().getSimpleName();

    Context context;
    PrefLib prefLib;

    View noData;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    NewsSimpleListAdapter listAdapter;

    TextToSpeech tts;
    boolean isTtsReady = false;
    /**
     * Titles waiting to be spoken; null once they were queued.
     */
    ArrayList<String> titleList;

    /** Toolbar title of the screen. */
    abstract String getScreenTitle();

    /** The remote call of the news to read. */
    abstract Call<ArrayList<NewsItem>> getListCall(RemoteService service);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_list);

        context = this;
        prefLib = new PrefLib(context);

        setView();

        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    isTtsReady = true;
                    speak();
                }
            }
        });

        list();
    }

    @Override
    protected void onDestroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    private void setView() {
        noData = findViewById(R.id.noData);

        findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.toolbarTitle)).setText(getScreenTitle());

        recyclerView = findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        listAdapter = new NewsSimpleListAdapter(context, R.layout.item_news_simple, new ArrayList<NewsItem>());
        recyclerView.setAdapter(listAdapter);
    }

    /**
     * Queues every title once both the engine and the list are ready.
     */
    private void speak() {
        if (!isTtsReady || tts == null || titleList == null)
            return;

        tts.setLanguage(Locale.KOREAN);
        for (int i = 0; i < titleList.size(); i++) {
            tts.speak(titleList.get(i), TextToSpeech.QUEUE_ADD, null, TAG + i);
        }
        titleList = null;
    }

    private void list() {
        RemoteService service = ServiceGenerator.createService(RemoteService.class);
        getListCall(service).enqueue(new Callback<ArrayList<NewsItem>>() {
            @Override
            public void onResponse(Call<ArrayList<NewsItem>> call, Response<ArrayList<NewsItem>> response) {
                ArrayList<NewsItem> list = response.body();

                listAdapter.clear();
                if (response.isSuccessful() && list != null && list.size() > 0) {
                    noData.setVisibility(View.GONE);
                    listAdapter.setItemList(list);

                    titleList = new ArrayList<>();
                    for (NewsItem item : list) {
                        titleList.add(item.title);
                    }
                    speak();
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<NewsItem>> call, Throwable t) {
                noData.setVisibility(View.VISIBLE);
                MyLog.d(TAG, "list 인터넷 연결을 확인해주세요!");
                MyLog.d(TAG, t.toString());
            }
        });
    }
}
