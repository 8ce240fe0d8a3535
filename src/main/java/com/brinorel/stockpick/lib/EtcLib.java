/*
 * Gathers small device and app helpers behind one eagerly created singleton: two device ids, the
 * installed version code and name, the pick-type list, keyboard hiding, clipboard copying and the
 * notification channel. Apart from constants it keeps no state between calls, so the methods can
 * be called in any order. The exception is getNotificationChannel, which finds a channel only
 * after setNotificationChannel has run on Android 8 or later.
 */
package com.brinorel.stockpick.lib;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brinorel.stockpick.BuildConfig;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

/**
 * Device ids, app version, keyboard, clipboard and the notification channel.
 */
public class EtcLib {

    /**
     * Simple class name used as the log tag; with the single instance it is computed once.
     */
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Shared by getNotificationChannel and setNotificationChannel. The system identifies channels
     * by id, so changing it creates a new channel and leaves one made under the old id in place.
     */
    private static final String CHANNEL_ID = "stockpick_news";

    /**
     * The same entries as R.array.newsPickTypeList.
     */
    private static final String[] PICK_TYPES = {"전체", "이슈", "테마", "종목", "공시", "실적"};

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final EtcLib ourInstance = new EtcLib();

    public static EtcLib getInstance() {
        return ourInstance;
    }

    private EtcLib() {
    }

    /**
     * The device's ANDROID_ID ("" when it has none).
     */
    public String getDeviceId(Context context) {
        // Settings.Secure.getString can return null; mapping it to "" lets callers concatenate or
        // compare without a check.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * An id built from the Build fields, so it is the same on every run of the same device.
     */
    public String getDeviceId2() {
        // Seven Build fields joined with '/'. Two devices with the same board, brand, device,
        // hardware, maker, model and product therefore get the same id, and nothing per install or
        // per user enters it.
        String fields = Build.BOARD + "/" + Build.BRAND + "/" + Build.DEVICE + "/" + Build.HARDWARE
                + "/" + Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.PRODUCT;
        // nameUUIDFromBytes makes a name-based (MD5) UUID, so the same bytes always give the same
        // 36-character string. Fixing UTF-8 keeps the bytes independent of the default charset.
        return UUID.nameUUIDFromBytes(fields.getBytes(Charset.forName("UTF-8"))).toString();
    }

    @SuppressWarnings("deprecation")
    public int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // getLongVersionCode exists from Android 9 (P). The cast keeps the low 32 bits, which
            // hold versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return (int) info.getLongVersionCode();
            }
            return info.versionCode;
        } catch (Exception e) {
            MyLog.d(TAG, "getVersionCode " + e);
            // If the package lookup throws, the version code compiled into BuildConfig is returned
            // instead.
            return BuildConfig.VERSION_CODE;
        }
    }

    public String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A null versionName falls through to BuildConfig.VERSION_NAME, as does any exception.
            if (info.versionName != null) return info.versionName;
        } catch (Exception e) {
            MyLog.d(TAG, "getVersionName " + e);
        }
        return BuildConfig.VERSION_NAME;
    }

    /**
     * The news pick types, "전체" first.
     */
    public ArrayList<String> getPickTypeList() {
        // A fresh ArrayList on each call lets callers add or remove entries. Arrays.asList alone
        // would be fixed-size and would write through to PICK_TYPES.
        return new ArrayList<>(Arrays.asList(PICK_TYPES));
    }

    public void hideKeyboard(Activity activity) {
        if (activity == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        View view = activity.getCurrentFocus();
        // With no focused view, a throwaway View supplies the token, so the call is still made
        // without a null check.
        if (view == null) view = new View(activity);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void copyClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // Replaces the current primary clip; "StockPick" is the clip's label. With no
            // clipboard service the call does nothing.
            clipboard.setPrimaryClip(ClipData.newPlainText("StockPick", text));
        }
    }

    /**
     * The app's notification channel, null until setNotificationChannel has created it (and
     * always null before Android 8).
     */
    public NotificationChannel getNotificationChannel(Context context) {
        // Channels exist only from Android 8 (O), so older versions return null without touching
        // the service.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return null;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return null;
        return manager.getNotificationChannel(CHANNEL_ID);
    }

    /**
     * Creates the channel. It has no sound and no vibration of its own: SoundLib plays the sound
     * and vibration chosen in Settings.
     */
    public void setNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        // Once a channel is created, its importance, sound and vibration change only through the
        // user. Calling this again does not update them, though repeating it does no harm.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "뉴스 알림", NotificationManager.IMPORTANCE_DEFAULT);
        // Without setSound(null, null) the channel would play the default notification sound
        // alongside what SoundLib plays.
        channel.setSound(null, null);
        channel.enableVibration(false);
        manager.createNotificationChannel(channel);
    }
}
