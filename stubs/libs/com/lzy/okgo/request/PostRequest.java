// Stand-in for OkGo 3.x (com.lzy.okgo.request.PostRequest): a form POST sent with OkHttp 3.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;

public class PostRequest<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    /** Nothing is cached, whatever the mode. */
    public PostRequest<T> cacheMode(CacheMode cacheMode) {
        return this;
    }

    /** Posts the params as a form; a 2xx answer goes to onSuccess with the body, anything else to onError. */
    public void execute(final StringCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        Request request = new Request.Builder().url(url).tag(tag).post(form.build()).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<String>(null, null, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                String body = null;
                IOException error = null;
                try {
                    body = raw.body() == null ? null : raw.body().string();
                } catch (IOException e) {
                    error = e;
                } finally {
                    raw.close();
                }
                boolean ok = raw.isSuccessful() && error == null;
                deliver(callback, new Response<String>(body, raw, error), ok);
            }
        });
    }

    private static void deliver(final StringCallback callback, final Response<String> response, final boolean success) {
        // Only onSuccess or onError is ever called here, while OkGo's callbacks also get onStart
        // before the request and onFinish after it.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
