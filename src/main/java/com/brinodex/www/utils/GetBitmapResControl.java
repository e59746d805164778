package com.brinodex.www.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads a picture from a url as a Bitmap (used for share thumbnails).
 */
public class GetBitmapResControl {

    public interface CallbackBitmap<T> {
        void onSuccess(Bitmap bitmap);

        void onError(String msg);
    }

    private final Activity mActivity;

    public GetBitmapResControl(Activity activity) {
        mActivity = activity;
    }

    /** Calls back on the main thread: onSuccess with the picture, or onError when it cannot be loaded. */
    public void doGetBitmap(final String url, final CallbackBitmap<?> callback) {
        Glide.with(mActivity).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callback.onSuccess(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callback.onError("图片加载失败：" + url);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
