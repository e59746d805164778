/*
 * Wires the toolbar back button of a TitleBaseActivity to its onViewClicked handler and removes
 * that wiring on unbind. The one-argument constructor looks the view up under the window's decor
 * view, and unbind may be called only once.
 */
package com.brinodex.www.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class TitleBaseActivity_ViewBinding implements Unbinder {
  private TitleBaseActivity target;

  private View toolbarIvBackView;

  public TitleBaseActivity_ViewBinding(TitleBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TitleBaseActivity_ViewBinding(final TitleBaseActivity target, View source) {
    this.target = target;

    View view;
    // This throws if toolbar_iv_back is absent under source, so the layout must contain that id.
    view = Utils.findRequiredView(source, R.id.toolbar_iv_back, "method 'onViewClicked'");
    toolbarIvBackView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TitleBaseActivity target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    toolbarIvBackView.setOnClickListener(null);
    toolbarIvBackView = null;
  }
}
