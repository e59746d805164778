/*
 * Finds the certification screen's list and empty-state views inside a source view and stores them
 * in CertificationActivity fields. Unbind clears both fields, so the activity stops holding them
 * once the binding ends.
 */
package com.brinodex.www.ui.details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class CertificationActivity_ViewBinding implements Unbinder {
    private CertificationActivity target;

    public CertificationActivity_ViewBinding(CertificationActivity target) {
        // Uses the window's decor view as the search root. The activity's content view must
        // already be set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public CertificationActivity_ViewBinding(CertificationActivity target, View source) {
        this.target = target;

        target.recyclerRv = Utils.findRequiredViewAsType(source, R.id.recycler_rv, "field 'recyclerRv'", RecyclerView.class);
        target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
    }

    @Override
    public void unbind() {
        CertificationActivity target = this.target;
        // A second unbind throws here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerRv = null;
        target.view_empty = null;
    }
}
