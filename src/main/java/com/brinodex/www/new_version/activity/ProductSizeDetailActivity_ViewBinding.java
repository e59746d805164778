/*
 * Connects each view field of ProductSizeDetailActivity to its view by id and clears those fields
 * again on unbind. The one-argument constructor searches the activity's whole window decor view,
 * so it must run after the content view is set. Each lookup throws if no view with that id and
 * type is found.
 */
package com.brinodex.www.new_version.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class ProductSizeDetailActivity_ViewBinding implements Unbinder {
    private ProductSizeDetailActivity target;

    public ProductSizeDetailActivity_ViewBinding(ProductSizeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProductSizeDetailActivity_ViewBinding(ProductSizeDetailActivity target, View source) {
        this.target = target;

        target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
        target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
        target.tvSizeName = Utils.findRequiredViewAsType(source, R.id.tv_size_name, "field 'tvSizeName'", TextView.class);
        target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ProductSizeDetailActivity target = this.target;
        // unbind works only once per binding; target is set to null here, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTypeName = null;
        target.rlLeft = null;
        target.tvSizeName = null;
        target.rlRight = null;
        target.mViewPager = null;
        target.rlBack = null;
    }
}
