/*
 * Finds a SearchTabActivity's search field, bars and lists by id and stores them in its fields,
 * and sends clicks on the share and clear buttons to its onViewClicked. unbind undoes this by
 * nulling the fields and detaching both click listeners. The one-argument constructor searches the
 * activity's window decor view, so the layout must already be set when it runs, or the required
 * lookups throw.
 */
package com.brinodex.www.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.brinodex.www.R;

public class SearchTabActivity_ViewBinding implements Unbinder {
  private SearchTabActivity target;

  /**
   * The two clickable views are kept here only so unbind can remove their listeners; they are not
   * exposed on the activity.
   */
  private View shareBtView;

  private View clearBtView;

  public SearchTabActivity_ViewBinding(SearchTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchTabActivity_ViewBinding(final SearchTabActivity target, View source) {
    this.target = target;

    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    View view;
    // share_bt is found once and used twice, cast into the searchBt field and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.share_bt, "field 'searchBt' and method 'onViewClicked'");
    target.searchBt = Utils.castView(view, R.id.share_bt, "field 'searchBt'", QMUIAlphaButton.class);
    shareBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons call the same method with the clicked view, so onViewClicked has to tell
        // them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.barCl = Utils.findRequiredViewAsType(source, R.id.bar_cl, "field 'barCl'", ConstraintLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.searchHistoryRe = Utils.findRequiredViewAsType(source, R.id.search_history_re, "field 'searchHistoryRe'", RecyclerView.class);
    target.searchRe = Utils.findRequiredViewAsType(source, R.id.search_re, "field 'searchRe'", RecyclerView.class);
    target.sreachCl = Utils.findRequiredViewAsType(source, R.id.sreach_cl, "field 'sreachCl'", CoordinatorLayout.class);
    target.ll_search_history = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'll_search_history'", LinearLayout.class);
    // clear_bt has no field on the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.clear_bt, "method 'onViewClicked'");
    clearBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws, because target is nulled here before the fields are cleared.
    this.target = null;

    target.searchEt = null;
    target.searchBt = null;
    target.barCl = null;
    target.appBarLayout = null;
    target.searchHistoryRe = null;
    target.searchRe = null;
    target.sreachCl = null;
    target.ll_search_history = null;

    // Setting the listeners to null stops the views from holding the anonymous listeners, which
    // keep a reference to the activity.
    shareBtView.setOnClickListener(null);
    shareBtView = null;
    clearBtView.setOnClickListener(null);
    clearBtView = null;
  }
}
