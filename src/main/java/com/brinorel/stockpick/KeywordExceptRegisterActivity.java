package com.brinorel.stockpick;

import android.text.TextUtils;

import com.brinorel.stockpick.lib.RemoteLib;

/**
 * The member's except keywords (up to 30): news whose title holds one is left out. They live
 * '@'-joined, with no leading '@', in MemberItem.pickKeywordExcept; each change is saved there
 * and on the server, and the keyword tab is told to reload.
 */
public class KeywordExceptRegisterActivity extends KeywordRegisterBaseActivity {

    @Override
    String getScreenTitle() {
        return "제외 키워드 등록";
    }

    @Override
    int getMaxCnt() {
        return 30;
    }

    @Override
    String getWordName() {
        return "제외 키워드";
    }

    @Override
    void load() {
        setWords(split(MainActivity.getMemberItem().pickKeywordExcept));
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
        // The push service splits on '@' and drops a title containing any part, so no part may
        // be empty: no leading '@'.
        String joined = TextUtils.join("@", words);
        MainActivity.getMemberItem().pickKeywordExcept = joined;
        RemoteLib.getInstance().updateMemberKeywrodExcept(MainActivity.DEVICE_ID, joined);
        MainActivity.IS_CHANGED_EXCEPT_KEYWORDLIST = true;
        setWords(words);
    }
}
