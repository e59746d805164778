/*
 * Stores the row's tv_left and tv_point views in IndicateAdapter.ViewHolder through ButterKnife's
 * required-view lookup, which fails if either view is missing from the layout, and clears both
 * fields on unbind.
 */
package com.brinodex.www.new_version.fragment.home.factory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class IndicateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndicateAdapter.ViewHolder target;

  public IndicateAdapter$ViewHolder_ViewBinding(IndicateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
  }

  @Override
  public void unbind() {
    IndicateAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvPoint = null;
  }
}
