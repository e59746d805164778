/*
 * Connects HomeFragment to its inflated layout: the constructor looks up four views by id, assigns
 * them to the fragment's fields and routes clicks on ll_empty to onViewClicked through a
 * debouncing listener. unbind reverses this by clearing those fields and the click listener, and
 * it may run only once.
 */
package com.brinodex.www.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinodex.www.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view7f090207;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerRv = Utils.findRequiredViewAsType(source, R.id.recycler_rv, "field 'recyclerRv'", RecyclerView.class);
    // ll_empty is looked up once and used both for the field and for the click binding.
    view = Utils.findRequiredView(source, R.id.ll_empty, "field 'mLlEmpty' and method 'onViewClicked'");
    target.mLlEmpty = Utils.castView(view, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    view7f090207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'mTvBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call fails because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerRv = null;
    target.mLlEmpty = null;
    target.mTvBottom = null;

    view7f090207.setOnClickListener(null);
    view7f090207 = null;
  }
}
