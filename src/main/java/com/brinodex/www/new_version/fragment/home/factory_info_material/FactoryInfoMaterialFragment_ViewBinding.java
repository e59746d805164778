/*
 * Binds FactoryInfoMaterialFragment's recyclerview field to the view with id recyclerview, and
 * clears it again on unbind.
 */
package com.brinodex.www.new_version.fragment.home.factory_info_material;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class FactoryInfoMaterialFragment_ViewBinding implements Unbinder {
    private FactoryInfoMaterialFragment target;

    public FactoryInfoMaterialFragment_ViewBinding(FactoryInfoMaterialFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or is not a RecyclerView.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FactoryInfoMaterialFragment target = this.target;
        // target is nulled on the first unbind, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
    }
}
