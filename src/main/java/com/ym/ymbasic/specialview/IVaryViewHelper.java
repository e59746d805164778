package com.ym.ymbasic.specialview;

import android.content.Context;
import android.view.View;

/**
 * Swaps a target view for another layout (message, loading) and back.
 */
public interface IVaryViewHelper {

    View inflate(int layoutId);

    Context getContext();

    void showLayout(View layout);

    void restoreView();
}
