/*
 * Fragment counterpart of the base activity's hooks, built on the older base fragment, which
 * supplies mContext. Views are bound in onViewCreated and unbound in onDestroyView, so each new
 * view of a reused fragment gets fresh bindings and a fresh loading controller. The loading, empty
 * and error helpers act only when getLoadingTargetView returned a view.
 */
package com.brinodex.www.new_version.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ym.ymbasic.specialview.VaryViewHelperController;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates the layout, binds the views and prepares the loading views over getLoadingTargetView(),
 * then runs initPresenter, initView and initData once per created view.
 */
public abstract class BaseFragment extends com.brinodex.www.base.BaseFragment {

    private Unbinder mUnbinder;
    private VaryViewHelperController mVaryViewHelperController;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getContentViewLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        if (getLoadingTargetView() != null) {
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        }
        initPresenter();
        initView();
        initData();
    }

    protected abstract int getContentViewLayoutID();

    protected abstract View getLoadingTargetView();

    public abstract View getTitleView();

    public abstract void initPresenter();

    public abstract void initView();

    public abstract void initData();

    /**
     * Returns the host activity's manager, not this fragment's child manager; getActivity() is
     * null when detached, so call it only while attached.
     */
    protected FragmentManager getSupportFragmentManager() {
        return getActivity().getSupportFragmentManager();
    }

    protected void readyGo(Class<?> clazz) {
        startActivity(new Intent(mContext, clazz));
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        // A null bundle starts the activity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void showLoading(String msg) {
        if (mVaryViewHelperController != null) {
            mVaryViewHelperController.showLoading(msg);
        }
    }

    protected void hideLoading() {
        if (mVaryViewHelperController != null) {
            mVaryViewHelperController.restore();
        }
    }

    protected void showEmpty(String msg, int iconRes) {
        if (mVaryViewHelperController != null) {
            mVaryViewHelperController.showEmpty(msg, iconRes, null);
        }
    }

    protected void showError(String msg) {
        if (mVaryViewHelperController != null) {
            // No click listener is passed to the error view.
            mVaryViewHelperController.showError(msg, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null only if no view was ever created; unbinding clears the bound view
        // fields, which the next onViewCreated binds again.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
