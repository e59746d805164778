/*
 * Connects MainLoginActivity's annotated fields to views looked up in a source view, and sends
 * clicks on the login, WeChat and back views to onViewClicked. The one-argument constructor uses
 * the window's decor view as the source. unbind nulls the fields and listeners and works only once
 * per binding.
 */
package com.brinodex.www.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.brinodex.www.R;

public class MainLoginActivity_ViewBinding implements Unbinder {
  private MainLoginActivity target;

  /**
   * Held so unbind can detach the click listeners set in the constructor.
   */
  private View loginQbtView;

  private View backView;

  private View wxLoginQbtView;

  public MainLoginActivity_ViewBinding(MainLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainLoginActivity_ViewBinding(final MainLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is absent from the source
    // view.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_qbt, "field 'loginQbt' and method 'onViewClicked'");
    target.loginQbt = Utils.castView(view, R.id.login_qbt, "field 'loginQbt'", QMUIButton.class);
    loginQbtView = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a double tap does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login_qbt, "field 'wx_login_qbt' and method 'onViewClicked'");
    target.wx_login_qbt = Utils.castView(view, R.id.wx_login_qbt, "field 'wx_login_qbt'", QMUIAlphaButton.class);
    wxLoginQbtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'mTvBottomTip'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
    target.mViewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'mViewTop'");
    // The back view has no field on the activity; it is kept here only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.toolbar_iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainLoginActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.loginQbt = null;
    target.wx_login_qbt = null;
    target.mTvBottomTip = null;
    target.tipTv = null;
    target.mCbAgree = null;
    target.mViewTop = null;

    // Removing the listeners means the views no longer hold the activity through them.
    loginQbtView.setOnClickListener(null);
    loginQbtView = null;
    wxLoginQbtView.setOnClickListener(null);
    wxLoginQbtView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
