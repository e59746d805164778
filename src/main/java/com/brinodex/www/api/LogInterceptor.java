/*
 * An OkHttp interceptor that logs each request's method and URL. It then reads the whole response
 * body into a string, logs it, and returns a rebuilt response so later readers still get the body.
 */
package com.brinodex.www.api;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LogInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        LogInterceptor.showLog(String.format("%s-URL: %s %n", chain.request().method(), chain.request().url()));
        Response response = chain.proceed(chain.request());
        // Taken before the body is read so the rebuilt body keeps the same content type.
        MediaType mediaType = response.body().contentType();
        // Holds the entire body in memory and consumes the original stream.
        String bodyStr = response.body().string();
        LogInterceptor.showLog("response body:" + bodyStr);

        // The body was consumed above, so hand back a fresh copy
        return response.newBuilder()
                .body(ResponseBody.create(mediaType, bodyStr))
                .build();
    }


    /**
     * Logs at error level under one fixed tag.
     */
    public static void showLog(String info) {
        Log.e("DEBUG_TAG", info);
    }
}
