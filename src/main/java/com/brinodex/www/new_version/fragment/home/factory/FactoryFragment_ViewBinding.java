/*
 * Connects FactoryFragment's eleven @BindView fields to views in an inflated layout, and later
 * lets go of them. The constructor looks up each id in the source view and assigns the result to
 * the matching field. unbind sets those same fields back to null, so the fragment no longer holds
 * the views.
 */
package com.brinodex.www.new_version.fragment.home.factory;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinodex.www.R;
import com.brinodex.www.new_version.view.AutoPollRecyclerView;
import com.brinodex.www.new_version.view.SwipeRecyclerView;
import com.brinodex.www.view.azlist.AZWaveSideBarView;

public class FactoryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Being null is what marks the binding as already
   * released.
   */
  private FactoryFragment target;

  @UiThread
  public FactoryFragment_ViewBinding(FactoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has another class, and the
    // quoted field name is used in that error message.
    target.rcvLogo = Utils.findRequiredViewAsType(source, R.id.rcv_logo, "field 'rcvLogo'", AutoPollRecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    target.sideBarView = Utils.findRequiredViewAsType(source, R.id.sideBarView, "field 'sideBarView'", AZWaveSideBarView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llFactory = Utils.findRequiredViewAsType(source, R.id.ll_factory, "field 'llFactory'", LinearLayout.class);
    target.rcvSearch = Utils.findRequiredViewAsType(source, R.id.rcv_search, "field 'rcvSearch'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.flContaner = Utils.findRequiredViewAsType(source, R.id.fl_contaner, "field 'flContaner'", FrameLayout.class);
    target.rcvIndicate = Utils.findRequiredViewAsType(source, R.id.rcv_indicate, "field 'rcvIndicate'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FactoryFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eleven view references are cleared. Fields not bound here, such as mAdapter, keep
    // their values.
    target.rcvLogo = null;
    target.recyclerView = null;
    target.sideBarView = null;
    target.etSearch = null;
    target.llFactory = null;
    target.rcvSearch = null;
    target.llSearch = null;
    target.rlDelete = null;
    target.mViewPager = null;
    target.flContaner = null;
    target.rcvIndicate = null;
  }
}
