/*
 * Runs a screen for one material series: a list of models, a paged price and spec list for the
 * selected model, and a looping banner pager with tabs. Data loading is delegated to
 * MaterialModelPresenter, which calls back through the IMaterialModel methods here to hand over
 * adapters, banners and load results, while this class keeps the view state. Shared state is
 * mainly mModelClickPosition (the selected model), the tax display pair isShowTaxPrice/mTaxRatio,
 * and the mTimer/mHandler pair that advances the banner. Dialog fragments for spec details, prices
 * and quotations report back through listeners, and SharedPreferences flags plus the locally
 * stored quotation list decide whether resuming or dismissing reloads data.
 */
package com.brinodex.www.new_version.activity.material_all;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.materials_pic.MaterialsPicActivity;
import com.brinodex.www.new_version.activity.model_materials_price.TypeRowPriceBean;
import com.brinodex.www.new_version.activity.quotation.QuotationActivity;
import com.brinodex.www.new_version.base.BaseActivity;
import com.brinodex.www.new_version.bean.QuotationBean;
import com.brinodex.www.new_version.dialog_frag.MaterialsDetailDialogFragment;
import com.brinodex.www.new_version.dialog_frag.MaterialsPriceDialogFragment;
import com.brinodex.www.new_version.dialog_frag.edit_price.EditPriceDialogFragment;
import com.brinodex.www.new_version.dialog_frag.quotation.AddQuotationDialogFragment;
import com.brinodex.www.new_version.event.ModelAdvEvent;
import com.brinodex.www.new_version.fragment.ModelAdvFragment;
import com.brinodex.www.new_version.fragment.product_standard.StandaryPagerAdapter;
import com.brinodex.www.new_version.pop.MorePopWin;
import com.brinodex.www.new_version.utils.ViewPagerScroller;
import com.brinodex.www.ui.search.BusinessDisplayActivity;
import com.ym.ymbasic.netstatus.NetUtils;
import com.ym.ymbasic.util.LogUtils;
import com.ym.ymbasic.util.SharePreferHelper;
import com.ym.ymbasic.util.UIUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IMaterialModel so the presenter can push adapters, banners and load state back, and
 * acts as the single click handler for the price toolbar and the quotation badge.
 */
public class MaterialActivity extends BaseActivity implements IMaterialModel, View.OnClickListener {

    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_price_edit)
    ImageView ivPriceEdit;
    @BindView(R.id.ll_price_edit)
    LinearLayout llPriceEdit;
    @BindView(R.id.rl_quotation)
    RelativeLayout rlQuotation;
    @BindView(R.id.tv_quotation_num)
    TextView tvQuotationNum;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.fl_viewpager)
    FrameLayout flViewpager;
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @BindView(R.id.tv_tax_price)
    TextView tvTaxPrice;
    @BindView(R.id.rcy_left)
    RecyclerView rcyLeft;
    @BindView(R.id.rcy_price)
    RecyclerView rcyPrice;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Banner pages. With more than one banner, a copy of the last banner is put first and a copy
     * of the first banner is put last so the pager can wrap, e.g. banners A,B,C give [C,A,B,C,A].
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private StandaryPagerAdapter viewPageAdapter;
    /**
     * Becomes true once the tax price button is chosen; while true, another tap on that button
     * opens the ratio picker instead of switching modes.
     */
    private boolean isShowTaxPrice = false;
    /**
     * Kept as text because the picker preselects it with indexOf over the strings "-50" to "50".
     */
    private String mTaxRatio = "8";
    /**
     * Index of the selected model in the presenter's list; read by the more button, the price edit
     * request and the price dialog.
     */
    private int mModelClickPosition = 0;
    /**
     * Row of the last tapped spec, handed to the detail dialog as SeriesModelPosition.
     */
    private int mPriceClickPosition = 0;
    /**
     * Auto-advance period in milliseconds, used as both first delay and repeat interval; showAdv
     * replaces it with the server value.
     */
    private int advSlideSpeed = 2 * 1000;
    private String mSeriesModelName = "";
    private boolean isLoop = true;
    private ViewPager.OnPageChangeListener mAdvPageChangeListener;
    private String mSeriesID, mSeriesName, mTypeName;
    private boolean tabSelectedByScroll = false;

    /**
     * Cleared in initData; onResume only refreshes the quotation badge and the list once it is
     * false.
     */
    private boolean isFirst = true;
    /**
     * Row whose quotation dialog is open; the add and delete callbacks act on this field rather
     * than on a captured argument.
     */
    private int mCurrentQuotationClickPosition = -1;

    /**
     * Blocks further spec taps until the detail dialog reports its dismissal.
     */
    boolean isSpecInClick = false;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the activity. Each message moves the pager one page forward with animation; wrapping
     * off the end copy is left to the page listener once scrolling settles.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int length = fragmentList.size();
            int item = mViewPager.getCurrentItem() + 1;
            mViewPager.setCurrentItem(item);
        }
    };
    /**
     * A java.util.Timer cannot take new tasks after cancel(), so every restart below builds a new
     * Timer before calling sendToLoop.
     */
    Timer mTimer = new Timer();
    /**
     * Set while a price request or price dialog is in progress so repeated taps do not request
     * again; cleared by the dialog's dismiss callback.
     */
    boolean isInDialogOpen = false;
    private MaterialModelPresenter presenter;

    @Override
    public void initPresenter() {
        presenter = new MaterialModelPresenter(this);
    }

    @Override
    public void initView() {
        // Page margin, offscreen limit and a slower scroller are set before any adapter exists.
        initViewPager();


        rcyLeft.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // These four views are dispatched by onClick below by view id.
        llPriceEdit.setOnClickListener(this);
        tvUnitPrice.setOnClickListener(this);
        tvTaxPrice.setOnClickListener(this);
        rlQuotation.setOnClickListener(this);

        //分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        rcyPrice.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcyPrice.addItemDecoration(itemDecoration);

        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivRight.setImageResource(R.mipmap.icon_more);
        // The more button opens the picture page for the currently selected model, passing its
        // bean as SeriesBean.
        llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeriesTypeBean.DataBean materials = presenter.getMaterials(mModelClickPosition);
                Intent intent = new Intent(MaterialActivity.this, MaterialsPicActivity.class);
                intent.putExtra("SeriesBean", materials);
                startActivity(intent);
            }
        });

        // Only load-more is enabled; each pull asks the presenter for the next page, and
        // getDataSuccess or showNoMoreData ends the loading state.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                presenter.getSeriesSpecList("load");
            }
        });


        setTabWidth();

    }

    @Override
    public void setInitialTypePosition(int typePosition){
        mModelClickPosition = typePosition;
    }


    //关于TabLayout 的style 无法实现 适应填充所有布局 这个方法临时调整宽度
    private void setTabWidth() {
        // Posted so it runs after layout, when tab views exist. It reads the private TabLayout
        // fields mTabStrip and mTextView by reflection; if either name is absent, the exception is
        // printed and tabs keep their default width.
        mTabLayout.post(() -> {
            try {
                Field field = mTabLayout.getClass().getDeclaredField("mTabStrip");
                field.setAccessible(true);
                LinearLayout mTabStrip = (LinearLayout) field.get(mTabLayout);
                int dp10 = UIUtils.dip2px(2);
                for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                    View tabView = mTabStrip.getChildAt(i);
                    Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                    mTextViewField.setAccessible(true);
                    TextView mTextView = (TextView) mTextViewField.get(tabView);
                    // Padding is removed and each tab gets a fixed width of 50 raw pixels with
                    // dp10 on each side.
                    tabView.setPadding(0, 0, 0, 0);
                    int width = 0;
                    width = mTextView.getWidth();
                    if (width == 0) {
                        mTextView.measure(0, 0);
                        width = mTextView.getMeasuredWidth();
                    }
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = 50;
                    params.leftMargin = dp10;
                    params.rightMargin = dp10;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        });
    }

    private void showMorePop() {
        // The pop's more item leads to goSearch; its picture item has no action.
        MorePopWin mMorePopWin = new MorePopWin(UIUtils.getContext(), new MorePopWin.OnPopClickListener() {
            @Override
            public void onPopMoreClick() {
                goSearch();
            }

            @Override
            public void onPopPicClick() {

            }
        });
    }

    private void goSearch() {
        //搜索的内容
        SeriesTypeBean.DataBean seriesModelBean = presenter.getSeriesModelBean(mModelClickPosition);
        // Search keyword is the voltage level and the type name joined by one space, e.g. "10kV"
        // and "YJV" give "10kV YJV".
        String keyword = seriesModelBean.getVoltage_level() + " " + seriesModelBean.getType_name();

        Intent intent = new Intent(MaterialActivity.this, BusinessDisplayActivity.class);
        intent.putExtra(BusinessDisplayActivity.SEARCH, keyword);
        startActivity(intent);

    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy, so onMessageEvent receives ModelAdvEvent
        // while the activity lives.
        EventBus.getDefault().register(this);

        //获得传进来的SeriesID
        mSeriesID = getIntent().getExtras().getString("SeriesID","");
        mSeriesName = getIntent().getExtras().getString("SeriesName","");
        mTypeName = getIntent().getExtras().getString("TypeName","");


        //发送请求
        presenter.initSeriesInfo(mSeriesID,mSeriesName,mTypeName);
        tvTitle.setText(mSeriesName);

        // The loading dialog stays up until getDataSuccess hides it.
        showLoadingDialog("加载中");
        isFirst = false;
        getQuotation();

    }

    @Override
    public View getTitleView() {
        return llTitle;
    }

    @Override
    protected View getLoadingTargetView() {
        return refreshLayout;
    }

    @Override
    public void showMaterialSpecAdapter(MaterialpriceAdapter priceAdapter) {
        hideLoading();
        rcyPrice.setAdapter(priceAdapter);
        priceAdapter.setOnItemClickListener(new MaterialpriceAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                if( !isSpecInClick){
                    isSpecInClick = true;
                    //增加点击数量
                    presenter.addSpecClickNum(position);

                    mPriceClickPosition = position;
                    //刷新页面
                    presenter.getAllSpecList();

                }

            }

            @Override
            public void OnItemQuotationClick(int position, boolean isSpecDefault, double price) {

                // Stored before showing the dialog because the dialog's callbacks use the field.
                mCurrentQuotationClickPosition = position;

                onShowQuotationPop(position,isSpecDefault,price);

            }
        });
    }

    private void onShowQuotationPop(int position, boolean isSpecDefault, double price) {

        // The presenter builds the quotation entry from the row and the price currently shown.
        QuotationBean quoBean = presenter.getQuoBean(position, price);

        Bundle bundle = new Bundle();
        bundle.putBoolean("isEdit",false);
        bundle.putSerializable("QuotationBean",quoBean);
        //报价弹框
        AddQuotationDialogFragment memberFragment = new AddQuotationDialogFragment();
        memberFragment.setArguments(bundle);
        memberFragment.show(getSupportFragmentManager(), "AddQuotation");

        // After adding or deleting, the presenter updates its data and the badge count is reread
        // from local storage.
        memberFragment.setOnQuotationEditListener(new AddQuotationDialogFragment.OnQuotationEditListener() {
            @Override
            public void onQuotationAdd() {
                presenter.onQuotationAdd(mCurrentQuotationClickPosition);
                getQuotation();
            }

            @Override
            public void onQuotationDelete() {
                presenter.onQuotationDelete(mCurrentQuotationClickPosition);
                getQuotation();
            }
        });
    }

    @Override
    public void goSpecDetail(List<SeriesAllSpecBean.DataBean> specList,SeriesTypeBean.DataBean modelBean) {

        MaterialsDetailDialogFragment memberFragment = new MaterialsDetailDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("SeriesModelID", String.valueOf(modelBean.getId()));
        bundle.putString("SeriesModelName", modelBean.getType_name());
        bundle.putInt("SeriesModelPosition", mPriceClickPosition);
        // The cast requires the list implementation to be Serializable, as ArrayList is.
        bundle.putSerializable("SeriesSpec", (Serializable)specList);

        memberFragment.setArguments(bundle);
        memberFragment.show(getSupportFragmentManager(), "MaterialsDetailDialogFragment");

        // On dismiss the spec lock is released. If the detail dialog set IsSpecChanged, the flag
        // is reset first so the next dismiss does not reload again, then the list scrolls to the
        // returned row and the model data is reloaded; otherwise only onProfitIsChange is called.
        memberFragment.setOnDialogDismissListener(new MaterialsDetailDialogFragment.OnDialogDismissListener() {
            @Override
            public void onDialogDismiss(int position) {
                isSpecInClick = false;

                LogUtils.e("Dialog --- Dismiss");

                Boolean isSpecChanged = SharePreferHelper.getBooleanValues("IsSpecChanged",false);
                if(isSpecChanged){

                    LogUtils.e("需要刷新页面");
                    SharePreferHelper.setBooleanValues("IsSpecChanged",false);
                    rcyPrice.scrollToPosition(position);
                    presenter.getSeriesModelDate(false);

                }else{
                    presenter.onProfitIsChange();
                }

            }
        });
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void showLoadingLayout() {
        showLoading("加载中");
    }
    @Override
    public void showEmptyLayout(boolean isErrer) {
        if (isErrer) {
            showEmptyCanClick("加载失败，点击重试", R.mipmap.icon_empty_data, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击重试
                    presenter.getSeriesModelDate(false);
                }
            });
        } else {
            showEmpty("没有发现数据", R.mipmap.icon_empty_data);
        }
    }

    @Override
    public void showMaterialModelAdapter(MaterialModelAdapter modelAdapter) {
        rcyLeft.setAdapter(modelAdapter);
        modelAdapter.setOnItemClickListener(new MaterialModelAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {

                isLoop = false;
                mTimer.cancel();

                mModelClickPosition = position;
                presenter.showModel(mModelClickPosition);

                if (isShowTaxPrice) {
                    // While tax prices are shown, the label is set to the fixed text "10%" here;
                    // getDataSuccess later rewrites it from the presenter's ratio.
                    tvTaxPrice.setText("10%");
                }


                rcyPrice.scrollToPosition(0);
            }
        });
    }

    @Override
    public void showNoData() {

        Intent intent = new Intent(MaterialActivity.this, BusinessDisplayActivity.class);

        intent.putExtra(BusinessDisplayActivity.SEARCH,mSeriesName);

        startActivity(intent);

        //关闭页面
        finish();
    }

    @Override
    public void showAdv(List<SeriesTypeBean.DataBean.AdventBean.BannerBean> bannerList,int slideSpeed,List<String> materialsNameList) {

        advSlideSpeed = slideSpeed;

        fragmentList.clear();


        for (int i = 0; i < bannerList.size(); i++) {

            LogUtils.e("广告位置：" + i +" 店铺名：" + bannerList.get(i).getShop_name());

            ModelAdvFragment fragment = new ModelAdvFragment(bannerList.get(i));
            fragmentList.add(fragment);
        }

        // Adds the wrap copies described at fragmentList.
        if (bannerList.size() > 1) {
            //轮播操作

            ModelAdvFragment fragment = new ModelAdvFragment(bannerList.get(bannerList.size() - 1));
            ModelAdvFragment fragment2 = new ModelAdvFragment(bannerList.get(0));

            fragmentList.add(0, fragment);
            fragmentList.add(fragment2);
        }


        // The adapter is created once; later calls refill the same fragmentList instance in place,
        // so notifyDataSetChanged sees the new contents.
        if (viewPageAdapter == null) {
            viewPageAdapter = new StandaryPagerAdapter(getSupportFragmentManager(), fragmentList);
            mViewPager.setAdapter(viewPageAdapter);
        } else {
            viewPageAdapter.notifyDataSetChanged();
        }



        if (bannerList.size() > 1) {
            // Index 1 is the first real banner, after the leading copy; the timer is replaced and
            // restarted so only one loop runs.
            mViewPager.setCurrentItem(1);

            //轮播广告位置
            mTimer.cancel();
            mTimer = new Timer();
            sendToLoop();
            flViewpager.setVisibility(View.VISIBLE);
            llTab.setVisibility(View.VISIBLE);
        } else if(bannerList.size() == 1) {
            mViewPager.setCurrentItem(0);
            flViewpager.setVisibility(View.VISIBLE);
            llTab.setVisibility(View.GONE);
        }else{
            flViewpager.setVisibility(View.GONE);
            llTab.setVisibility(View.GONE);
        }

        // Removes the listener from an earlier call so repeated showAdv calls do not stack
        // listeners.
        if (mAdvPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mAdvPageChangeListener);
        }
        mViewPager.addOnPageChangeListener(mAdvPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The presenter maps the pager index, wrap copies included, to a tab index; tabs
                // with no match are left unselected.
                position = presenter.getTabPosition(position);

                if (mTabLayout != null) {
                    if (mTabLayout.getTabAt(position) != null) {
                        tabSelectedByScroll = true;
                        mTabLayout.getTabAt(position).select();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is SCROLL_STATE_IDLE. When the pager settles on a copy it jumps without
                // animation to the matching real page; with [C,A,B,C,A] of size 5, index 0 goes to
                // 3 and index 4 goes to 1.
                if (state == 0) {
                    int nowIndex = mViewPager.getCurrentItem();
                    if (nowIndex == 0) {
                        //如果是第一条滑到前一条，切换真实的最后一条
                        mViewPager.setCurrentItem(fragmentList.size() - 2, false);
                    } else if (nowIndex == fragmentList.size() - 1) {
                        //如果滑到最后一条，切换到真实的第一条
                        mViewPager.setCurrentItem(1, false);
                    }
                }
            }
        });


        //循环广告位设置数据
        mTabLayout.removeAllTabs();
        for (int i = 0; i < materialsNameList.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(materialsNameList.get(i)));
        }

        // Tabs show only with two or more names, overriding the visibility chosen from the banner
        // count above.
        if(materialsNameList.size() <= 1){
            llTab.setVisibility(View.GONE);
        }else{
            llTab.setVisibility(View.VISIBLE);
        }
        // Finger down or move stops auto-advance and lifting it starts a fresh timer; returning
        // false leaves swipe handling to the pager.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mTimer.cancel();
                        isLoop = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mTimer.cancel();
                        isLoop = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        mTimer = new Timer();
                        sendToLoop();
                        break;
                    default:
                        break;
                }

                return false;
            }
        });


        setTabClick();
    }

    private void setTabClick() {
        // Replaces each tab's click handling by reading the private Tab field "view" through
        // reflection; a null tab or view ends the loop for the remaining tabs.
        for (int position = 0; position < mTabLayout.getTabCount(); ++position)
        {
            TabLayout.Tab tab = mTabLayout.getTabAt(position);
            if (tab == null) return;

            Class c = tab.getClass();
            try
            {
                Field view = c.getDeclaredField("view");
                view.setAccessible(true);
                View tabView = (View) view.get(tab);
                if (tabView == null) return;
                tabView.setTag(position);
                tabView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        LogUtils.e("TabLayout -- onCLick - " + tab.getText().toString().trim());
                        mTimer.cancel();

                        // The presenter maps the tab text to a banner index; one is added when the
                        // pager has more than one child, to step over the leading copy.
                        int pagerPosition = presenter.getAdvPosition(tab.getText().toString().trim());
                        if(mViewPager.getChildCount()>1){
                            pagerPosition++;
                        }

                        LogUtils.e("TabLayout -- onCLick - pagerPosition：" + pagerPosition);
                        LogUtils.e("TabLayout -- onCLick - ChildCount：" + mViewPager.getChildCount());
                        mViewPager.setCurrentItem(pagerPosition);

                        // A new timer restarts the countdown from a full period after the manual
                        // jump.
                        mTimer = new Timer();
                        sendToLoop();
                    }
                });
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }

    /**
     * Schedules on the current mTimer, so it must be a freshly created one. The first tick comes
     * after advSlideSpeed ms, then one every advSlideSpeed ms; the task runs on the timer thread,
     * so it only posts a message to mHandler.
     */
    private void sendToLoop() {
        LogUtils.e("自动轮播 - advSlideSpeed ：" + advSlideSpeed);
        mTimer.schedule(new TimerTask() {
            public void run() {
                mHandler.sendEmptyMessage(0);
            }
        }, advSlideSpeed, advSlideSpeed);
    }

    /**
     * 初始化Viewpager
     */
    private void initViewPager() {
        // 5 px between pages, three pages kept on each side, and the custom scroller makes each
        // page change take 1000 ms.
        mViewPager.setPageMargin(5);
        mViewPager.setOffscreenPageLimit(3);
        ViewPagerScroller scroller = new ViewPagerScroller(this);
        scroller.setScrollDuration(1000);
        scroller.initViewPagerScroll(mViewPager);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_price_edit:

                //点击编辑，把当前型号的信息传递过去
                if(!isInDialogOpen){
                    isInDialogOpen = true;

                    // The model name is stored for the price dialog, whose data arrives later in
                    // showMaterialPricePop.
                    SeriesTypeBean.DataBean seriesModelBean = presenter.getSeriesModelBean(mModelClickPosition);
                    mSeriesModelName = seriesModelBean.getType_name();
                    // 开始请求
                    presenter.getMaterialsPrice(String.valueOf(seriesModelBean.getId()));
                }

                break;
            case R.id.tv_unit_price:
                // Switches to untaxed prices: restyles both buttons, restores the tax button's
                // label and lets the presenter redraw the list.
                isShowTaxPrice = false;
                tvUnitPrice.setBackgroundResource(R.drawable.btn_price_check_bg);
                tvUnitPrice.setTextColor(Color.parseColor("#000000"));
                tvUnitPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvTaxPrice.setText("含税");
                tvTaxPrice.setTextColor(Color.parseColor("#333333"));
                tvTaxPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvTaxPrice.setBackgroundResource(R.drawable.btn_price_no_check_bg);

                presenter.onChangeTaxPrice(false);

                break;
            case R.id.tv_tax_price:
                // The first tap fetches the ratio from the presenter and switches to taxed prices;
                // later taps open the ratio picker.
                if (isShowTaxPrice) {
                    //已选中含税时，弹出自选税率窗
                    showChangeTax();

                } else {
                    //第一次点击

                    mTaxRatio = presenter.getTaxRatio();


                    tvUnitPrice.setBackgroundResource(R.drawable.btn_price_no_check_bg);
                    tvUnitPrice.setTextColor(Color.parseColor("#333333"));
                    tvUnitPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvTaxPrice.setBackgroundResource(R.drawable.btn_price_check_bg);
                    tvTaxPrice.setTextColor(Color.parseColor("#000000"));
                    tvTaxPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvTaxPrice.setText(mTaxRatio + "%");

                    //刷新列表
                    presenter.onChangeTaxPrice(true);

                }
                // Set after both branches, so the picker only opens from the second tap on.
                isShowTaxPrice = true;

                break;
            case R.id.rl_quotation:

                //打开报价单页面
                Bundle quotationBundle = new Bundle();
                // The quotation page is opened with IsShowEdit false.
                quotationBundle.putBoolean("IsShowEdit",false);

                readyGo(QuotationActivity.class,quotationBundle);

                break;
        }
    }

    @Override
    public void showMaterialPricePop(List<TypeRowPriceBean.DataBean> mSeriesTypePriceList) {

        SeriesTypeBean.DataBean seriesModelBean = presenter.getSeriesModelBean(mModelClickPosition);

        MaterialsPriceDialogFragment memberFragment = new MaterialsPriceDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("SeriesModelName", mSeriesModelName);
        bundle.putString("SeriesVoltageLevel", seriesModelBean.getVoltage_level());
        bundle.putSerializable("SeriesPriceList", (Serializable)mSeriesTypePriceList);

        memberFragment.setArguments(bundle);
        memberFragment.show(getSupportFragmentManager(), "MaterialsPriceDialogFragment");

        memberFragment.setOnPriceChangeListtener(new MaterialsPriceDialogFragment.OnPriceChangeListtener() {

            @Override
            public void onPriceChange(List<TypeRowPriceBean.DataBean> list) {
                // Passes the list this dialog was opened with, not the callback's argument, to the
                // presenter.
                presenter.onMaterialsPriceChange(mSeriesTypePriceList);
            }

            @Override
            public void onDialogDismiss() {
                isInDialogOpen = false;
            }

            @Override
            public void onPriceEdit(int position) {
                //修改单项价格
                onShowEditPriceDialog(mSeriesTypePriceList.get(position),position);
            }

        });
    }

    /**
     * Save passes the row index and the edited bean to the presenter; the editPrice text is not
     * passed on. Restore default asks the presenter to renew that row.
     */
    private void onShowEditPriceDialog(TypeRowPriceBean.DataBean priceBean, int position) {

        EditPriceDialogFragment memberFragment = new EditPriceDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("SeriesPriceList", priceBean);

        memberFragment.setArguments(bundle);
        memberFragment.show(getSupportFragmentManager(), "EditPriceDialogFragment");

        memberFragment.setOnPriceChangeListtener(new EditPriceDialogFragment.OnPriceChangeListtener() {

            @Override
            public void onPriceChangeClick(TypeRowPriceBean.DataBean dataBean, String editPrice) {
                //参照规格编辑保存

                presenter.setMaterialsItemPrice(position,dataBean);

            }

            @Override
            public void onPriceDefaultClick(TypeRowPriceBean.DataBean dataBean) {

                //恢复默认
                presenter.onRowRenew(position,dataBean);

            }

        });
    }

    @Override
    public void setViewPagerShow(int position) {
        mViewPager.setCurrentItem(position);
    }


    /**
     * Offers 101 whole-number ratios from -50 to 50; the chosen index maps straight back, so index
     * 0 is "-50" and index 58 is "8", and the current ratio is preselected by indexOf.
     */
    private void showChangeTax() {

        List<String> optionsItems = new ArrayList<>();
        for (int i = -50; i <= 50; i++) {
            String item = String.valueOf(i);
            optionsItems.add(item);
        }


        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Updates the label and asks the presenter to apply the new ratio.
                mTaxRatio = optionsItems.get(options1);
                tvTaxPrice.setText(mTaxRatio + "%");

                // 向后台请求税率变化
                presenter.onChangeTax(mTaxRatio);

            }
        })
                .build();
        pvOptions.setPicker(optionsItems);
        pvOptions.setTitleText("税率（%）");
        pvOptions.setSelectOptions(optionsItems.indexOf(mTaxRatio));
        pvOptions.show();
    }

    @Override
    public void getDataSuccess() {
        if (isShowTaxPrice) {
            mTaxRatio = presenter.getTaxRatio();
            tvTaxPrice.setText(mTaxRatio + "%");
        }
        hideLoadingDialog();
        hideLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.resetNoMoreData();

    }

    @Override
    public void showNoMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_material;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        SharePreferHelper.setBooleanValues("IsDetailChange",false);

        if(!isFirst){
            getQuotation();

            //报价单有改变就刷新页面
            Boolean isChanged = SharePreferHelper.getBooleanValues("IsQuotaionChanged",false);
            if(isChanged){
                LogUtils.e("需要刷新页面");
                SharePreferHelper.setBooleanValues("IsQuotaionChanged",false);

                presenter.getSeriesModelDate(false);
            }else{
                presenter.onProfitIsChange();
            }


        }

    }

    /**
     * Reads the quotation list stored under "QuotationInfo" in Hawk, defaulting to an empty list;
     * a non-empty list shows the badge with its size, otherwise the badge is hidden and reset to
     * "0".
     */
    private void getQuotation() {
        //获取本地的报价单数量

        List<QuotationBean> quotationBeanList = Hawk.get("QuotationInfo", new ArrayList<>());

        if(quotationBeanList != null && quotationBeanList.size() > 0){
            rlQuotation.setVisibility(View.VISIBLE);
            tvQuotationNum.setText(String.valueOf(quotationBeanList.size()));
        }else{
            rlQuotation.setVisibility(View.GONE);
            tvQuotationNum.setText("0");
        }
    }

    //接收广告弹框弹出/消失事件
    @Subscribe(threadMode = ThreadMode.MAIN)//在主线程执行
    public void onMessageEvent(ModelAdvEvent event) {
        // A banner dialog opening pauses auto-advance; its closing starts a new timer.
        if (event.isShow()) {
            //true 弹框出现
            LogUtils.e("广告 - " + "弹框弹出");
            if (mTimer != null)
                mTimer.cancel();
        } else {
            //false 弹框消失
            LogUtils.e("广告 - " + "弹框消失");
            mTimer = new Timer();
            sendToLoop();
        }
    }

    @Override
    protected void onDestroy() {
        mTimer.cancel();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
