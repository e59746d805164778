package com.brinodex.www.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * The home's scrolling page: the menu on top, then the tabs with their pages as the last child of
 * the content. That last child is made as tall as this view, so once the menu has scrolled away
 * the tabs stick to the top and the pages fill the rest. A list inside scrolls this view up first.
 */
public class StickyScrollView extends NestedScrollView {

    public StickyScrollView(@NonNull Context context) {
        super(context);
    }

    public StickyScrollView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (height > 0 && getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            View sticky = content.getChildAt(content.getChildCount() - 1);
            if (sticky != null && sticky.getLayoutParams().height != height) {
                sticky.getLayoutParams().height = height;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        int range = getChildCount() == 0 ? 0 : getChildAt(0).getHeight() - getHeight();
        if (dy > 0 && getScrollY() < range) {
            int by = Math.min(dy, range - getScrollY());
            scrollBy(0, by);
            consumed[1] = by;
            return;
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }
}
