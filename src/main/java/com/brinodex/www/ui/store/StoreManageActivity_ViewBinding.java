/*
 * Binds the store management screen's views into the activity and sends taps on the header and
 * three rows to one onViewClicked handler. The base class binds the title bar first, then this
 * subclass looks up the profile and counter views by resource id. The four tapped views are kept
 * in private fields so unbind can detach their listeners, null the activity's fields, and then let
 * the base class release its own bindings.
 */
package com.brinodex.www.ui.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinodex.www.R;
import com.brinodex.www.base.TitleBaseActivity_ViewBinding;
import com.brinodex.www.view.CircleImageView;

public class StoreManageActivity_ViewBinding extends TitleBaseActivity_ViewBinding {
  private StoreManageActivity target;

  private View headClView;

  private View whoSawMeLlView;

  private View callRecordsLlView;

  private View reliableLlView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this constructor runs.
   */
  public StoreManageActivity_ViewBinding(StoreManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreManageActivity_ViewBinding(final StoreManageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.compeNameTv = Utils.findRequiredViewAsType(source, R.id.compe_name_tv, "field 'compeNameTv'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    // The header row is both a field and a click target, so it is found once as a plain View and
    // then cast to LinearLayout; a missing view or a view of another type throws, with the quoted
    // description in the message.
    view = Utils.findRequiredView(source, R.id.head_cl, "field 'headCl' and method 'onViewClicked'");
    target.headCl = Utils.castView(view, R.id.head_cl, "field 'headCl'", LinearLayout.class);
    headClView = view;
    // Each of the four listeners passes the clicked view itself, so onViewClicked has to tell the
    // rows apart from that view; the debouncing base class drops taps that arrive too quickly
    // after one another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.numberHowSawMeTv = Utils.findRequiredViewAsType(source, R.id.number_how_saw_me_tv, "field 'numberHowSawMeTv'", TextView.class);
    target.numberCallRecordsTv = Utils.findRequiredViewAsType(source, R.id.number_call_records_tv, "field 'numberCallRecordsTv'", TextView.class);
    target.numberReliableTv = Utils.findRequiredViewAsType(source, R.id.number_reliable_tv, "field 'numberReliableTv'", TextView.class);
    target.llRedResult = Utils.findRequiredViewAsType(source, R.id.ll_red_result, "field 'llRedResult'", LinearLayout.class);
    target.tvRedResultNum = Utils.findRequiredViewAsType(source, R.id.tv_red_result_num, "field 'tvRedResultNum'", TextView.class);
    // No activity field holds this row; it is only a click target, so the private field is the
    // only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.who_saw_me_ll, "method 'onViewClicked'");
    whoSawMeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_records_ll, "method 'onViewClicked'");
    callRecordsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reliable_ll, "method 'onViewClicked'");
    reliableLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StoreManageActivity target = this.target;
    // A second unbind throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.compeNameTv = null;
    target.areaTv = null;
    target.nameTv = null;
    target.headCl = null;
    target.numberHowSawMeTv = null;
    target.numberCallRecordsTv = null;
    target.numberReliableTv = null;
    target.llRedResult = null;
    target.tvRedResultNum = null;

    // Each listener is removed before its reference is dropped, so the views can no longer call
    // into the released activity.
    headClView.setOnClickListener(null);
    headClView = null;
    whoSawMeLlView.setOnClickListener(null);
    whoSawMeLlView = null;
    callRecordsLlView.setOnClickListener(null);
    callRecordsLlView = null;
    reliableLlView.setOnClickListener(null);
    reliableLlView = null;

    super.unbind();
  }
}
