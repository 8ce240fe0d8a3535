package com.brinorel.stockpick;

import android.text.TextUtils;

import com.brinorel.stockpick.lib.PrefLib;
import com.brinorel.stockpick.lib.RemoteLib;

/**
 * The member's DART (disclosure) keywords (up to 30). They live '@'-joined, with no leading '@',
 * in MemberItem.pickDartKeyword and PrefLib DartKeyword; each change is saved there and on the
 * server.
 */
public class DartKeywordRegisterActivity extends KeywordRegisterBaseActivity {

    @Override
    String getScreenTitle() {
        return "공시 키워드 등록";
    }

    @Override
    int getMaxCnt() {
        return 30;
    }

    @Override
    String getWordName() {
        return "공시 키워드";
    }

    @Override
    void load() {
        setWords(split(MainActivity.getMemberItem().pickDartKeyword));
    }

    @Override
    void insert(String keyword) {
        words.add(keyword);
        save();
    }

    @Override
    void delete(String keyword) {
        words.remove(keyword);
        save();
    }

    private void save() {
        String joined = TextUtils.join("@", words);
        MainActivity.getMemberItem().pickDartKeyword = joined;
        new PrefLib(context).setDartKeyword(joined);
        RemoteLib.getInstance().updateMemberDartKeyword(MainActivity.DEVICE_ID, joined);
        MainActivity.IS_CHANGED_DART_KEYWORDLIST = true;
        setWords(words);
    }
}
