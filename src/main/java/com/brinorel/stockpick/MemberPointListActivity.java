package com.brinorel.stockpick;

import com.brinorel.stockpick.item.MemberPointItem;
import com.brinorel.stockpick.remote.RemoteService;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * The member's point history: page 0 of listMemberPoint, each row its kind, points and date.
 */
public class MemberPointListActivity extends SimpleListActivity<MemberPointItem> {

    @Override
    String getScreenTitle() {
        return "스탁 내역";
    }

    @Override
    Call<ArrayList<MemberPointItem>> getListCall(RemoteService service) {
        return service.listMemberPoint(MainActivity.DEVICE_ID, 0);
    }

    @Override
    String getRowText(MemberPointItem item) {
        // getMemoString needs a memo.
        String memo = item.memo == null ? null : item.getMemoString();
        return joinRow(memo, item.point + " 스탁", item.regDate);
    }
}
