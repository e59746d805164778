/*
 * Looks up three views of a MorePhoneDialog by id under the given root view and stores them in the
 * dialog's fields, and clears those fields again on unbind.
 */
package com.brinodex.www.ui.search;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.brinodex.www.R;

public class MorePhoneDialog_ViewBinding implements Unbinder {
  private MorePhoneDialog target;

  public MorePhoneDialog_ViewBinding(MorePhoneDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named class, and the
    // quoted text names the field in that error.
    target.phoneRv = Utils.findRequiredViewAsType(source, R.id.phone_rv, "field 'phoneRv'", RecyclerView.class);
    target.closeBt = Utils.findRequiredViewAsType(source, R.id.close_bt, "field 'closeBt'", QMUIAlphaButton.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    MorePhoneDialog target = this.target;
    // Unbinding is one-shot, because target is nulled below and a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneRv = null;
    target.closeBt = null;
    target.listview = null;
  }
}
