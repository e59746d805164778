/*
 * Binds CommonDataListFragment's refresh layout, recycler and empty view by resource id from the
 * given root view, and routes clicks on the empty view to onViewClicked through a debouncing
 * listener. unbind clears the fields and the listener, and throws IllegalStateException if it is
 * called again.
 */
package com.brinodex.www.ui.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinodex.www.R;

public class CommonDataListFragment_ViewBinding implements Unbinder {
  private CommonDataListFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View llEmptyView;

  public CommonDataListFragment_ViewBinding(CommonDataListFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerRv = Utils.findRequiredViewAsType(source, R.id.recycler_rv, "field 'recyclerRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_empty, "field 'mLlEmpty' and method 'onViewClicked'");
    target.mLlEmpty = Utils.castView(view, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    llEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonDataListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerRv = null;
    target.mLlEmpty = null;

    llEmptyView.setOnClickListener(null);
    llEmptyView = null;
  }
}
