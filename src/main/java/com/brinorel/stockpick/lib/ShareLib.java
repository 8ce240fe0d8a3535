/*
 * Shares text through the system chooser. Both public methods end in share(), which builds a
 * plain-text ACTION_SEND intent; they differ only in the subject and text they give it.
 */
package com.brinorel.stockpick.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brinorel.stockpick.R;
import com.brinorel.stockpick.remote.RemoteService;

/**
 * Shares text through the apps the user picks.
 */
public class ShareLib {

    private static final ShareLib ourInstance = new ShareLib();

    public static ShareLib getInstance() {
        return ourInstance;
    }

    private ShareLib() {
    }

    /**
     * Shares the app's share link.
     */
    public void shareApp(Context context) {
        share(context, context.getString(R.string.app_name), RemoteService.APP_SHARE);
    }

    /**
     * Shares a news title and its url.
     */
    public void shareNewsUrl(Context context, String title, String url) {
        share(context, title, title + "\n" + url);
    }

    private void share(Context context, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);

        Intent chooser = Intent.createChooser(intent, "공유하기");
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
