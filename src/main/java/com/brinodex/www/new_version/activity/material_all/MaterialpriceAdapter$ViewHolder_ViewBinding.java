/*
 * Fills the size, price, check container, check icon and bottom-note fields of a price-table row
 * holder from its item view, and clears them on unbind, in the ButterKnife Unbinder form.
 */
package com.brinodex.www.new_version.activity.material_all;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class MaterialpriceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MaterialpriceAdapter.ViewHolder target;

  public MaterialpriceAdapter$ViewHolder_ViewBinding(MaterialpriceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so item_material_price must contain all five ids with matching
    // view types or construction throws IllegalStateException.
    target.tvMaterialsSize = Utils.findRequiredViewAsType(source, R.id.tv_materials_size, "field 'tvMaterialsSize'", TextView.class);
    target.tvMaterialsPrice = Utils.findRequiredViewAsType(source, R.id.tv_materials_price, "field 'tvMaterialsPrice'", TextView.class);
    target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rlCheck'", RelativeLayout.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    MaterialpriceAdapter.ViewHolder target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMaterialsSize = null;
    target.tvMaterialsPrice = null;
    target.rlCheck = null;
    target.ivCheck = null;
    target.tvBottom = null;
  }
}
