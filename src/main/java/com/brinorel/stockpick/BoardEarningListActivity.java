/*
 * Supplies the earning board's hooks to SimpleListActivity: the screen title, the request for the
 * list and the text of each row. No row click is defined here.
 */
package com.brinorel.stockpick;

import com.brinorel.stockpick.item.BoardEarningItem;
import com.brinorel.stockpick.remote.RemoteService;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Earning board: page 0 of listBoardEarning. Rows have no page.
 */
public class BoardEarningListActivity extends SimpleListActivity<BoardEarningItem> {

    @Override
    String getScreenTitle() {
        return "수익인증";
    }

    @Override
    Call<ArrayList<BoardEarningItem>> getListCall(RemoteService service) {
        // Only page 0 is requested, with the device ID as the first argument.
        return service.listBoardEarning(MainActivity.DEVICE_ID, 0);
    }

    @Override
    String getRowText(BoardEarningItem item) {
        return joinRow(item.name, item.earning, item.content);
    }
}
