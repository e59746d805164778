/*
 * Looks up fourteen views of the main activity by id and stores them in its fields: the title bar
 * parts, tab layout, pager, drawer layout, the two side views, the category list and the red
 * entry. unbind later nulls every one of them, and may run only once.
 */
package com.brinodex.www.new_version.activity.main3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.brinodex.www.R;
import com.brinodex.www.new_version.view.NoScrollViewPager;

public class Main3Activity_ViewBinding implements Unbinder {
  private Main3Activity target;

  public Main3Activity_ViewBinding(Main3Activity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing from the layout or the view has a different type, so
   * the layout must contain all fourteen views with these classes.
   */
  public Main3Activity_ViewBinding(Main3Activity target, View source) {
    this.target = target;

    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTablayout'", TabLayout.class);
    // The pager is the project's NoScrollViewPager, not a plain ViewPager, so the layout must
    // declare that class.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.leftNv = Utils.findRequiredViewAsType(source, R.id.left_nv, "field 'leftNv'", NavigationView.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", DrawerLayout.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    target.allSeriesRv = Utils.findRequiredViewAsType(source, R.id.all_series_rv, "field 'allSeriesRv'", RecyclerView.class);
    target.rightNv = Utils.findRequiredViewAsType(source, R.id.right_nv, "field 'rightNv'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.rlRed = Utils.findRequiredViewAsType(source, R.id.rl_red, "field 'rlRed'", RelativeLayout.class);
    target.qivRedLogo = Utils.findRequiredViewAsType(source, R.id.qiv_red_logo, "field 'qivRedLogo'", QMUIRadiusImageView.class);
  }

  @Override
  public void unbind() {
    Main3Activity target = this.target;
    // Clearing target first makes a second unbind fail here instead of running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references; any later use of these fields sees null.
    target.llLeft = null;
    target.llSearch = null;
    target.llRight = null;
    target.mTablayout = null;
    target.mViewPager = null;
    target.llTitle = null;
    target.leftNv = null;
    target.activityMain = null;
    target.rlAll = null;
    target.allSeriesRv = null;
    target.rightNv = null;
    target.llContainer = null;
    target.rlRed = null;
    target.qivRedLogo = null;
  }
}
