/*
 * Fills the three view fields of a contributor row holder from the row's item view and clears them
 * on unbind. Unlike the activity bindings, it has only the constructor that takes an explicit
 * source view, which is the item view the holder wraps. unbind throws if it is called twice.
 */
package com.brinodex.www.new_version.activity.contributor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class ContributorAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ContributorAdapter.ViewHolder target;

    public ContributorAdapter$ViewHolder_ViewBinding(ContributorAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivUserOne = Utils.findRequiredViewAsType(source, R.id.iv_user_one, "field 'ivUserOne'", ImageView.class);
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
        target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ContributorAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserOne = null;
        target.tvUser = null;
        target.llUser = null;
    }
}
