/*
 * Binds CompanyFragment's five view fields from an inflated layout and clears them again. The
 * constructor looks up each id and casts it to the field's type, failing when a required view is
 * absent. unbind nulls every field and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.brinodex.www.new_version.activity.materials_detail.company;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class CompanyFragment_ViewBinding implements Unbinder {
  private CompanyFragment target;

  public CompanyFragment_ViewBinding(CompanyFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llLoadMore = Utils.findRequiredViewAsType(source, R.id.ll_load_more, "field 'llLoadMore'", LinearLayout.class);
    target.llLoadMoreLoading = Utils.findRequiredViewAsType(source, R.id.ll_load_more_loading, "field 'llLoadMoreLoading'", LinearLayout.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.llLoadMoreView = Utils.findRequiredViewAsType(source, R.id.ll_load_more_view, "field 'llLoadMoreView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CompanyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind reaches the throw above.
    this.target = null;

    target.recyclerview = null;
    target.llLoadMore = null;
    target.llLoadMoreLoading = null;
    target.progressBar1 = null;
    target.llLoadMoreView = null;
  }
}
