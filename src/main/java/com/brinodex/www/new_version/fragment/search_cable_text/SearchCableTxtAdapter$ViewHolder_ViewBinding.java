/*
 * Generated ButterKnife binder for an adapter row: it fills the holder's tvTypeName from the row
 * view and nulls it again on unbind.
 */
package com.brinodex.www.new_version.fragment.search_cable_text;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class SearchCableTxtAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchCableTxtAdapter.ViewHolder target;

  public SearchCableTxtAdapter$ViewHolder_ViewBinding(SearchCableTxtAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws when the row layout lacks this view or it is not a TextView.
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchCableTxtAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypeName = null;
  }
}
