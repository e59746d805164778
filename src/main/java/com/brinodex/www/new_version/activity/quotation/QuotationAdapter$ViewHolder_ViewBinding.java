/*
 * Butter Knife binding for QuotationAdapter.ViewHolder. It finds the five row text views in the
 * item view and stores them in the holder's fields, and unbind nulls those fields.
 */
package com.brinodex.www.new_version.activity.quotation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class QuotationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuotationAdapter.ViewHolder target;

  @UiThread
  public QuotationAdapter$ViewHolder_ViewBinding(QuotationAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvSortNum = Utils.findRequiredViewAsType(source, R.id.tv_sort_num, "field 'tvSortNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSortNum = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.tvUnitPrice = null;
    target.tvTotalPrice = null;
  }
}
