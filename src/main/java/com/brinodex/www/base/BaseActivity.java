/*
 * Light AppCompat activity base that makes the status bar translucent with light-mode icons and
 * records the screen width in w and through PrfUtils. It registers the activity with AppManager
 * and then calls the initView hook. It sets no content view itself, so subclasses do that in
 * initView.
 */
package com.brinodex.www.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brinodex.www.utils.AppManager;
import com.brinodex.www.utils.PrfUtils;
import com.brinodex.www.utils.ScreenUtils;

public class BaseActivity extends AppCompatActivity {
    public Context mContext;
    public int w;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mContext = this;

        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        w = ScreenUtils.getScreenWidth(mContext);
        PrfUtils.setWidthPixel(w);
        AppManager.getAppManager().addActivity(this);

        // initView runs last, so overrides can rely on mContext and w already being set.
        initView(savedInstanceState);

    }

    protected void initView(Bundle savedInstanceState){

    }

    public void openActivity(Class<? extends Activity> target){
        Intent intent = new Intent(this, target);
        startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the addActivity call in onCreate.
        AppManager.getAppManager().finishActivity(this);
    }
}
