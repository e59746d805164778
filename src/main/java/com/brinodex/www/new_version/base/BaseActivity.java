/*
 * Base for the app's activities that also tracks each instance in AppManager from onCreate to
 * onDestroy and records the screen width. A network receiver registered in onCreate turns each
 * broadcast into onNetworkConnected with the current type, or into onNetworkDisConnected when the
 * type is NONE. showLoading, hideLoading and the empty views act only when a loading target was
 * given, and showLoadingDialog reuses one ProgressDialog. onDestroy undoes the setup: it
 * unregisters the receiver, dismisses the dialog, unbinds the views and drops the activity from
 * AppManager.
 */
package com.brinodex.www.new_version.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brinodex.www.api.Constants;
import com.brinodex.www.utils.AppManager;
import com.brinodex.www.utils.PrfUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.ym.ymbasic.netstatus.NetUtils;
import com.ym.ymbasic.specialview.VaryViewHelperController;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout, binds the views and prepares the loading views over getLoadingTargetView(),
 * then runs initPresenter, initView and initData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    private Unbinder mUnbinder;
    private VaryViewHelperController mVaryViewHelperController;
    private ProgressDialog mLoadingDialog;

    /**
     * Created with the activity so the same instance goes to both registerReceiver and
     * unregisterReceiver; any type other than NONE counts as connected.
     */
    private final BroadcastReceiver mNetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetUtils.NetType type = NetUtils.getAPNType(context);
            if (type == NetUtils.NetType.NONE) {
                onNetworkDisConnected();
            } else {
                onNetworkConnected(type);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        // the dialogs size themselves on the screen width stored here
        PrfUtils.setWidthPixel(getResources().getDisplayMetrics().widthPixels);
        // The layout must be set before ButterKnife.bind and getLoadingTargetView run, because
        // both look up views inside it.
        setContentView(getContentViewLayoutID());
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mUnbinder = ButterKnife.bind(this);
        // Returning null from getLoadingTargetView leaves the controller null, and the loading,
        // empty and restore calls below then do nothing.
        if (getLoadingTargetView() != null) {
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        }
        registerReceiver(mNetReceiver, new IntentFilter(Constants.ANDROID_NET_CHANGE_ACTION));
        // The presenter is made first so initView and initData can already use it.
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

    protected abstract void onNetworkConnected(NetUtils.NetType type);

    protected abstract void onNetworkDisConnected();

    protected void readyGo(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // A null bundle just starts the activity with no extras.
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
        showEmptyCanClick(msg, iconRes, null);
    }

    protected void showEmptyCanClick(String msg, int iconRes, View.OnClickListener listener) {
        if (mVaryViewHelperController != null) {
            mVaryViewHelperController.showEmpty(msg, iconRes, listener);
        }
    }

    protected void showLoadingDialog(String msg) {
        // One dialog is created on first use and then reused; each call only swaps its message.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
        }
        mLoadingDialog.setMessage(msg);
        mLoadingDialog.show();
    }

    protected void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; the receiver field is final, so this is the
        // same instance.
        unregisterReceiver(mNetReceiver);
        hideLoadingDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        AppManager.getAppManager().finishActivity(this);
    }
}
