/*
 * Fills the two text fields of a model-list row holder from its item view and clears them again on
 * unbind, in the ButterKnife Unbinder form; both ids must be present in the row layout or the
 * constructor throws, and unbind throws if it is called a second time.
 */
package com.brinodex.www.new_version.activity.material_all;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class MaterialModelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MaterialModelAdapter.ViewHolder target;

  public MaterialModelAdapter$ViewHolder_ViewBinding(MaterialModelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvMaterialsVoltage = Utils.findRequiredViewAsType(source, R.id.tv_materials_voltage, "field 'tvMaterialsVoltage'", TextView.class);
    target.tvMaterialsName = Utils.findRequiredViewAsType(source, R.id.tv_materials_name, "field 'tvMaterialsName'", TextView.class);
  }

  @Override
  public void unbind() {
    MaterialModelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMaterialsVoltage = null;
    target.tvMaterialsName = null;
  }
}
