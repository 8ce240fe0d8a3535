/*
 * Handles push registration through a singleton with two calls. One sends the device id and push
 * token to the server asynchronously through Retrofit; the other subscribes the device to the
 * Firebase topic "all". Neither returns a result, and outcomes only reach the debug log.
 */
package com.brinorel.stockpick.lib;

import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import com.google.firebase.messaging.FirebaseMessaging;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Push registration: the member's token on the server and the topic every device hears.
 */
public class FcmLib {

    private final String TAG = this.getClass().getSimpleName();

    private static final FcmLib ourInstance = new FcmLib();

    public static FcmLib getInstance() {
        return ourInstance;
    }

    private FcmLib() {
    }

    public void updateFcmToken(String deviceId, String token) {
        // enqueue returns at once and reports later. An HTTP error status still arrives in
        // onResponse, and only network or conversion failures reach onFailure.
        ServiceGenerator.createService(RemoteService.class).updateFcmToken(deviceId, token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                MyLog.d(TAG, "updateFcmToken " + response.isSuccessful());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MyLog.d(TAG, "no internet connectivity");
                MyLog.d(TAG, t.toString());
            }
        });
    }

    public void subscribeToTopicAll() {
        FirebaseMessaging.getInstance().subscribeToTopic("all");
    }
}
