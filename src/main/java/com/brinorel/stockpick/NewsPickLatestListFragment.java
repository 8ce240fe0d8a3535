/*
 * Shows the latest picked news as a paged list that can be filtered by a search term and a pick
 * type, with optional timed auto-refresh. setView wires the views once per view creation, and
 * onResume re-syncs state that other screens left in MainActivity statics. Every reload goes
 * through load(), which resets paging and calls listNewsLatest; load-more calls listNewsLatest
 * directly with the next page. The search term, pick type and daily search ranking live in static
 * fields, so a new instance starts from the last values.
 */
package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brinorel.stockpick.adapter.NewsLatestSearchRankingAdapter;
import com.brinorel.stockpick.adapter.NewsPickListAdapter;
import com.brinorel.stockpick.item.NewsPickItem;
import com.brinorel.stockpick.item.SearchRankingItem;
import com.brinorel.stockpick.lib.DateLib;
import com.brinorel.stockpick.lib.DialogLib;
import com.brinorel.stockpick.lib.EtcLib;
import com.brinorel.stockpick.lib.GoLib;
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

/**
 * Acts as the click listener for both floating buttons and as the spinner's selection listener.
 */
public class NewsPickLatestListFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private final String TAG = this.getClass().getSimpleName();
    Context context;

    /**
     * Static, so the last search term outlives this instance and is restored into the edit box by
     * setView.
     */
    static String search = "";
    FloatingActionButton fab;
    FloatingActionButton fabSpeak;
    private CountDownTimer countDownTimer;

    /**
     * Multiplier on the tick interval that sets the timer's total length: with 1 minute the timer
     * runs 1000 × 60000 ms and ticks every 60000 ms.
     */
    private static final int MILLISINFUTURE_COUNT = 1000;
    /**
     * Auto-refresh interval in minutes, reread from preferences on each onResume; the fractional
     * part is kept in the millisecond math.
     */
    private static float COUNT_DOWN_INTERVAL_MIN = 1;

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    NewsPickListAdapter listAdapter;

    RecyclerView searchRecyclerView;
    LinearLayoutManager searchLayoutManager;
    NewsLatestSearchRankingAdapter searchListAdapter;

    View view;
    ProgressBar progressBar;
    View noData;

    PrefLib prefLib;

    /**
     * Zero-based page index, reset by load() and incremented by load-more.
     */
    int currentPage = 0;
    /**
     * Seq of the first item on page 0, sent with later pages; 0 on every fresh load.
     */
    int lastSeq = 0;
    boolean isPlay = false;
    EditText searchNameEdit;

    searchHandler handler = new searchHandler();
    LongClickHandler longClickHandler = new LongClickHandler();

    ArrayList<String> pickTypeList;
    /**
     * Static, so the chosen filter survives recreation and setSpinnerData can reselect it.
     */
    static String pickType = "전체";
    Spinner spinner;
    ArrayAdapter spinnerAdapter;

    /**
     * Check date of the last ranking fetch; the ranking list is refetched when DateLib reports a
     * different date.
     */
    private static String RANKING_LOADING_CHECK_DATE = "";
    /**
     * Cached ranking list shared across instances, reused while the check date is unchanged.
     */
    private static ArrayList<SearchRankingItem> rankingList;


    public static NewsPickLatestListFragment newInstance(){
        return new NewsPickLatestListFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_news_pick_latest_list, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.view = view;
        prefLib = new PrefLib(context);
        setView(view);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read here so a preference change takes effect the next time play starts.
        COUNT_DOWN_INTERVAL_MIN = prefLib.getAutoPlayMinutes();

        // A positive seq means another screen changed a like; apply it to this list once, then
        // reset the flags so it isn't applied again.
        if(MainActivity.NEWS_LIKE_SEQ > 0){
            listAdapter.updateLike(MainActivity.NEWS_LIKE_SEQ, MainActivity.NEWS_IS_LIKE);
            MainActivity.NEWS_LIKE_SEQ = 0;
            MainActivity.NEWS_IS_LIKE = false;
        }

        if(!prefLib.getNewsTtsEnabled()){
            fabSpeak.setVisibility(View.GONE);
        }else{
            fabSpeak.setVisibility(View.VISIBLE);
        }

        // Reselects the stored pick type in the rebuilt spinner.
        setSpinnerData();

        // Another screen set this flag after the writer choice changed, which calls for a fresh
        // first page.
        if(MainActivity.IS_CHANGED_NEWS_WRITER){
            MainActivity.IS_CHANGED_NEWS_WRITER = false;
            load();
        }

        // Refetches when there is no check date yet or the day has changed; the same day reuses
        // the cached list, or refetches if no list was ever stored.
        if(StringUtils.isBlank(RANKING_LOADING_CHECK_DATE) || !DateLib.getInstance().getCheckDate().equals(RANKING_LOADING_CHECK_DATE)){
            RANKING_LOADING_CHECK_DATE = DateLib.getInstance().getCheckDate();
            listSearchRanking();

        }else if(rankingList != null){
            setSearchList(rankingList);

        }else{
            listSearchRanking();
        }

        MyLog.d("================ newslatestfragment onresume");
    }

    private void setSpinner(){
        pickTypeList = EtcLib.getInstance().getPickTypeList();
        spinner = view.findViewById(R.id.pickTypeList);
        spinnerAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, pickTypeList);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(this);
    }

    /**
     * Finds the position of the static pickType and stops at the first match; if none matches, the
     * spinner is left as it is.
     */
    private void setSpinnerData(){
        for(int i=0; i<pickTypeList.size(); i++){
            if(pickType.equals(pickTypeList.get(i))){
                spinner.setSelection(i);
                break;
            }
        }
    }

    @Override
    public void onPause() {
        // Stops auto play so the timer doesn't keep firing load() while the fragment isn't
        // visible.
        if(isPlay)
            stopPlay();

        super.onPause();
    }

    private void stopTimer(){
        // Also covers the case where no timer was ever built, since cancel on a null field throws
        // and is swallowed.
        try{
            countDownTimer.cancel();
        }catch(Exception e){}
        countDownTimer  = null;
    }

    /**
     * Builds a fresh timer from the current interval but doesn't start it; startPlay starts it
     * right after.
     */
    public void countDownTimer(){
        countDownTimer = new CountDownTimer((long)(MILLISINFUTURE_COUNT * COUNT_DOWN_INTERVAL_MIN * 60000), (long)(COUNT_DOWN_INTERVAL_MIN * 60000)){
            public void onTick(long millisUntilFinished) {
                // Each tick runs a full reload from page 0.
                load();

                MyToast.s(context, "뉴스를 자동 조회했습니다.");
            }
            // When the whole span runs out, play mode turns off and the icon goes back to play
            // without the cancel toast.
            public void onFinish(){
                MyToast.s(context, "자동 조회를 종료합니다.");

                isPlay = false;
                fab.setImageResource(R.drawable.ic_play);
            }
        };
    }

    /**
     * Wires every view and listener; it must run before onResume, which uses fabSpeak, spinner,
     * listAdapter and searchListAdapter.
     */
    public void setView(View view) {
        noData = view.findViewById(R.id.noData);
        progressBar = view.findViewById(R.id.progressBar);

        View toolbarSelector = view.findViewById(R.id.toolbarSelector);
        toolbarSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoLib.getInstance().goActivity(context, NewsWriterSelectorActivity.class);
            }
        });

        View toolbarSetting = view.findViewById(R.id.toolbarSetting);
        toolbarSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoLib.getInstance().goActivity(context, SettingActivity.class);
            }
        });

        /**
         * 검색항목 리스트
         */
        searchRecyclerView = view.findViewById(R.id.searchList);
        searchLayoutManager = new GridLayoutManager(context, 1);
        searchRecyclerView.setLayoutManager(searchLayoutManager);
        searchRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The handler is passed to the ranking adapter, which sends back a chosen term to
        // searchHandler.
        searchListAdapter = new NewsLatestSearchRankingAdapter(context, R.layout.item_news_search_ranking, new ArrayList<>(), handler);
        searchRecyclerView.setAdapter(searchListAdapter);

        searchNameEdit = view.findViewById(R.id.searchName);
        // Restores the static search term when the view is rebuilt.
        if(!StringUtils.isBlank(search))
            searchNameEdit.setText(search);

        searchNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The ranking list is visible only while the search box has focus.
                if(hasFocus){
                    searchRecyclerView.setVisibility(View.VISIBLE);
                }else{
                    searchRecyclerView.setVisibility(View.GONE);
                }
            }
        });

        View clear = view.findViewById(R.id.clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty box only dismisses the keyboard; a filled one is cleared and the list
                // reloads without a filter.
                if(StringUtils.isBlank(searchNameEdit.getText().toString())){
                    searchNameEdit.clearFocus();
                    EtcLib.getInstance().hideKeyboard(getActivity());

                }else{
                    search = "";
                    searchNameEdit.setText("");
                    search();
                }
            }
        });

        searchNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action triggers a query, but true is returned for all actions,
                // so the editor handles none of them itself.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return true;
            }
        });

        setSpinner();

        fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(this);

        fabSpeak = view.findViewById(R.id.fabSpeak);
        fabSpeak.setOnClickListener(this);

        recyclerView = view.findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Created only once per fragment instance, so items already loaded survive a rebuilt view.
        if(listAdapter == null)
            listAdapter = new NewsPickListAdapter(context, R.layout.item_news_pick, new ArrayList<>(), longClickHandler);
        recyclerView.setAdapter(listAdapter);

        final RefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MaterialHeader(context).setShowBezierWave(false));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                // Ends the pull animation after a fixed 1000 ms, apart from the request finishing.
                refresh.finishRefresh(1000);

                load();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                refresh.finishLoadMore(1000);

                // The page index is advanced before the request, so it stays advanced even if that
                // page fails or comes back empty.
                if(listAdapter.getItemCount() >= 20)   // 전체 뉴스 중에 20개이상인 경우만 페이징 처리
                    listNewsLatest(++currentPage);
            }
        });
    }

    /**
     * Stores the trimmed term in the static field, then reloads from page 0.
     */
    private void search(){
        search = searchNameEdit.getText().toString().trim();
        searchNameEdit.clearFocus();
        EtcLib.getInstance().hideKeyboard(getActivity());

        load();
    }

    /**
     * Resetting lastSeq makes the server get 0 for the first page, and the response then sets a
     * new anchor.
     */
    private void load(){
        currentPage = 0;
        lastSeq = 0;
        listNewsLatest(currentPage);
    }

    /**
     * 최신 뉴스 리스트 조회
     *
     * @param currentPage 조회할 페이지 (0이면 목록을 새로 채움)
     */
    private void listNewsLatest(final int currentPage){
        progressBar.setVisibility(View.VISIBLE);
        // Any request hides the ranking list, even if the box still has focus.
        searchRecyclerView.setVisibility(View.GONE);

        MyLog.d("======================= search "+ search);
        MyLog.d("======================= currentPage "+ currentPage);

        // A non-blank term is also sent to insertNewsSearch, once for each page request, load-more
        // included.
        if(!StringUtils.isBlank(search))
            RemoteLib.getInstance().insertNewsSearch(MainActivity.DEVICE_ID, search);

        RemoteService service = ServiceGenerator.createService(RemoteService.class);
        final String pickKeywordExcept = MainActivity.getMemberItem().pickKeywordExcept;
        final String myNewsWriter = prefLib.getMyNewsWriter();

        MyLog.d("======================= except "+ pickKeywordExcept);

        Call<ArrayList<NewsPickItem>> call = service.listNewsPickLatest(MainActivity.DEVICE_ID, search, pickType, pickKeywordExcept, myNewsWriter, lastSeq, currentPage);
        call.enqueue(new Callback<ArrayList<NewsPickItem>>() {
            @Override
            public void onResponse(Call<ArrayList<NewsPickItem>> call, Response<ArrayList<NewsPickItem>> response) {
                ArrayList<NewsPickItem> list = response.body();
                progressBar.setVisibility(View.GONE);

                // isSuccessful is checked first, so list is only read when the call succeeded; an
                // empty later page leaves the list untouched.
                if (response.isSuccessful() && list.size() > 0) {
                    noData.setVisibility(View.GONE);

                    // Page 0 replaces the list, scrolls to the top and records the first item's
                    // seq as the anchor for later pages.
                    if(currentPage == 0) {
                        listAdapter.clear();
                        listAdapter.setItemList(list);
                        layoutManager.smoothScrollToPosition(recyclerView, null, 0);
                        lastSeq = list.get(0).seq;

                    }else{
                        listAdapter.addItemList(list);
                    }

                }else if(currentPage == 0){
                    listAdapter.clear();
                    noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<NewsPickItem>> call, Throwable e) {
                // noData appears on failure only if nothing is shown, so a failed refresh keeps
                // the old list visible.
                if(listAdapter.getItemCount() == 0) noData.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                MyLog.d(TAG, "listNewsLatest 인터넷 연결을 확인해주세요!");
                MyLog.d(TAG, e.toString());
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The main button toggles auto play; the speak button opens the reading screen.
        if (id == R.id.fab) {
            if(isPlay){
                stopPlay();

            }else{
                startPlay();
            }

        } else if (id == R.id.fabSpeak) {
            GoLib.getInstance().goActivity(context, NewsLatestReadingActivity.class);

        }
    }

    private void stopPlay(){
        isPlay = false;
        fab.setImageResource(R.drawable.ic_play);
        stopTimer();

        MyToast.s(context, "자동 조회를 취소합니다.");
    }

    /**
     * A new timer is built on each start so it uses the interval read in the last onResume.
     */
    private void startPlay(){
        isPlay = true;
        fab.setImageResource(R.drawable.ic_stop);

        countDownTimer();
        countDownTimer.start();

        MyToast.s(context, COUNT_DOWN_INTERVAL_MIN+"분 마다 자동으로 조회합니다.");
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the chosen type in the static field so later loads and recreated instances send
        // it.
        pickType = (String) spinnerAdapter.getItem(position);
        currentPage = 0;

        load();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Receives long-clicks from NewsPickListAdapter: vibrates for 30 ms, then opens the long-click
     * dialog with this adapter and msg.what.
     */
    class LongClickHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(30);

            DialogLib.getInstance().showDialogLongClick(context, listAdapter, msg.what);
        }
    }

    /**
     * Receives a ranking term in msg.obj from the ranking adapter and runs it as the search.
     */
    class searchHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String search = (String) msg.obj;
            searchNameEdit.setText(search);
            searchRecyclerView.setVisibility(View.GONE);

            // The local variable shadows the static field, so the field is assigned by its
            // class-qualified name.
            NewsPickLatestListFragment.search = search;
            load();
        }
    }

    /**
     * Shows a ranking list, whether just fetched or taken from the static cache.
     */
    private void setSearchList(ArrayList<SearchRankingItem> list){
        searchListAdapter.setItemList(list);
    }

    private void listSearchRanking(){
        RemoteService service = ServiceGenerator.createService(RemoteService.class);
        Call<ArrayList<SearchRankingItem>> call = service.listNewsLatestSearchRanking(MainActivity.DEVICE_ID);
        call.enqueue(new Callback<ArrayList<SearchRankingItem>>() {
            @Override
            public void onResponse(Call<ArrayList<SearchRankingItem>> call, Response<ArrayList<SearchRankingItem>> response) {
                // Stored before the size check, so a failed response body also replaces the cache
                // and the next onResume refetches.
                rankingList = response.body();

                // Only a non-empty list is shown; otherwise the adapter keeps its current items.
                if (response.isSuccessful() && rankingList.size() > 0) {
                    setSearchList(rankingList);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SearchRankingItem>> call, Throwable e) {
                MyLog.d(TAG, "listNewsLatestSearchRanking 인터넷 연결을 확인해주세요!");
                MyLog.d(TAG, e.toString());
            }
        });
    }


}
