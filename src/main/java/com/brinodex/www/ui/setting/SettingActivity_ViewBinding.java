/*
 * Binds the settings screen's views to a SettingActivity and routes clicks on seven rows to its
 * single onViewClicked handler, using ButterKnife helpers. The constructor finds each view under a
 * root view, stores three of them in the activity's fields, keeps every clickable view in a field
 * of its own, and gives each a debouncing click listener. unbind reverses this once, clearing
 * activity fields and listeners before the parent clears its own bindings.
 */
package com.brinodex.www.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinodex.www.R;
import com.brinodex.www.base.TitleBaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends TitleBaseActivity_ViewBinding {
    /**
     * Null after unbind, which marks the binding as already cleared.
     */
    private SettingActivity target;

    /**
     * Each clickable view is kept so unbind can detach its listener, including rows with no
     * activity field.
     */
    private View view7f090203;
    private View view7f090246;
    private View view7f0901f4;
    private View view7f0901f2;
    private View view7f0901f7;
    private View view7f090223;
    private View view7f090216;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // The window's decor view is the root, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        // The parent binds its title views first, from the same root.
        super(target, source);

        this.target = target;

        // Throws if the id is absent under source; the quoted text names the binding in that
        // error.
        target.tv_CacheSize = Utils.findRequiredViewAsType(source, R.id.tv_CacheSize, "field 'tv_CacheSize'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_default, "field 'llDefault' and method 'onViewClicked'");
        target.llDefault = Utils.castView(view, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
        view7f090203 = view;
        // Debouncing listeners share one enabled flag, so a second tap on any of these rows is
        // ignored until the first click is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every row calls the same handler, which must tell rows apart by the id of v.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zx, "field 'llZx' and method 'onViewClicked'");
        target.llZx = Utils.castView(view, R.id.ll_zx, "field 'llZx'", LinearLayout.class);
        view7f090246 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Rows from here on are bound only to the click method and never written to the activity.
        view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
        view7f0901f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_Cache, "method 'onViewClicked'");
        view7f0901f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onViewClicked'");
        view7f0901f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_policy, "method 'onViewClicked'");
        view7f090223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_loginout, "method 'onViewClicked'");
        view7f090216 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) {
            // A second unbind fails instead of silently nulling fields again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_CacheSize = null;
        target.llDefault = null;
        target.llZx = null;

        // Removing listeners drops their hold on the activity, since each listener captures
        // target.
        view7f090203.setOnClickListener(null);
        view7f090203 = null;
        view7f090246.setOnClickListener(null);
        view7f090246 = null;
        view7f0901f4.setOnClickListener(null);
        view7f0901f4 = null;
        view7f0901f2.setOnClickListener(null);
        view7f0901f2 = null;
        view7f0901f7.setOnClickListener(null);
        view7f0901f7 = null;
        view7f090223.setOnClickListener(null);
        view7f090223 = null;
        view7f090216.setOnClickListener(null);
        view7f090216 = null;

        super.unbind();
    }
}
