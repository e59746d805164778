/*
 * Fills MainVerifiCodeActivity's four view fields and routes clicks on newSend_tv to onViewClicked
 * through a DebouncingOnClickListener, after the superclass constructor binds its own views. The
 * bound view is kept so unbind can later clear the fields, detach that listener and hand off to
 * super.unbind; calling unbind a second time throws IllegalStateException.
 */
package com.brinodex.www.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinodex.www.R;
import com.brinodex.www.base.TitleBaseActivity_ViewBinding;
import com.brinodex.www.utils.VerifyCodeView;

public class MainVerifiCodeActivity_ViewBinding extends TitleBaseActivity_ViewBinding {
  private MainVerifiCodeActivity target;

  /**
   * Holds the clickable view only so unbind can remove its listener.
   */
  private View view2131296956;

  public MainVerifiCodeActivity_ViewBinding(MainVerifiCodeActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MainVerifiCodeActivity_ViewBinding(final MainVerifiCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view or a wrong type makes the required lookup throw, so the layout must contain
    // each of these ids.
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", VerifyCodeView.class);
    view = Utils.findRequiredView(source, R.id.newSend_tv, "field 'newSendTv' and method 'onViewClicked'");
    target.newSendTv = Utils.castView(view, R.id.newSend_tv, "field 'newSendTv'", TextView.class);
    view2131296956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'tvPhone'", TextView.class);
    target.toolbar_iv_back = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'toolbar_iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainVerifiCodeActivity target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeEdit = null;
    target.newSendTv = null;
    target.tvPhone = null;
    target.toolbar_iv_back = null;

    view2131296956.setOnClickListener(null);
    view2131296956 = null;

    super.unbind();
  }
}
