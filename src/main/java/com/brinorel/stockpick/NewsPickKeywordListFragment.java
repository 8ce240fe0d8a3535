/*
 * Shows a keyword-filtered news list with two spinners, one for kind and one for keyword; a change
 * in either spinner restarts loading at page 0. load() resets currentPage and lastSeq, then calls
 * listNewsKeyword. listNewsKeyword sends kind, keyword, the member's excluded keywords, lastSeq
 * and the page to RemoteService, and fills or extends the adapter. onResume picks up changes other
 * screens leave in MainActivity's static fields, and clears each one after applying it. The fab
 * starts or stops a CountDownTimer that reloads the list every few minutes; onPause stops it. Long
 * clicks reach LongClickHandler, which vibrates and opens a dialog for the adapter.
 */
package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brinorel.stockpick.adapter.NewsPickListAdapter;
import com.brinorel.stockpick.item.NewsPickItem;
import com.brinorel.stockpick.lib.DialogLib;
import com.brinorel.stockpick.lib.EtcLib;
import com.brinorel.stockpick.lib.GoLib;
import com.brinorel.stockpick.lib.KeywordLib;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.lib.MyToast;
import com.brinorel.stockpick.lib.PrefLib;
import com.brinorel.stockpick.lib.RemoteLib;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.parceler.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsPickKeywordListFragment extends Fragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    private final String TAG = this.getClass().getSimpleName();
    Context context;
    PrefLib prefLib;

    /**
     * COUNT_DOWN_INTERVAL_MIN is the number of minutes between automatic reloads, refreshed from
     * preferences in onResume; MILLISINFUTURE_COUNT multiplies that interval to give the timer's
     * total run time.
     */
    private CountDownTimer countDownTimer;
    private static float COUNT_DOWN_INTERVAL_MIN = 1;
    private static final int MILLISINFUTURE_COUNT = 1000;

    FloatingActionButton fab, fabSpeak;
    ProgressBar progressBar;
    View noData;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    NewsPickListAdapter listAdapter;
    Spinner spinner,kindSpinner;
    ArrayAdapter spinnerAdapter;
    ArrayAdapter kindSpinnerAdapter;
    View view;
    /**
     * Static, so the selected kind is shared by every instance of this fragment and survives a new
     * instance.
     */
    static String kind = "전체";

    ArrayList<String> kindList;

    static String keyword = "전체"; // static: NewsKeywordReadingActivity reads it
    /**
     * currentPage counts pages from 0. lastSeq holds the seq of the first item of the latest
     * page-0 reply; load() resets it to 0.
     */
    int currentPage = 0;
    int lastSeq = 0;
    /**
     * isPlay is true while the auto-reload timer runs; the fab icon is switched together with it.
     */
    boolean isPlay = false;
    /**
     * keywordTotalStr is what gets sent in place of the "전체" keyword; it is filled whenever
     * setSpinner runs.
     */
    String keywordTotalStr = "";

    /**
     * Passed to the adapter so that item long clicks arrive as messages in handleMessage.
     */
    LongClickHandler longClickHandler               = new LongClickHandler();

    public static NewsPickKeywordListFragment newInstance(){

        NewsPickKeywordListFragment newsPickKeywordListFragment = new NewsPickKeywordListFragment();
        return newsPickKeywordListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context                             = getActivity();
        View rootView                      = inflater.inflate(R.layout.fragment_news_pick_keyword_list, container,false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view                           = view;

        prefLib                             = new PrefLib(context);

        setView(view);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the interval on every resume means a preference changed elsewhere applies to the
        // next startPlay; any timer running before the pause was already stopped in onPause.
        COUNT_DOWN_INTERVAL_MIN             =  prefLib.getAutoPlayMinutes();

        //좋아요가 바뀌면
        if(MainActivity.NEWS_LIKE_SEQ > 0){
            listAdapter.updateLike(MainActivity.NEWS_LIKE_SEQ, MainActivity.NEWS_IS_LIKE);
            MainActivity.NEWS_LIKE_SEQ      = 0;
            MainActivity.NEWS_IS_LIKE       = false;
        }

        //키워드 등록쪽이 변경되면
        if(MainActivity.IS_CHANGED_KEYWORDLIST){
            setSpinner();
            MainActivity.IS_CHANGED_KEYWORDLIST  = false;
        }

        //제외키워드가 바뀌면
        if(MainActivity.IS_CHANGED_EXCEPT_KEYWORDLIST){
            MainActivity.IS_CHANGED_EXCEPT_KEYWORDLIST  = false;
            load();
        }

        //'CHANGED_KEYWORD'에 키워드가 담겨 있으면 해당 키워드로 조회
        if(!StringUtils.isBlank(MainActivity.CHANGED_KEYWORD)){
            // A keyword handed over through MainActivity replaces the current one. The list is
            // reloaded, and the spinner is moved to that keyword's position when it has one.
            keyword                         = MainActivity.CHANGED_KEYWORD;
            MainActivity.CHANGED_KEYWORD    = "";
            load();
            if(spinner != null && !StringUtils.isBlank(keyword)) {
                spinner.setSelection(KeywordLib.getInstance().getKeywordListPosition(MainActivity.keywordList, keyword));
            }
        }

    }

    @Override
    public void onPause() {
        //자동 조회가 동작중이면 stop함
        if(isPlay){
            stopPlay();
        }
        super.onPause();
    }

    //타이머 중지
    private void stopTimer(){
        // countDownTimer is null when no play has started. The empty catch absorbs that case, and
        // nulling the field afterwards makes startPlay always build a new timer.
        try {
            countDownTimer.cancel();
        } catch (Exception e) {
        }
        countDownTimer                      = null;
    }

    //타이머 생성
    public void countDownTimer() {
        // Run time is the interval times 1000. For example, at 1 minute the interval is 60,000 ms
        // and the total is 60,000,000 ms, so about 1000 reloads happen before onFinish.
        countDownTimer                      = new CountDownTimer((long) (MILLISINFUTURE_COUNT * COUNT_DOWN_INTERVAL_MIN * 60 * 1000), (long) (COUNT_DOWN_INTERVAL_MIN * 60 * 1000)) {
            public void onTick(long millisUntilFinished) {
                MyToast.s(context, "뉴스를 자동 조회했습니다.");
                load();
            }
            // When the full run ends on its own, isPlay and the icon are reset so that the next
            // fab press starts a new timer.
            public void onFinish() {
                MyToast.s(context, "자동 조회를 종료합니다.");
                isPlay                      = false;
                fab.setImageResource(R.drawable.ic_play);
            }
        };
    }

    public void setView(View v) {
        noData                              = v.findViewById(R.id.noData);
        progressBar                         = v.findViewById(R.id.progressBar);

        v.findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoLib.getInstance().goActivity(context, KeywordRegisterActivity.class);
            }
        });
        v.findViewById(R.id.except).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoLib.getInstance().goActivity(context, KeywordExceptRegisterActivity.class);
            }
        });
        v.findViewById(R.id.cntList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoLib.getInstance().goActivity(context, KeywordCntListActivity.class);
            }
        });

        fab                                 = (FloatingActionButton) v.findViewById(R.id.fab);
        fab.setOnClickListener(this);
        fabSpeak                            = (FloatingActionButton) v.findViewById(R.id.fabSpeak);
        fabSpeak.setOnClickListener(this);

        // The read-aloud button appears only when the news TTS preference is on; the value is
        // checked once, here in setView.
        if(!prefLib.getNewsTtsEnabled()){
            fabSpeak.setVisibility(View.GONE);
        }else{
            fabSpeak.setVisibility(View.VISIBLE);
        }

        // Both spinners register this fragment as their listener, and onItemSelected tells them
        // apart by view id.
        setKindSpinner();
        setSpinner();

        recyclerView                        = (RecyclerView) v.findViewById(R.id.list);
        layoutManager                       = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        if(listAdapter == null){
            listAdapter                     = new NewsPickListAdapter(context, R.layout.item_news_pick, new ArrayList<NewsPickItem>(), longClickHandler);
        }
        recyclerView.setAdapter(listAdapter);

        RefreshLayout refreshLayout         = (RefreshLayout) v.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MaterialHeader(context).setShowBezierWave(false));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh goes through load(), so it also clears lastSeq and then fetches
                // page 0 again.
                refreshLayout.finishRefresh(1000);
                load();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
                // As with the category list, paging needs at least 20 items loaded. For example,
                // 40 items shown with currentPage 1 lead to a request for page 2, carrying the
                // lastSeq from the last page-0 reply.
                if(listAdapter.getItemCount() >= 20){
                    currentPage             += 1;
                    listNewsKeyword(currentPage);
                }
            }
        });

    }


    private void setKindSpinner()
    {
        kindList = EtcLib.getInstance().getPickTypeList();
        kindSpinner                             = (Spinner) view.findViewById(R.id.kindList);
        kindSpinnerAdapter                      = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, kindList);
        kindSpinner.setAdapter(kindSpinnerAdapter);

        kindSpinner.setOnItemSelectedListener(this);
    }

    private void setSpinner()
    {
        // The total string is captured each time the keyword spinner is rebuilt, including after
        // onResume sees that the keyword list changed.
        keywordTotalStr                     = KeywordLib.getInstance().getKeywordTotalStr();

        spinner                             = (Spinner) view.findViewById(R.id.keywordList);
        // The spinner shows MainActivity.keywordList directly, and onResume uses the same list to
        // find a keyword's position.
        spinnerAdapter                      = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, MainActivity.keywordList);
        spinner.setAdapter(spinnerAdapter);

        spinner.setOnItemSelectedListener(this);
    }

    private void load(){
        currentPage                         = 0;
        lastSeq                             = 0;
        // Always starts from page 0 with lastSeq 0, so the server returns the newest items and the
        // reply replaces the list.
        listNewsKeyword(currentPage);
    }

    private void listNewsKeyword(final int currentPage){
        progressBar.setVisibility(View.VISIBLE);

        //전체일때는 전체 키워드 리스트 출력
        if(keyword.equals("전체")){
            keyword                         = keywordTotalStr;
        }

        //전체 제외 키워드 적용
        String pickKeywordExcept            = MainActivity.getMemberItem().pickKeywordExcept;

        RemoteService service               = ServiceGenerator.createService(RemoteService.class);
        service.listNewsPickKeyword(MainActivity.DEVICE_ID, kind, keyword, pickKeywordExcept, lastSeq, currentPage).enqueue(
                new Callback<ArrayList<NewsPickItem>> () {

                    @Override
                    public void onResponse(Call<ArrayList<NewsPickItem>> call, Response<ArrayList<NewsPickItem>> response) {
                        ArrayList<NewsPickItem> list     = response.body();
                        progressBar.setVisibility(View.GONE);
                        if (response.isSuccessful() && list.size() > 0) {
                            noData.setVisibility(View.GONE);
                            if(currentPage == 0){
                                listAdapter.clear();
                                listAdapter.setItemList(list);
                                layoutManager.smoothScrollToPosition(recyclerView, null, 0);
                                // Remembers the newest item's seq from page 0. Every later page
                                // sends it, so paging stays tied to that first reply until the
                                // next load(). For example, if the first item has seq 5123, page 1
                                // is requested with lastSeq 5123.
                                lastSeq         = list.get(0).seq;
                            }else{
                                listAdapter.addItemList(list);
                            }
                        } else {
                            // An empty or failed reply empties the list only on page 0; on later
                            // pages, the items already loaded are kept.
                            if(currentPage == 0){
                                listAdapter.clear();
                                noData.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<NewsPickItem>> call, Throwable t) {
                        if(listAdapter.getItemCount() == 0) noData.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        MyLog.d(TAG, "listNewsKeyword 인터넷 연결을 확인해주세요!");
                        MyLog.d(TAG, t.toString());
                    }
                }
        );

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Only the field that belongs to the spinner that fired is changed, and the other
        // spinner's current value is kept. Either change reloads from page 0.
        if(adapterView.getId() == R.id.kindList){
            kind                        = (String) kindSpinnerAdapter.getItem(i);
        }
        if(adapterView.getId() == R.id.keywordList){
            keyword                         = (String) spinnerAdapter.getItem(i);
        }
        currentPage             = 0;
        load();

        //'@'로 시작하지 않는 경우는 검색어로 저장
        if(!keyword.startsWith("@")){
            RemoteLib.getInstance().insertNewsSearch(MainActivity.DEVICE_ID, keyword);
            MyLog.d("========================= " + keyword);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(View view) {
        // The fab toggles auto reload; fabSpeak opens the reading screen, which takes the keyword
        // from the static field.
        switch(view.getId()) {
            // 자동재생 버튼
            case R.id.fab:
                if(isPlay) {
                    stopPlay();
                }else{
                    startPlay();
                }
                break;
            case R.id.fabSpeak:
                GoLib.getInstance().goActivity(context,NewsKeywordReadingActivity.class);
                break;
        }
    }

    private void stopPlay() {
        isPlay              = false;
        fab.setImageResource(R.drawable.ic_play);
        stopTimer();
        MyToast.s(context, "자동 조회를 취소합니다.");
    }

    private void startPlay() {
        isPlay                              = true;
        fab.setImageResource(R.drawable.ic_stop);
        // The timer has to be built before it is started, because stopTimer leaves the field null.
        countDownTimer();
        countDownTimer.start();
        MyToast.s(context, COUNT_DOWN_INTERVAL_MIN + "분 마다 자동으로 조회합니다.");
    }

    /**
     * The vibration lasts 30 ms; msg.what is passed to the long-click dialog together with the
     * adapter, unchanged.
     */
    class LongClickHandler extends Handler
    {
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            Vibrator vibrator                   = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(30);
            DialogLib.getInstance().showDialogLongClick(context, listAdapter, msg.what);
        }
    }

}
