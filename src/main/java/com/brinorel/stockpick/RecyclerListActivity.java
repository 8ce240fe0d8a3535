package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the recycler list screens: loads page 0 of one list on open into the screen's adapter,
 * noData shown when the list is empty or the call fails.
 */
abstract class RecyclerListActivity<T, A extends RecyclerView.Adapter<?>> extends AppCompatActivity {
    private final String TAG = this.getClass().getSimpleName();

    Context context;
    View noData;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    A listAdapter;

    /** Layout with toolbarBack, toolbarTitle, noData and the RecyclerView list. */
    int getLayoutRes() {
        return R.layout.activity_recycler_list;
    }

    /** Toolbar title of the screen. */
    abstract String getScreenTitle();

    /** The empty adapter of the list. */
    abstract A createListAdapter();

    /** The remote call of page 0 of the list. */
    abstract Call<ArrayList<T>> getListCall(RemoteService service);

    /** Shows a non-empty answer. */
    abstract void setItemList(ArrayList<T> list);

    /** Empties the list. */
    abstract void clearItemList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());

        context = this;
        setView();
        load();
    }

    void setView() {
        noData = findViewById(R.id.noData);

        findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getScreenTitle());

        recyclerView = findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        listAdapter = createListAdapter();
        recyclerView.setAdapter(listAdapter);
    }

    void load() {
        list(getListCall(ServiceGenerator.createService(RemoteService.class)));
    }

    /** Shows the answer of call, or noData when it is empty or fails. */
    void list(Call<ArrayList<T>> call) {
        call.enqueue(new Callback<ArrayList<T>>() {
            @Override
            public void onResponse(Call<ArrayList<T>> call, Response<ArrayList<T>> response) {
                ArrayList<T> list = response.body();

                if (response.isSuccessful() && list != null && list.size() > 0) {
                    noData.setVisibility(View.GONE);
                    setItemList(list);

                } else {
                    clearItemList();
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
