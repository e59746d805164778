/*
 * Wires the eight view fields of MainFactoryAdapter.ViewHolder to the views of one item layout,
 * and clears them again. The constructor looks each view up by id under the given source view and
 * assigns it straight into the holder's fields. unbind then nulls those same fields; it works
 * once, and a second call throws.
 */
package com.brinodex.www.new_version.fragment.main.main_factory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.brinodex.www.R;

public class MainFactoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainFactoryAdapter.ViewHolder target;

  public MainFactoryAdapter$ViewHolder_ViewBinding(MainFactoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type. The
    // layout must therefore contain all eight ids with matching view classes.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", QMUIRadiusImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tv_phone_name, "field 'tvPhoneName'", TextView.class);
    target.tvShopArea = Utils.findRequiredViewAsType(source, R.id.tv_shop_area, "field 'tvShopArea'", TextView.class);
    target.tvShopUserName = Utils.findRequiredViewAsType(source, R.id.tv_shop_user_name, "field 'tvShopUserName'", TextView.class);
    target.tvShopUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_user_phone, "field 'tvShopUserPhone'", TextView.class);
    target.tvShopMorePhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_more_phone, "field 'tvShopMorePhone'", TextView.class);
    target.tvShopDesc = Utils.findRequiredViewAsType(source, R.id.tv_shop_desc, "field 'tvShopDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    MainFactoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind hits the null check above. Nulling
    // the fields drops the holder's references to the views.
    this.target = null;

    target.ivLogo = null;
    target.tvShopName = null;
    target.tvPhoneName = null;
    target.tvShopArea = null;
    target.tvShopUserName = null;
    target.tvShopUserPhone = null;
    target.tvShopMorePhone = null;
    target.tvShopDesc = null;
  }
}
