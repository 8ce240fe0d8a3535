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

import com.brinorel.stockpick.item.ThemeItem;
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
 * Theme tab. Loads page 0 of the themes on every resume; a tap opens the news of that theme.
 */
public class ThemeListFragment extends Fragment {
    private final String TAG = this.getClass().getSimpleName();
    Context context;

    View noData;
    ListView listView;
    ArrayAdapter<String> listAdapter;
    ArrayList<ThemeItem> itemList = new ArrayList<>();

    public static ThemeListFragment newInstance() {
        return new ThemeListFragment();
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
        listTheme();
    }

    private void setView(View view) {
        noData = view.findViewById(R.id.noData);

        listView = view.findViewById(R.id.list);
        listAdapter = new ArrayAdapter<>(context, R.layout.item_text, new ArrayList<String>());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoLib.getInstance().goThemeListActivity(context, "테마", itemList.get(position).name);
            }
        });
    }

    private void listTheme() {
        RemoteService service = ServiceGenerator.createService(RemoteService.class);
        service.listTheme(MainActivity.DEVICE_ID, "", 0).enqueue(new Callback<ArrayList<ThemeItem>>() {
            @Override
            public void onResponse(Call<ArrayList<ThemeItem>> call, Response<ArrayList<ThemeItem>> response) {
                ArrayList<ThemeItem> list = response.body();

                itemList.clear();
                listAdapter.clear();
                if (response.isSuccessful() && list != null && list.size() > 0) {
                    noData.setVisibility(View.GONE);
                    itemList.addAll(list);
                    for (ThemeItem item : list) {
                        listAdapter.add(StringUtils.isBlank(item.items) ? item.name : item.name + "\n" + item.items);
                    }
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ThemeItem>> call, Throwable t) {
                noData.setVisibility(View.VISIBLE);
                MyLog.d(TAG, "listTheme 인터넷 연결을 확인해주세요!");
                MyLog.d(TAG, t.toString());
            }
        });
    }
}
