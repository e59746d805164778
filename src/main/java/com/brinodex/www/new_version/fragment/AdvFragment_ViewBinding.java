/*
 * Binds AdvFragment's five view fields to views found by id in the given root view, and clears
 * them again. The constructor fails if any id is missing or has the wrong type. unbind nulls the
 * fields and can succeed only once.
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

public class AdvFragment_ViewBinding implements Unbinder {
    private AdvFragment target;

    public AdvFragment_ViewBinding(AdvFragment target, View source) {
        this.target = target;

        // Each lookup names its field, so the error for a missing or mistyped view says which
        // field failed.
        target.ivAdvPic = Utils.findRequiredViewAsType(source, R.id.iv_adv_pic, "field 'ivAdvPic'", ImageView.class);
        target.tvAdvName = Utils.findRequiredViewAsType(source, R.id.tv_adv_name, "field 'tvAdvName'", TextView.class);
        target.tvAdvDesc = Utils.findRequiredViewAsType(source, R.id.tv_adv_desc, "field 'tvAdvDesc'", TextView.class);
        target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AdvFragment target = this.target;
        // A second unbind finds the target already null and throws, so the bindings are released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.ivAdvPic = null;
        target.tvAdvName = null;
        target.tvAdvDesc = null;
        target.rlPhone = null;
        target.llContainer = null;
    }
}
