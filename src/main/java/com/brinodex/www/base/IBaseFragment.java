/*
 * Fragment base that inflates getLayoutResId once and reuses that root view each time the
 * fragment's view is recreated. Every onCreateView rebinds ButterKnife views, looks up
 * loading_layout and calls initView. The state callbacks and progress dialog behave as in
 * IBaseActivity.
 */
package com.brinodex.www.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.shmm.com.LoadingLayout;

import com.brinodex.www.R;

import www.xcd.com.mylibrary.utils.ToastUtil;

/**
 * initData runs once per view lifetime, on the first resume or show while visible, not in
 * onCreateView.
 */
public abstract class IBaseFragment extends BaseFragment implements IBaseImpl {
    public View rootView;

    private boolean isFirstLoad = false;

    protected Unbinder mUnbinder;

    protected LoadingLayout mLoadingLayout;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A view can have only one parent, so the cached view must leave its old container before
        // the fragment manager adds it again; otherwise adding it throws IllegalStateException.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(getLayoutResId(), container, false);
        }

        // Binding is redone on each view creation, paired with the unbind in onDestroyView.
        mUnbinder = ButterKnife.bind(this, rootView);
        mLoadingLayout = rootView.findViewById(R.id.loading_layout);

        initView(savedInstanceState);
        return rootView;
    }

    @Override
    public void onShowToast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onShowLoading() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setStatus(4);
        }
    }

    @Override
    public void onShowEmpty() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setStatus(1);
        }
    }

    @Override
    public void onShowNoNetwork() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setStatus(3);
        }
    }

    @Override
    public void onShowSuccess() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setStatus(0);
        }
    }

    @Override
    public void onShowError() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setStatus(2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment hidden at resume skips loading. The flag stays false, so a later resume or
        // show while visible loads it.
        if (!isFirstLoad && !isHidden()) {
            initData();
            isFirstLoad = true;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The isResumed check covers being shown before resume, which onResume then handles.
        // Example: a fragment is added hidden and resumed, so onResume skips; when it is later
        // shown, hidden is false and the fragment is resumed, so initData runs once and the flag
        // blocks repeats.
        if (!isFirstLoad && !hidden && isResumed()) {
            initData();
            isFirstLoad = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootView is kept, so the next onCreateView reuses the same hierarchy and runs initView
        // and initData on it again.
        isFirstLoad = false;
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    private ProgressDialog mProgressDialog;
    protected void showProgressDialog() {
        if (mProgressDialog == null) {
            // Uses the host activity cached as mContext in BaseFragment.onCreate.
            mProgressDialog = new ProgressDialog(mContext);
        }
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog.setMessage("加载中...");
        mProgressDialog.show();
    }


    protected void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
