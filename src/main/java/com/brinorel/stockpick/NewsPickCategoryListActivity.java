/*
 * Shows a day's list of categorized news picks for one pick type. The date starts at today and
 * moves one day at a time with the pre and aft buttons. onCreate sets the date, then setView wires
 * the buttons, the type spinner, the RecyclerView and the pull-to-refresh layout. Each of these
 * resets or advances currentPage and calls list(). list() asks RemoteService for one page of
 * pickType and ymd. The callback then replaces the adapter's items for page 0, or appends them for
 * later pages.
 */
package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.adapter.NewsPickCategoryListAdapter;
import com.brinorel.stockpick.item.NewsPickCategoryItem;
import com.brinorel.stockpick.lib.DateLib;
import com.brinorel.stockpick.lib.GoLib;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.lib.PrefLib;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsPickCategoryListActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private final String TAG = this.getClass().getSimpleName();
    Context context;
    PrefLib prefLib;

    ProgressBar progressBar;
    View noData;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    NewsPickCategoryListAdapter listAdapter;

    /**
     * ymd is the date being viewed, starting at today from DateLib; yoil is recomputed from ymd
     * every time ymd changes, so the two header fields stay in step.
     */
    private String ymd;
    private String yoil;

    /**
     * Page index sent to the server: 0 means a fresh list that replaces the adapter contents,
     * while any higher value appends to what is already shown.
     */
    int currentPage = 0;

    Spinner spinner;
    ArrayAdapter spinnerAdapter;
    /**
     * Starting pick type: setSpinner selects the array entry equal to this string, and
     * onItemSelected overwrites it with whatever entry the user chooses.
     */
    String pickType = "전체";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_pick_category_list);

        context                             = this;
        prefLib                             = new PrefLib(context);

        ymd                                 = DateLib.getInstance().getYearMonthDay();
        yoil                                = DateLib.getInstance().getYoil(ymd);

        setView();
    }

    private void setView() {
        noData                              = findViewById(R.id.noData);
        progressBar                         = findViewById(R.id.progressBar);

        setSpinner();
        ((ImageView) findViewById(R.id.toolbarBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoLib.getInstance().goWebViewActivity(context, "뉴스픽 R 카테고리 서비스 소개", "http://www.service.example/etc/help");
            }
        });

        findViewById(R.id.pre).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves back one day and restarts at page 0, so the reply replaces the previous
                // day's items instead of being appended to them.
                ymd                         = DateLib.getInstance().getYearMonthDayPre(ymd, 1);
                yoil                        = DateLib.getInstance().getYoil(ymd);
                currentPage                         = 0;
                list(currentPage);
            }
        });

        findViewById(R.id.aft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves forward one day; the page reset has the same purpose as for the pre
                // button.
                ymd                         = DateLib.getInstance().getYearMonthDayAft(ymd, 1);
                yoil                        = DateLib.getInstance().getYoil(ymd);
                currentPage                         = 0;
                list(currentPage);
            }
        });

        layoutManager                       = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView                        = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        if(listAdapter == null){
            // The adapter starts with an empty list; every item it shows arrives later through
            // list().
            listAdapter                     = new NewsPickCategoryListAdapter(context, R.layout.item_news_pick_category, new ArrayList<NewsPickCategoryItem>());
        }
        recyclerView.setAdapter(listAdapter);

        RefreshLayout refreshLayout         = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MaterialHeader(context).setShowBezierWave(false));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header is closed after one second whether or not the request has answered;
                // request progress is shown only by progressBar.
                refreshLayout.finishRefresh(1000);
                currentPage                 = 0;
                list(currentPage);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
                // A next page is requested only once at least 20 items are loaded. For example, a
                // first page of 12 items never pages further, while 20 items move currentPage from
                // 0 to 1 and request page 1.
                if(listAdapter.getItemCount() >= 20){
                    currentPage             += 1;
                    list(currentPage);
                }
            }
        });

    }

    private void setSpinner(){
        spinner                             = (Spinner) findViewById(R.id.typeList);
        spinnerAdapter                   = ArrayAdapter.createFromResource(context, R.array.newsPickTypeList, R.layout.item_text);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(this);

        // Selects the entry equal to pickType so the spinner opens on it. onCreate makes no direct
        // list() call, so the first load comes from onItemSelected when the spinner reports its
        // selection.
        String[] strings = getResources().getStringArray(R.array.newsPickTypeList);
        for(int i = 0; i < strings.length; i++){
            if(strings[i].equals(pickType)){
                spinner.setSelection(i);
            }
        }
    }

    /**
     * The parameter shadows the field and is final, so the callback compares against the page this
     * request was made for, not a later value of the field. The header date is rewritten on every
     * call, which is how the pre and aft changes become visible.
     */
    private void list(final int currentPage){
        TextView tvYmd = (TextView) findViewById(R.id.ymd);
        TextView tvYoil = (TextView) findViewById(R.id.yoil);
        tvYmd.setText(ymd);
        tvYoil.setText(yoil);

        progressBar.setVisibility(View.VISIBLE);
        RemoteService service               = ServiceGenerator.createService(RemoteService.class);
        service.listNewsPickCategory(MainActivity.DEVICE_ID, pickType, ymd, currentPage).enqueue(
                new Callback<ArrayList<NewsPickCategoryItem>> () {

                    @Override
                    public void onResponse(Call<ArrayList<NewsPickCategoryItem>> call, Response<ArrayList<NewsPickCategoryItem>> response) {
                        ArrayList<NewsPickCategoryItem> list     = response.body();
                        progressBar.setVisibility(View.GONE);
                        // Only a successful reply with at least one item hides the no-data view;
                        // page 0 also scrolls back to the top after replacing the items.
                        if (response.isSuccessful() && list.size() > 0) {
                            noData.setVisibility(View.GONE);
                            if(currentPage == 0){
                                listAdapter.clear();
                                // pickType is handed to the adapter together with the new items,
                                // so the adapter receives the type that was current when the reply
                                // arrived.
                                listAdapter.setItemList(pickType, list);
                                layoutManager.smoothScrollToPosition(recyclerView, null, 0);
                            }else{
                                listAdapter.addItemList(list);
                            }
                        } else {
                            // An empty or unsuccessful reply clears the list only for page 0. On a
                            // later page, the items already shown stay untouched, so paging past
                            // the end changes nothing.
                            if(currentPage == 0){
                                listAdapter.clear();
                                noData.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<NewsPickCategoryItem>> call, Throwable t) {
                        // The no-data view is shown on a network failure only when the list is empty.
                        if(listAdapter.getItemCount() == 0) noData.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        MyLog.d(TAG, "listNewsPickCategory 인터넷 연결을 확인해주세요!");
                        MyLog.d(TAG, t.toString());
                    }
                }
        );

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Stores the chosen entry's string as the new type and restarts at page 0, so the list is
        // replaced for that type.
        pickType                            = (String) spinnerAdapter.getItem(i);
        currentPage                         = 0;
        list(currentPage);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
