/*
 * Binds the views of ExecutiveStandardActivity's layout to its fields and routes clicks on
 * iv_back, iv_right and ll_empty to onViewClicked. The constructor finds and type-checks each
 * view. unbind nulls the fields and detaches the three click listeners, and it may be called only
 * once.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinodex.www.R;
import com.brinodex.www.view.ClearEditText;

public class ExecutiveStandardActivity_ViewBinding implements Unbinder {
  private ExecutiveStandardActivity target;

  /**
   * One reference is kept for each clickable view so that unbind can remove its listener after the
   * activity's fields are cleared.
   */
  private View view2131296680;

  private View view2131296775;

  private View view2131296708;

  public ExecutiveStandardActivity_ViewBinding(ExecutiveStandardActivity target) {
    // The window's decor view is used as the root, so lookups search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public ExecutiveStandardActivity_ViewBinding(final ExecutiveStandardActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field, when the id is absent from the layout, so binding
    // fails at once instead of leaving a null field.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296680 = view;
    // Butter Knife's DebouncingOnClickListener ignores rapid repeat clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling go through findRequiredViewAsType, which also checks that the
    // view has the expected class.
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mRvRight' and method 'onViewClicked'");
    target.mRvRight = Utils.castView(view, R.id.iv_right, "field 'mRvRight'", ImageView.class);
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_empty, "field 'mLlEmpty' and method 'onViewClicked'");
    target.mLlEmpty = Utils.castView(view, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    view2131296708 = view;
    // ll_empty is forwarded as well, although onViewClicked does nothing for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerRv = Utils.findRequiredViewAsType(source, R.id.recycler_rv, "field 'recyclerRv'", RecyclerView.class);
    target.mLlBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mEtSearch'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    ExecutiveStandardActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mIvBack = null;
    target.mRlLayout = null;
    target.mTvTitle = null;
    target.mRvRight = null;
    target.mLlEmpty = null;
    target.refreshLayout = null;
    target.recyclerRv = null;
    target.mLlBg = null;
    target.mEtSearch = null;

    // The anonymous listeners capture target. Removing them stops the views from keeping the
    // activity reachable.
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
  }
}
