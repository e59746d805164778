/*
 * Binds Main2Activity's @BindView fields: the one-argument constructor searches the window's decor
 * view, the two-argument one a given source view. Each id is resolved with
 * Utils.findRequiredViewAsType, which casts it to the field type and fails with the quoted field
 * name if the view is absent. unbind nulls every bound field and drops the target, so a second
 * call throws.
 */
package com.brinodex.www.new_version.activity.main_new;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.brinodex.www.R;

public class Main2Activity_ViewBinding implements Unbinder {
  private Main2Activity target;

  public Main2Activity_ViewBinding(Main2Activity target) {
    // Delegates with the decor view, so every id is searched for in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public Main2Activity_ViewBinding(Main2Activity target, View source) {
    this.target = target;

    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvSeries = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tvSeries'", TextView.class);
    target.tvFactory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'tvFactory'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.leftNv = Utils.findRequiredViewAsType(source, R.id.left_nv, "field 'leftNv'", NavigationView.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    Main2Activity target = this.target;
    // The target is cleared before the fields, so a repeated unbind hits this check, not a null
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvSeries = null;
    target.tvFactory = null;
    target.llRight = null;
    target.mViewPager = null;
    target.llTitle = null;
    target.leftNv = null;
    target.activityMain = null;
  }
}
