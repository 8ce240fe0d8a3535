/*
 * Shows one event quiz passed in the launching intent, takes a typed answer, and lists submitted
 * answers in a paged list with pull-to-refresh and load-more. onCreate unwraps the quiz and
 * finishes at once if it is missing, so later methods read quizItem without a null check. check()
 * compares the typed answer locally with quizItem.answer, and only a match reaches
 * insertEventQuizAnswer. That method posts the answer to the server and, on success, credits
 * points to the member held by MainActivity and reloads the list. The remaining tries live in the
 * static ANSWER_CNT, which every instance of this screen reads and decrements.
 */
package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.adapter.EventQuizAnswerListAdapter;
import com.brinorel.stockpick.item.EventQuizAnswerItem;
import com.brinorel.stockpick.item.EventQuizItem;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.lib.MyToast;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.parceler.Parcels;
import org.parceler.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventQuizViewActivity extends AppCompatActivity {

    private final String TAG = getClass().getSimpleName();

    Context context;
    TextView guideText, guidePointText;
    Button submitButton;

    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private EventQuizAnswerListAdapter listAdapter;
    /**
     * Zero-based page index sent to listEventQuizAnswer. load and pull-to-refresh reset it to 0,
     * and load-more advances it.
     */
    int currentPage;
    EditText answerEdit;

    EventQuizItem quizItem;
    /**
     * Tries left for wrong answers. check decrements it on each mismatch and refuses submission
     * once it reaches 0. Being static, the count belongs to the class, not to one screen.
     */
    static int ANSWER_CNT = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_quiz_view);

        context = this;
        // The quiz arrives as a Parceler-wrapped extra under "ITEM". When the extra is missing the
        // result is null, and the screen closes before setView can touch it.
        quizItem = Parcels.unwrap(getIntent().getParcelableExtra("ITEM"));
        if (quizItem == null) {
            finish();
            return;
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

        TextView question = ((TextView) findViewById(R.id.question));
        question.setText(quizItem.question);
        TextView memo = ((TextView) findViewById(R.id.memo));
        memo.setText(quizItem.memo);

        answerEdit = (EditText) findViewById(R.id.answer);
        submitButton = (Button) findViewById(R.id.submit);
        guideText = (TextView) findViewById(R.id.guide);
        guidePointText = (TextView) findViewById(R.id.guidePoint);

        // An answered quiz shows its stored answer with the input locked. Otherwise, a quiz whose
        // isGetPoint() is false gets a disabled gray button labeled as out of points.
        if (quizItem.isAnswer) setAnswer();
        else if (!quizItem.isGetPoint())  {
            submitButton.setText("포인트 소진");
            submitButton.setBackgroundResource(R.drawable.button_gray_noround);
            submitButton.setEnabled(false);
        }

        // The listener is attached even when the button was disabled above. A disabled button
        // delivers no clicks, so check only runs while submission is open.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check();
            }
        });
        setGuideText();
        setGuidePointText();

        recyclerView = (RecyclerView) findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter is created only when null and starts empty. The asynchronous load below
        // fills it.
        if (listAdapter == null) listAdapter = new EventQuizAnswerListAdapter(context, R.layout.item_event_quiz_answer, new ArrayList<EventQuizAnswerItem>());
        recyclerView.setAdapter(listAdapter);

        load();

        RefreshLayout refreshLayoutSR = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayoutSR.setRefreshHeader(new MaterialHeader(context).setShowBezierWave(false));

        refreshLayoutSR.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh spinner is dismissed after a fixed 1000 ms, not when the request
                // completes.
                refreshLayout.finishRefresh(1000);
                currentPage = 0;
                listEventQuizAnswer(currentPage);
            }
        });
        refreshLayoutSR.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
                // Fewer than 20 items in the adapter is taken to mean there is no further page.
                // For example, 14 loaded answers stop here, while 20 or more move currentPage from
                // 0 to 1 and fetch that page.
                if(listAdapter.getItemCount()< 20)
                    return;
                currentPage++;
                listEventQuizAnswer(currentPage);
            }
        });
    }

    private void setGuidePointText() {
        guidePointText.setText("퀴즈 포인트가 " + quizItem.getRemainPoint() + "스탁 남았습니다.");

        // Repeats the button lock from setAnswer, because this runs after setView has already set
        // up the button.
        if (quizItem.isAnswer) {
            submitButton.setEnabled(false);
        }
    }

    /**
     * Puts the screen into its answered state: the button is disabled, grayed and relabeled, the
     * tries guide is hidden, and the answer field is locked showing quizItem.answer. It is used
     * both for a quiz answered earlier and after the server accepts a new answer.
     */
    private void setAnswer() {
        submitButton.setEnabled(false);
        submitButton.setText("정답 제출 완료");
        submitButton.setBackgroundResource(R.drawable.button_gray_noround);
        guideText.setVisibility(View.INVISIBLE);

        answerEdit.setEnabled(false);
        answerEdit.setText(quizItem.answer);
    }

    private void load() {
        currentPage = 0;
        listEventQuizAnswer(currentPage);
    }

    private void setGuideText() {

        guideText.setText("오늘은 기회가 " + ANSWER_CNT + " 회 남았습니다.");

        // At 0 tries the submit button is disabled and grayed. check repeats the same test, so a
        // click cannot get past it.
        if (ANSWER_CNT <= 0) {
            findViewById(R.id.submit).setEnabled(false);

            submitButton.setBackgroundResource(R.drawable.button_gray_noround);
        }
    }

    /**
     * Validates in order: tries left, then non-blank input, then an exact case-sensitive match
     * with quizItem.answer, so stray spaces make an answer wrong. A miss costs one try and
     * refreshes the guide, for example from 3 to 2. Only a match is sent to the server.
     */
    private void check() {
        if (ANSWER_CNT <= 0) {
            MyToast.i(context, "내일 다시 시도해주세요!");
            return;
        }

        final String answer = answerEdit.getText().toString();
        if (StringUtils.isBlank(answer)) {
            MyToast.e(context, "정답을 입력해주세요!");
            return;
        }

        if (!quizItem.answer.equals(answer)) {
            MyToast.e(context, "정답이 아닙니다.");
            ANSWER_CNT --;
            setGuideText();
            return;
        }

        insertEventQuizAnswer(quizItem.seq, MainActivity.DEVICE_ID, answer);
    }

    public void insertEventQuizAnswer(final int seq, String deviceId, String answer) {

        // Disabling the button before the request stops a second tap from sending a duplicate.
        // Both failure paths re-enable it so the user can retry.
        submitButton.setEnabled(false);
        Call<ResponseBody> call = ServiceGenerator.createService(RemoteService.class).insertEventQuizAnswer(seq, deviceId, answer);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    MyToast.s(context, "정답입니다. 포인트를 획득했습니다.");
                    // Records this quiz's seq on MainActivity and adds the quiz's point value to
                    // the shared member's pickPoint, for example 100 plus 30 gives 130, without
                    // refetching the member.
                    MainActivity.EVENT_QUIZ_SEQ = seq;
                    MainActivity.getMemberItem().pickPoint = MainActivity.getMemberItem().pickPoint + quizItem.point;

                    // setAnswer locks the form, then load refetches the list from page 0.
                    setAnswer();
                    load();

                } else {
                    MyToast.e(context, "나중에 다시 시도해주세요!");
                    submitButton.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MyToast.e(context, "나중에 다시 시도해주세요!");
                MyLog.d(TAG, "no internet connectivity");
                MyLog.d(TAG, t.toString());
                submitButton.setEnabled(true);
            }
        });
    }

    //----------------------------------------------------------------------------------------------------------
    // remote
    //----------------------------------------------------------------------------------------------------------
    private void listEventQuizAnswer(final int currentPage) {

        // The parameter shadows the field, so each callback uses the page it requested even if the
        // field changes before the reply arrives.
        Call<ArrayList<EventQuizAnswerItem>> call = ServiceGenerator.createService(RemoteService.class).listEventQuizAnswer(quizItem.seq, currentPage);
        call.enqueue(new Callback<ArrayList<EventQuizAnswerItem>>() {
            @Override
            public void onResponse(Call<ArrayList<EventQuizAnswerItem>> call, Response<ArrayList<EventQuizAnswerItem>> response) {
                ArrayList<EventQuizAnswerItem> list = response.body();

                // Page 0 replaces the adapter contents and later pages append. An unsuccessful or
                // empty reply clears the list only on page 0, so on later pages the items already
                // shown stay. A network failure is only logged.
                if (response.isSuccessful() && list.size() > 0) {
                    if (currentPage == 0) {
                        listAdapter.setItemList(list);
                    } else {
                        listAdapter.addItemList(list);
                    }
                }
                else {
                    if (currentPage == 0) listAdapter.clear();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<EventQuizAnswerItem>> call, Throwable t) {
                MyLog.d(TAG, "listEventQuizAnswer 인터넷 연결을 확인해주세요!");
                MyLog.d(TAG, t.toString());
            }
        });
    }
}
