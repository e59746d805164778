/*
 * Binds the series row's left marker, name and right marker TextViews by view id into a
 * SeriesSonAdapter.ViewHolder, and clears them on unbind. findRequiredViewAsType throws, naming
 * the field, if a view is missing or of another type.
 */
package com.brinodex.www.new_version.activity.search_xl.series_detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class SeriesSonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SeriesSonAdapter.ViewHolder target;

  public SeriesSonAdapter$ViewHolder_ViewBinding(SeriesSonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvSeriesLeft = Utils.findRequiredViewAsType(source, R.id.tv_series_left, "field 'tvSeriesLeft'", TextView.class);
    target.tvSeriesName = Utils.findRequiredViewAsType(source, R.id.tv_series_name, "field 'tvSeriesName'", TextView.class);
    target.tvSeriesRight = Utils.findRequiredViewAsType(source, R.id.tv_series_right, "field 'tvSeriesRight'", TextView.class);
  }

  @Override
  public void unbind() {
    SeriesSonAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than clearing again, because the first call drops the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSeriesLeft = null;
    target.tvSeriesName = null;
    target.tvSeriesRight = null;
  }
}
