package com.brinorel.stockpick;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.adapter.NewsPickMyListAdapter;
import com.brinorel.stockpick.item.NewsPickMyItem;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * My picks tab. Loads page 0 of the user's picks on every resume; a long press offers to delete
 * the pick.
 */
public class NewsPickMyListFragment extends Fragment {
    private final String TAG = this.getClass().getSimpleName();
    Context context;

    View noData;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    NewsPickMyListAdapter listAdapter;

    LongClickHandler longClickHandler = new LongClickHandler();

    public static NewsPickMyListFragment newInstance() {
        return new NewsPickMyListFragment();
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
        listNewsPickMy();
    }

    private void setView(View view) {
        noData = view.findViewById(R.id.noData);

        recyclerView = view.findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        if (listAdapter == null)
            listAdapter = new NewsPickMyListAdapter(context, R.layout.item_news_pick_my, new ArrayList<NewsPickMyItem>(), longClickHandler);
        recyclerView.setAdapter(listAdapter);
    }

    private void listNewsPickMy() {
        RemoteService service = ServiceGenerator.createService(RemoteService.class);
        service.listNewsPickMy(MainActivity.DEVICE_ID, 0).enqueue(new Callback<ArrayList<NewsPickMyItem>>() {
            @Override
            public void onResponse(Call<ArrayList<NewsPickMyItem>> call, Response<ArrayList<NewsPickMyItem>> response) {
                ArrayList<NewsPickMyItem> list = response.body();

                listAdapter.clear();
                if (response.isSuccessful() && list != null && list.size() > 0) {
                    noData.setVisibility(View.GONE);
                    listAdapter.setItemList(list);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<NewsPickMyItem>> call, Throwable t) {
                noData.setVisibility(View.VISIBLE);
                MyLog.d(TAG, "listNewsPickMy 인터넷 연결을 확인해주세요!");
                MyLog.d(TAG, t.toString());
            }
        });
    }

    private void deleteNewsPickMy(int mySeq) {
        RemoteService service = ServiceGenerator.createService(RemoteService.class);
        service.deleteNewsPickMy(MainActivity.DEVICE_ID, mySeq).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                listNewsPickMy();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MyLog.d(TAG, "deleteNewsPickMy 인터넷 연결을 확인해주세요!");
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

            final NewsPickMyItem item = listAdapter.getItem(msg.what);

            new AlertDialog.Builder(context)
                    .setTitle("나의픽 삭제")
                    .setMessage(item.title + "\n\n나의픽에서 삭제하시겠습니까?")
                    .setNegativeButton(R.string.no, null)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteNewsPickMy(item.myNewsSeq);
                        }
                    })
                    .show();
        }
    }
}
