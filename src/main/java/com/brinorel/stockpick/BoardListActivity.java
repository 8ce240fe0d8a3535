/*
 * Supplies the board's hooks to SimpleListActivity: the title, a request for the first page of
 * posts, row text built from title, author and date, and a tap that opens the tapped post in
 * BoardViewActivity.
 */
package com.brinorel.stockpick;

import android.content.Intent;

import com.brinorel.stockpick.item.BoardItem;
import com.brinorel.stockpick.remote.RemoteService;

import org.parceler.Parcels;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Board posts: page 0 of listBoard; a tap opens the post in BoardViewActivity.
 */
public class BoardListActivity extends SimpleListActivity<BoardItem> {

    @Override
    String getScreenTitle() {
        return "게시판";
    }

    @Override
    Call<ArrayList<BoardItem>> getListCall(RemoteService service) {
        // Unlike the earning board, no device ID is sent: the first argument is empty and the page
        // is 0.
        return service.listBoard("", 0);
    }

    @Override
    String getRowText(BoardItem item) {
        return joinRow(item.title, item.name, item.regDate);
    }

    @Override
    void onRowClick(BoardItem item) {
        Intent intent = new Intent(context, BoardViewActivity.class);
        // The post travels as a Parceler wrapper under "ITEM", so the receiving screen has to
        // unwrap that same key.
        intent.putExtra("ITEM", Parcels.wrap(item));
        startActivity(intent);
    }
}
