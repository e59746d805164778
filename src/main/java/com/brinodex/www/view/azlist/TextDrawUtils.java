package com.brinodex.www.view.azlist;

import android.graphics.Paint;

/**
 * Text placement for the side bar.
 */
public class TextDrawUtils {

    /** The baseline that centres text of the given size vertically on centerY. */
    public static float getTextBaseLineByCenter(float centerY, Paint paint, int textSize) {
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return centerY - (fm.bottom + fm.top) / 2;
    }
}
