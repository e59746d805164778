/*
 * Butter Knife binding for ModelAdvFragment: the constructor finds five views in the inflated
 * layout by id and assigns them to the fragment's fields, failing if one is absent or of the wrong
 * type, and unbind sets those fields back to null.
 */
package com.brinodex.www.new_version.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class ModelAdvFragment_ViewBinding implements Unbinder {
  private ModelAdvFragment target;

  public ModelAdvFragment_ViewBinding(ModelAdvFragment target, View source) {
    this.target = target;

    target.ivAdvPic = Utils.findRequiredViewAsType(source, R.id.iv_adv_pic, "field 'ivAdvPic'", ImageView.class);
    target.tvAdvName = Utils.findRequiredViewAsType(source, R.id.tv_adv_name, "field 'tvAdvName'", TextView.class);
    target.tvAdvDesc = Utils.findRequiredViewAsType(source, R.id.tv_adv_desc, "field 'tvAdvDesc'", TextView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ModelAdvFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdvPic = null;
    target.tvAdvName = null;
    target.tvAdvDesc = null;
    target.rlPhone = null;
    target.llContainer = null;
  }
}
