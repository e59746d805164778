/*
 * Swaps a target view out of its parent for another layout at the same child index, and swaps it
 * back again on restore.
 */
package com.ym.ymbasic.specialview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a layout in the target view's place in its parent, with the target's layout params.
 */
public class VaryViewHelper implements IVaryViewHelper {

    private final View view;
    private ViewGroup parentView;
    private int viewIndex;
    private ViewGroup.LayoutParams params;
    private View currentView;

    public VaryViewHelper(View view) {
        this.view = view;
    }

    /**
     * Runs on the first showLayout, so the target must be attached to a ViewGroup by then; the
     * index is read only once.
     */
    private void init() {
        params = view.getLayoutParams();
        parentView = (ViewGroup) view.getParent();
        viewIndex = parentView.indexOfChild(view);
        currentView = view;
    }

    @Override
    public View inflate(int layoutId) {
        // The null root means the inflated view has no layout params of its own; showLayout
        // supplies the target's.
        return LayoutInflater.from(view.getContext()).inflate(layoutId, null);
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    @Override
    public void showLayout(View layout) {
        if (parentView == null) {
            init();
        }
        // Showing the current view again does nothing, so restoreView before any swap is harmless.
        if (currentView == layout) {
            return;
        }
        // A layout still attached elsewhere is detached first, since addView rejects a child that
        // already has a parent.
        if (layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        parentView.removeViewAt(viewIndex);
        parentView.addView(layout, viewIndex, params);
        currentView = layout;
    }

    @Override
    public void restoreView() {
        showLayout(view);
    }
}
