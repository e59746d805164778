/*
 * Binds the verification-code screen's views into VerifiCodeActivity's fields and routes clicks on
 * the resend view to the activity's onViewClicked. The constructor finds each required view under
 * the given root and stores it on the target. unbind clears those fields and detaches the click
 * listener.
 */
package com.brinodex.www.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinodex.www.R;
import com.brinodex.www.base.TitleBaseActivity_ViewBinding;
import com.brinodex.www.utils.VerifyCodeView;

public class VerifiCodeActivity_ViewBinding extends TitleBaseActivity_ViewBinding {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private VerifiCodeActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View view7f080442;

  @UiThread
  public VerifiCodeActivity_ViewBinding(VerifiCodeActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifiCodeActivity_ViewBinding(final VerifiCodeActivity target, View source) {
    // The base binding handles its own title views before this class binds its own.
    super(target, source);

    this.target = target;

    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", VerifyCodeView.class);
    // A single lookup serves both the field and the click handler.
    View view = Utils.findRequiredView(source, R.id.newSend_tv, "field 'newSendTv' and method 'onViewClicked'");
    target.newSendTv = Utils.castView(view, R.id.newSend_tv, "field 'newSendTv'", TextView.class);
    view7f080442 = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach doClick.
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
    VerifiCodeActivity target = this.target;
    // A second unbind fails fast instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeEdit = null;
    target.newSendTv = null;
    target.tvPhone = null;
    target.toolbar_iv_back = null;

    // Detaching the listener stops the view from keeping a reference to the target.
    view7f080442.setOnClickListener(null);
    view7f080442 = null;

    super.unbind();
  }
}
