/*
 * Fills VoteActivity's hooks for the daily market vote with selectVoteStock and insertVoteStock,
 * leaving views, taps and reloading to the base class.
 */
package com.brinorel.stockpick;

import com.brinorel.stockpick.item.VoteStockItem;
import com.brinorel.stockpick.remote.RemoteService;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * The day's market vote.
 */
public class VoteStockActivity extends VoteActivity<VoteStockItem> {

    @Override
    String getScreenTitle() {
        return "공개 투표";
    }

    @Override
    String getQuestion() {
        return " 오늘의 장은?";
    }

    @Override
    Call<VoteStockItem> getSelectCall(RemoteService service) {
        return service.selectVoteStock(MainActivity.DEVICE_ID, ymd);
    }

    @Override
    Call<ResponseBody> getInsertCall(RemoteService service, int up, int mid, int down) {
        // Argument order differs from the select call: date first, then device id.
        return service.insertVoteStock(ymd, MainActivity.DEVICE_ID, up, mid, down);
    }

    @Override
    void showVote(VoteStockItem item) {
        // The item's voted flag decides whether the three buttons stay enabled.
        setVote(item.up, item.mid, item.down, item.isVote);
    }
}
