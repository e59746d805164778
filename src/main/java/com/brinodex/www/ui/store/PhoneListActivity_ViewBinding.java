/*
 * Binds the phone list screen's list and OK label into the activity's fields by resource id, and
 * nulls them again on unbind. The views are looked up in the activity window's view tree, so its
 * layout must already be set.
 */
package com.brinodex.www.ui.store;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class PhoneListActivity_ViewBinding implements Unbinder {
  private PhoneListActivity target;

  public PhoneListActivity_ViewBinding(PhoneListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneListActivity_ViewBinding(PhoneListActivity target, View source) {
    this.target = target;

    target.recyclerRv = Utils.findRequiredViewAsType(source, R.id.recycler_rv, "field 'recyclerRv'", RecyclerView.class);
    target.mTvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTvOk'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneListActivity target = this.target;
    // Unbind works only once: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerRv = null;
    target.mTvOk = null;
  }
}
