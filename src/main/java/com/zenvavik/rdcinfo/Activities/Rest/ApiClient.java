package com.zenvavik.rdcinfo.Activities.Rest;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instances behind ApiResponse. The base URLs are settings: the system property
 * rdcinfo.api.url for the api/ endpoints, and rdcinfo.currency.url for the currency service, which
 * defaults to the same base. One instance is kept per base URL, and its callbacks run on the main
 * thread, as they do on a device.
 */
public class ApiClient {

    private static final String DEFAULT_BASE_URL = "http://portal.example/";
    private static final Map<String, Retrofit> clients = new HashMap<>();

    public static Retrofit GETCLIENT() {
        // The property value must end in "/", or Retrofit's baseUrl throws
        // IllegalArgumentException.
        return client(System.getProperty("rdcinfo.api.url", DEFAULT_BASE_URL));
    }

    public static Retrofit GETCURRENCYCLIENT() {
        return client(System.getProperty("rdcinfo.currency.url",
                System.getProperty("rdcinfo.api.url", DEFAULT_BASE_URL)));
    }

    /**
     * Synchronized because HashMap is not thread-safe, and two threads could otherwise build two
     * clients for one URL.
     */
    private static synchronized Retrofit client(String baseUrl) {
        Retrofit retrofit = clients.get(baseUrl);
        if (retrofit == null) {
            // Callbacks are posted to the main looper, so response handlers may touch views
            // directly.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
            clients.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}
