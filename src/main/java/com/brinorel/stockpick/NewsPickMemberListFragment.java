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

import com.brinorel.stockpick.item.NewsPickMemberItem;
import com.brinorel.stockpick.lib.GoLib;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import java.util.ArrayList;

import org.parceler.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * News shared by members. Loads page 0 on every resume; a tap opens the news.
 */
public class NewsPickMemberListFragment extends Fragment {
    private final String TAG = this.getClass().getSimpleName();
    Context context;

    View noData;
    ListView listView;
    ArrayAdapter<String> listAdapter;
    ArrayList<NewsPickMemberItem> itemList = new ArrayList<>();

    public static NewsPickMemberListFragment newInstance() {
        return new NewsPickMemberListFragment();
    }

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
        listMemberPick();
    }

    private void setView(View view) {
        noData = view.findViewById(R.id.noData);

        listView = view.findViewById(R.id.list);
        listAdapter = new ArrayAdapter<>(context, R.layout.item_text, new ArrayList<String>());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewsPickMemberItem item = itemList.get(position);
                GoLib.getInstance().goNewsViewActivity(context, item.newsSeq, item.title, item.url, item.writing);
            }
        });
    }

    /**
     * The title, then the sharing member and the news date on a second line when they are known.
     */
    private String getRowText(NewsPickMemberItem item) {
        String line = "";
        if (StringUtils.isNotBlank(item.userName))
            line = item.userName;
        if (StringUtils.isNotBlank(item.newsDate))
            line = StringUtils.isBlank(line) ? item.newsDate : line + " | " + item.newsDate;
        return StringUtils.isBlank(line) ? item.title : item.title + "\n" + line;
    }

    private void listMemberPick() {
        RemoteService service = ServiceGenerator.createService(RemoteService.class);
        service.listMemberPick(MainActivity.DEVICE_ID, "", 0).enqueue(new Callback<ArrayList<NewsPickMemberItem>>() {
            @Override
            public void onResponse(Call<ArrayList<NewsPickMemberItem>> call, Response<ArrayList<NewsPickMemberItem>> response) {
                ArrayList<NewsPickMemberItem> list = response.body();

                itemList.clear();
                listAdapter.clear();
                if (response.isSuccessful() && list != null && list.size() > 0) {
                    noData.setVisibility(View.GONE);
                    itemList.addAll(list);
                    for (NewsPickMemberItem item : list) {
                        listAdapter.add(getRowText(item));
                    }
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<NewsPickMemberItem>> call, Throwable t) {
                noData.setVisibility(View.VISIBLE);
                MyLog.d(TAG, "listMemberPick 인터넷 연결을 확인해주세요!");
                MyLog.d(TAG, t.toString());
            }
        });
    }
}
