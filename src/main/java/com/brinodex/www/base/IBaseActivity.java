/*
 * Layout-driven activity base. onCreate sets the layout from getLayoutResId, registers the
 * network-state receiver, binds ButterKnife views, finds the optional loading_layout, styles the
 * status bar, records the screen width and registers with AppManager. It then calls initView and
 * initData, and finally checks the device brand for a display notch. Subclasses supply the
 * IBaseImpl hooks; the state callbacks switch the loading layout between fixed status codes.
 * onDestroy unregisters the receiver, hides the progress dialog, unbinds the views and hands the
 * activity to AppManager.
 */
package com.brinodex.www.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.shmm.com.LoadingLayout;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brinodex.www.R;
import com.brinodex.www.rec.NetStateChangeReceiver;
import com.brinodex.www.utils.AppManager;
import com.brinodex.www.utils.NotchPhoneUtils;
import com.brinodex.www.utils.PrfUtils;
import com.brinodex.www.utils.ScreenUtils;

import www.xcd.com.mylibrary.utils.ToastUtil;

public abstract class IBaseActivity extends AppCompatActivity implements IBaseImpl {


    /**
     * Screen width in pixels, set in onCreate before initView runs.
     */
    public int w;

    public Context mContext;

    protected Unbinder mUnbinder;

    protected LoadingLayout mLoadingLayout;



    /**
     * 判断是否是刘海屏手机
     */
    public Boolean isNotch=false;
    /**
     * Brand code set together with isNotch: 1 vivo, 2 HUAWEI, 3 OPPO, 4 Xiaomi. For any other
     * brand it stays 0 and isNotch stays false.
     */
    public  int  type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());

        NetStateChangeReceiver.registerReceiver(this);
        // Binding must follow setContentView so that ButterKnife finds the inflated views.
        mUnbinder = ButterKnife.bind(this);
        // Null when the layout has no loading_layout; the five state methods below then do
        // nothing.
        mLoadingLayout = findViewById(R.id.loading_layout);

        mContext = this;
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        w = ScreenUtils.getScreenWidth(mContext);
        PrfUtils.setWidthPixel(w);

        AppManager.getAppManager().addActivity(this);

        // Notch detection runs after initView and initData, so inside those hooks isNotch is still
        // false and type is still 0.
        initView(savedInstanceState);

        initData();

        //判断手机品牌
        String brand = NotchPhoneUtils.getDeviceBrand();
        // Brand matches are exact and case-sensitive; for example, "huawei" matches none of them.
        if ("vivo".equals(brand)) {
            isNotch = NotchPhoneUtils.HasNotchVivo(mContext);
            type=1;
        }else if("HUAWEI".equals(brand)){
            isNotch =  NotchPhoneUtils.hasNotchAtHuawei(mContext);
            type=2;
        }else if("OPPO".equals(brand)){
            isNotch =   NotchPhoneUtils.HasNotchOPPO(mContext);
            type=3;
        }else if("Xiaomi".equals(brand)) {
            isNotch = NotchPhoneUtils.HasNotchXiaoMi();
            type=4;
        }

    }



    public void openActivity(Class<? extends Activity> target){
        Intent intent = new Intent(this, target);
        startActivity(intent);
    }


    /**
     * 隐藏键盘
     *
     * @param view 键盘输入内容的视图
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 弹出键盘
     *
     * @param view 键盘输入内容的视图
     */
    public void ejectKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    private ProgressDialog mProgressDialog;
    protected void showProgressDialog() {
        // The dialog is created once and reused. Calling this while it is showing dismisses it and
        // shows it again with the same message.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
        }
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog.setMessage("加载中...");
        mProgressDialog.show();
    }

    /**
     * 隐藏ProgressDialog
     */
    protected void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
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
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        NetStateChangeReceiver.unRegisterReceiver(this);
        hideProgressDialog();

        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        AppManager.getAppManager().finishActivity(this);
    }
}
