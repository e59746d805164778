/*
 * Finds the detail screen's views inside a source view, stores them in DetailsActivity fields, and
 * routes eleven clickable views to the activity's single onClick handler. That handler receives
 * the clicked view and must tell the views apart by it. The clickable views are also held in
 * private fields so that unbind can detach their listeners. Unbind then nulls the activity fields
 * and these references, and it may run only once per binding.
 */
package com.brinodex.www.ui.details;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.brinodex.www.R;
import com.youth.banner.Banner;

public class DetailsActivity_ViewBinding implements Unbinder {
    private DetailsActivity target;

    /**
     * Each of these fields is kept only so unbind can remove that view's click listener. The last
     * four (rlZanView through zanRvView) belong to views that have no field in the activity at
     * all.
     */
    private View shareBtView;
    private View shareDingView;
    private View moreProductsCatalogueBtView;
    private View realViewBtView;
    private View certificationsBtView;
    private View moreZanBtView;
    private View callBtView;
    private View rlZanView;
    private View llCloseView;
    private View llCloseDingView;
    private View zanRvView;

    public DetailsActivity_ViewBinding(DetailsActivity target) {
        // The decor view is the search root, so setContentView must have run before this
        // constructor. Otherwise every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
        // Each required lookup or cast throws as soon as its view is missing or of the wrong type.
        // In that case, fields assigned before the failure stay set and the later ones remain
        // unassigned. The quoted strings name the field or method and appear only in those error
        // messages.
        this.target = target;

        target.ll_top_share = Utils.findRequiredViewAsType(source, R.id.ll_top_share, "field 'll_top_share'", LinearLayout.class);
        target.ll_top_ding = Utils.findRequiredViewAsType(source, R.id.ll_top_ding, "field 'll_top_ding'", LinearLayout.class);
        // Reused for each clickable view. The view is found once as a plain View, cast for the
        // activity field, saved for unbind, and then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.share_bt, "field 'share_bt' and method 'onClick'");
        target.share_bt = Utils.castView(view, R.id.share_bt, "field 'share_bt'", QMUIAlphaImageButton.class);
        shareBtView = view;
        // ButterKnife's debouncing listener ignores further clicks on any debounced view until a
        // re-enable, posted after this click, has run. Only then does the next click reach
        // onClick, and it passes on the view that was clicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_ding, "field 'share_ding' and method 'onClick'");
        target.share_ding = Utils.castView(view, R.id.share_ding, "field 'share_ding'", QMUIAlphaImageButton.class);
        shareDingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // From here through index_tv, the views are display-only: they get a field but no
        // listener.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.compe_name_tv = Utils.findRequiredViewAsType(source, R.id.compe_name_tv, "field 'compe_name_tv'", TextView.class);
        target.location_tv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'location_tv'", TextView.class);
        target.visitToday_tv = Utils.findRequiredViewAsType(source, R.id.visitToday_tv, "field 'visitToday_tv'", TextView.class);
        target.numberVisitors_tv = Utils.findRequiredViewAsType(source, R.id.numberVisitors_tv, "field 'numberVisitors_tv'", TextView.class);
        target.contactTimes_tv = Utils.findRequiredViewAsType(source, R.id.contactTimes_tv, "field 'contactTimes_tv'", TextView.class);
        // The field tv_like is bound to the view with id number_people_tv, not to an id that
        // matches its name. Renaming either side must keep this pairing.
        target.tv_like = Utils.findRequiredViewAsType(source, R.id.number_people_tv, "field 'tv_like'", TextView.class);
        target.zan_bt = Utils.findRequiredViewAsType(source, R.id.zan_bt, "field 'zan_bt'", TextView.class);
        target.company_profile_web = Utils.findRequiredViewAsType(source, R.id.company_profile_web, "field 'company_profile_web'", WebView.class);
        target.contact_details_web = Utils.findRequiredViewAsType(source, R.id.contact_details_web, "field 'contact_details_web'", WebView.class);
        target.products_catalogue_rv = Utils.findRequiredViewAsType(source, R.id.products_catalogue_rv, "field 'products_catalogue_rv'", RecyclerView.class);
        target.real_view_rv = Utils.findRequiredViewAsType(source, R.id.real_view_rv, "field 'real_view_rv'", RecyclerView.class);
        target.certifications_rv = Utils.findRequiredViewAsType(source, R.id.certifications_rv, "field 'certifications_rv'", RecyclerView.class);
        target.index_tv = Utils.findRequiredViewAsType(source, R.id.index_tv, "field 'index_tv'", TextView.class);
        // The three section buttons that follow are bound the same way as the share buttons. Their
        // clicks also go to the shared onClick.
        view = Utils.findRequiredView(source, R.id.more_products_catalogue_bt, "field 'more_products_catalogue_bt' and method 'onClick'");
        target.more_products_catalogue_bt = Utils.castView(view, R.id.more_products_catalogue_bt, "field 'more_products_catalogue_bt'", QMUIAlphaButton.class);
        moreProductsCatalogueBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.real_view_bt, "field 'real_view_bt' and method 'onClick'");
        target.real_view_bt = Utils.castView(view, R.id.real_view_bt, "field 'real_view_bt'", QMUIAlphaButton.class);
        realViewBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.certifications_bt, "field 'certifications_bt' and method 'onClick'");
        target.certifications_bt = Utils.castView(view, R.id.certifications_bt, "field 'certifications_bt'", QMUIAlphaButton.class);
        certificationsBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_zan_bt, "field 'more_zan_bt' and method 'onClick'");
        target.more_zan_bt = Utils.castView(view, R.id.more_zan_bt, "field 'more_zan_bt'", QMUIAlphaImageButton.class);
        moreZanBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // These three containers are bound separately from the lists and buttons they hold.
        target.products_catalogue_cl = Utils.findRequiredViewAsType(source, R.id.products_catalogue_cl, "field 'products_catalogue_cl'", ConstraintLayout.class);
        target.real_view_cl = Utils.findRequiredViewAsType(source, R.id.real_view_cl, "field 'real_view_cl'", ConstraintLayout.class);
        target.certifications_cl = Utils.findRequiredViewAsType(source, R.id.certifications_cl, "field 'certifications_cl'", ConstraintLayout.class);
        target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
        // view_line is kept as a plain View, so no type cast or type check happens here.
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
        // call_bt is the last clickable view that also has a field in the activity.
        view = Utils.findRequiredView(source, R.id.call_bt, "field 'call_bt' and method 'onClick'");
        target.call_bt = Utils.castView(view, R.id.call_bt, "field 'call_bt'", QMUIAlphaButton.class);
        callBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // This view and the three after it have no field in the activity. Only a listener is
        // attached, and the reference is kept just so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.rl_zan, "method 'onClick'");
        rlZanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_close, "method 'onClick'");
        llCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // ll_close_ding is bound like ll_close above. It is a separate view with its own listener,
        // and onClick can tell the two apart only by the clicked view.
        view = Utils.findRequiredView(source, R.id.ll_close_ding, "method 'onClick'");
        llCloseDingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // zan_rv is treated like any clickable view: a click anywhere on it, rather than on one
        // item, reaches onClick.
        view = Utils.findRequiredView(source, R.id.zan_rv, "method 'onClick'");
        zanRvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // As with every other listener in this constructor, onClick receives the zan_rv
                // view itself as its argument.
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DetailsActivity target = this.target;
        // Guards against a second unbind. Without it, the listener references below would already
        // be null and calling setOnClickListener on them would fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared in the order they were bound. The four views with no activity field
        // (rl_zan, ll_close, ll_close_ding, zan_rv) appear only in the listener section below.
        target.ll_top_share = null;
        target.ll_top_ding = null;
        target.share_bt = null;
        target.share_ding = null;
        target.banner = null;
        target.compe_name_tv = null;
        target.location_tv = null;
        target.visitToday_tv = null;
        target.numberVisitors_tv = null;
        target.contactTimes_tv = null;
        target.tv_like = null;
        target.zan_bt = null;
        target.company_profile_web = null;
        target.contact_details_web = null;
        target.products_catalogue_rv = null;
        target.real_view_rv = null;
        target.certifications_rv = null;
        target.index_tv = null;
        target.more_products_catalogue_bt = null;
        target.real_view_bt = null;
        target.certifications_bt = null;
        target.more_zan_bt = null;
        target.products_catalogue_cl = null;
        target.real_view_cl = null;
        target.certifications_cl = null;
        target.top_title = null;
        target.view_line = null;
        target.scroll = null;
        target.call_bt = null;

        // Each listener is removed before its reference is dropped. Every anonymous listener
        // captures the activity, so a view that outlives the activity would otherwise keep it
        // reachable.
        shareBtView.setOnClickListener(null);
        shareBtView = null;
        shareDingView.setOnClickListener(null);
        shareDingView = null;
        moreProductsCatalogueBtView.setOnClickListener(null);
        moreProductsCatalogueBtView = null;
        realViewBtView.setOnClickListener(null);
        realViewBtView = null;
        certificationsBtView.setOnClickListener(null);
        certificationsBtView = null;
        moreZanBtView.setOnClickListener(null);
        moreZanBtView = null;
        callBtView.setOnClickListener(null);
        callBtView = null;
        rlZanView.setOnClickListener(null);
        rlZanView = null;
        llCloseView.setOnClickListener(null);
        llCloseView = null;
        llCloseDingView.setOnClickListener(null);
        llCloseDingView = null;
        // This is the last of the eleven clickable views. A new click binding needs a matching
        // private field, an assignment in the constructor, and a removal in this section.
        zanRvView.setOnClickListener(null);
        zanRvView = null;
    }
}
