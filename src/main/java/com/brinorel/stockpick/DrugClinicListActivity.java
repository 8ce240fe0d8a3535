package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.adapter.DrugClinicListAdapter;
import com.brinorel.stockpick.adapter.DrugClinicSearchRankingAdapter;
import com.brinorel.stockpick.item.DrugClinicItem;
import com.brinorel.stockpick.item.SearchRankingItem;
import com.brinorel.stockpick.lib.EtcLib;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Drug clinic list: page 0 of listEtcDrugClinic for the search term. The search box shows the
 * search ranking while it has focus; a picked term becomes the search, as on the latest tab.
 */
public class DrugClinicListActivity extends AppCompatActivity {
    private final String TAG = this.getClass().getSimpleName();

    Context context;
    View noData;

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    DrugClinicListAdapter listAdapter;

    RecyclerView searchRecyclerView;
    GridLayoutManager searchLayoutManager;
    DrugClinicSearchRankingAdapter searchListAdapter;

    EditText searchNameEdit;
    String search = "";

    SearchHandler handler = new SearchHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_clinic_list);

        context = this;
        setView();
        load();
        listSearchRanking();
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
        toolbarTitle.setText("임상시험 정보");

        // search ranking, one column
        searchRecyclerView = findViewById(R.id.searchList);
        searchLayoutManager = new GridLayoutManager(context, 1);
        searchRecyclerView.setLayoutManager(searchLayoutManager);
        searchRecyclerView.setItemAnimator(new DefaultItemAnimator());

        searchListAdapter = new DrugClinicSearchRankingAdapter(context, R.layout.item_drug_clinic_search_ranking, new ArrayList<SearchRankingItem>(), handler);
        searchRecyclerView.setAdapter(searchListAdapter);

        searchNameEdit = findViewById(R.id.searchName);

        // The ranking is visible only while the search box has focus.
        searchNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    searchRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    searchRecyclerView.setVisibility(View.GONE);
                }
            }
        });

        searchNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int inputType, KeyEvent keyEvent) {
                if (inputType == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return true;
            }
        });

        findViewById(R.id.searchButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        recyclerView = findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        listAdapter = new DrugClinicListAdapter(context, R.layout.item_drug_clinic, new ArrayList<DrugClinicItem>());
        recyclerView.setAdapter(listAdapter);
    }

    private void search() {
        search = searchNameEdit.getText().toString().trim();
        searchNameEdit.clearFocus();
        EtcLib.getInstance().hideKeyboard(this);

        load();
    }

    private void load() {
        listEtcDrugClinic(0);
    }

    private void listEtcDrugClinic(final int currentPage) {
        searchRecyclerView.setVisibility(View.GONE);

        RemoteService service = ServiceGenerator.createService(RemoteService.class);
        Call<ArrayList<DrugClinicItem>> call = service.listEtcDrugClinic(MainActivity.DEVICE_ID, search, currentPage);
        call.enqueue(new Callback<ArrayList<DrugClinicItem>>() {
            @Override
            public void onResponse(Call<ArrayList<DrugClinicItem>> call, Response<ArrayList<DrugClinicItem>> response) {
                ArrayList<DrugClinicItem> list = response.body();

                if (response.isSuccessful() && list != null && list.size() > 0) {
                    noData.setVisibility(View.GONE);
                    listAdapter.setItemList(list);
                    layoutManager.scrollToPosition(0);

                } else {
                    listAdapter.clear();
                    noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<DrugClinicItem>> call, Throwable e) {
                noData.setVisibility(View.VISIBLE);
                MyLog.d(TAG, "listEtcDrugClinic 인터넷 연결을 확인해주세요!");
                MyLog.d(TAG, e.toString());
            }
        });
    }

    private void listSearchRanking() {
        RemoteService service = ServiceGenerator.createService(RemoteService.class);
        Call<ArrayList<SearchRankingItem>> call = service.listEtcDrugClinicSearchRanking(MainActivity.DEVICE_ID);
        call.enqueue(new Callback<ArrayList<SearchRankingItem>>() {
            @Override
            public void onResponse(Call<ArrayList<SearchRankingItem>> call, Response<ArrayList<SearchRankingItem>> response) {
                ArrayList<SearchRankingItem> list = response.body();

                if (response.isSuccessful() && list != null && list.size() > 0) {
                    searchListAdapter.setItemList(list);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SearchRankingItem>> call, Throwable e) {
                MyLog.d(TAG, "listEtcDrugClinicSearchRanking 인터넷 연결을 확인해주세요!");
                MyLog.d(TAG, e.toString());
            }
        });
    }

    /**
     * msg.obj is the picked ranking term: it becomes the search.
     */
    class SearchHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String term = (String) msg.obj;
            searchNameEdit.setText(term);
            searchRecyclerView.setVisibility(View.GONE);

            search();
        }
    }
}
