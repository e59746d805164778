/*
 * Defers a subclass's data loading until the fragment first resumes while not hidden, inflating
 * the layout the subclass names, and allows loading again after the view is destroyed.
 */
package com.brinodex.www.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LazyloadFragment extends BaseFragment {
    private boolean isLoad = false;
    private View rootView;

    /**
     * Returns the layout resource id that onCreateView inflates.
     */
    protected abstract int setContentView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(setContentView(), container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Load data once, the first time the fragment becomes visible
        if (!isLoad && !isHidden()) {
            lazyLoad();
            isLoad = true;
        }
    }

    protected abstract void lazyLoad();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flag lets a recreated view load again on its next visible resume.
        isLoad = false;
    }
}
