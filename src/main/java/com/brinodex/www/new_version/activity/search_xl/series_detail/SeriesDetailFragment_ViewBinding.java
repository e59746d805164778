/*
 * Fills the three RecyclerView fields of SeriesDetailFragment by id from the inflated view, and
 * clears them again on unbind. findRequiredViewAsType fails if a view is missing or has another
 * type. unbind drops its target first, so a second call throws IllegalStateException.
 */
package com.brinodex.www.new_version.activity.search_xl.series_detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class SeriesDetailFragment_ViewBinding implements Unbinder {
  private SeriesDetailFragment target;

  public SeriesDetailFragment_ViewBinding(SeriesDetailFragment target, View source) {
    this.target = target;

    target.rcyLeft = Utils.findRequiredViewAsType(source, R.id.rcy_left, "field 'rcyLeft'", RecyclerView.class);
    target.rcyPrice = Utils.findRequiredViewAsType(source, R.id.rcy_price, "field 'rcyPrice'", RecyclerView.class);
    target.rcySeries = Utils.findRequiredViewAsType(source, R.id.rcy_series, "field 'rcySeries'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SeriesDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyLeft = null;
    target.rcyPrice = null;
    target.rcySeries = null;
  }
}
