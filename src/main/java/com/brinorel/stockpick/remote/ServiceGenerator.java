package com.brinorel.stockpick.remote;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds Retrofit services. The base URL is the system property stockpick.baseUrl, or
 * RemoteService.BASE_URL when it is not set.
 */
public class ServiceGenerator {

    private static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    private ServiceGenerator() {
    }

    public static <S> S createService(Class<S> serviceClass) {
        return getRetrofit().create(serviceClass);
    }

    /**
     * Reuses the last Retrofit while the base URL setting is unchanged.
     */
    private static synchronized Retrofit getRetrofit() {
        String baseUrl = System.getProperty("stockpick.baseUrl", RemoteService.BASE_URL);
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            // Scalars first: it answers Call<String> and Call<Integer>, Gson the items.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(httpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
