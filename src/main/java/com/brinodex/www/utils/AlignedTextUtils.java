package com.brinodex.www.utils;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ScaleXSpan;

public class AlignedTextUtils {

    /**
     * Spreads the text over the width of size characters by putting scaled full-width spaces
     * between its characters, so labels of different lengths line up.
     */
    public static SpannableStringBuilder justifyString(String content, int size) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (content.length() < 2 || content.length() >= size) {
            return builder.append(content);
        }
        float scale = (float) (size - content.length()) / (content.length() - 1);
        for (int i = 0; i < content.length(); i++) {
            builder.append(content.charAt(i));
            if (i < content.length() - 1) {
                SpannableString space = new SpannableString("\u3000");
                space.setSpan(new ScaleXSpan(scale), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(space);
            }
        }
        return builder;
    }
}
