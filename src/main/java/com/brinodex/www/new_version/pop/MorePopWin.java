/*
 * Shows a wrap-content menu of two entries, more and pictures; each entry closes the menu and then
 * calls its own listener method.
 */
package com.brinodex.www.new_version.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brinodex.www.R;

/**
 * The "more" menu of a model: more suppliers, or the model's pictures. A choice closes the menu.
 */
public class MorePopWin extends PopupWindow {

    public MorePopWin(Context context, final OnPopClickListener listener) {
        // The last argument makes the pop focusable, so the back key closes it along with taps
        // outside it.
        super(View.inflate(context, R.layout.pop_more, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.tv_more).setOnClickListener(v -> {
            dismiss();
            listener.onPopMoreClick();
        });
        getContentView().findViewById(R.id.tv_pic).setOnClickListener(v -> {
            dismiss();
            listener.onPopPicClick();
        });
    }

    public interface OnPopClickListener {
        void onPopMoreClick();

        void onPopPicClick();
    }
}
