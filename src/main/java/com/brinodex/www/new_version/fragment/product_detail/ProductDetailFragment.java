/*
 * Shows the detail page of one product specification and lets the user change the tax ratio, the
 * profit ratio, raw-material prices and usage, and restore the defaults. Each edit goes to
 * ProductDetailPresenter, which sends results back through the IProductDetail callbacks that this
 * fragment renders. initSeriesID must set the series and spec IDs before initPresenter runs,
 * because the presenter's init call reads them. Edits set the shared-preference flag
 * IsDetailChange. When the fragment becomes visible again, lazyLoad consumes that flag and reloads
 * the data once. Touch listeners on the container, the scroll view and both lists ask the
 * presenter to refresh list focus and take focus away from the profit field.
 */
package com.brinodex.www.new_version.fragment.product_detail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.contributor.ContributorActivity;
import com.brinodex.www.new_version.base.BaseFragment;
import com.brinodex.www.ui.details.DetailsActivity;
import com.brinodex.www.ui.login.MainLoginActivity;
import com.brinodex.www.ui.main.PdfActivity;
import com.ym.ymbasic.util.LogUtils;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.utils.ToastUtils;
import com.ym.ymbasic.util.SharePreferHelper;
import com.ym.ymbasic.util.UIUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the presenter's view (IProductDetail) and as the click listener for the rows
 * registered in initView. Nothing here changes data itself: every change is forwarded to the
 * presenter, and this class only writes back what the presenter reports.
 */
public class ProductDetailFragment extends BaseFragment implements IProductDetail, View.OnClickListener {


    @BindView(R.id.ll_materials_list_view)
    LinearLayout llMaterialsListView;
    @BindView(R.id.tv_user_one)
    TextView tvUserOne;
    @BindView(R.id.tv_renew)
    TextView tvRenew;
    @BindView(R.id.iv_user_one)
    ImageView ivUserOne;
    @BindView(R.id.ll_user_one)
    LinearLayout llUserOne;
    @BindView(R.id.iv_user_1)
    ImageView ivUser1;
    @BindView(R.id.iv_user_2)
    ImageView ivUser2;
    @BindView(R.id.iv_user_3)
    ImageView ivUser3;
    @BindView(R.id.iv_user_4)
    ImageView ivUser4;
    @BindView(R.id.iv_user_5)
    ImageView ivUser5;
    @BindView(R.id.iv_user_6)
    ImageView ivUser6;
    @BindView(R.id.ll_price_view)
    LinearLayout llPriceView;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.et_profit_ratio)
    EditText etProfitRatio;
    @BindView(R.id.tv_tax_ratio)
    TextView tvTaxRatio;
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @BindView(R.id.tv_cost_price)
    TextView tvCostPrice;
    @BindView(R.id.tv_tax_price)
    TextView tvTaxPrice;
    @BindView(R.id.tv_profit_price)
    TextView tvProfitPrice;
    @BindView(R.id.tv_profit_ratio)
    TextView tvProfitRatio;
    @BindView(R.id.rcv_material)
    RecyclerView rcvMaterial;
    @BindView(R.id.ll_profit_ratio)
    LinearLayout llProfitRatio;
    @BindView(R.id.ll_tax_ratio)
    LinearLayout llTaxRatio;
    @BindView(R.id.rcv_info)
    RecyclerView rcvInfo;
    @BindView(R.id.ll_product_info_view)
    LinearLayout llProductInfoView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.rl_renew)
    RelativeLayout rlRenew;

    /**
     * Tax ratio kept as text. It is set by showTaxAndProfit or by a picker choice, and it is read
     * back to preselect the picker row.
     */
    private String mTaxRatio;
    /**
     * Last profit ratio received from the presenter. The text watcher compares the field's text
     * with it and skips the presenter call when they match. Because of this, writing the value
     * into the field in showTaxAndProfit does not come back as a user change. The watcher itself
     * never updates it.
     */
    private String mProfitRatio;
    /**
     * Created in initPresenter. The touch listeners, the text watcher and the click handlers all
     * call it, so they rely on initPresenter having run first.
     */
    private ProductDetailPresenter presenter;
    private int mSpecID;  // 规格ID
    private String mSeriesModelID; // 产品ID
    private boolean isUIVisible;  //记录UI是否可见
    /**
     * lazyLoad acts only when both flags are true. isViewCreated becomes true at the end of
     * initView's listener setup and is never reset in this class.
     */
    private boolean isViewCreated;  //记录UI是否已经创建

    public ProductDetailFragment() {
    }

    /**
     * Stores the IDs that presenter.init later loads. The spec ID stays an int here and is turned
     * into a string at each init call. The third argument is not stored.
     */
    public void initSeriesID(String seriesID, int SpecID, String testing) {
        mSpecID = SpecID;
        mSeriesModelID = seriesID;
    }

    @Override
    public void initPresenter() {
        presenter = new ProductDetailPresenter(this);
        // The loading layout stays up until a callback replaces it: getDataSuccess hides it, while
        // showErrorLayout and showNoData swap it for their own states.
        showLoading("加载中");
        presenter.init(mSeriesModelID, String.valueOf(mSpecID));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_product_detail;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    /**
     * fragment 的可见和不可见变化时，系统会自动调用这里
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        LogUtils.e("需要刷新界面 - isVisibleToUser = " + (isVisibleToUser ? "true" : "false"));
        // Only becoming visible triggers lazyLoad. Becoming hidden just clears the flag, so a
        // reload that is due waits until the page is shown again.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * 延迟记载刷新
     */
    private void lazyLoad() {
        // 这里进行双重标记判断是因为setUserVisibleHint会多次回调，并且会在onCreateView执行前回调，必须确保onCreateView加载完毕且页面可见才加载数据
        if (isViewCreated && isUIVisible) {
            LogUtils.e("需要刷新界面 --- lazyLoad");
            // IsDetailChange is set by material price edits, tax picks and the renew confirmation.
            // It is reset before presenter.init, so one batch of edits causes one reload. Example:
            // the user changes the tax, switches away and comes back. The flag is true, so it is
            // reset and the data reloads. Coming back a second time finds false and skips the
            // reload.
            boolean isChange = SharePreferHelper.getBooleanValues("IsDetailChange", false);
            if (isChange) {
                LogUtils.e("需要刷新界面");
                SharePreferHelper.setBooleanValues("IsDetailChange", false);
                presenter.init(mSeriesModelID, String.valueOf(mSpecID));
            }
            // 数据只需加载一次
            isUIVisible = false;
        }
        // This runs whether or not the guarded block ran, so every lazyLoad call drops focus from
        // the profit field. The null check covers calls that arrive before the views are bound.
        if (etProfitRatio != null && etProfitRatio.hasFocus()) {
            etProfitRatio.clearFocus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("需要刷新界面 - onResume ");
    }

    @Override
    public void initView() {
        LogUtils.e("需要刷新界面 - initView ");
        // Both lists get vertical layout managers here. Their adapters arrive later through
        // showaterialDetail and showProductInfo.
        rcvMaterial.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rcvInfo.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        //点击事件
        llTaxRatio.setOnClickListener(this);
        llUserOne.setOnClickListener(this);
        llUser.setOnClickListener(this);
        rlRenew.setOnClickListener(this);

        // Setting the flag and then calling lazyLoad catches a visibility hint that came before
        // the view existed. In that case isUIVisible is already true and the reload check runs
        // now.
        isViewCreated = true;
        lazyLoad();
        // Only ACTION_DOWN triggers the focus reset. Returning false leaves the touch to the
        // view's normal handling, so scrolling and child clicks still work.
        llContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 这里为了防止点击空白处时会依然会清除焦点不响应
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // 刷新rcv 的焦点
                    presenter.refreshRcv();
                    if (etProfitRatio != null && etProfitRatio.hasFocus()) {
                        etProfitRatio.clearFocus();
                    }
                }
                LogUtils.e("屏幕被触摸了");
                return false;
            }
        });
/** 滚动点击时也要清除焦点*/
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 这里为了防止点击空白处时会依然会清除焦点不响应
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // 刷新rcv 的焦点
                    presenter.refreshRcv();
                    if (etProfitRatio != null && etProfitRatio.hasFocus()) {
                        etProfitRatio.clearFocus();
                    }
                }
                LogUtils.e("屏幕被触摸了 - scrollView");
                return false;
            }
        });
        // Same focus reset, for touches that start on the material list.
        rcvMaterial.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 这里为了防止点击空白处时会依然会清除焦点不响应
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // 刷新rcv 的焦点
                    presenter.refreshRcv();
                    if (etProfitRatio != null && etProfitRatio.hasFocus()) {
                        etProfitRatio.clearFocus();
                    }
                }
                LogUtils.e("屏幕被触摸了 - scrollView");
                return false;
            }
        });
        // Same focus reset, for touches that start on the product info list.
        rcvInfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 这里为了防止点击空白处时会依然会清除焦点不响应
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // 刷新rcv 的焦点
                    presenter.refreshRcv();
                    if (etProfitRatio != null && etProfitRatio.hasFocus()) {
                        etProfitRatio.clearFocus();
                    }
                }
                LogUtils.e("屏幕被触摸了 - scrollView");
                return false;
            }
        });
    }

    @Override
    public void clearEtFouce() {

        // The no-argument Handler uses the calling thread's Looper, so this must be called from a
        // thread that has one, normally the main thread. The field loses focus about 100 ms after
        // the call rather than immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                etProfitRatio.clearFocus();
            }
        }, 100);
    }

    @Override
    public void showTaxAndProfit(int taxRatio, int profitRatio) {
        // Both ratios are stored as strings before they are written to the views. When setText
        // fires the text watcher, it sees text equal to mProfitRatio and does not call
        // onChangeProfit. Example: profitRatio 20 gives mProfitRatio "20", setText("20") runs, and
        // the watcher compares "20" with "20" and stops.
        mTaxRatio = String.valueOf(taxRatio);
        mProfitRatio = String.valueOf(profitRatio);
        tvTaxRatio.setText(mTaxRatio);
        etProfitRatio.setText(mProfitRatio);
        etProfitRatio.clearFocus();
    }

    @Override
    public void showErrorLayout() {
        showError("网络异常，请稍候重试");
    }

    @Override
    public void initData() {
        // The listener is added in initData, so a profit value written into the field before this
        // point is not seen by the watcher.
        etProfitRatio.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty or blank input counts as "0". Any text that is not a plain integer within
                // int range is ignored here.
                String profitStr = charSequence.toString().trim();
                // Clearing the field is treated as zero. Example: deleting every digit gives "",
                // which becomes "0", and "0" is sent to the presenter unless mProfitRatio is
                // already "0".
                if (TextUtils.isEmpty(profitStr)) {
                    profitStr = "0";
                }
                int mProfit;
                try {
                    // Integer.valueOf accepts a leading sign, so "-5" parses and reaches the
                    // clamping branches. Text like "1.5", "abc" or a number beyond int range
                    // throws, and this change is ignored.
                    mProfit = Integer.valueOf(profitStr);
                } catch (NumberFormatException e) {
                    return;
                }
                if (!profitStr.equals(mProfitRatio)) {
                    // Values 0 to 99 are sent as typed. Values outside that range show the range
                    // toast, rewrite the field to the nearest bound and send that bound. Example:
                    // typing 150 sets the field to "99" and sends "99", and typing -3 sends "0".
                    if (mProfit >= 0 && mProfit <= 99) {
                        presenter.onChangeProfit(profitStr);
                    } else if (mProfit < 0 && mProfit <= 99) {
                        ToastUtils.showToast("利润仅可设为0-99的区间");
                        etProfitRatio.setText("0");
                        presenter.onChangeProfit("0");
                    } else if (mProfit > 99) {
                        ToastUtils.showToast("利润仅可设为0-99的区间");
                        etProfitRatio.setText("99");
                        presenter.onChangeProfit("99");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected View getLoadingTargetView() {
        // scrollView is the view that the base class's loading, error and empty states are aimed
        // at.
        return scrollView;
    }

    @Override
    public void showSpecDetail(SpecInfoBean.DataBean bean) {
        // Both contributor rows are hidden first, so a reload with fewer contributors does not
        // leave the old row showing. A null or empty list leaves both hidden. Exactly one
        // contributor gets the single row with its logo and shop name. Two or more get the avatar
        // strip.
        List<SpecInfoBean.DataBean.ContributeBean> contribute = bean.getContribute();
        llUser.setVisibility(View.GONE);
        llUserOne.setVisibility(View.GONE);
        if (contribute == null) {

        } else if (contribute.size() > 1) {
            llUser.setVisibility(View.VISIBLE);
            showUserList(contribute);
        } else if (contribute.size() == 1) {
            llUserOne.setVisibility(View.VISIBLE);
            showUserOne(contribute);
        }
        List<SpecInfoBean.DataBean.RawBean> raw = bean.getRaw();

    }

    @Override
    public void showaterialDetail(MaterialDetailAdapter materialDetailAdapter) {
        // The adapter is set before its listener is attached. A price edit sets IsDetailChange, so
        // the page reloads the next time it becomes visible. A usage toggle only goes to the
        // presenter and leaves the flag as it is.
        rcvMaterial.setAdapter(materialDetailAdapter);
        materialDetailAdapter.setOnItemClickListener(new MaterialDetailAdapter.OnItemClickListener() {
            /**
             * 修改原材料价格
             */
            @Override
            public void OnItemPriceChange(int position, String changePrice) {
                LogUtils.e("ItemPriceChange - 位置：" + position + "  修改后：" + changePrice);
                presenter.OnItemPriceChange(position, changePrice);
                //根据这个值来判断是否需要更新界面
                SharePreferHelper.setBooleanValues("IsDetailChange", true);
            }

            /**
             * 开关原材料
             */
            @Override
            public void OnItemUsedChange(int position, String changUse) {
                LogUtils.e("ItemUsedChange - 位置：" + position + "  修改后：" + changUse);
                presenter.OnItemUsedChange(position, changUse);
            }
        });
    }

    @Override
    public void onIsShowMaterialDetail(boolean isShowMaterialDetail) {
        // The material list and the price block are shown or hidden together by one flag.
        llMaterialsListView.setVisibility(isShowMaterialDetail ? View.VISIBLE : View.GONE);
        llPriceView.setVisibility(isShowMaterialDetail ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getDataSuccess() {

        // Ends the loading state that initPresenter and showLoadingLayout start.
        hideLoading();
    }

    @Override
    public void showNoData() {
        showEmpty("没有数据", R.mipmap.icon_empty);
    }

    /**
     * 展示一个贡献者
     */
    private void showUserOne(List<SpecInfoBean.DataBean.ContributeBean> contribute) {
        // Reads only index 0, since the caller uses this path only when the list has exactly one
        // entry. Glide is given the application context, so the load is not tied to this
        // fragment's lifecycle. The default logo is shown if the load fails.
        Glide.with(UIUtils.getContext()).load(contribute.get(0).getLogo()).error(R.mipmap.icon_logo_default).into(ivUserOne);
        tvUserOne.setText(contribute.get(0).getShop_name());
    }

    /**
     * 展示多个贡献者
     */
    private void showUserList(List<SpecInfoBean.DataBean.ContributeBean> contribute) {
        //设置默认全不显示
        ivUser1.setVisibility(View.GONE);
        // After every avatar is reset to GONE, the first min(size, 6) logos are shown in order.
        // Example: with 8 contributors the last branch runs, so ivUser1 to ivUser6 show entries 0
        // to 5 and entries 6 and 7 are not shown. The full list still goes to ContributorActivity
        // when the strip is tapped.
        ivUser2.setVisibility(View.GONE);
        ivUser3.setVisibility(View.GONE);
        ivUser4.setVisibility(View.GONE);
        ivUser5.setVisibility(View.GONE);
        ivUser6.setVisibility(View.GONE);
        if (contribute.size() == 0) {
            return;
        } else if (contribute.size() == 1) {
            Glide.with(UIUtils.getContext()).load(contribute.get(0).getLogo()).error(R.mipmap.icon_logo_default).into(ivUser1);
            //设置开启显示
            ivUser1.setVisibility(View.VISIBLE);
        } else if (contribute.size() == 2) {
            Glide.with(UIUtils.getContext()).load(contribute.get(0).getLogo()).error(R.mipmap.icon_logo_default).into(ivUser1);
            ivUser1.setVisibility(View.VISIBLE);
            Glide.with(UIUtils.getContext()).load(contribute.get(1).getLogo()).error(R.mipmap.icon_logo_default).into(ivUser2);
            ivUser2.setVisibility(View.VISIBLE);
        } else if (contribute.size() == 3) {
            Glide.with(UIUtils.getContext()).load(contribute.get(0).getLogo()).error(R.mipmap.icon_logo_default).into(ivUser1);
            ivUser1.setVisibility(View.VISIBLE);
            Glide.with(UIUtils.getContext()).load(contribute.get(1).getLogo()).error(R.mipmap.icon_logo_default).into(ivUser2);
            ivUser2.setVisibility(View.VISIBLE);
            Glide.with(UIUtils.getContext()).load(contribute.get(2).getLogo()).error(R.mipmap.icon_logo_default).into(ivUser3);
            ivUser3.setVisibility(View.VISIBLE);
        } else if (contribute.size() == 4) {
            Glide.with(UIUtils.getContext()).load(contribute.get(0).getLogo()).error(R.mipmap.icon_logo_default).into(ivUser1);
            ivUser1.setVisibility(View.VISIBLE);
            Glide.with(UIUtils.getContext()).load(contribute.get(1).getLogo()).error(R.mipmap.icon_logo_default).into(ivUser2);
            ivUser2.setVisibility(View.VISIBLE);
            Glide.with(UIUtils.getContext()).load(contribute.get(2).getLogo()).error(R.mipmap.icon_logo_default).into(ivUser3);
            ivUser3.setVisibility(View.VISIBLE);
            Glide.with(UIUtils.getContext()).load(contribute.get(3).getLogo()).error(R.mipmap.icon_logo_default).into(ivUser4);
            ivUser4.setVisibility(View.VISIBLE);
        } else if (contribute.size() == 5) {
            Glide.with(UIUtils.getContext()).load(contribute.get(0).getLogo()).error(R.mipmap.icon_logo_default).into(ivUser1);
            ivUser1.setVisibility(View.VISIBLE);
            Glide.with(UIUtils.getContext()).load(contribute.get(1).getLogo()).error(R.mipmap.icon_logo_default).into(ivUser2);
            ivUser2.setVisibility(View.VISIBLE);
            Glide.with(UIUtils.getContext()).load(contribute.get(2).getLogo()).error(R.mipmap.icon_logo_default).into(ivUser3);
            ivUser3.setVisibility(View.VISIBLE);
            Glide.with(UIUtils.getContext()).load(contribute.get(3).getLogo()).error(R.mipmap.icon_logo_default).into(ivUser4);
            ivUser4.setVisibility(View.VISIBLE);
            Glide.with(UIUtils.getContext()).load(contribute.get(4).getLogo()).error(R.mipmap.icon_logo_default).into(ivUser5);
            ivUser5.setVisibility(View.VISIBLE);
        } else if (contribute.size() == 6) {
            Glide.with(UIUtils.getContext()).load(contribute.get(0).getLogo()).error(R.mipmap.icon_logo_default).into(ivUser1);
            ivUser1.setVisibility(View.VISIBLE);
            Glide.with(UIUtils.getContext()).load(contribute.get(1).getLogo()).error(R.mipmap.icon_logo_default).into(ivUser2);
            ivUser2.setVisibility(View.VISIBLE);
            Glide.with(UIUtils.getContext()).load(contribute.get(2).getLogo()).error(R.mipmap.icon_logo_default).into(ivUser3);
            ivUser3.setVisibility(View.VISIBLE);
            Glide.with(UIUtils.getContext()).load(contribute.get(3).getLogo()).error(R.mipmap.icon_logo_default).into(ivUser4);
            ivUser4.setVisibility(View.VISIBLE);
            Glide.with(UIUtils.getContext()).load(contribute.get(4).getLogo()).error(R.mipmap.icon_logo_default).into(ivUser5);
            ivUser5.setVisibility(View.VISIBLE);
            Glide.with(UIUtils.getContext()).load(contribute.get(5).getLogo()).error(R.mipmap.icon_logo_default).into(ivUser6);
            ivUser6.setVisibility(View.VISIBLE);
        } else {
            Glide.with(UIUtils.getContext()).load(contribute.get(0).getLogo()).error(R.mipmap.icon_logo_default).into(ivUser1);
            ivUser1.setVisibility(View.VISIBLE);
            Glide.with(UIUtils.getContext()).load(contribute.get(1).getLogo()).error(R.mipmap.icon_logo_default).into(ivUser2);
            ivUser2.setVisibility(View.VISIBLE);
            Glide.with(UIUtils.getContext()).load(contribute.get(2).getLogo()).error(R.mipmap.icon_logo_default).into(ivUser3);
            ivUser3.setVisibility(View.VISIBLE);
            Glide.with(UIUtils.getContext()).load(contribute.get(3).getLogo()).error(R.mipmap.icon_logo_default).into(ivUser4);
            ivUser4.setVisibility(View.VISIBLE);
            Glide.with(UIUtils.getContext()).load(contribute.get(4).getLogo()).error(R.mipmap.icon_logo_default).into(ivUser5);
            ivUser5.setVisibility(View.VISIBLE);
            Glide.with(UIUtils.getContext()).load(contribute.get(5).getLogo()).error(R.mipmap.icon_logo_default).into(ivUser6);
            ivUser6.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPrice(String mCostPriceStr, String mUnitPriceStr, String mProfitPriceStr, String mTaxPriceStr) {
        // The four strings are written exactly as the presenter passes them. No parsing or
        // formatting happens here.
        LogUtils.e("----------------------------------");
        tvUnitPrice.setText(mUnitPriceStr);
        LogUtils.e("价格公示页面 1 showPrice：mCostPriceStr：" + mCostPriceStr);
        LogUtils.e("价格公示页面 1 showPrice：mUnitPriceStr：" + mUnitPriceStr);
        LogUtils.e("价格公示页面 1 showPrice：mProfitPriceStr：" + mProfitPriceStr);
        LogUtils.e("价格公示页面 1 showPrice：mTaxPriceStr：" + mTaxPriceStr);
        LogUtils.e("----------------------------------");
        tvUnitPrice.setText(mUnitPriceStr);
        tvCostPrice.setText(mCostPriceStr);
        tvTaxPrice.setText(mTaxPriceStr);
        tvProfitPrice.setText(mProfitPriceStr);
    }

    @Override
    public void showProductInfo(ProductInfoAdapter productInfoAdapter) {
        // Tapping a standard file opens PdfActivity. The file's name and URL go under the extras
        // pdf_name and pdf_url.
        rcvInfo.setAdapter(productInfoAdapter);
        productInfoAdapter.setOnItemClickListener(new ProductInfoAdapter.OnItemClickListener() {
            /**
             * 点击文件按钮
             */
            @Override
            public void OnItemStandardClick(String name, String url) {
                Intent intent = new Intent(mContext, PdfActivity.class);
                intent.putExtra("pdf_name", name);
                intent.putExtra("pdf_url", url);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onShowProductInfo(boolean isShow) {
        // Hides or shows the whole product info block, including its list.
        llProductInfoView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadingLayout() {
        showLoading("加载中...");
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view ID. A view whose ID has no case here is ignored.
        switch (view.getId()) {
            case R.id.ll_profit_ratio:      //利润率
                showChangeProfit();
                break;
            case R.id.ll_tax_ratio:         //税率
                showChangeTax();
                break;
            case R.id.ll_user:              //多个贡献者
                Intent intent = new Intent(getActivity(), ContributorActivity.class);
                // The presenter's contributor list is cast to Serializable for the extra. The cast
                // succeeds only if the list's runtime class implements Serializable.
                intent.putExtra("Contribute", (Serializable) presenter.getContributor());
                startActivity(intent);
                break;
            case R.id.ll_user_one:          //一个贡献者
                goAdv();
                break;
            case R.id.rl_renew:
                showReNewDialog();
                break;
        }
    }

    /**
     * 进入广告单
     */
    private void goAdv() {

        // A user with an empty stored user ID is sent to the login screen instead. Otherwise only
        // the first contributor is used. Its phone field can hold several numbers separated by
        // commas, and only the first is passed on. Example: "111,222" passes "111". An empty list
        // or an empty phone does nothing.
        if (SpUtils.getUserID().isEmpty()) {
            Intent intent = new Intent(mContext, MainLoginActivity.class);
            mContext.startActivity(intent);
        } else {
            //贡献者列表
            List<SpecInfoBean.DataBean.ContributeBean> mContributor = presenter.getContributor();
            if (mContributor != null && mContributor.size() > 0) {
                String shopePhone = mContributor.get(0).getPhone();
                if (shopePhone == null || TextUtils.isEmpty(shopePhone)) {

                } else {
                    String[] split = shopePhone.split(",");
                    if (split != null && split.length > 0) {
                        shopePhone = split[0];
                        Intent intent = new Intent(mContext, DetailsActivity.class);
                        intent.putExtra("SHOPEPHONE", shopePhone);
                        intent.putExtra("SHOPEID", mContributor.get(0).getShopid());
                        mContext.startActivity(intent);
                    }
                }
            }

        }
    }

    /**
     * 自定义展示提示框
     */
    private void showReNewDialog() {
        // show() is called before window.setContentView. The AlertDialog first builds its own
        // content, which the inflated layout then replaces. The transparent background lets the
        // layout's own shape show. The confirm view is named tvDialogOff but is bound to
        // tv_dialog_ok.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        View view = View.inflate(UIUtils.getContext(), R.layout.dialog_base, null);
        final TextView tvDialogCancel = view.findViewById(R.id.tv_dialog_cancel);
        final TextView tvDialogOff = view.findViewById(R.id.tv_dialog_ok);
        final TextView tvShowdialogText = view.findViewById(R.id.tv_showdialog_text);
        dialog.show();
        //展示正文内容
        tvShowdialogText.setText("请确认是否恢复默认设置");
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(view);
        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvDialogOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Confirming closes the dialog, asks the presenter to restore the defaults, and
                // sets IsDetailChange so the page reloads the next time it becomes visible.
                presenter.onRenew();
                //根据这个值来判断是否需要更新界面
                SharePreferHelper.setBooleanValues("IsDetailChange", true);
            }
        });
    }

    /**
     * 修改成本利润提示框
     */
    private void showChangeProfit() {
        // Unlike the inline profit field, this dialog does not clamp values. It rejects empty,
        // non-numeric or out-of-range input with a toast and stays open until the value is valid
        // or the user cancels.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        View view = View.inflate(UIUtils.getContext(), R.layout.dialog_edit_profit, null);
        final TextView tvDialogCancel = view.findViewById(R.id.tv_dialog_cancel);
        final TextView tvDialogOff = view.findViewById(R.id.tv_dialog_ok);
        final EditText etUnitPrice = view.findViewById(R.id.et_unit_price);
        dialog.show();

        Window window = dialog.getWindow();
        //允许对话框中的输入框获取焦点并弹出键盘
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // SOFT_INPUT_STATE_HIDDEN keeps the keyboard closed until the field is tapped.
        // ADJUST_RESIZE shrinks the dialog window to fit around the keyboard.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(view);
        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvDialogOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String changeProfit = etUnitPrice.getText().toString().trim();
                if (TextUtils.isEmpty(changeProfit)) {
                    ToastUtils.showToast("请输入利润率");
                    return;
                }
                int mProfit;
                try {
                    mProfit = Integer.valueOf(changeProfit);
                } catch (NumberFormatException e) {
                    ToastUtils.showToast("利润率需要是0-99整数");
                    return;
                }
                if (mProfit < 0 || mProfit > 99) {
                    ToastUtils.showToast("利润率需要是0-99整数");
                } else {
                    // A valid value updates tvProfitRatio, goes to the presenter, and is stored
                    // under ProfitRatio in preferences. This path does not set IsDetailChange.
                    // Example: "15" passes, and "100" or "-1" only shows the toast.
                    tvProfitRatio.setText(changeProfit);
                    presenter.onChangeProfit(changeProfit);
                    SharePreferHelper.setStringValues("ProfitRatio", changeProfit);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 修改税率提示框
     */
    private void showChangeTax() {

        // The picker lists -50 to 50 as 101 strings, so list index i stands for the value i - 50.
        // Example: index 60 is "10".
        List<String> optionsItems = new ArrayList<>();
        for (int i = -50; i <= 50; i++) {
            optionsItems.add(String.valueOf(i));
        }

        OptionsPickerView build = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The chosen string is written back to mTaxRatio, so the next opening preselects
                // it. IsDetailChange is then raised to trigger a reload when the page is shown
                // again.
                mTaxRatio = optionsItems.get(options1);
                tvTaxRatio.setText(mTaxRatio);
                presenter.onChangeTaxPrice(mTaxRatio);
                //根据这个值来判断是否需要更新界面
                SharePreferHelper.setBooleanValues("IsDetailChange", true);
            }
        }).isDialog(true).build();
        build.setPicker(optionsItems);
        build.setTitleText("税率（%）");
        // The row is found by looking up the current tax ratio string in the list. Example: "10"
        // gives index 60. A value that is not in the list gives -1.
        build.setSelectOptions(optionsItems.indexOf(mTaxRatio));
        //底部显示
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        //左右不留边距
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        build.getDialogContainerLayout().setLayoutParams(layoutParams);
        // The picker's dialog window is pinned to the bottom at full width and opens with the
        // bottomToTopAnim style, so it slides up like a bottom panel.
        Dialog dialog = build.getDialog();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.bottomToTopAnim);
        build.show();
    }

    @Override
    public void onShowOrHideRenewButton(boolean isShow) {

        // The presenter decides when the restore-defaults button is offered. Hiding it also
        // removes the only way to open the renew dialog.
        rlRenew.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


}
