/*
 * Wraps server calls in a single shared instance whose methods return at once. Each public method
 * gets a RemoteService from ServiceGenerator and enqueues the call, so the answer arrives later in
 * a callback. Most calls use logCallback, which only writes a log line. selectAd is the one call
 * that keeps its result: it puts the ad in the static MainActivity.adItem and then messages the
 * caller's handler, so the handler should read adItem only once that message arrives.
 */
package com.brinorel.stockpick.lib;

import android.content.Context;
import android.os.Handler;

import com.brinorel.stockpick.MainActivity;
import com.brinorel.stockpick.item.AdItem;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Server calls made from several places. Each enqueues its RemoteService call; the callers show
 * their own messages, so answers are only logged here.
 */
public class RemoteLib {

    /**
     * Taken from the runtime class, so the logs are tagged "RemoteLib".
     */
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static final RemoteLib ourInstance = new RemoteLib();

    public static RemoteLib getInstance() {
        return ourInstance;
    }

    private RemoteLib() {
    }

    /**
     * A new service is made on each call, and ServiceGenerator rebuilds its Retrofit when the
     * stockpick.baseUrl property has changed, so a changed base URL applies from the next call on.
     */
    private RemoteService service() {
        return ServiceGenerator.createService(RemoteService.class);
    }

    /**
     * A callback that logs the answer under the call's name.
     */
    private Callback<ResponseBody> logCallback(final String name) {
        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit treats non-2xx answers as responses, not failures, so the HTTP code is
                // logged here, e.g. "insertNewsSearch code 500".
                MyLog.d(TAG, name + " " + (response.isSuccessful() ? "success" : "code " + response.code()));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Any transport or conversion error reaches onFailure under this same message, so
                // the throwable logged next is what gives the real cause.
                MyLog.d(TAG, name + " no internet connectivity");
                MyLog.d(TAG, t.toString());
            }
        };
    }

    /**
     * Loads the ad into MainActivity.adItem, then tells the handler to show it.
     */
    public void selectAd(String deviceId, final Handler handler) {
        service().selectAd(deviceId).enqueue(new Callback<AdItem>() {
            @Override
            public void onResponse(Call<AdItem> call, Response<AdItem> response) {
                if (response.isSuccessful()) {
                    // The ad is stored before the message is sent, so the handler's code finds the
                    // new ad already in place.
                    MainActivity.adItem = response.body();
                    // With a null handler the ad is only stored; otherwise an empty message with
                    // what = 0 is sent.
                    if (handler != null) handler.sendEmptyMessage(0);
                } else {
                    // An unsuccessful answer leaves any earlier MainActivity.adItem in place.
                    MyLog.d(TAG, "selectAd code " + response.code());
                }
            }

            @Override
            public void onFailure(Call<AdItem> call, Throwable t) {
                MyLog.d(TAG, "selectAd no internet connectivity");
                MyLog.d(TAG, t.toString());
            }
        });
    }

    public void insertNewsSearch(String deviceId, String search) {
        service().insertNewsSearch(deviceId, search).enqueue(logCallback("insertNewsSearch"));
    }

    public void insertNewsPickMy(String deviceId, int seq) {
        service().insertNewsPickMy(deviceId, seq).enqueue(logCallback("insertNewsPickMy"));
    }

    public void insertNewsToPickMy(String deviceId, int seq) {
        service().insertNewsToPickMy(deviceId, seq).enqueue(logCallback("insertNewsToPickMy"));
    }

    /**
     * Sends a news pick to the members' list under this member's device id and name.
     */
    public void sendMemberPick(Context context, String userName, int newsSeq, String newsType, int boldLevel,
                               String pickType, String pickTheme, String stockName, String stockCode) {
        // The device id comes from the static MainActivity.DEVICE_ID, not from a parameter, and
        // the context is not used.
        service().sendMemberPick(MainActivity.DEVICE_ID, userName, newsSeq, newsType, boldLevel, pickType,
                pickTheme, stockName, stockCode).enqueue(logCallback("sendMemberPick"));
    }

    public void updateMemberKeywrodExcept(String deviceId, String keywordExcept) {
        service().updateMemberKeywordExcept(deviceId, keywordExcept).enqueue(logCallback("updateMemberKeywordExcept"));
    }

    public void updateMemberDartKeyword(String deviceId, String dartKeyword) {
        service().updateMemberDartKeyword(deviceId, dartKeyword).enqueue(logCallback("updateMemberDartKeyword"));
    }
}
