/*
 * Fills a SearchSeriesAdapter.ViewHolder's two text fields from its row view by id, and nulls them
 * again on unbind.
 */
package com.brinodex.www.new_version.activity.search_xl;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

/**
 * {@link Unbinder} for {@link SearchSeriesAdapter.ViewHolder}.
 */
public class SearchSeriesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearchSeriesAdapter.ViewHolder target;

    public SearchSeriesAdapter$ViewHolder_ViewBinding(SearchSeriesAdapter.ViewHolder target, View source) {
        this.target = target;

        // The description string names the field in the exception thrown when the id is missing or
        // the view is not a TextView.
        target.seriesTv = Utils.findRequiredViewAsType(source, R.id.series_tv, "field 'seriesTv'", TextView.class);
        target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchSeriesAdapter.ViewHolder target = this.target;
        // The target is cleared before the fields, so a second unbind throws instead of running
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seriesTv = null;
        target.tvSpec = null;
    }
}
