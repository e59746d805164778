/*
 * Connects EntryActivity to its layout. The constructor finds each view by id under a root view,
 * assigns it to the activity's fields and wires clicks on iv_back, tv_code and ll_sub to
 * onViewClicked through debouncing listeners. Each of those three views is also held here so
 * unbind can remove its listener. unbind nulls the fourteen bound fields and the three listeners,
 * and may run only once per binding.
 */
package com.brinodex.www.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class EntryActivity_ViewBinding implements Unbinder {
  private EntryActivity target;

  private View ivBackView;

  private View tvCodeView;

  private View llSubView;

  public EntryActivity_ViewBinding(EntryActivity target) {
    // With only an activity given, the window's decor view is the root, so ids are found anywhere
    // in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public EntryActivity_ViewBinding(final EntryActivity target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    // A single lookup yields both the mIvBack field and the click source, and the cast checks that
    // the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener forwards to onViewClicked while filtering rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // iv_right gets a field but no click listener here.
    target.mRvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mRvRight'", ImageView.class);
    // tv_code is both a field, used as the countdown display, and a click source, kept in
    // tvCodeView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onViewClicked'");
    target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mEtShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'mEtShopName'", EditText.class);
    target.mEtPerson = Utils.findRequiredViewAsType(source, R.id.et_person, "field 'mEtPerson'", EditText.class);
    target.mEtArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'mEtArea'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    // ll_sub is looked up only for its click listener; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.ll_sub, "method 'onViewClicked'");
    llSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EntryActivity target = this.target;
    // Because target is nulled first, a repeated unbind fails with IllegalStateException instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mIvBack = null;
    target.mRlLayout = null;
    target.mTvTitle = null;
    target.mRvRight = null;
    target.mTvCode = null;
    target.rg = null;
    target.mTvTip = null;
    target.mEtShopName = null;
    target.mEtPerson = null;
    target.mEtArea = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mViewTop = null;

    // Listeners are detached so these views no longer forward clicks to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    llSubView.setOnClickListener(null);
    llSubView = null;
  }
}
