package com.brinorel.stockpick.lib;

import android.util.Log;

/**
 * Debug logging. The one-argument form logs under the app's tag.
 */
public class MyLog {

    private static final String TAG = "StockPick";

    private MyLog() {
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // Log.d refuses a null message.
        Log.d(tag == null ? TAG : tag, String.valueOf(msg));
    }
}
