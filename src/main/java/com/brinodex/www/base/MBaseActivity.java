/*
 * Base for plain, non-AppCompat activities. It forces portrait orientation on creation, registers
 * each instance with AppManager, and hands it to AppManager.finishActivity on destroy.
 */
package com.brinodex.www.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinodex.www.utils.AppManager;

public class MBaseActivity extends Activity{
    protected TextView titleText;
    protected ImageView titleBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A subclass can call setOrientationLandscape after super.onCreate, and that later request
        // overrides this portrait default.
        setOrientationPortrait();

        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }
    /**
     * 设置横屏屏幕显示
     */
    public void setOrientationLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 设置纵向屏幕显示
     */
    public void setOrientationPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
