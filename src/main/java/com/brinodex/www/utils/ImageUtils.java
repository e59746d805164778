package com.brinodex.www.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class ImageUtils {

    /**
     * Loads the url into the view, with the placeholder while loading and on failure. A radius above 0
     * crops the picture and rounds its corners by that many pixels (a large one makes it round).
     */
    public static void setImage(ImageView imageView, String url, float radius, int placeholder) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        if (radius > 0) {
            options = options.transform(new CenterCrop(), new RoundedCorners((int) radius));
        }
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }
}
