/*
 * Wraps one private SharedPreferences file, "stockpick", opened from the application context, with
 * a typed getter and setter per key. Setters use apply, which updates the in-memory values at once
 * and writes to disk in the background, so a getter called right after sees the new value. The
 * platform hands out one SharedPreferences object per file name in a process, so separate PrefLib
 * instances, like the one KeywordLib creates, share state. Each key string appears in both its
 * getter and its setter, and the two must match exactly.
 */
package com.brinorel.stockpick.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in SharedPreferences, one key per getter/setter pair. Getters return the
 * default a new install works with when nothing is stored, and String getters never return null.
 */
public class PrefLib {

    /**
     * Renaming the file would put every user back on the defaults, because the old file would no
     * longer be read.
     */
    private static final String PREF_NAME = "stockpick";

    private final SharedPreferences pref;

    public PrefLib(Context context) {
        // The application context keeps a PrefLib from holding an Activity alive. The given
        // context is the fallback when getApplicationContext returns null.
        Context app = context.getApplicationContext();
        pref = (app != null ? app : context).getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private String getString(String key, String defValue) {
        // putString with null removes the key, which then reads back as the default. The null
        // check means a String getter never returns null as long as defValue is not null.
        String value = pref.getString(key, defValue);
        return value == null ? defValue : value;
    }

    // Notifications: the master switch, duplicate removal and the per-type filters.
    public boolean getAlarmOnEnabled() {
        // Defaults to true, so a new install gets notifications until the user switches them off.
        return pref.getBoolean("AlarmOnEnabled", true);
    }

    public void setAlarmOnEnabled(boolean value) {
        // Renaming a key orphans the value already stored under the old name, and the getter falls
        // back to its default.
        pref.edit().putBoolean("AlarmOnEnabled", value).apply();
    }

    public boolean getAlarmRemoveEnabled() {
        // Duplicate removal also defaults to on.
        return pref.getBoolean("AlarmRemoveEnabled", true);
    }

    public void setAlarmRemoveEnabled(boolean value) {
        pref.edit().putBoolean("AlarmRemoveEnabled", value).apply();
    }

    public boolean getAlarmNotiSpeedNewsEnabled() {
        // This and every per-type filter down to AlarmNotiEtcEnabled default to true, so each
        // notification type is on after install.
        return pref.getBoolean("AlarmNotiSpeedNewsEnabled", true);
    }

    public void setAlarmNotiSpeedNewsEnabled(boolean value) {
        pref.edit().putBoolean("AlarmNotiSpeedNewsEnabled", value).apply();
    }

    public boolean getAlarmNotiOnlyNewsEnabled() {
        return pref.getBoolean("AlarmNotiOnlyNewsEnabled", true);
    }

    public void setAlarmNotiOnlyNewsEnabled(boolean value) {
        pref.edit().putBoolean("AlarmNotiOnlyNewsEnabled", value).apply();
    }

    public boolean getAlarmNotiNewsKeywordEnabled() {
        return pref.getBoolean("AlarmNotiNewsKeywordEnabled", true);
    }

    public void setAlarmNotiNewsKeywordEnabled(boolean value) {
        pref.edit().putBoolean("AlarmNotiNewsKeywordEnabled", value).apply();
    }

    public boolean getAlarmNotiNewsKeywordPopupEnabled() {
        return pref.getBoolean("AlarmNotiNewsKeywordPopupEnabled", true);
    }

    public void setAlarmNotiNewsKeywordPopupEnabled(boolean value) {
        pref.edit().putBoolean("AlarmNotiNewsKeywordPopupEnabled", value).apply();
    }

    public boolean getAlarmNotiDisclosureEnabled() {
        return pref.getBoolean("AlarmNotiDisclosureEnabled", true);
    }

    public void setAlarmNotiDisclosureEnabled(boolean value) {
        pref.edit().putBoolean("AlarmNotiDisclosureEnabled", value).apply();
    }

    public boolean getAlarmNotiSpecialEnabled() {
        return pref.getBoolean("AlarmNotiSpecialEnabled", true);
    }

    public void setAlarmNotiSpecialEnabled(boolean value) {
        pref.edit().putBoolean("AlarmNotiSpecialEnabled", value).apply();
    }

    public boolean getAlarmNotiCheckEnabled() {
        return pref.getBoolean("AlarmNotiCheckEnabled", true);
    }

    public void setAlarmNotiCheckEnabled(boolean value) {
        pref.edit().putBoolean("AlarmNotiCheckEnabled", value).apply();
    }

    public boolean getAlarmNotiGovEventEnabled() {
        return pref.getBoolean("AlarmNotiGovEventEnabled", true);
    }

    public void setAlarmNotiGovEventEnabled(boolean value) {
        pref.edit().putBoolean("AlarmNotiGovEventEnabled", value).apply();
    }

    public boolean getAlarmNotiEtcEnabled() {
        return pref.getBoolean("AlarmNotiEtcEnabled", true);
    }

    public void setAlarmNotiEtcEnabled(boolean value) {
        pref.edit().putBoolean("AlarmNotiEtcEnabled", value).apply();
    }

    // Quiet hours: from time 1 to time 2, read by SoundLib.isAlarmNotTime.
    public boolean getAlarmNotTimeEnabled() {
        // Quiet hours are off by default. The defaults below span 22:00 to 07:00, a window that
        // crosses midnight.
        return pref.getBoolean("AlarmNotTimeEnabled", false);
    }

    public void setAlarmNotTimeEnabled(boolean value) {
        pref.edit().putBoolean("AlarmNotTimeEnabled", value).apply();
    }

    public int getAlarmNotTimeHour1() {
        // The default 22 implies a 24-hour clock. Setters store whatever int they are given, so
        // callers must keep it in range.
        return pref.getInt("AlarmNotTimeHour1", 22);
    }

    public void setAlarmNotTimeHour1(int value) {
        pref.edit().putInt("AlarmNotTimeHour1", value).apply();
    }

    public int getAlarmNotTimeMinutes1() {
        return pref.getInt("AlarmNotTimeMinutes1", 0);
    }

    public void setAlarmNotTimeMinutes1(int value) {
        pref.edit().putInt("AlarmNotTimeMinutes1", value).apply();
    }

    public int getAlarmNotTimeHour2() {
        return pref.getInt("AlarmNotTimeHour2", 7);
    }

    public void setAlarmNotTimeHour2(int value) {
        pref.edit().putInt("AlarmNotTimeHour2", value).apply();
    }

    public int getAlarmNotTimeMinutes2() {
        return pref.getInt("AlarmNotTimeMinutes2", 0);
    }

    public void setAlarmNotTimeMinutes2(int value) {
        pref.edit().putInt("AlarmNotTimeMinutes2", value).apply();
    }

    // Sound (index into Constant.RINGTONE_SOUND_NAMES) and vibration amplitude.
    public int getRingtoneSoundIndex() {
        // The default 0 selects the first entry of Constant.RINGTONE_SOUND_NAMES. The value is not
        // checked against that array's length here.
        return pref.getInt("RingtoneSoundIndex", 0);
    }

    public void setRingtoneSoundIndex(int value) {
        pref.edit().putInt("RingtoneSoundIndex", value).apply();
    }

    public int getVibrateAmplitude() {
        // Defaults to 128 when never set.
        return pref.getInt("VibrateAmplitude", 128);
    }

    public void setVibrateAmplitude(int value) {
        pref.edit().putInt("VibrateAmplitude", value).apply();
    }

    // Front (head-up) notice.
    public boolean getNotiFrontEnabled() {
        // The front notice is off after install, as is its length option below.
        return pref.getBoolean("NotiFrontEnabled", false);
    }

    public void setNotiFrontEnabled(boolean value) {
        pref.edit().putBoolean("NotiFrontEnabled", value).apply();
    }

    public boolean getNotiFrontLengthEnabled() {
        return pref.getBoolean("NotiFrontLengthEnabled", false);
    }

    public void setNotiFrontLengthEnabled(boolean value) {
        pref.edit().putBoolean("NotiFrontLengthEnabled", value).apply();
    }

    public int getNotiFrontPostion() {
        // The default is 1000. The key is matched exactly as written, so getter and setter must
        // keep the same spelling.
        return pref.getInt("NotiFrontPostion", 1000);
    }

    public void setNotiFrontPostion(int value) {
        pref.edit().putInt("NotiFrontPostion", value).apply();
    }

    // Daily vote reminders and the day each was last shown (yyyy-MM-dd).
    public boolean getAlarmVoteStockEnabled() {
        // Both vote reminders are off by default.
        return pref.getBoolean("AlarmVoteStockEnabled", false);
    }

    public void setAlarmVoteStockEnabled(boolean value) {
        pref.edit().putBoolean("AlarmVoteStockEnabled", value).apply();
    }

    public String getAlarmVoteStockYmd() {
        // Reads "" until a day has been stored; setters write the string unchecked, so callers
        // supply the yyyy-MM-dd form.
        return getString("AlarmVoteStockYmd", "");
    }

    public void setAlarmVoteStockYmd(String value) {
        pref.edit().putString("AlarmVoteStockYmd", value).apply();
    }

    public boolean getAlarmVoteAfterEnabled() {
        return pref.getBoolean("AlarmVoteAfterEnabled", false);
    }

    public void setAlarmVoteAfterEnabled(boolean value) {
        pref.edit().putBoolean("AlarmVoteAfterEnabled", value).apply();
    }

    public String getAlarmVoteAfterYmd() {
        return getString("AlarmVoteAfterYmd", "");
    }

    public void setAlarmVoteAfterYmd(String value) {
        pref.edit().putString("AlarmVoteAfterYmd", value).apply();
    }

    // List display and news-pick options.
    public boolean getNewsOnlyTitleEnabled() {
        // Among the display options only NewsImageEnabled defaults to true.
        return pref.getBoolean("NewsOnlyTitleEnabled", false);
    }

    public void setNewsOnlyTitleEnabled(boolean value) {
        pref.edit().putBoolean("NewsOnlyTitleEnabled", value).apply();
    }

    public boolean getNewsImageEnabled() {
        return pref.getBoolean("NewsImageEnabled", true);
    }

    public void setNewsImageEnabled(boolean value) {
        pref.edit().putBoolean("NewsImageEnabled", value).apply();
    }

    public boolean getNewsViewMultiEnabled() {
        return pref.getBoolean("NewsViewMultiEnabled", false);
    }

    public void setNewsViewMultiEnabled(boolean value) {
        pref.edit().putBoolean("NewsViewMultiEnabled", value).apply();
    }

    public boolean getNewsTtsEnabled() {
        return pref.getBoolean("NewsTtsEnabled", false);
    }

    public void setNewsTtsEnabled(boolean value) {
        pref.edit().putBoolean("NewsTtsEnabled", value).apply();
    }

    public float getAutoPlayMinutes() {
        // A float count of minutes, default 1. Reading a key written with another type throws
        // ClassCastException, so the setter must keep using putFloat.
        return pref.getFloat("AutoPlayMinutes", 1f);
    }

    public void setAutoPlayMinutes(float value) {
        pref.edit().putFloat("AutoPlayMinutes", value).apply();
    }

    public String getNewsPickType() {
        // The default "전체" equals the first entry of EtcLib's PICK_TYPES, so a new install starts
        // on that type.
        return getString("NewsPickType", "전체");
    }

    public void setNewsPickType(String value) {
        pref.edit().putString("NewsPickType", value).apply();
    }

    public int getNewsPickBoldLevel() {
        // Defaults to level 1.
        return pref.getInt("NewsPickBoldLevel", 1);
    }

    public void setNewsPickBoldLevel(int value) {
        pref.edit().putInt("NewsPickBoldLevel", value).apply();
    }

    // App guide banner and the day it was closed.
    public boolean getAppGuideEnabled() {
        // The guide banner is shown until switched off.
        return pref.getBoolean("AppGuideEnabled", true);
    }

    public void setAppGuideEnabled(boolean value) {
        pref.edit().putBoolean("AppGuideEnabled", value).apply();
    }

    public String getAppGuideAdDate() {
        // "" until a close date has been stored.
        return getString("AppGuideAdDate", "");
    }

    public void setAppGuideAdDate(String value) {
        pref.edit().putString("AppGuideAdDate", value).apply();
    }

    // Locally kept lists: '@'-separated keywords, writers quoted as 'A','B', warned writers
    // separated by spaces.
    public String getKeywordExcept() {
        // '@'-separated keywords; "" means none are stored.
        return getString("KeywordExcept", "");
    }

    public void setKeywordExcept(String value) {
        pref.edit().putString("KeywordExcept", value).apply();
    }

    public String getDartKeyword() {
        // KeywordLib.isDartKeyword splits this on '@' and treats a value with no non-blank
        // keyword, "" included, as matching every title.
        return getString("DartKeyword", "");
    }

    public void setDartKeyword(String value) {
        pref.edit().putString("DartKeyword", value).apply();
    }

    public String getNewsKeywordPopup() {
        return getString("NewsKeywordPopup", "");
    }

    public void setNewsKeywordPopup(String value) {
        pref.edit().putString("NewsKeywordPopup", value).apply();
    }

    public String getMyNewsWriter() {
        // Writers are stored as 'A','B'; this class only stores the text and does not parse it.
        return getString("MyNewsWriter", "");
    }

    public void setMyNewsWriter(String value) {
        pref.edit().putString("MyNewsWriter", value).apply();
    }

    public String getPaxnetWarnWriter() {
        // Writers separated by spaces, stored and returned exactly as given.
        return getString("PaxnetWarnWriter", "");
    }

    public void setPaxnetWarnWriter(String value) {
        pref.edit().putString("PaxnetWarnWriter", value).apply();
    }

    // Member cache.
    public String getMaxProPackageDate() {
        return getString("MaxProPackageDate", "");
    }

    public void setMaxProPackageDate(String value) {
        pref.edit().putString("MaxProPackageDate", value).apply();
    }

    public void setMemberFcmToken(String value) {
        pref.edit().putString("MemberFcmToken", value).apply();
    }

    public String getSettingDate() {
        return getString("SettingDate", "");
    }

    // The two panes of MultiActivity, "menu1".."menu6".
    public String getMultiMenu1() {
        // The defaults "menu1" and "menu2" give the two panes different menus on first use.
        return getString("MultiMenu1", "menu1");
    }

    public void setMultiMenu1(String value) {
        pref.edit().putString("MultiMenu1", value).apply();
    }

    public String getMultiMenu2() {
        return getString("MultiMenu2", "menu2");
    }

    public void setMultiMenu2(String value) {
        pref.edit().putString("MultiMenu2", value).apply();
    }

}
