/*
 * Shows the user's saved news picks through RecyclerListFragment and NewsPickMyListAdapter. The
 * adapter reports long presses through the base class's longClickHandler, which ends in
 * showLongClickMenu. A long press asks for confirmation. If the user accepts, deleteNewsPickMy is
 * sent with the pick's myNewsSeq. Any server reply, successful or not, reloads the list. A network
 * failure is only logged.
 */
package com.brinorel.stockpick;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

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
public class NewsPickMyListFragment extends RecyclerListFragment<NewsPickMyItem, NewsPickMyListAdapter> {
    private final String TAG = this.getClass().getSimpleName();

    public static NewsPickMyListFragment newInstance() {
        return new NewsPickMyListFragment();
    }

    @Override
    NewsPickMyListAdapter createListAdapter() {
        return new NewsPickMyListAdapter(context, R.layout.item_news_pick_my, new ArrayList<NewsPickMyItem>(), longClickHandler);
    }

    @Override
    Call<ArrayList<NewsPickMyItem>> getListCall(RemoteService service) {
        return service.listNewsPickMy(MainActivity.DEVICE_ID, 0);
    }

    @Override
    void setItemList(ArrayList<NewsPickMyItem> list) {
        listAdapter.setItemList(list);
    }

    @Override
    void clearItemList() {
        listAdapter.clear();
    }

    @Override
    void showLongClickMenu(int position) {
        // The item is taken when the press happens and is final so the dialog's listener can use
        // it. The confirmation therefore deletes the row that was pressed.
        final NewsPickMyItem item = listAdapter.getItem(position);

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

    private void deleteNewsPickMy(int mySeq) {
        RemoteService service = ServiceGenerator.createService(RemoteService.class);
        service.deleteNewsPickMy(MainActivity.DEVICE_ID, mySeq).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Reloads on every reply without checking the status, so after any answer the list
                // shows what the server now returns.
                load();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the list is not reloaded, so the pick stays visible.
                MyLog.d(TAG, "deleteNewsPickMy 인터넷 연결을 확인해주세요!");
                MyLog.d(TAG, t.toString());
            }
        });
    }
}
