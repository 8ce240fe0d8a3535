/*
 * Runs a drug clinic trial search over RecyclerListActivity. The typed or picked term is stored in
 * search, and getListCall reads that field on each load. A second list below the search box shows
 * ranking terms, fetched once when the screen is created; it is visible only while the box has
 * focus. A tapped ranking term comes back through SearchHandler as a Message. The handler writes
 * the term into the box and runs the same search() path as the keyboard search key and the search
 * button.
 */
package com.brinorel.stockpick;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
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
public class DrugClinicListActivity extends RecyclerListActivity<DrugClinicItem, DrugClinicListAdapter> {
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Views and adapter of the ranking list, which is separate from the result list held by the
     * base class.
     */
    RecyclerView searchRecyclerView;
    GridLayoutManager searchLayoutManager;
    DrugClinicSearchRankingAdapter searchListAdapter;

    EditText searchNameEdit;
    /**
     * Term sent with each list request. It starts empty, so the first load asks for an empty
     * search.
     */
    String search = "";

    /**
     * Given to the ranking adapter, which posts the tapped term to this handler.
     */
    SearchHandler handler = new SearchHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ranking is requested once per creation. Its callback fills searchListAdapter, so
        // that adapter must already exist when the response arrives.
        listSearchRanking();
    }

    @Override
    int getLayoutRes() {
        return R.layout.activity_drug_clinic_list;
    }

    @Override
    String getScreenTitle() {
        return "임상시험 정보";
    }

    @Override
    DrugClinicListAdapter createListAdapter() {
        return new DrugClinicListAdapter(context, R.layout.item_drug_clinic, new ArrayList<DrugClinicItem>());
    }

    @Override
    void setView() {
        super.setView();

        // search ranking, one column
        searchRecyclerView = findViewById(R.id.searchList);
        // A grid with a span count of 1 lays the ranking out as a single column.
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
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                // Returning true consumes every editor action, not just the search action, so the
                // keyboard gets no default handling for the others.
                return true;
            }
        });

        findViewById(R.id.searchButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        // The term is trimmed. An empty box still triggers a load, with an empty search.
        search = searchNameEdit.getText().toString().trim();
        // Clearing focus fires the focus listener, which hides the ranking list.
        searchNameEdit.clearFocus();
        // Hides the soft keyboard so the results are not covered.
        EtcLib.getInstance().hideKeyboard(this);

        load();
    }

    @Override
    void load() {
        // The ranking list is hidden on every load, including loads that do not come through
        // search().
        searchRecyclerView.setVisibility(View.GONE);
        super.load();
    }

    @Override
    Call<ArrayList<DrugClinicItem>> getListCall(RemoteService service) {
        // Only page 0 is fetched for the current term.
        return service.listEtcDrugClinic(MainActivity.DEVICE_ID, search, 0);
    }

    @Override
    void setItemList(ArrayList<DrugClinicItem> list) {
        listAdapter.setItemList(list);
        // New results replace the old ones, so the view jumps back to the first row instead of
        // keeping the old scroll offset.
        layoutManager.scrollToPosition(0);
    }

    @Override
    void clearItemList() {
        listAdapter.clear();
    }

    private void listSearchRanking() {
        RemoteService service = ServiceGenerator.createService(RemoteService.class);
        Call<ArrayList<SearchRankingItem>> call = service.listEtcDrugClinicSearchRanking(MainActivity.DEVICE_ID);
        call.enqueue(new Callback<ArrayList<SearchRankingItem>>() {
            @Override
            public void onResponse(Call<ArrayList<SearchRankingItem>> call, Response<ArrayList<SearchRankingItem>> response) {
                ArrayList<SearchRankingItem> list = response.body();

                // A failed, null or empty response leaves the ranking adapter as it was.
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
            // msg.obj has to be a String; any other type makes this cast throw ClassCastException.
            String term = (String) msg.obj;
            // search() reads the term back from the box, so the text is set first.
            searchNameEdit.setText(term);
            searchRecyclerView.setVisibility(View.GONE);

            search();
        }
    }
}
