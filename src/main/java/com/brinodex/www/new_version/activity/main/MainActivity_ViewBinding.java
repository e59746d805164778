/*
 * Looks up the views of MainActivity's layout by resource id, stores them in that activity's
 * fields, and clears them again on unbind. The one-argument constructor searches the activity
 * window's decor view and hands off to the two-argument one, so the content view must already be
 * set when it runs. unbind may run only once, and afterwards all fifteen view fields of the
 * activity are null.
 */
package com.brinodex.www.new_version.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.brinodex.www.R;
import com.brinodex.www.view.azlist.AZWaveSideBarView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the whole window's decor view as the search root, so every id below must exist
    // somewhere in the activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type than the given class, makes
    // the constructor throw, and the quoted field name is used in that error.
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.sideBarView = Utils.findRequiredViewAsType(source, R.id.sideBarView, "field 'sideBarView'", AZWaveSideBarView.class);
    target.leftNv = Utils.findRequiredViewAsType(source, R.id.left_nv, "field 'leftNv'", NavigationView.class);
    target.tvSeriesName = Utils.findRequiredViewAsType(source, R.id.tv_series_name, "field 'tvSeriesName'", TextView.class);
    target.rvItemSeries = Utils.findRequiredViewAsType(source, R.id.rv_item_series, "field 'rvItemSeries'", RecyclerView.class);
    target.rightNv = Utils.findRequiredViewAsType(source, R.id.right_nv, "field 'rightNv'", LinearLayout.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", DrawerLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.llHq = Utils.findRequiredViewAsType(source, R.id.ll_hq, "field 'llHq'", LinearLayout.class);
    target.llGl = Utils.findRequiredViewAsType(source, R.id.ll_gl, "field 'llGl'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so they can be collected
    // once the activity is destroyed.
    target.llLeft = null;
    target.recyclerView = null;
    target.sideBarView = null;
    target.leftNv = null;
    target.tvSeriesName = null;
    target.rvItemSeries = null;
    target.rightNv = null;
    target.activityMain = null;
    target.llSearch = null;
    target.refreshLayout = null;
    target.mViewPager = null;
    target.llHq = null;
    target.llGl = null;
    target.llTitle = null;
    target.tvTitle = null;
  }
}
