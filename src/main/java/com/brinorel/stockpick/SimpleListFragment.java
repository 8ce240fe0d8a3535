/*
 * Base fragment for plain list tabs. context is the host activity, setView attaches a new string
 * ArrayAdapter each time the view is created, and onResume reloads. load clears itemList and the
 * adapter, then adds each item and its getRowText in the same order. So a tap at position p hands
 * itemList.get(p) to onRowClick.
 */
package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the plain list tabs: loads page 0 of one list on every resume and shows each row's text
 * in a ListView. A tap goes to onRowClick.
 */
abstract class SimpleListFragment<T> extends Fragment {
    private final String TAG = this.getClass().getSimpleName();
    Context context;

    View noData;
    ListView listView;
    ArrayAdapter<String> listAdapter;
    /**
     * Outlives view recreation while the adapter is rebuilt empty; the next load, run from
     * onResume, refills both together.
     */
    ArrayList<T> itemList = new ArrayList<>();

    /** The remote call of page 0 of the list. */
    abstract Call<ArrayList<T>> getListCall(RemoteService service);

    /** The text shown for one row. */
    abstract String getRowText(T item);

    /** Opens the tapped row. */
    abstract void onRowClick(T item);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        return inflater.inflate(R.layout.fragment_simple_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    /**
     * Not private, so a subclass can call super and then add its own listeners to listView.
     */
    void setView(View view) {
        noData = view.findViewById(R.id.noData);

        listView = view.findViewById(R.id.list);
        listAdapter = new ArrayAdapter<>(context, R.layout.item_text, new ArrayList<String>());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes itemList directly, valid only while rows and items are added in
                // the same order.
                onRowClick(itemList.get(position));
            }
        });
    }

    void load() {
        RemoteService service = ServiceGenerator.createService(RemoteService.class);
        getListCall(service).enqueue(new Callback<ArrayList<T>>() {
            @Override
            public void onResponse(Call<ArrayList<T>> call, Response<ArrayList<T>> response) {
                ArrayList<T> list = response.body();

                // Clearing before the check makes an empty or unsuccessful answer also remove the
                // old rows.
                itemList.clear();
                listAdapter.clear();
                if (response.isSuccessful() && list != null && list.size() > 0) {
                    noData.setVisibility(View.GONE);
                    itemList.addAll(list);
                    for (T item : list) {
                        // Each add notifies the ListView by default, once per item.
                        listAdapter.add(getRowText(item));
                    }
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<T>> call, Throwable t) {
                // A network failure leaves the previous rows in place and only shows noData.
                noData.setVisibility(View.VISIBLE);
                MyLog.d(TAG, "list 인터넷 연결을 확인해주세요!");
                MyLog.d(TAG, t.toString());
            }
        });
    }
}
