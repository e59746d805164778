package com.ym.ymbasic.http;

import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Callbacks of {@link OkHttpHelper}, all run on the main thread. The body is parsed with Gson into
 * the type argument of the (anonymous) subclass; {@code BaseCallback<String>} gets the raw body.
 */
public abstract class BaseCallback<T> {

    Type mType;

    public BaseCallback() {
        mType = getSuperclassTypeParameter(getClass());
    }

    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    public abstract void onRequestBefore(Request request);

    /** The request could not be sent or no response came (network failure, timeout). */
    public abstract void onFailure(Request request, IOException e);

    /** HTTP 2xx with a body that parsed into T. Checking the JSON code is up to the caller. */
    public abstract void onSuccess(Response response, T t);

    /** A non-2xx status, or a body that could not be parsed into T; code is the HTTP status. */
    public abstract void onError(Response response, int code, Exception e);
}
