/*
 * Binds RegisterActivity's protocolTv, loginQbt and wxLoginQbt fields, and sends clicks on
 * login_qbt, wx_login_qbt and switch_number_bt to the same onViewClicked method through debouncing
 * listeners. It implements Unbinder directly rather than extending a base binding, so it binds and
 * clears only its own views. unbind nulls the three fields and detaches all three listeners; a
 * second call throws IllegalStateException.
 */
package com.brinodex.www.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.brinodex.www.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * These three fields hold the clickable views so unbind can detach their listeners.
   */
  private View view2131296860;

  private View view2131297558;

  private View view2131297263;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // protocolTv is only looked up; no click listener is attached to it.
    target.protocolTv = Utils.findRequiredViewAsType(source, R.id.protocol_tv, "field 'protocolTv'", QMUIAlphaTextView.class);
    view = Utils.findRequiredView(source, R.id.login_qbt, "field 'loginQbt' and method 'onViewClicked'");
    target.loginQbt = Utils.castView(view, R.id.login_qbt, "field 'loginQbt'", QMUIAlphaButton.class);
    view2131296860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login_qbt, "field 'wxLoginQbt' and method 'onViewClicked'");
    target.wxLoginQbt = Utils.castView(view, R.id.wx_login_qbt, "field 'wxLoginQbt'", QMUIAlphaButton.class);
    view2131297558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // switch_number_bt gets a click route but no field on the activity, so view2131297258's
    // neighbour view2131297263 is its only reference.
    view = Utils.findRequiredView(source, R.id.switch_number_bt, "method 'onViewClicked'");
    view2131297263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A null target shows the bindings were already cleared, which makes a second unbind an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.protocolTv = null;
    target.loginQbt = null;
    target.wxLoginQbt = null;

    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131297558.setOnClickListener(null);
    view2131297558 = null;
    // Detaching every listener stops a late click from reaching the activity after unbind.
    view2131297263.setOnClickListener(null);
    view2131297263 = null;
  }
}
