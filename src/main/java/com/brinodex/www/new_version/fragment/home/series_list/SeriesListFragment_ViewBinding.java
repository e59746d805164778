/*
 * Connects the series list fragment to its RecyclerView. The constructor finds the view by id in
 * the fragment's layout and fails if it is missing or of another type. unbind sets the field back
 * to null and throws if called twice.
 */
package com.brinodex.www.new_version.fragment.home.series_list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class SeriesListFragment_ViewBinding implements Unbinder {
  private SeriesListFragment target;

  @UiThread
  public SeriesListFragment_ViewBinding(SeriesListFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
