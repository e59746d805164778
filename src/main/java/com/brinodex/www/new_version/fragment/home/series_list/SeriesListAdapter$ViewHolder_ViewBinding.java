/*
 * Connects a series row holder to its views. The constructor looks up the name text, the nested
 * grid and the line text by id within the row view, and assigns them to the holder's fields.
 * ButterKnife's required lookup throws if an id is absent or its view has another type. unbind
 * clears those fields again.
 */
package com.brinodex.www.new_version.fragment.home.series_list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class SeriesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SeriesListAdapter.ViewHolder target;

  @UiThread
  public SeriesListAdapter$ViewHolder_ViewBinding(SeriesListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvSeriesName = Utils.findRequiredViewAsType(source, R.id.tv_series_name, "field 'tvSeriesName'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesListAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSeriesName = null;
    target.recyclerview = null;
    target.tvLine = null;
  }
}
