/*
 * Supplies the after-market title, question and the selectVoteAfter and insertVoteAfter calls to
 * VoteActivity, which handles the screen, the taps and the reloading.
 */
package com.brinorel.stockpick;

import com.brinorel.stockpick.item.VoteAfterItem;
import com.brinorel.stockpick.remote.RemoteService;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * The day's after-market vote.
 */
public class VoteAfterActivity extends VoteActivity<VoteAfterItem> {

    @Override
    String getScreenTitle() {
        return "장 마감 투표";
    }

    @Override
    String getQuestion() {
        return " 장 마감 후 전망은?";
    }

    @Override
    Call<VoteAfterItem> getSelectCall(RemoteService service) {
        return service.selectVoteAfter(MainActivity.DEVICE_ID, ymd);
    }

    @Override
    Call<ResponseBody> getInsertCall(RemoteService service, int up, int mid, int down) {
        // The insert call takes the date before the device id, the reverse of the select call's
        // order.
        return service.insertVoteAfter(ymd, MainActivity.DEVICE_ID, up, mid, down);
    }

    @Override
    void showVote(VoteAfterItem item) {
        setVote(item.up, item.mid, item.down, item.isVote);
    }
}
