/*
 * Connects the view fields of FactoryFragment to views under a given root view by id, and clears
 * them again. The constructor needs the root passed in, such as the fragment's inflated layout,
 * and does all lookups at once. unbind() may run only once; after it the fields are null and no
 * reference to the fragment is kept.
 */
package com.brinodex.www.v_2022.fragment.factory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinodex.www.R;
import com.brinodex.www.new_version.view.AutoPollRecyclerView;
import com.youth.banner.Banner;

public class FactoryFragment_ViewBinding implements Unbinder {
  private FactoryFragment target;

  /**
   * Every lookup is required, including the five logo image slots. A missing id or a view of the
   * wrong class throws with the quoted field name in the message and stops the binding.
   */
  public FactoryFragment_ViewBinding(FactoryFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rcvType = Utils.findRequiredViewAsType(source, R.id.rcv_type, "field 'rcvType'", AutoPollRecyclerView.class);
    target.tvTabLine = Utils.findRequiredViewAsType(source, R.id.tv_tab_line, "field 'tvTabLine'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llLoadMore = Utils.findRequiredViewAsType(source, R.id.ll_load_more, "field 'llLoadMore'", LinearLayout.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.llLoadMoreLoading = Utils.findRequiredViewAsType(source, R.id.ll_load_more_loading, "field 'llLoadMoreLoading'", LinearLayout.class);
    target.llLoadMoreView = Utils.findRequiredViewAsType(source, R.id.ll_load_more_view, "field 'llLoadMoreView'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.qivLogo1 = Utils.findRequiredViewAsType(source, R.id.qiv_logo_1, "field 'qivLogo1'", QMUIRadiusImageView.class);
    target.qivLogo2 = Utils.findRequiredViewAsType(source, R.id.qiv_logo_2, "field 'qivLogo2'", QMUIRadiusImageView.class);
    target.qivLogo3 = Utils.findRequiredViewAsType(source, R.id.qiv_logo_3, "field 'qivLogo3'", QMUIRadiusImageView.class);
    target.qivLogo4 = Utils.findRequiredViewAsType(source, R.id.qiv_logo_4, "field 'qivLogo4'", QMUIRadiusImageView.class);
    target.qivLogo5 = Utils.findRequiredViewAsType(source, R.id.qiv_logo_5, "field 'qivLogo5'", QMUIRadiusImageView.class);
    target.llLogo = Utils.findRequiredViewAsType(source, R.id.ll_logo, "field 'llLogo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FactoryFragment target = this.target;
    // A second unbind fails here instead of nulling fields of a fragment that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released while the fragment object lives on. Any later
    // use of a field then fails with a NullPointerException.
    target.banner = null;
    target.rcvType = null;
    target.tvTabLine = null;
    target.recyclerview = null;
    target.llLoadMore = null;
    target.progressBar1 = null;
    target.llLoadMoreLoading = null;
    target.llLoadMoreView = null;
    target.refreshLayout = null;
    target.qivLogo1 = null;
    target.qivLogo2 = null;
    target.qivLogo3 = null;
    target.qivLogo4 = null;
    target.qivLogo5 = null;
    target.llLogo = null;
  }
}
