package www.xcd.com.mylibrary.http;

import java.util.Map;

/**
 * Replies of www.xcd.com.mylibrary.help.OkHttpHelper, on the UI thread.
 */
public interface HttpInterface {

    /** code is the server's JSON code; body is the whole reply; params are the posted ones (null for GET). */
    void onSuccessResult(int requestCode, int code, String msg, String body, Map<String, String> params);

    void onErrorResult(int requestCode, String msg);
}
