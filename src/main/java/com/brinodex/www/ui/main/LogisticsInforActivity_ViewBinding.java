/*
 * Binds LogisticsInforActivity's views: the constructor finds each required view under a root,
 * casts it to the field's type and assigns it to the activity. It also attaches debounced click
 * listeners that forward the back, right-icon and statement clicks to onViewClicked. unbind
 * reverses this by clearing the fields and listeners, and may run only once.
 */
package com.brinodex.www.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class LogisticsInforActivity_ViewBinding implements Unbinder {
  private LogisticsInforActivity target;

  /**
   * These click-target views are kept only so that unbind can remove their listeners.
   */
  private View ivBackView;

  private View ivRightView;

  private View rlStatementView;

  /**
   * The root is the window's decor view, so the content view must already be set when this runs.
   */
  public LogisticsInforActivity_ViewBinding(LogisticsInforActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogisticsInforActivity_ViewBinding(final LogisticsInforActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field in that
    // error.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click has been
    // handled, so onViewClicked is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mRvRight' and method 'onViewClicked'");
    target.mRvRight = Utils.castView(view, R.id.iv_right, "field 'mRvRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvLately = Utils.findRequiredViewAsType(source, R.id.tv_lately, "field 'mTvLately'", TextView.class);
    target.mRvLately = Utils.findRequiredViewAsType(source, R.id.rv_lately, "field 'mRvLately'", RecyclerView.class);
    target.mRvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'mRvAddress'", RecyclerView.class);
    target.mRvAddress2 = Utils.findRequiredViewAsType(source, R.id.rv_address2, "field 'mRvAddress2'", RecyclerView.class);
    target.mLlBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
    // rl_statement has a click method but no field, so only its listener is kept.
    view = Utils.findRequiredView(source, R.id.rl_statement, "method 'onViewClicked'");
    rlStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LogisticsInforActivity target = this.target;
    // A second call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mIvBack = null;
    target.mRlLayout = null;
    target.mTvTitle = null;
    target.mRvRight = null;
    target.mTvLately = null;
    target.mRvLately = null;
    target.mRvAddress = null;
    target.mRvAddress2 = null;
    target.mLlBg = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    rlStatementView.setOnClickListener(null);
    rlStatementView = null;
  }
}
