/*
 * Connects the fragment's recyclerRv field to the RecyclerView with id recycler_rv under the given
 * view, and clears it on unbind.
 */
package com.brinodex.www.ui.details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;

public class ProdcataFragment_ViewBinding implements Unbinder {
  private ProdcataFragment target;

  public ProdcataFragment_ViewBinding(ProdcataFragment target, View source) {
    this.target = target;

    target.recyclerRv = Utils.findRequiredViewAsType(source, R.id.recycler_rv, "field 'recyclerRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProdcataFragment target = this.target;
    // Calling unbind twice throws here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerRv = null;
  }
}
