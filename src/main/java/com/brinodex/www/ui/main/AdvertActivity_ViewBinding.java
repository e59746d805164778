/*
 * Butter Knife binder for AdvertActivity. The constructor looks up each required view in the
 * source tree, assigns it to the activity's fields and wires three debounced click listeners to
 * onViewClicked. unbind reverses this. The saved listener views exist only so unbind can detach
 * them, and a second unbind throws.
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

/**
 * Binds AdvertActivity's fields by view id and sends clicks on iv_right, view_bac and iv_back to
 * onViewClicked.
 */
public class AdvertActivity_ViewBinding implements Unbinder {
  private AdvertActivity target;

  private View ivRightView;

  private View viewBacView;

  private View ivBackView;

  /**
   * Binds against the window's decor view, so the content view must already be set or the required
   * lookups fail.
   */
  public AdvertActivity_ViewBinding(AdvertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvertActivity_ViewBinding(final AdvertActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // findRequiredView throws if the id is absent, and this description string goes into that
    // exception's message.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mRvRight' and method 'onViewClicked'");
    target.mRvRight = Utils.castView(view, R.id.iv_right, "field 'mRvRight'", ImageView.class);
    ivRightView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'mRlTab'", RelativeLayout.class);
    target.mDlSearch = Utils.findRequiredViewAsType(source, R.id.dl_search, "field 'mDlSearch'", DrawerLayout.class);
    target.mAllSeries = Utils.findRequiredViewAsType(source, R.id.all_series_rv, "field 'mAllSeries'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vp2 = Utils.findRequiredViewAsType(source, R.id.main_vp2, "field 'vp2'", ViewPager2.class);
    target.rightNv = Utils.findRequiredViewAsType(source, R.id.right_nv, "field 'rightNv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_bac, "field 'view_bac' and method 'onViewClicked'");
    target.view_bac = view;
    viewBacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back has no field; only its view is kept, in ivBackView, so its listener can be removed
    // later.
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
    AdvertActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvRight = null;
    target.mRlTab = null;
    target.mDlSearch = null;
    target.mAllSeries = null;
    target.tabLayout = null;
    target.vp2 = null;
    target.rightNv = null;
    target.view_bac = null;

    // Removing the listeners stops these views from reaching the activity through the callbacks.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    viewBacView.setOnClickListener(null);
    viewBacView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
