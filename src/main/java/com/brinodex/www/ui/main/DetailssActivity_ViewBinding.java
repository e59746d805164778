/*
 * Connects DetailssActivity to its layout. The constructor looks up each view by id under a root
 * view, stores it in the activity's fields and wires clicks on iv_right and iv_back to
 * onViewClicked. unbind reverses this: it nulls those fields, detaches both listeners and may run
 * only once per binding.
 */
package com.brinodex.www.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinodex.www.R;

public class DetailssActivity_ViewBinding implements Unbinder {
  private DetailssActivity target;

  private View ivRightView;

  private View ivBackView;

  public DetailssActivity_ViewBinding(DetailssActivity target) {
    // With only the activity given, the window's decor view is the search root, so each id is
    // looked up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public DetailssActivity_ViewBinding(final DetailssActivity target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the mRvRight field and the click listener; the view is also kept in
    // ivRightView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mRvRight' and method 'onViewClicked'");
    target.mRvRight = Utils.castView(view, R.id.iv_right, "field 'mRvRight'", ImageView.class);
    ivRightView = view;
    // Clicks are forwarded to onViewClicked through a debouncing listener that filters rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerRv = Utils.findRequiredViewAsType(source, R.id.recycler_rv, "field 'recyclerRv'", RecyclerView.class);
    target.mLlBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
    // iv_back has no field in the activity, only a click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DetailssActivity target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mTvTitle = null;
    target.mRvRight = null;
    target.refreshLayout = null;
    target.recyclerRv = null;
    target.mLlBg = null;

    // Detaching the listeners stops these views from forwarding clicks to the activity after
    // unbinding.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
