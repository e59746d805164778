/*
 * Looks up tv_shop_name in the row view and stores it in ViewHolder.tvShopName, failing through
 * ButterKnife's required-view lookup if it is missing, and nulls the field again on unbind.
 */
package com.brinodex.www.new_version.fragment.home.factory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class FactorySearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FactorySearchAdapter.ViewHolder target;

  public FactorySearchAdapter$ViewHolder_ViewBinding(FactorySearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
  }

  @Override
  public void unbind() {
    FactorySearchAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopName = null;
  }
}
