/*
 * Builds intents for the app's screens, outside web pages and the store, and passes every one
 * through start, which adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. Screen
 * data travels as extras under fixed upper-case keys, which each target activity must read under
 * the same names. The stock-page method first asks the server for a link and opens the web view
 * only from the callback, so it returns before anything is shown.
 */
package com.brinorel.stockpick.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brinorel.stockpick.EventAdvViewActivity;
import com.brinorel.stockpick.NewsNotiActivity;
import com.brinorel.stockpick.NewsViewActivity;
import com.brinorel.stockpick.StateMessageActivity;
import com.brinorel.stockpick.ThemeListActivity;
import com.brinorel.stockpick.VoteAfterActivity;
import com.brinorel.stockpick.VoteStockActivity;
import com.brinorel.stockpick.WebViewActivity;
import com.brinorel.stockpick.item.EventAdvItem;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import org.parceler.Parcels;
import org.parceler.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Opens the app's screens and outside pages. A context that is not an Activity (the push
 * service's application context) starts them in a new task.
 */
public class GoLib {

    private final String TAG = this.getClass().getSimpleName();

    private static final GoLib ourInstance = new GoLib();

    public static GoLib getInstance() {
        return ourInstance;
    }

    private GoLib() {
    }

    /**
     * Android requires NEW_TASK when an activity is started from a non-Activity context and throws
     * otherwise. An Activity context keeps the new screen in the caller's task.
     */
    private void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Exceptions from startActivity, such as ActivityNotFoundException, reach the caller; only
        // goWeb catches one.
        context.startActivity(intent);
    }

    public void goActivity(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    public void goNewsViewActivity(Context context, int seq, String title, String url) {
        // Delegates with a null writing, so the receiver finds the WRITING key present with a null
        // value.
        goNewsViewActivity(context, seq, title, url, null);
    }

    public void goNewsViewActivity(Context context, int seq, String title, String url, String writing) {
        Intent intent = new Intent(context, NewsViewActivity.class);
        // SEQ goes as an int extra, so the receiver must read it with getIntExtra.
        intent.putExtra("SEQ", seq);
        intent.putExtra("TITLE", title);
        intent.putExtra("URL", url);
        intent.putExtra("WRITING", writing);
        start(context, intent);
    }

    public void goWebViewActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("URL", url);
        start(context, intent);
    }

    public void goStateMessageActivity(Context context, String message) {
        Intent intent = new Intent(context, StateMessageActivity.class);
        intent.putExtra("MESSAGE", message);
        start(context, intent);
    }

    public void goNewsNotiActivity(Context context, String type) {
        Intent intent = new Intent(context, NewsNotiActivity.class);
        intent.putExtra("TYPE", type);
        start(context, intent);
    }

    public void goThemeListActivity(Context context, String pickType, String pickTheme) {
        Intent intent = new Intent(context, ThemeListActivity.class);
        intent.putExtra("PICK_TYPE", pickType);
        intent.putExtra("PICK_THEME", pickTheme);
        start(context, intent);
    }

    public void goEventAdvViewActivity(Context context, EventAdvItem item) {
        Intent intent = new Intent(context, EventAdvViewActivity.class);
        // Parcels.wrap turns the Parceler-annotated item into a Parcelable; the receiver must get
        // it back with Parcels.unwrap.
        intent.putExtra("ITEM", Parcels.wrap(item));
        start(context, intent);
    }

    public void goVoteStockActivity(Context context, String ymd) {
        Intent intent = new Intent(context, VoteStockActivity.class);
        // YMD is passed on as given, with no check of its format.
        intent.putExtra("YMD", ymd);
        start(context, intent);
    }

    public void goVoteAfterActivity(Context context, String ymd) {
        Intent intent = new Intent(context, VoteAfterActivity.class);
        intent.putExtra("YMD", ymd);
        start(context, intent);
    }

    /**
     * Looks up the stock's page by name, then shows it in the web view.
     */
    public void goNaverStockViewActivity(final Context context, final String title, String search) {
        // Asynchronous: context and title are captured and used in the callback after this method
        // has returned. The body arrives already converted to a String.
        ServiceGenerator.createService(RemoteService.class).selectStockNaverHomelink(search).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String link = response.body();
                // An error status or a blank body is only logged, and the user sees nothing.
                // Trimming keeps stray whitespace out of the url.
                if (response.isSuccessful() && !StringUtils.isBlank(link)) {
                    goWebViewActivity(context, title, link.trim());
                } else {
                    MyLog.d(TAG, "selectStockNaverHomelink no link for " + title);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                MyLog.d(TAG, "no internet connectivity");
                MyLog.d(TAG, t.toString());
            }
        });
    }

    /**
     * Opens the url in the browser.
     */
    public void goWeb(Context context, String url) {
        // A null or blank url returns without starting anything.
        if (StringUtils.isBlank(url)) return;
        try {
            // The url is trimmed before parsing. When no app can handle it, the
            // ActivityNotFoundException is logged rather than passed on.
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim())));
        } catch (ActivityNotFoundException e) {
            MyLog.d(TAG, "goWeb " + e);
        }
    }

    /**
     * Opens the app's page in the store.
     */
    public void goPlayStore(Context context, String packageName) {
        // The market scheme needs an installed store app. Unlike goWeb, nothing is caught here, so
        // an ActivityNotFoundException reaches the caller.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
