/*
 * Looks up the eight views of a CompanyAdapter row by id, stores them in the row's ViewHolder, and
 * nulls them all on unbind. The constructor runs on the UI thread against the inflated item view.
 * unbind may be called only once, and after it the holder's view fields are null.
 */
package com.brinodex.www.new_version.activity.materials_detail.company;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.brinodex.www.R;

public class CompanyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CompanyAdapter.ViewHolder target;

  @UiThread
  public CompanyAdapter$ViewHolder_ViewBinding(CompanyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: if the layout lacks the id or the view is not of the given type,
    // ButterKnife throws and names the field in the message. The logo must be a
    // QMUIRadiusImageView.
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
  @CallSuper
  public void unbind() {
    CompanyAdapter.ViewHolder target = this.target;
    // Guards against a second unbind; target is cleared before the fields are cleared, so a
    // repeated call sees null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
