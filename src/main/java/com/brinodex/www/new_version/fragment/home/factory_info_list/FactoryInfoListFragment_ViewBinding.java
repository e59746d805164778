/*
 * Sets the fragment's recyclerview field from the inflated layout and clears it on unbind. A
 * second unbind throws, because the first one nulls the target.
 */
package com.brinodex.www.new_version.fragment.home.factory_info_list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class FactoryInfoListFragment_ViewBinding implements Unbinder {
  private FactoryInfoListFragment target;
  
  public FactoryInfoListFragment_ViewBinding(FactoryInfoListFragment target, View view) {
    this.target = target;
    // Fails if the layout has no view with this id or if that view is not a RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }
  
  @Override
  public void unbind() {
    FactoryInfoListFragment factoryInfoListFragment = this.target;
    if (factoryInfoListFragment != null) {
      this.target = null;
      factoryInfoListFragment.recyclerview = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
