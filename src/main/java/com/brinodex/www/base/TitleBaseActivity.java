/*
 * Builds each titled screen from one shell. onCreate sets activity_title_base, makes the status
 * bar translucent in light mode, and adds the subclass's getChildLayout() to title_base_container
 * so it fills the container. It then registers the activity with AppManager, and onDestroy passes
 * it to AppManager.finishActivity.
 */
package com.brinodex.www.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.brinodex.www.R;
import com.brinodex.www.utils.AppManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * An activity with a title bar whose content comes from getChildLayout(). Subclasses bind their
 * views themselves (ButterKnife.bind(this)) after super.onCreate.
 */
public abstract class TitleBaseActivity extends AppCompatActivity {

    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_title_base);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        FrameLayout container = findViewById(R.id.title_base_container);
        // getChildLayout() runs inside super.onCreate, before the subclass's own onCreate code. It
        // must therefore return a fresh view without relying on fields set later, and a view that
        // already has a parent makes addView throw IllegalStateException.
        container.addView(getChildLayout(), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        AppManager.getAppManager().addActivity(this);
    }

    public abstract View getChildLayout();

    public void onViewClicked(View view) {
        if (view.getId() == R.id.toolbar_iv_back) {
            finish();
        }
    }

    public void baseBack(View view) {
        finish();
    }

    public void baseMenuTextClickListener(View view) {
    }

    public void baseMenuImgClickListener(View view) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }
}
