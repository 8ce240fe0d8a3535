package com.brinorel.stockpick;

import com.brinorel.stockpick.item.KeywordItem;
import com.brinorel.stockpick.lib.KeywordLib;

import java.util.ArrayList;

/**
 * The member's news keywords (up to 60), kept on the server. After a change MainActivity.keywordList
 * is replaced and the keyword tab is told to rebuild its spinner.
 */
public class KeywordRegisterActivity extends KeywordRegisterBaseActivity {

    @Override
    String getScreenTitle() {
        return "키워드 등록";
    }

    @Override
    int getMaxCnt() {
        return 60;
    }

    @Override
    void load() {
        list(service().listKeyword(MainActivity.DEVICE_ID));
    }

    @Override
    void insert(String keyword) {
        change(service().insertKeyword(MainActivity.DEVICE_ID, keyword));
    }

    @Override
    void delete(String keyword) {
        change(service().deleteKeyword(MainActivity.DEVICE_ID, keyword));
    }

    @Override
    void onListed(ArrayList<KeywordItem> list) {
        // As MainActivity.listKeyword: an empty list falls back to the default list.
        if (isChanged) {
            if (list.size() > 0) MainActivity.keywordList = KeywordLib.getInstance().getKeywordList(list);
            else MainActivity.keywordList = KeywordLib.getInstance().getKeywordDefaultList();
            MainActivity.IS_CHANGED_KEYWORDLIST = true;
        }
    }
}
