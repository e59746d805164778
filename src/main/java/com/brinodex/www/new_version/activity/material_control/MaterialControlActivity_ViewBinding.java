/*
 * Fills the activity's view fields by looking up each id under a root view and casting it to the
 * field's type, and sets them back to null on unbind. The one-argument constructor uses the
 * window's decor view as the root, so it has to run after the content view is set.
 * findRequiredViewAsType fails when an id is missing or points to a view of another type, and its
 * message names the field.
 */
package com.brinodex.www.new_version.activity.material_control;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class MaterialControlActivity_ViewBinding implements Unbinder {
  private MaterialControlActivity target;

  @UiThread
  public MaterialControlActivity_ViewBinding(MaterialControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialControlActivity_ViewBinding(MaterialControlActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rcvCategory = Utils.findRequiredViewAsType(source, R.id.rcv_category, "field 'rcvCategory'", RecyclerView.class);
    target.rcvDetail = Utils.findRequiredViewAsType(source, R.id.rcv_detail, "field 'rcvDetail'", RecyclerView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialControlActivity target = this.target;
    // The target reference is cleared first, so a second unbind throws. After unbind every bound
    // field is null, and code that touches views then would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.llRight = null;
    target.tvRight = null;
    target.rcvCategory = null;
    target.rcvDetail = null;
    target.llContainer = null;
  }
}
