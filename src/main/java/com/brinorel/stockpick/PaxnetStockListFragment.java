package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.brinorel.stockpick.item.PaxnetStockItem;
import com.brinorel.stockpick.lib.DialogLib;
import com.brinorel.stockpick.lib.GoLib;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.lib.PrefLib;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import java.util.ArrayList;

import org.parceler.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Paxnet tab. Loads page 0 of the stock notes without the blocked writers; a tap opens the note,
 * a long press reports its writer, who is then blocked and the list reloaded.
 */
public class PaxnetStockListFragment extends Fragment {
    private final String TAG = this.getClass().getSimpleName();
    Context context;
    PrefLib prefLib;

    View noData;
    ListView listView;
    ArrayAdapter<String> listAdapter;
    ArrayList<PaxnetStockItem> itemList = new ArrayList<>();

    WarnHandler warnHandler = new WarnHandler();

    public static PaxnetStockListFragment newInstance() {
        return new PaxnetStockListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        return inflater.inflate(R.layout.fragment_simple_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefLib = new PrefLib(context);
        setView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        listPaxnetStock();
    }

    private void setView(View view) {
        noData = view.findViewById(R.id.noData);

        listView = view.findViewById(R.id.list);
        listAdapter = new ArrayAdapter<>(context, R.layout.item_text, new ArrayList<String>());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PaxnetStockItem item = itemList.get(position);
                GoLib.getInstance().goWebViewActivity(context, item.title, item.url);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                DialogLib.getInstance().showWarnList(context, itemList.get(position).writer, warnHandler);
                return true;
            }
        });
    }

    /**
     * "[stock] title", then the writer and the date on a second line when they are known.
     */
    private String getRowText(PaxnetStockItem item) {
        String text = StringUtils.isBlank(item.stock) ? item.title : "[" + item.stock + "] " + item.title;
        String date = StringUtils.isBlank(item.displayRegDate) ? item.regDate : item.displayRegDate;
        String line = "";
        if (StringUtils.isNotBlank(item.writer))
            line = item.writer;
        if (StringUtils.isNotBlank(date))
            line = StringUtils.isBlank(line) ? date : line + " | " + date;
        return StringUtils.isBlank(line) ? text : text + "\n" + line;
    }

    private void listPaxnetStock() {
        RemoteService service = ServiceGenerator.createService(RemoteService.class);
        service.listPaxnetStock(MainActivity.DEVICE_ID, "", "", prefLib.getPaxnetWarnWriter(), 0).enqueue(new Callback<ArrayList<PaxnetStockItem>>() {
            @Override
            public void onResponse(Call<ArrayList<PaxnetStockItem>> call, Response<ArrayList<PaxnetStockItem>> response) {
                ArrayList<PaxnetStockItem> list = response.body();

                itemList.clear();
                listAdapter.clear();
                if (response.isSuccessful() && list != null && list.size() > 0) {
                    noData.setVisibility(View.GONE);
                    itemList.addAll(list);
                    for (PaxnetStockItem item : list) {
                        listAdapter.add(getRowText(item));
                    }
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PaxnetStockItem>> call, Throwable t) {
                noData.setVisibility(View.VISIBLE);
                MyLog.d(TAG, "listPaxnetStock 인터넷 연결을 확인해주세요!");
                MyLog.d(TAG, t.toString());
            }
        });
    }

    /**
     * DialogLib.showWarnList sends a message after storing the reported writer: reload without him.
     */
    class WarnHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            listPaxnetStock();
        }
    }
}
