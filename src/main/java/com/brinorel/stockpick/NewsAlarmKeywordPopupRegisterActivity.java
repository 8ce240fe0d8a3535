package com.brinorel.stockpick;

import android.text.TextUtils;

import com.brinorel.stockpick.item.KeywordItem;
import com.brinorel.stockpick.lib.PrefLib;

import java.util.ArrayList;

/**
 * The member's popup keywords, kept on the server. The words are also kept '@'-joined in PrefLib,
 * where the push service reads them.
 */
public class NewsAlarmKeywordPopupRegisterActivity extends KeywordRegisterBaseActivity {

    @Override
    String getScreenTitle() {
        return "팝업 키워드 등록";
    }

    @Override
    void load() {
        list(service().listKeywordPopup(MainActivity.DEVICE_ID));
    }

    @Override
    void insert(String keyword) {
        change(service().insertKeywordPopup(MainActivity.DEVICE_ID, keyword));
    }

    @Override
    void delete(String keyword) {
        change(service().deleteKeywordPopup(MainActivity.DEVICE_ID, keyword));
    }

    @Override
    void onListed(ArrayList<KeywordItem> list) {
        new PrefLib(context).setNewsKeywordPopup(TextUtils.join("@", words));
    }
}
