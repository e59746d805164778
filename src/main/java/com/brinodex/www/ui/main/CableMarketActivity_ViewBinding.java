/*
 * Wires CableMarketActivity's annotated fields to views in its layout and routes the four
 * clickable views to onViewClicked. The constructor must run before the activity touches those
 * fields. unbind reverses it by nulling the fields and detaching the listeners.
 */
package com.brinodex.www.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.brinodex.www.R;

public class CableMarketActivity_ViewBinding implements Unbinder {
  private CableMarketActivity target;

  /**
   * These views are kept so that unbind can detach their click listeners.
   */
  private View ivRightView;
  private View rlDetailsView;
  private View ivBackView;
  private View tvNavigationView;

  @UiThread
  public CableMarketActivity_ViewBinding(CableMarketActivity target) {
    // Binds against the window's decor view, so the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CableMarketActivity_ViewBinding(final CableMarketActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mRvRight' and method 'onViewClicked'");
    target.mRvRight = Utils.castView(view, R.id.iv_right, "field 'mRvRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMvMap = Utils.findRequiredViewAsType(source, R.id.mv_map, "field 'mMvMap'", MapView.class);
    view = Utils.findRequiredView(source, R.id.rl_details, "field 'mRlDetails' and method 'onViewClicked'");
    target.mRlDetails = Utils.castView(view, R.id.rl_details, "field 'mRlDetails'", RelativeLayout.class);
    rlDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'mTvAddressName'", TextView.class);
    target.mTvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'mTvSub'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_navigation, "method 'onViewClicked'");
    tvNavigationView = view;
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
    CableMarketActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvRight = null;
    target.mMvMap = null;
    target.mRlDetails = null;
    target.mTvAddressName = null;
    target.mTvSub = null;
    target.mTvTime = null;

    // Detaches the listeners so the views stop holding references to the activity.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    rlDetailsView.setOnClickListener(null);
    rlDetailsView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNavigationView.setOnClickListener(null);
    tvNavigationView = null;
  }
}
