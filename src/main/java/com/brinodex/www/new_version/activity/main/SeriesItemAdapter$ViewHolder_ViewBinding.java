package com.brinodex.www.new_version.activity.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

/**
 * Finds the series-name text view inside a SeriesItemAdapter row and assigns it to the holder,
 * then clears it on unbind. A missing or wrongly typed view makes binding throw, and a second
 * unbind throws IllegalStateException.
 */
public class SeriesItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SeriesItemAdapter.ViewHolder target;

  public SeriesItemAdapter$ViewHolder_ViewBinding(SeriesItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvSeriesName = Utils.findRequiredViewAsType(source, R.id.tv_series_name, "field 'tvSeriesName'", TextView.class);
  }

  @Override
  public void unbind() {
    SeriesItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSeriesName = null;
  }
}
