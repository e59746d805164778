/*
 * Looks up the fragment's RecyclerView in its root view and clears that reference on unbind.
 */
package com.brinodex.www.new_version.fragment.main_new.item_class;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class HomeItemClassFragment_ViewBinding implements Unbinder {
  private HomeItemClassFragment target;

  @UiThread
  public HomeItemClassFragment_ViewBinding(HomeItemClassFragment target, View source) {
    this.target = target;

    // Throws if the layout has no RecyclerView with this id.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeItemClassFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
