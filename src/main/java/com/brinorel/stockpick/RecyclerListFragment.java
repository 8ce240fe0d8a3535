/*
 * Base fragment for recycler-list tabs. onCreateView takes the host activity as context,
 * onViewCreated builds a vertical RecyclerView with the subclass's adapter, and onResume reloads
 * each time the tab returns. load enqueues getListCall and, in the Retrofit callback, clears, then
 * either fills through setItemList or shows noData. Long presses reach the subclass through
 * longClickHandler, which carries the row position in the message and ends in showLongClickMenu.
 */
package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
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
 * Base of the recycler list tabs: loads page 0 of one list on every resume into the tab's adapter,
 * whose long press goes to showLongClickMenu.
 */
abstract class RecyclerListFragment<T, A extends RecyclerView.Adapter<?>> extends Fragment {
    private final String TAG = this.getClass().getSimpleName();
    Context context;

    View noData;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    A listAdapter;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so
     * showLongClickMenu runs there.
     */
    LongClickHandler longClickHandler = new LongClickHandler();

    /** The empty adapter of the list, sending long presses to longClickHandler. */
    abstract A createListAdapter();

    /** The remote call of page 0 of the list. */
    abstract Call<ArrayList<T>> getListCall(RemoteService service);

    /** Shows a non-empty answer. */
    abstract void setItemList(ArrayList<T> list);

    /** Empties the list. */
    abstract void clearItemList();

    /** Opens the menu of the long-pressed row. */
    abstract void showLongClickMenu(int position);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setView and load use context, so they depend on this being set first.
        context = getActivity();
        return inflater.inflate(R.layout.fragment_recycler_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the tab after returning from another screen.
        load();
    }

    private void setView(View view) {
        noData = view.findViewById(R.id.noData);

        recyclerView = view.findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter is created only once and reattached when the view is rebuilt, so its
        // contents survive view recreation.
        if (listAdapter == null)
            listAdapter = createListAdapter();
        recyclerView.setAdapter(listAdapter);
    }

    void load() {
        RemoteService service = ServiceGenerator.createService(RemoteService.class);
        getListCall(service).enqueue(new Callback<ArrayList<T>>() {
            @Override
            public void onResponse(Call<ArrayList<T>> call, Response<ArrayList<T>> response) {
                ArrayList<T> list = response.body();

                // Clearing before the check makes an empty or unsuccessful answer drop the old
                // rows too.
                clearItemList();
                if (response.isSuccessful() && list != null && list.size() > 0) {
                    noData.setVisibility(View.GONE);
                    setItemList(list);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<T>> call, Throwable t) {
                // Unlike an empty answer, a network failure keeps the earlier rows and only shows
                // noData.
                noData.setVisibility(View.VISIBLE);
                MyLog.d(TAG, "list 인터넷 연결을 확인해주세요!");
                MyLog.d(TAG, t.toString());
            }
        });
    }

    /**
     * msg.what is the position of the long-pressed row.
     */
    class LongClickHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The sender must put the row position in msg.what.
            showLongClickMenu(msg.what);
        }
    }
}
