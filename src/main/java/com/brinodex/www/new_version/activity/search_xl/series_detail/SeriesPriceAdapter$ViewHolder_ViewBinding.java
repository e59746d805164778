/*
 * Binds the price row's size, price and bottom TextViews by view id into a
 * SeriesPriceAdapter.ViewHolder, and clears them on unbind. findRequiredViewAsType throws, naming
 * the field, if a view is missing or of another type.
 */
package com.brinodex.www.new_version.activity.search_xl.series_detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class SeriesPriceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SeriesPriceAdapter.ViewHolder target;

  public SeriesPriceAdapter$ViewHolder_ViewBinding(SeriesPriceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvMaterialsSize = Utils.findRequiredViewAsType(source, R.id.tv_materials_size, "field 'tvMaterialsSize'", TextView.class);
    target.tvMaterialsPrice = Utils.findRequiredViewAsType(source, R.id.tv_materials_price, "field 'tvMaterialsPrice'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    SeriesPriceAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than clearing again, because the first call drops the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMaterialsSize = null;
    target.tvMaterialsPrice = null;
    target.tvBottom = null;
  }
}
