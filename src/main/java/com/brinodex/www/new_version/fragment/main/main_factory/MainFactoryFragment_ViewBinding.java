/*
 * Connects the five @BindView fields of MainFactoryFragment to views found under the given root
 * view. The constructor looks each one up by id and type and assigns it; unbind clears the fields
 * again and can run only once.
 */
package com.brinodex.www.new_version.fragment.main.main_factory;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinodex.www.R;

public class MainFactoryFragment_ViewBinding implements Unbinder {
  private MainFactoryFragment target;

  @UiThread
  public MainFactoryFragment_ViewBinding(MainFactoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // a different type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llLoadMoreView = Utils.findRequiredViewAsType(source, R.id.ll_load_more_view, "field 'llLoadMoreView'", LinearLayout.class);
    target.llLoadMore = Utils.findRequiredViewAsType(source, R.id.ll_load_more, "field 'llLoadMore'", LinearLayout.class);
    target.llLoadMoreLoading = Utils.findRequiredViewAsType(source, R.id.ll_load_more_loading, "field 'llLoadMoreLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFactoryFragment target = this.target;
    // target is nulled first, so a second unbind hits this check and throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any use of them after unbind fails.
    target.recyclerview = null;
    target.refreshLayout = null;
    target.llLoadMoreView = null;
    target.llLoadMore = null;
    target.llLoadMoreLoading = null;
  }
}
