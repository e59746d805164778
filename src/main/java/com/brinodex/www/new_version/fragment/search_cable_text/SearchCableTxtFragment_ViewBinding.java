/*
 * Generated ButterKnife binder that looks up the fragment's required RecyclerView in its root view
 * and clears that field on unbind.
 */
package com.brinodex.www.new_version.fragment.search_cable_text;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class SearchCableTxtFragment_ViewBinding implements Unbinder {
  private SearchCableTxtFragment target;

  public SearchCableTxtFragment_ViewBinding(SearchCableTxtFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchCableTxtFragment target = this.target;
    // Unbinding twice throws, because the first call drops target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
