/*
 * Binds the series_tv and tv_spec views of a SpecAreaAdapter row onto its ViewHolder fields and
 * clears them again on unbind.
 */
package com.brinodex.www.new_version.activity.materials_detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class SpecAreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpecAreaAdapter.ViewHolder target;

  @UiThread
  public SpecAreaAdapter$ViewHolder_ViewBinding(SpecAreaAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both lookups are required, so a view that is missing or of the wrong type makes ButterKnife
    // throw, naming the field in the message.
    target.seriesTv = Utils.findRequiredViewAsType(source, R.id.series_tv, "field 'seriesTv'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecAreaAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seriesTv = null;
    target.tvSpec = null;
  }
}
