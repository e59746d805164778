/*
 * Binds CommonDataActivity's view fields by resource id from a root view, which by default is the
 * window's decor view. It routes clicks on the back, menu and drawer-toggle views to onViewClicked
 * through debouncing listeners. unbind clears those fields and listeners; calling it a second time
 * throws IllegalStateException.
 */
package com.brinodex.www.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brinodex.www.R;

public class CommonDataActivity_ViewBinding implements Unbinder {
  private CommonDataActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View ivRightView;

  private View viewBacView;

  private View ivBackView;

  public CommonDataActivity_ViewBinding(CommonDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonDataActivity_ViewBinding(final CommonDataActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // iv_right is both a bound field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mRvRight' and method 'onViewClicked'");
    target.mRvRight = Utils.castView(view, R.id.iv_right, "field 'mRvRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDlSearch = Utils.findRequiredViewAsType(source, R.id.dl_search, "field 'mDlSearch'", DrawerLayout.class);
    target.mRlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'mRlTab'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vp2 = Utils.findRequiredViewAsType(source, R.id.main_vp2, "field 'vp2'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.view_bac, "field 'view_bac' and method 'onViewClicked'");
    target.view_bac = view;
    viewBacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightNv = Utils.findRequiredViewAsType(source, R.id.right_nv, "field 'rightNv'", LinearLayout.class);
    target.mAllSeries = Utils.findRequiredViewAsType(source, R.id.all_series_rv, "field 'mAllSeries'", RecyclerView.class);
    // The back button has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonDataActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvRight = null;
    target.mDlSearch = null;
    target.mRlTab = null;
    target.tabLayout = null;
    target.vp2 = null;
    target.view_bac = null;
    target.rightNv = null;
    target.mAllSeries = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;
    viewBacView.setOnClickListener(null);
    viewBacView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
