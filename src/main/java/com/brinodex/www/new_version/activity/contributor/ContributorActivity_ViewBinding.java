/*
 * Connects the seven view fields of ContributorActivity to their views by id: the list, plus the
 * left, title and right parts of the title bar. The one-argument constructor looks them up in the
 * activity's window decor view, so the content view must already be set. Each lookup throws if the
 * id is missing or the view has another type. unbind nulls every field and can be called only
 * once.
 */
package com.brinodex.www.new_version.activity.contributor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class ContributorActivity_ViewBinding implements Unbinder {
    private ContributorActivity target;

    public ContributorActivity_ViewBinding(ContributorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ContributorActivity_ViewBinding(ContributorActivity target, View source) {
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
        ContributorActivity target = this.target;
        // Because target was cleared on the first call, a second unbind throws here instead of
        // running again.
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
