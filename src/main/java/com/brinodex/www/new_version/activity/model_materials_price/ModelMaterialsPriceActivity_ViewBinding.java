/*
 * Wires the activity's annotated view fields to views from its layout and clears them again. Each
 * lookup finds the view by id under the given root and casts it to the field's type; the quoted
 * field name goes into the error raised when a required view is absent or of another type. unbind
 * nulls every field so the activity no longer references its views.
 */
package com.brinodex.www.new_version.activity.model_materials_price;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class ModelMaterialsPriceActivity_ViewBinding implements Unbinder {
  private ModelMaterialsPriceActivity target;

  public ModelMaterialsPriceActivity_ViewBinding(ModelMaterialsPriceActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ModelMaterialsPriceActivity_ViewBinding(ModelMaterialsPriceActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ModelMaterialsPriceActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.llRight = null;
    target.tvRight = null;
    target.recyclerView = null;
  }
}
