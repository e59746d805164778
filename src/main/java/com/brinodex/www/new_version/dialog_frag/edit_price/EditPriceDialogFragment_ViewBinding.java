/*
 * Connects the dialog's six annotated view fields to views in its inflated layout and clears them
 * again. The constructor looks up each view by id, cast to the field's type, and unbind releases
 * the dialog and nulls every field.
 */
package com.brinodex.www.new_version.dialog_frag.edit_price;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class EditPriceDialogFragment_ViewBinding implements Unbinder {
  private EditPriceDialogFragment target;

  public EditPriceDialogFragment_ViewBinding(EditPriceDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or has another view
    // type, so the layout must contain all six ids.
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvMaterialsName = Utils.findRequiredViewAsType(source, R.id.tv_materials_name, "field 'tvMaterialsName'", TextView.class);
    target.etMaterialsPrice = Utils.findRequiredViewAsType(source, R.id.et_materials_price, "field 'etMaterialsPrice'", EditText.class);
    target.popLayout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'popLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    EditPriceDialogFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDefault = null;
    target.tvConfirm = null;
    target.tvMaterialsName = null;
    target.etMaterialsPrice = null;
    target.popLayout = null;
    target.tvTitle = null;
  }
}
