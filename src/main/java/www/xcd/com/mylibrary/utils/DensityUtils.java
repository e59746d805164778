/*
 * Screen width in pixels, read from the context's display metrics.
 */
package www.xcd.com.mylibrary.utils;

import android.content.Context;

public class DensityUtils {

    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
