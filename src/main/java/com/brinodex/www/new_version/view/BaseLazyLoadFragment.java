/*
 * Delays a fragment's first data load until its user-visible hint is true and its view has been
 * created. Later visibility changes and pause/resume are mapped to subclass hooks.
 * onActivityCreated and setUserVisibleHint both call dispatchVisibleEvent, which runs lazyLoad
 * once, visibleReLoad on later shows and inVisibleRelease on hides after a load. isVisibleToUser
 * keeps the hint from the previous dispatch. isInVisibleRelease links an onPause to the next
 * onResume.
 */
package com.brinodex.www.new_version.view;

import android.os.Bundle;

import com.brinodex.www.new_version.base.BaseFragment;

public abstract class BaseLazyLoadFragment extends BaseFragment {
    protected String TAG = BaseLazyLoadFragment.class.getSimpleName() + toString();
    // 标志位，标志已经初始化完成。
    private boolean isLayoutInitialized = false;
    // 是否已被加载过一次，第二次就不再去请求数据了
    private boolean isLazyLoadFinished = false;
    // 标志是否对户可见
    private boolean isVisibleToUser = false;
    // 当在onPause中执行了pause方法时,标记位为true
    private boolean isInVisibleRelease = false;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With this cleared, a hint change while the view is gone cannot start loading; the next
        // onActivityCreated sets it again.
        isLayoutInitialized = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isLayoutInitialized = true;
        dispatchVisibleEvent();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resume only runs after onPause set isInVisibleRelease, that is, when the fragment was
        // loaded and visible at the time it paused.
        if (isLazyLoadFinished && isLayoutInitialized && isInVisibleRelease && isVisibleToUser) {
            resume();
            isInVisibleRelease = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isLazyLoadFinished && isVisibleToUser) {
            pause();
            isInVisibleRelease = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting every flag means the next lifecycle starts again from lazyLoad.
        isLayoutInitialized = false;
        isLazyLoadFinished = false;
        isVisibleToUser = false;
        isInVisibleRelease = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibleEvent();
    }

    private void dispatchVisibleEvent() {
        if (getUserVisibleHint() && isLayoutInitialized) {
            if (!isLazyLoadFinished) {
                lazyLoad();
                isLazyLoadFinished = true;
            } else {
                visibleReLoad();
            }
        } else {
            // isVisibleToUser still holds the previous hint at this point. So release runs only on
            // a visible-to-hidden change, not on repeated hidden hints.
            if (isLazyLoadFinished && isVisibleToUser) {
                inVisibleRelease();
            }
        }
        // Stored last so the checks above compare against the state from the previous dispatch.
        isVisibleToUser = getUserVisibleHint();
    }


    /**
     * 执行网络请求、初始化数据,刷新界面，该方法只会执行一次
     */
    protected abstract void lazyLoad();

    /**
     * 不可见状态时释放数据的方法
     * lazyLoad之后 , 当前fragment被隐藏或者viewPager类似的控件滑动
     * 到该fragment使它对用户不可见时执行
     */
    protected abstract void inVisibleRelease();

    /**
     * 重新加载数据的方法
     * lazyLoad之后 , 当isLayoutInitialized为true并且当fragment被显示或者viewPager类似的控件滑动
     * 到该fragment使它再次对用户可见时执行
     */
    protected abstract void visibleReLoad();

    /**
     * 如果想要在onResume中处理一些操作，可以使用此方法，而不直接使用onResume方法
     */
    protected abstract void resume();

    /**
     * 如果想要在onPause中处理一些操作，可以使用此方法，而不直接使用onPause方法
     */
    protected abstract void pause();

}
