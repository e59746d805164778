package com.brinodex.www.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinodex.www.R;

/**
 * Binds PriceListFragment's two lists and adjust label to views found by id under the given root,
 * and routes clicks on the adjust row to onViewClicked through a debouncing listener. unbind
 * clears those fields and removes the listener, and throws IllegalStateException if called a
 * second time.
 */
public class PriceListFragment_ViewBinding implements Unbinder {
  private PriceListFragment target;

  private View rlAdjustView;

  @UiThread
  public PriceListFragment_ViewBinding(final PriceListFragment target, View source) {
    this.target = target;

    View view;
    target.mRvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'mRvLeft'", RecyclerView.class);
    target.mRvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'mRvRight'", RecyclerView.class);
    target.mTvAdjust = Utils.findRequiredViewAsType(source, R.id.tv_adjust, "field 'mTvAdjust'", TextView.class);
    // The adjust row is looked up only for its click; the fragment has no field for it, so
    // rlAdjustView keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.rl_adjust, "method 'onViewClicked'");
    rlAdjustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceListFragment target = this.target;
    // target is cleared below, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvLeft = null;
    target.mRvRight = null;
    target.mTvAdjust = null;

    // The listener is removed through the saved view, since the fragment holds no reference to it.
    rlAdjustView.setOnClickListener(null);
    rlAdjustView = null;
  }
}
