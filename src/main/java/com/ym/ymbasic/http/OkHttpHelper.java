/*
 * Sends GET and url-encoded form POST requests on one shared OkHttp client and hands each outcome
 * to a BaseCallback on the main thread. get and post only build the Request. request calls
 * onRequestBefore, enqueues the call, and then routes the reply from OkHttp's worker thread.
 * Transport and body-read failures go to onFailure, non-2xx statuses and unconvertible bodies go
 * to onError, and the converted value goes to onSuccess.
 */
package com.ym.ymbasic.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asynchronous GET and form POST; see {@link BaseCallback} for how replies are delivered.
 */
public class OkHttpHelper {

    /**
     * Created lazily by getInstance, whose synchronized lock keeps two threads from each building
     * a client.
     */
    private static OkHttpHelper sInstance;

    private final OkHttpClient mClient;
    private final Gson mGson = new Gson();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Connects and reads give up after 10 s and writes after 30 s; a timeout reaches the callback
     * as onFailure.
     */
    private OkHttpHelper() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized OkHttpHelper getInstance() {
        if (sInstance == null) {
            sInstance = new OkHttpHelper();
        }
        return sInstance;
    }

    /** The url already carries its query string. */
    public void get(String url, BaseCallback callback) {
        request(new Request.Builder().url(url).get().build(), callback);
    }

    /** Sends the params as a url-encoded form; null values are left out. */
    public void post(String url, Map<String, String> params, BaseCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        // A null map posts an empty form, and entries with a null key are skipped as well.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
        }
        request(new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    private void request(final Request request, final BaseCallback callback) {
        // Runs synchronously on the caller's thread before the call is queued, unlike every other
        // callback.
        callback.onRequestBefore(request);
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    postError(callback, response, null);
                    return;
                }
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    // A body that fails mid-read is reported like a network failure, through the
                    // posted onFailure rather than onError.
                    onFailure(call, e);
                    return;
                }
                final Object result;
                try {
                    // mType is the canonicalized type argument, so BaseCallback<String> matches
                    // String.class and gets the body unparsed.
                    if (callback.mType == String.class) {
                        result = body;
                    } else {
                        result = mGson.fromJson(body, callback.mType);
                        // Gson returns null for an empty body; throwing here turns that into
                        // onError with the HTTP status, e.g. 200 plus a JsonParseException.
                        if (result == null) {
                            throw new JsonParseException("empty body");
                        }
                    }
                } catch (RuntimeException e) {
                    postError(callback, response, e);
                    return;
                }
                // Posted to the main looper so subclasses may touch views.
                mHandler.post(new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        callback.onSuccess(response, result);
                    }
                });
            }
        });
    }

    /**
     * e is null for a non-2xx status and holds the conversion exception otherwise.
     */
    private void postError(final BaseCallback callback, final Response response, final Exception e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(response, response.code(), e);
            }
        });
    }
}
