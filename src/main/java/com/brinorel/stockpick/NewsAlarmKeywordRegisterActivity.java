/*
 * Binds KeywordRegisterBaseActivity to the alarm keyword requests for this device. load lists the
 * keywords, insert adds one and delete removes one, each through the base class's list or change
 * helper.
 */
package com.brinorel.stockpick;

/**
 * The member's news alarm keywords, kept on the server.
 */
public class NewsAlarmKeywordRegisterActivity extends KeywordRegisterBaseActivity {

    @Override
    String getScreenTitle() {
        return "알림 키워드 등록";
    }

    @Override
    void load() {
        list(service().listKeywordAlarm(MainActivity.DEVICE_ID));
    }

    @Override
    void insert(String keyword) {
        change(service().insertKeywordAlarm(MainActivity.DEVICE_ID, keyword));
    }

    @Override
    void delete(String keyword) {
        change(service().deleteKeywordAlarm(MainActivity.DEVICE_ID, keyword));
    }
}
