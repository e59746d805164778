/*
 * Binds a price row holder's name label, price field and edit area to views by id inside the row
 * layout, and clears them on unbind, throwing if unbind is called twice.
 */
package com.brinodex.www.new_version.activity.model_materials_price;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class ModelpriceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ModelpriceAdapter.ViewHolder target;

  public ModelpriceAdapter$ViewHolder_ViewBinding(ModelpriceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvMaterialsName = Utils.findRequiredViewAsType(source, R.id.tv_materials_name, "field 'tvMaterialsName'", TextView.class);
    // The price field is looked up and cast as a TextView, matching the holder's declared field
    // type.
    target.etMaterialsPrice = Utils.findRequiredViewAsType(source, R.id.et_materials_price, "field 'etMaterialsPrice'", TextView.class);
    target.rlRdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlRdit'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ModelpriceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMaterialsName = null;
    target.etMaterialsPrice = null;
    target.rlRdit = null;
  }
}
