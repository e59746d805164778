/*
 * Binds HomeActivity's layout to its fields: fourteen views, six of which forward clicks to
 * onViewClicked. The constructor looks up each view under the given root, checks its type, and
 * stores the clickable ones. unbind clears every field and detaches the six listeners, and it may
 * be called only once.
 */
package com.brinodex.www.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.brinodex.www.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * One field per clickable view holds the listener owner until unbind removes it.
   */
  private View view2131296398;

  private View view2131296456;

  private View view2131296379;

  private View view2131296468;

  private View view2131296381;

  private View view2131296376;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Using the decor view lets the lookups reach every view in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another class.
    target.mRvgHorizontal = Utils.findRequiredViewAsType(source, R.id.rv_horizontal, "field 'mRvgHorizontal'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.personal_abt, "field 'personalAbt' and method 'onViewClicked'");
    target.personalAbt = Utils.castView(view, R.id.personal_abt, "field 'personalAbt'", LinearLayout.class);
    view2131296398 = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vp2 = Utils.findRequiredViewAsType(source, R.id.main_vp2, "field 'vp2'", ViewPager2.class);
    target.leftNv = Utils.findRequiredViewAsType(source, R.id.left_nv, "field 'leftNv'", NavigationView.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", DrawerLayout.class);
    target.rightNv = Utils.findRequiredViewAsType(source, R.id.right_nv, "field 'rightNv'", LinearLayout.class);
    // view_bac is assigned the found view directly, with no castView step, so no type check is
    // made for it.
    view = Utils.findRequiredView(source, R.id.view_bac, "field 'view_bac' and method 'onViewClicked'");
    target.view_bac = view;
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // StickyScrollView has no import, so Java resolves it from this same package.
    target.mSc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'mSc'", StickyScrollView.class);
    view = Utils.findRequiredView(source, R.id.search_ll, "field 'mLlSearch' and method 'onViewClicked'");
    target.mLlSearch = Utils.castView(view, R.id.search_ll, "field 'mLlSearch'", LinearLayout.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_area and ll_entry follow the same pattern: find the view, cast it, keep the reference,
    // and attach a debounced listener.
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'mLlArea' and method 'onViewClicked'");
    target.mLlArea = Utils.castView(view, R.id.ll_area, "field 'mLlArea'", LinearLayout.class);
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_entry, "field 'mLlEntry' and method 'onViewClicked'");
    target.mLlEntry = Utils.castView(view, R.id.ll_entry, "field 'mLlEntry'", LinearLayout.class);
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel, "field 'mLlCancel' and method 'onViewClicked'");
    target.mLlCancel = Utils.castView(view, R.id.ll_cancel, "field 'mLlCancel'", LinearLayout.class);
    view2131296376 = view;
    // ll_cancel is the sixth and last clickable view, and unbind clears it in the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // target becomes null after the first unbind, so any repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvgHorizontal = null;
    target.personalAbt = null;
    target.tabLayout = null;
    target.vp2 = null;
    target.leftNv = null;
    target.activityMain = null;
    target.rightNv = null;
    target.view_bac = null;
    target.mSc = null;
    target.mLlSearch = null;
    target.mLlArea = null;
    target.mTvArea = null;
    target.mLlEntry = null;
    target.mLlCancel = null;

    // The listeners are detached after the fields are nulled. The stored references stay valid
    // until each one is cleared just below.
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
  }
}
