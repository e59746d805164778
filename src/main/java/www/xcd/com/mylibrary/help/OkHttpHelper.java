/*
 * Builds OkHttp requests from a parameter map, a bare URL or a file path, and sends every one
 * through a single shared client via requestData. Form POST, query-string GET, plain GET and
 * multipart file upload each assemble a Request and pass it to requestData, along with the
 * caller's request code and listener. requestData enqueues the call and logs the body in chunks.
 * It then posts to the Activity's UI thread, parses the body as JSON and routes on its "code"
 * field to onSuccessResult or onErrorResult. Callers must pass a live Activity, because every
 * listener callback is run through its runOnUiThread.
 */
package www.xcd.com.mylibrary.help;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import www.xcd.com.mylibrary.http.HttpInterface;

public class OkHttpHelper {

    /**
     * One client is shared by all methods, with 50-second connect, read and write timeouts and
     * retry on connection failure.
     */
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(50000, TimeUnit.MILLISECONDS)
            .readTimeout(50000, TimeUnit.MILLISECONDS)
            .writeTimeout(50000, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(true)
            .build();

    public static void postAsyncHttp(final Activity context, final int requestCode, final Map<String, String> paramsMaps,
                                     String requestPath, final HttpInterface httpListener) {
        Log.e("TAG_httpUtils", "toJson=" + new Gson().toJson(paramsMaps) + "=====" + "path=" + requestPath);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (paramsMaps != null) {
            // Entries whose key is empty are skipped. If adding one entry fails, the error is
            // printed and the loop moves on to the next key.
            for (String key : paramsMaps.keySet()) {
                try {
                    if (!TextUtils.isEmpty(key)) {
                        builder.addFormDataPart(key, paramsMaps.get(key));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder().url(requestPath).method("POST", requestBody).build();
        // The map is passed along so that onSuccessResult receives the same parameters that were
        // sent.
        requestData(context, requestCode, paramsMaps, httpListener, request);
    }

    //URLEncoder.encode 对参数进行转译utf编码
    public static void getAsyncHttp(final Activity context, final int requestCode, final Map<String, String> paramsMaps,
                                    String requestPath, final HttpInterface httpListener) {
        String requestUrl;
        if (paramsMaps == null) {
            requestUrl = requestPath;
        } else {
            // Each non-empty key is appended as key=encodedValue followed by "&", so {a=1, b=x y}
            // gives path?a=1&b=x+y& with a trailing ampersand.
            StringBuilder builder = new StringBuilder();
            for (String key : paramsMaps.keySet()) {
                try {
                    if (!TextUtils.isEmpty(key)) {
                        builder.append(String.format("%s=%s", key, URLEncoder.encode(paramsMaps.get(key)), "utf-8"));
                        builder.append("&");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            requestUrl = requestPath + "?" + builder.toString();
        }
        Log.e("TAG_httpUtils", "toJson=" + new Gson().toJson(paramsMaps) + "=====" + "requestUrl=" + requestPath);
        Request request = new Request.Builder().url(requestUrl).method("GET", null).build();
        // Null is passed instead of the map, so onSuccessResult gets null parameters for GET
        // requests.
        requestData(context, requestCode, null, httpListener, request);
    }

    public static void getRestfulHttp(final Activity context, final int requestCode, String requestPath, final HttpInterface httpListener) {
        Log.e("TAG_成功", "path=" + requestPath);
        Request request = new Request.Builder().url(requestPath).method("GET", null).build();
        requestData(context, requestCode, null, httpListener, request);
    }

    public static void postAsyncImage(final Activity context, final int requestCode, String filePath, String requestPath, final HttpInterface httpListener) {
        // Sends the file at filePath as a single multipart part named "file", using the path
        // itself as the part's filename and a generic binary content type.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", filePath, RequestBody.create(MediaType.parse("application/octet-stream"), new File(filePath)))
                .build();
        Request request = new Request.Builder().url(requestPath).method("POST", body).build();
        requestData(context, requestCode, null, httpListener, request);
    }

    /**
     * Maximum number of characters per log line when a long response body is split for logging.
     */
    static int logNum = 3500;

    private static void requestData(final Activity context, final int requestCode, final Map<String, String> paramsMaps,
                                    final HttpInterface httpListener, Request request) {
        // enqueue runs the call on OkHttp's worker threads, so both callbacks below arrive off the
        // UI thread.
        Call call = okHttpClient.newCall(request);
        //调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("TAG_httpUtils", "onFailure=" + e.toString());
                // Network failures such as I/O errors and timeouts reach the listener as the
                // exception's text, switched onto the UI thread.
                if (httpListener != null) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            httpListener.onErrorResult(requestCode, e.toString());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full here on the worker thread, because a response body can
                // be consumed only once, and the text is captured for the UI-thread runnable.
                final String responseText = response.body().string();
                Log.e("TAG_成功", "response" + responseText);
                // Bodies longer than logNum are logged in logNum-sized slices, so an
                // 8000-character body gives slices 0–3500, 3500–7000 and 7000–8000, labelled 0, 1
                // and 2.
                if (responseText.length() > logNum) {
                    for (int i = 0; i < responseText.length(); i += logNum) {
                        if (i + logNum < responseText.length()) {
                            Log.e("TAG_成功", "第" + i / logNum + "段log===" + responseText.substring(i, i + logNum));
                        } else {
                            Log.e("TAG_成功", "第" + i / logNum + "段log===" + responseText.substring(i, responseText.length()));
                        }
                    }
                } else {
                    Log.e("TAG_成功", "result=" + responseText);
                }
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(responseText);
                            // A missing or non-integer "code" becomes -1, which is not in the
                            // success list, so it goes to onErrorResult with msg ("" when msg is
                            // absent).
                            int code = json.optInt("code", -1);
                            String msg = json.optString("msg");
                            if (httpListener != null) {
                                // Only these eight code values count as success, and any other
                                // value, including 0, is reported as an error carrying the
                                // server's msg. The HTTP status is not consulted, so routing
                                // depends on the body alone.
                                if (code == 1 || code == 2 || code == 3 || code == 11 || code == 12 || code == 13 || code == 14 || code == 15) {
                                    httpListener.onSuccessResult(requestCode, code, msg, responseText, paramsMaps);
                                } else {
                                    httpListener.onErrorResult(requestCode, msg);
                                }
                            }
                        } catch (JSONException e) {
                            // A body that is not a JSON object, for example an HTML error page,
                            // lands here and is reported with the parse exception's text.
                            e.printStackTrace();
                            if (httpListener != null) {
                                httpListener.onErrorResult(requestCode, e.toString());
                            }
                        }
                    }
                });
            }
        });
    }

}
