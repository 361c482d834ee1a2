/*
 * Builds the Retrofit ApiInterface used for network calls on an OkHttp client. The client's
 * interceptor adds auth and language headers, logs timing and the status code, and handles 401
 * responses. getApiClient wires a fresh LoggingInterceptor, client and Retrofit on each call,
 * sharing one static disk cache. The interceptor reads the signed-in user from AuthManager and the
 * language from SharedPrefs before every request, so whatever they hold at that moment decides the
 * headers.
 */
package com.app.nasmaps.repository.network.Rest;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.app.nasmaps.App;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.local.prefs.SharedPrefs;
import com.app.nasmaps.repository.network.AuthManager;
import com.app.nasmaps.ui.activities.SpslashActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private final static String TAG = "ApiClient";
    private static Cache cache;

    /**
     * Keeps the Context passed to getApiClient and uses it only for the 401 session reset and
     * activity launch; header values come from App.getmContext().
     */
    private static class LoggingInterceptor implements Interceptor {
        Context context;

        public LoggingInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            //Chain Method : get Request
            Request request = chain.request();
            UserModel userModel = AuthManager.getInstance().getCurrentUser(App.getmContext());
            String lang = SharedPrefs.getLanguage(App.getmContext());
            Log.d(TAG, "intercept: " + lang);
            Request requestHeader;

            // With a signed-in user the request carries Authorization set to the stored token;
            // otherwise it carries only the lang header, which is empty when no language was
            // saved.
            if (userModel != null) {
                requestHeader = request.newBuilder()
                        .header("Authorization", userModel.getToken())
                        .header("lang", lang)
                        .method(request.method(), request.body()).build();
            } else {
                requestHeader = request.newBuilder()
                        .header("lang", lang)
                        .method(request.method(), request.body()).build();
            }
            //send the request and time the response
            long t1 = System.nanoTime();
            Response response = chain.proceed(requestHeader);
            long t2 = System.nanoTime();
            // Elapsed nanoseconds divided by 1e6 give milliseconds: 250,000,000 ns prints as
            // 250.0ms.
            String responseString = String.format(Locale.US, "Received response for %s in %.1fms%n%s",
                    response.request().url(), (t2 - t1) / 1e6d, response.headers());
            // Reading the body consumes it, so the text is kept here and a new body is built from
            // it before returning.
            String responseModelString = response.body().string();
            Log.d("TAG", "response"
                    + "\n" +
                    responseString);
            Log.d("TAG", "response code"
                    + "\n" +
                    response.code());
            // A 401 logs the user out only if a session exists: it clears the session, starts
            // SpslashActivity in a new task that replaces the old one, and then ends the process.
            if (response.code() == 401) {
                if (AuthManager.getInstance().getCurrentUser(context) != null) {
                    Intent intent = new Intent(context, SpslashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AuthManager.getInstance().clearSession(context);
                    context.startActivity(intent);
                    System.exit(0);
                    return response;
                }
            }
            // Rebuilds the response with the saved text and the original content type so that
            // Retrofit can still read the body.
            return response
                    .newBuilder()
                    .body(ResponseBody.create(response.body().contentType(), responseModelString))
                    .build();
        }
    }


    /**
     * Builds a new interceptor, OkHttp client and Retrofit instance on every call; the cache is
     * shared.
     */
    public static ApiInterface getApiClient(Context context) {

        LoggingInterceptor loggingInterceptor = new LoggingInterceptor(context);
        // mkdir() does nothing if the directory already exists, and its result is not checked.
        File httpCacheDirectory = new File(context.getCacheDir(), "http_cache");
        httpCacheDirectory.mkdir();
        // One cache per directory: OkHttp allows a single Cache instance on it at a time.
        if (cache == null || !cache.directory().equals(httpCacheDirectory)) {
            // 10_000_000 is the cache's maximum size in bytes, about 10 MB.
            cache = new Cache(httpCacheDirectory, 10_000_000);
        }

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(50, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .cache(cache)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .build();

        // Only fields annotated @Expose are read from or written to JSON, so a model field without
        // the annotation keeps its default value.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

        // The nasmaps.baseUrl system property overrides BASE_URL when it is set.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("nasmaps.baseUrl", ApiInterface.BASE_URL))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        return retrofit.create(ApiInterface.class);
    }
    
}
