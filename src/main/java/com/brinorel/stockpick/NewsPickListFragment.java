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

import com.brinorel.stockpick.adapter.NewsPickListAdapter;
import com.brinorel.stockpick.item.NewsPickItem;
import com.brinorel.stockpick.lib.DialogLib;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * News pick list of every pick type and bold level. Loads page 0 on every resume; a long press
 * opens the menu (share, copy, my pick).
 */
public class NewsPickListFragment extends Fragment {
    private final String TAG = this.getClass().getSimpleName();
    Context context;

    View noData;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    NewsPickListAdapter listAdapter;

    LongClickHandler longClickHandler = new LongClickHandler();

    public static NewsPickListFragment newInstance() {
        return new NewsPickListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        listNewsPick();
    }

    private void setView(View view) {
        noData = view.findViewById(R.id.noData);

        recyclerView = view.findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        if (listAdapter == null)
            listAdapter = new NewsPickListAdapter(context, R.layout.item_news_pick, new ArrayList<NewsPickItem>(), longClickHandler);
        recyclerView.setAdapter(listAdapter);
    }

    /** The remote call of page 0 of the list. */
    Call<ArrayList<NewsPickItem>> getListCall(RemoteService service, String pickKeywordExcept) {
        return service.listNewsPick(MainActivity.DEVICE_ID, "전체", 0, "", "", pickKeywordExcept, 0);
    }

    /** Opens the menu of the long-pressed row. */
    void showLongClickMenu(int position) {
        DialogLib.getInstance().showDialogLongClick(context, listAdapter, position);
    }

    private void listNewsPick() {
        String pickKeywordExcept = MainActivity.getMemberItem().pickKeywordExcept;

        RemoteService service = ServiceGenerator.createService(RemoteService.class);
        getListCall(service, pickKeywordExcept).enqueue(new Callback<ArrayList<NewsPickItem>>() {
            @Override
            public void onResponse(Call<ArrayList<NewsPickItem>> call, Response<ArrayList<NewsPickItem>> response) {
                ArrayList<NewsPickItem> list = response.body();

                listAdapter.clear();
                if (response.isSuccessful() && list != null && list.size() > 0) {
                    noData.setVisibility(View.GONE);
                    listAdapter.setItemList(list);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<NewsPickItem>> call, Throwable t) {
                noData.setVisibility(View.VISIBLE);
                MyLog.d(TAG, "listNewsPick 인터넷 연결을 확인해주세요!");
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
            showLongClickMenu(msg.what);
        }
    }
}
