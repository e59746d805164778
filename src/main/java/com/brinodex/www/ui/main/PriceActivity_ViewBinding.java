/*
 * Binds PriceActivity's annotated view fields to views found by id under a root view and wires
 * three clickable views, the right icon, the background view and the back icon, to onViewClicked
 * through debouncing listeners. unbind clears the fields and removes the listeners through the
 * views saved here, and it may be called only once: a second call throws IllegalStateException.
 */
package com.brinodex.www.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brinodex.www.R;

public class PriceActivity_ViewBinding implements Unbinder {
  private PriceActivity target;

  private View ivRightView;

  private View viewBacView;

  private View ivBackView;

  @UiThread
  public PriceActivity_ViewBinding(PriceActivity target) {
    // The one-argument form searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceActivity_ViewBinding(final PriceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has a different type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mRvRight' and method 'onViewClicked'");
    target.mRvRight = Utils.castView(view, R.id.iv_right, "field 'mRvRight'", ImageView.class);
    // Saved so unbind can remove the listener after the target's fields are cleared.
    ivRightView = view;
    // Clicks go through a DebouncingOnClickListener, which filters rapid repeat clicks before
    // calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mDlSearch = Utils.findRequiredViewAsType(source, R.id.dl_search, "field 'mDlSearch'", DrawerLayout.class);
    target.mRlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'mRlTab'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vp2 = Utils.findRequiredViewAsType(source, R.id.main_vp2, "field 'vp2'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.view_bac, "field 'view_bac' and method 'onViewClicked'");
    // view_bac is kept as a plain View since only its id and click matter to the activity.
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
    // The back icon has no field in PriceActivity; only its click is bound, and ivBackView keeps
    // it for unbind.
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
  @CallSuper
  public void unbind() {
    PriceActivity target = this.target;
    // target is cleared below, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvRight = null;
    target.mLlTop = null;
    target.mDlSearch = null;
    target.mRlTab = null;
    target.tabLayout = null;
    target.vp2 = null;
    target.view_bac = null;
    target.rightNv = null;
    target.mAllSeries = null;

    // Listeners are removed through the saved views because the matching target fields are already
    // null.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    viewBacView.setOnClickListener(null);
    viewBacView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
