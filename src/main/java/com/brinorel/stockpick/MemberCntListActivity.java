/*
 * Supplies SimpleListActivity with the title, the first-page call and the row text for the per-day
 * member count list. No title or URL is given for opening a row.
 */
package com.brinorel.stockpick;

import com.brinorel.stockpick.item.MemberCntItem;
import com.brinorel.stockpick.remote.RemoteService;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Member counts per day (admins): page 0 of listMemberCnt. Rows have no page.
 */
public class MemberCntListActivity extends SimpleListActivity<MemberCntItem> {

    @Override
    String getScreenTitle() {
        return "회원수";
    }

    @Override
    Call<ArrayList<MemberCntItem>> getListCall(RemoteService service) {
        return service.listMemberCnt(0);
    }

    @Override
    String getRowText(MemberCntItem item) {
        // Each row is the day string, a colon, then the count followed by the unit.
        return item.ymd + " : " + item.cnt + "명";
    }
}
