/*
 * Connects a series type cell holder to its name text. The constructor finds the text by id in the
 * cell view and fails if it is absent or not a TextView. unbind clears the field and throws on a
 * second call.
 */
package com.brinodex.www.new_version.fragment.home.series_list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class SeriesTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SeriesTypeAdapter.ViewHolder target;

  @UiThread
  public SeriesTypeAdapter$ViewHolder_ViewBinding(SeriesTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypeName = null;
  }
}
