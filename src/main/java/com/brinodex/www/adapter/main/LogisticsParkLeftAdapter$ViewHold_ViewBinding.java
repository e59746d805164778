/*
 * Connects the three views of a LogisticsParkLeftAdapter row to the ViewHold fields, and releases
 * them again on unbind.
 */
package com.brinodex.www.adapter.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class LogisticsParkLeftAdapter$ViewHold_ViewBinding implements Unbinder {
  private LogisticsParkLeftAdapter.ViewHold target;

  public LogisticsParkLeftAdapter$ViewHold_ViewBinding(LogisticsParkLeftAdapter.ViewHold target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view found has another
    // type.
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    LogisticsParkLeftAdapter.ViewHold target = this.target;
    // unbind may run only once; a second call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.rl_bg = null;
    target.tv_line = null;
    target.tv_name = null;
  }
}
