package com.brinorel.stockpick.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts: s for success, e for errors (shown longer), i for information.
 */
public class MyToast {

    private MyToast() {
    }

    public static void s(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void e(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void i(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    private static void show(final Context context, final String msg, final int length) {
        if (context == null) return;

        // A toast must be made on a thread with a looper, so other threads hand it to the main one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, length).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, length).show();
                }
            });
        }
    }
}
