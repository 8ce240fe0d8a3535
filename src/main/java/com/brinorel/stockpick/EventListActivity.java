/*
 * Lists ad events in a RecyclerView and quizzes in a ListView, each filled by its own request that
 * starts on creation. A tap on an ad event is left to EventAdvListAdapter. A tap on a quiz opens
 * EventQuizViewActivity with that quiz wrapped under "ITEM". onResume reads the sequence numbers
 * stored in MainActivity.EVENT_ADV_SEQ and EVENT_QUIZ_SEQ, marks the matching event as taken or
 * the matching quiz as answered, and resets each value to 0 so it is applied only once.
 */
package com.brinorel.stockpick;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.adapter.EventAdvListAdapter;
import com.brinorel.stockpick.item.EventAdvItem;
import com.brinorel.stockpick.item.EventQuizItem;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Events: ad events (a tap opens the ad event view) and quizzes (a tap opens the quiz view).
 */
public class EventListActivity extends AppCompatActivity {
    private final String TAG = this.getClass().getSimpleName();

    Context context;
    RecyclerView recyclerView;
    EventAdvListAdapter advListAdapter;
    /**
     * quizList runs parallel to the ListView rows: each quiz sits at the index of its row, so a
     * click position indexes it directly.
     */
    ListView quizListView;
    /**
     * Starts empty, so onResume's loop does nothing until the quiz response arrives.
     */
    ArrayList<EventQuizItem> quizList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_list);
        context = this;

        setView();
        // The two requests are independent and may finish in either order.
        listEventAdv();
        listEventQuiz();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // An ad event joined in the ad event view is shown as taken.
        if (MainActivity.EVENT_ADV_SEQ > 0) {
            advListAdapter.updateIsGet(MainActivity.EVENT_ADV_SEQ, true);
            MainActivity.EVENT_ADV_SEQ = 0;
        }
        // A quiz answered in the quiz view opens as answered.
        if (MainActivity.EVENT_QUIZ_SEQ > 0) {
            // Only the in-memory item changes; the row text does not show isAnswer. The flag
            // travels with the item when it is wrapped for the quiz view.
            for (EventQuizItem item : quizList) if (item.seq == MainActivity.EVENT_QUIZ_SEQ) item.isAnswer = true;
            MainActivity.EVENT_QUIZ_SEQ = 0;
        }
    }

    private void setView() {
        findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = findViewById(R.id.advList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        advListAdapter = new EventAdvListAdapter(context, R.layout.item_event_adv, new ArrayList<EventAdvItem>());
        recyclerView.setAdapter(advListAdapter);

        quizListView = findViewById(R.id.quizList);
        quizListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, EventQuizViewActivity.class);
                // The position matches quizList because the rows were built from that list in the
                // same order.
                intent.putExtra("ITEM", Parcels.wrap(quizList.get(position)));
                startActivity(intent);
            }
        });
    }

    private void listEventAdv() {
        ServiceGenerator.createService(RemoteService.class)
                .listEventAdv(MainActivity.DEVICE_ID, "", 0)
                .enqueue(new Callback<ArrayList<EventAdvItem>>() {
                    @Override
                    public void onResponse(Call<ArrayList<EventAdvItem>> call, Response<ArrayList<EventAdvItem>> response) {
                        ArrayList<EventAdvItem> list = response.body();
                        if (response.isSuccessful() && list != null) {
                            advListAdapter.setItemList(list);
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<EventAdvItem>> call, Throwable t) {
                        MyLog.d(TAG, "listEventAdv 인터넷 연결을 확인해주세요!");
                        MyLog.d(TAG, t.toString());
                    }
                });
    }

    private void listEventQuiz() {
        ServiceGenerator.createService(RemoteService.class)
                .listEventQuiz(MainActivity.DEVICE_ID, "", 0)
                .enqueue(new Callback<ArrayList<EventQuizItem>>() {
                    @Override
                    public void onResponse(Call<ArrayList<EventQuizItem>> call, Response<ArrayList<EventQuizItem>> response) {
                        ArrayList<EventQuizItem> list = response.body();
                        // A failed response or a null body keeps the previous quizzes and rows.
                        if (!response.isSuccessful() || list == null) return;

                        // quizList is replaced before the new adapter is set, so row positions and
                        // quizList indexes stay aligned.
                        quizList = list;
                        ArrayList<String> rows = new ArrayList<>();
                        // Each row is the question, a line break and then the point value. For
                        // example, question "Q" with point 100 gives "Q\n정답 100 스탁".
                        for (EventQuizItem item : list) rows.add(item.question + "\n정답 " + item.point + " 스탁");
                        // A new ArrayAdapter is set on each response instead of updating the old
                        // one.
                        quizListView.setAdapter(new ArrayAdapter<>(context, R.layout.item_text, rows));
                    }

                    @Override
                    public void onFailure(Call<ArrayList<EventQuizItem>> call, Throwable t) {
                        MyLog.d(TAG, "listEventQuiz 인터넷 연결을 확인해주세요!");
                        MyLog.d(TAG, t.toString());
                    }
                });
    }
}
