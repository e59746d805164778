/*
 * Wires one AllTabAdapter row's two text views into its ViewHolder fields by id, and nulls them
 * again when unbind is called.
 */
package com.brinodex.www.new_version.activity.main3;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class AllTabAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllTabAdapter.ViewHolder target;

  public AllTabAdapter$ViewHolder_ViewBinding(AllTabAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks the id or the view found there
    // is not a TextView.
    target.seriesTv = Utils.findRequiredViewAsType(source, R.id.series_tv, "field 'seriesTv'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
  }

  @Override
  public void unbind() {
    AllTabAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seriesTv = null;
    target.tvSpec = null;
  }
}
