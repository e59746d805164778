/*
 * Looks up the three views of a material row by resource id inside the given source view and
 * writes them into the holder's fields, then nulls those fields again on unbind. The quoted field
 * name is only text for the error ButterKnife raises when a required view is missing.
 */
package com.brinodex.www.new_version.fragment.product_detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class MaterialDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MaterialDetailAdapter.ViewHolder target;

  public MaterialDetailAdapter$ViewHolder_ViewBinding(MaterialDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvMaterialsName = Utils.findRequiredViewAsType(source, R.id.tv_materials_name, "field 'tvMaterialsName'", TextView.class);
    target.etUnitPrice = Utils.findRequiredViewAsType(source, R.id.et_unit_price, "field 'etUnitPrice'", TextView.class);
    target.etUseNum = Utils.findRequiredViewAsType(source, R.id.et_use_num, "field 'etUseNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MaterialDetailAdapter.ViewHolder target = this.target;
    // A second unbind throws here, since the first one nulls the stored target before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMaterialsName = null;
    target.etUnitPrice = null;
    target.etUseNum = null;
  }
}
