/*
 * Connects the adapter's view-holder fields to the views of an inflated row and detaches them
 * again on unbind.
 */
package com.brinodex.www.new_version.fragment.main_new.item_class;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class HomeItemClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeItemClassAdapter.ViewHolder target;

  @UiThread
  public HomeItemClassAdapter$ViewHolder_ViewBinding(HomeItemClassAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row lacks the id or the view has another type; the
    // quoted field name is used in that error.
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.ivRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'ivRed'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeItemClassAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClass = null;
    target.ivRed = null;
  }
}
