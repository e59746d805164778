/*
 * Binds the two text views of an AllSearchTabAdapter row holder and releases them again. The
 * constructor looks up each view by id under the row's root view and stores it on the holder.
 * unbind may then be called only once, and afterwards both holder fields are null.
 */
package com.brinodex.www.new_version.fragment.search_cable;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class AllSearchTabAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllSearchTabAdapter.ViewHolder target;

  @UiThread
  public AllSearchTabAdapter$ViewHolder_ViewBinding(AllSearchTabAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.seriesTv = Utils.findRequiredViewAsType(source, R.id.series_tv, "field 'seriesTv'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSearchTabAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seriesTv = null;
    target.tvSpec = null;
  }
}
