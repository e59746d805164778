/*
 * Shows a tabbed screen with one SeriesDetailFragment per series, a search box with a live result
 * list, and a right-hand drawer that lists every series. Loading and searching are handed to
 * SearchXlPreseenter, and its results come back through the overridden view methods: showSearchTab
 * builds the tabs and pages, showRightRv and onShowSearchResult install adapters, and
 * onShowSearchTab jumps to the page of a chosen result. The tab strip, the pager and the drawer
 * list are kept in step through mCurrentPage, which is also passed to the presenter with each
 * search. Intent extras read in initData can preselect a series, whose fragment then gets
 * sub-series and type names and a SeriesGoTypeEvent over EventBus.
 */
package com.brinodex.www.new_version.activity.search_xl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.price_list.PriceListActivity;
import com.brinodex.www.new_version.activity.search_xl.event.SeriesGoTypeEvent;
import com.brinodex.www.new_version.activity.search_xl.event.SeriesSearchEvent;
import com.brinodex.www.new_version.activity.search_xl.series_detail.SeriesDetailFragment;
import com.brinodex.www.new_version.adapter.ViewPageAdapter;
import com.brinodex.www.new_version.base.BaseActivity;
import com.brinodex.www.new_version.dialog_frag.SeriesSearchNoResultDialog;
import com.brinodex.www.new_version.dialog_frag.ServiceDialogFragment;
import com.brinodex.www.new_version.utils.KeyboardUtils;
import com.brinodex.www.new_version.view.ViewPagerWithLimit;
import com.brinodex.www.utils.CenterLayoutManager;
import com.ym.ymbasic.netstatus.NetUtils;
import com.ym.ymbasic.util.LogUtils;
import com.ym.ymbasic.util.UIUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchXlActivity extends BaseActivity implements ISearchXl, View.OnClickListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_delete)
    RelativeLayout rlDelete;
    @BindView(R.id.tabLayout)
    TabLayout mTablayout;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.viewPage)
    ViewPagerWithLimit mViewPager;
    @BindView(R.id.all_series_rv)
    RecyclerView allSeriesRv;
    @BindView(R.id.right_nv)
    LinearLayout rightNv;
    @BindView(R.id.activity_main)
    DrawerLayout activityMain;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.recyclerview)
    RecyclerView rcvSearch;
    @BindView(R.id.ll_series)
    LinearLayout llSeries;

    /**
     * Created in initPresenter. The view actions below call into it.
     */
    private SearchXlPreseenter presenter;
    /**
     * Index of the page shown in mViewPager. It is set by onPageSelected, by a matching series in
     * showSearchTab and by onShowSearchTab, and it is read when searching and when opening the
     * drawer.
     */
    private int mCurrentPage = 0;
    private ViewPageAdapter viewPageAdapter;
    /**
     * Kept as a field so the rl_all handler can smooth-scroll the drawer list to the current
     * series.
     */
    CenterLayoutManager centerLayoutManager;
    /**
     * mSeriesName, mSonSeriesName and mTypeName come from intent extras in initData. showSearchTab
     * uses them to pick the starting page and to hand the sub-series and type names to that page's
     * fragment.
     */
    private String mSeriesName;
    private String mSonSeriesName;
    private String mTypeName = "";
    private ArrayList<Fragment> fragmentList;
    /**
     * True only for a search sent with the keyboard's search key. setSearchIsHaveResult shows the
     * no-result dialog only then, so live typing never opens it.
     */
    boolean isShowNoResultDialog = false;

    @Override
    public void initPresenter() {
        presenter = new SearchXlPreseenter(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_xl;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void initView() {
        tvTitle.setText("搜线缆");
        llLeft.setOnClickListener(this);
        allSeriesRv.setLayoutManager(new LinearLayoutManager(this));
        rlAll.setOnClickListener(this);
        tvRight.setText("客服");
        tvRight.setOnClickListener(this);
        mViewPager.setOffscreenPageLimit(0);
        initViewPager();
        setTouch();

        // Tapping the title text opens PriceListActivity.
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(PriceListActivity.class);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs a live search on each change. The text is trimmed and upper-cased first, so
                // typing " ab" searches "AB" within mCurrentPage. Empty text hides the clear
                // button and the result list and shows the series area again; any other text does
                // the reverse.
                String s1 = s.toString().trim().toUpperCase();
                if (TextUtils.isEmpty(s1)) {
                    rlDelete.setVisibility(View.GONE);
                    llSeries.setVisibility(View.VISIBLE);
                    rcvSearch.setVisibility(View.GONE);
                } else {
                    rlDelete.setVisibility(View.VISIBLE);
                    llSeries.setVisibility(View.GONE);
                    rcvSearch.setVisibility(View.VISIBLE);
                    // Clearing the flag marks this as a live search, so an empty result from it
                    // shows no dialog.
                    isShowNoResultDialog = false;
                    presenter.onSearch(s1, mCurrentPage);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key runs the search through onSearch with the no-result
                // dialog enabled. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    isShowNoResultDialog = true;
                    onSearch();
                    return true;
                }
                return false;
            }
        });
        rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged, which hides the clear button and the
                // result list.
                etSearch.setText("");
            }
        });
        centerLayoutManager = new CenterLayoutManager(this);
        allSeriesRv.setLayoutManager(centerLayoutManager);
        rcvSearch.setLayoutManager(new LinearLayoutManager(this));
    }
    /**
     * The title bar, the pager and the result list each drop the keyboard on touch. requestFocus
     * returns true when the box holds focus, and then focus is cleared and the keyboard hidden.
     * Each listener returns false, which leaves the touch to the view's normal handling, so
     * scrolling and clicks still work.
     */
    private void setTouch(){
        //给titleview设置触摸事件
        llTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //下面这三个方法是强制隐藏键盘
                if(etSearch.requestFocus()) {
                    etSearch.clearFocus();
                    KeyboardUtils.hideKeyboard(SearchXlActivity.this);
                }
                return false;
            }
        });
        //给viewPage设置触摸事件
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //下面这三个方法是强制隐藏键盘
                if(etSearch.requestFocus()) {
                    etSearch.clearFocus();
                    KeyboardUtils.hideKeyboard(SearchXlActivity.this);
                }
                return false;
            }
        });
        //给recyclerview设置触摸事件
        rcvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //下面这三个方法是强制隐藏键盘
                if(etSearch.requestFocus()) {
                    etSearch.clearFocus();
                    KeyboardUtils.hideKeyboard(SearchXlActivity.this);
                }
                return false;
            }
        });

    }

    @Override
    public void initData() {
        presenter.getSeries();
        // The preselection extras are read only when isGoSeries is set. Without them mSeriesName
        // and mSonSeriesName stay null and mTypeName stays empty, so showSearchTab matches no
        // series and posts no event.
        if (getIntent().getExtras().getBoolean("isGoSeries", false)) {
            mSeriesName = getIntent().getExtras().getString("SeriesName", "");
            mSonSeriesName = getIntent().getExtras().getString("SonSeriesName", "");
            mTypeName = getIntent().getExtras().getString("TypeName", "");
        }
    }

    @Override
    public View getTitleView() {
        return llTitle;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_right:
                onShowServiceDialog();
                break;
            // The all-series button first drops the keyboard and then toggles the right drawer.
            // Before opening the drawer, it tells the presenter the current page and
            // smooth-scrolls the list to that position.
            case R.id.rl_all:
                if (etSearch.requestFocus()){
                    etSearch.clearFocus();
                    KeyboardUtils.hideKeyboard(this);
                }
                if (activityMain.isDrawerOpen(rightNv)) {
                    activityMain.closeDrawer(rightNv);
                } else {
                    presenter.setSeriesCurrentPager(mCurrentPage);
                    centerLayoutManager.smoothScrollToPosition(allSeriesRv,new RecyclerView.State(),mCurrentPage);
                    activityMain.openDrawer(rightNv);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the service dialog. The dialog's service action leads to onCall.
     */
    private void onShowServiceDialog() {
        ServiceDialogFragment serviceDialogFragment = new ServiceDialogFragment();
        serviceDialogFragment.show(getSupportFragmentManager(), "ServiceDialogFragment");
        serviceDialogFragment.setOnServiceClickListener(new ServiceDialogFragment.OnServiceClickListener() {
            @Override
            public void onServiceClick() {
                onCall();
            }
        });
    }

    /**
     * Asks for CALL_PHONE at runtime. If granted, a direct call starts with ACTION_CALL. If
     * denied, the denial is logged and showPermission offers a way to the app settings.
     */
    private void onCall() {
        AndPermission.with(SearchXlActivity.this)
                .runtime()
                .permission(Manifest.permission.CALL_PHONE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:13800000000");
                        intent.setData(data);
                        startActivity(intent);

                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        LogUtils.e("-------onDenied--------");
                        showPermission("拨打电话需要用到您的电话权限，立即前往设置打开电话权限");
                    }
                })
                .start();
    }

    /**
     * Intent action for the system screen with this app's details, where the permission can be
     * granted.
     */
    public static final String SETTINGS_ACTION = "android.settings.APPLICATION_DETAILS_SETTINGS";

    /**
     * @param tip 显示权限不足的提示语
     */
    private void showPermission(String tip) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View inflate = View.inflate(UIUtils.getContext(), R.layout.dialog_base, null);

        TextView tvCancel = inflate.findViewById(R.id.tv_dialog_cancel);
        TextView tvOk = inflate.findViewById(R.id.tv_dialog_ok);
        TextView tvText = inflate.findViewById(R.id.tv_showdialog_text);
        // The custom layout is set on the window only after show(), once the dialog has built its
        // own content, so setContentView replaces that content. The transparent background leaves
        // only the inflated layout visible.
        dialog.show();


        tvText.setText(tip);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(inflate);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens the details screen for this package, using a "package:" URI built from the
                // package name.
                Intent intent = new Intent().setAction(SETTINGS_ACTION)
                        .setData(Uri.fromParts("package", UIUtils.getContext().getPackageName(), null));
                startActivity(intent);
            }
        });
    }

    /**
     * Makes the same visibility switch as the text watcher. Here the text is not upper-cased, and
     * the explicit search goes to the presenter's onSearchClick.
     */
    private void onSearch() {
        String s = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            rlDelete.setVisibility(View.GONE);
            llSeries.setVisibility(View.VISIBLE);
            rcvSearch.setVisibility(View.GONE);
        } else {
            rlDelete.setVisibility(View.VISIBLE);
            llSeries.setVisibility(View.GONE);
            rcvSearch.setVisibility(View.VISIBLE);
            presenter.onSearchClick(s, mCurrentPage);
        }
    }


    private void initViewPager() {
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager to it. The tab also gets an inflated 18sp text
                // view, which onTabUnselected removes, so only the selected tab shows the larger
                // text.
                mViewPager.setCurrentItem(tab.getPosition());
                @SuppressLint("InflateParams") TextView view = (TextView) LayoutInflater.from(SearchXlActivity.this).inflate(R.layout.tab_item_text, null);
                view.setTextSize(18);
                view.setText(tab.getText());
                tab.setCustomView(view);
                if (etSearch.requestFocus()) {
                    etSearch.clearFocus();
                    KeyboardUtils.hideKeyboard(SearchXlActivity.this);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps the tab strip in step and records the page in mCurrentPage.
                // Selecting the tab calls setCurrentItem with the page that is already current, so
                // the two listeners do not keep triggering each other.
                mTablayout.getTabAt(position).select();
                mCurrentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showSearchTab(List<SearchSeriesBean.DataBean> series_name) {
        // Builds one tab and one SeriesDetailFragment per series. Inside the loop, the locals
        // mSonSeriesName and mTypeName shadow the fields and stay empty, except for a series whose
        // name equals the field mSeriesName or mSonSeriesName. That series becomes mCurrentPage,
        // and its fragment gets the field values. Example: with names A, B, C and mSeriesName "B",
        // the page is 1 and only B's fragment receives the names.
        fragmentList = new ArrayList<>();
        LogUtils.e("获取到系列列表 - showSearchTab：" + mSeriesName);
        for (int i = 0; i < series_name.size(); i++) {
            mTablayout.addTab(mTablayout.newTab().setText(series_name.get(i).getSeries_name()));
            String mSonSeriesName = "";
            String mTypeName = "";

            if (series_name.get(i).getSeries_name().equals(mSeriesName)
                    || series_name.get(i).getSeries_name().equals(this.mSonSeriesName)) {
                LogUtils.e("需要跳转 - 系列匹配：" + mSeriesName);
                mCurrentPage = i;
                mSonSeriesName = this.mSonSeriesName;
                mTypeName = this.mTypeName;
            }
            // The series id is passed to the fragment as a string.
            SeriesDetailFragment seriesFragment = new SeriesDetailFragment(series_name.get(i).getId() + "", mSonSeriesName, mTypeName);
            fragmentList.add(seriesFragment);
        }
        viewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragmentList);
        // Must run before setAdapter. It writes the pager's starting page, so the adapter's first
        // layout uses mCurrentPage and not page 0.
        setDefaultItem(mCurrentPage);//实现跳转到指定item

        mViewPager.setAdapter(viewPageAdapter);
        LogUtils.e("获取到系列列表 - mCurrentPage：" + mCurrentPage);
        if (!TextUtils.isEmpty(mSeriesName)) {
            LogUtils.e("需要跳转：" + mSeriesName);
            // The loop's locals are out of scope here, so the event carries the field values
            // together with the id of the series at mCurrentPage.
            EventBus.getDefault().post(new SeriesGoTypeEvent(series_name.get(mCurrentPage).getId() + "", mSonSeriesName, mTypeName));
        }
        // TabLayout selects the first tab added by default, so only a later page needs selecting.
        // The selection runs 100 ms later, after the pager has its adapter, and it also moves the
        // pager through onTabSelected.
        if (mCurrentPage > 0) {
            mTablayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTablayout.getTabAt(mCurrentPage).select();
                }
            }, 100);
        }
    }
    /**
     * Uses reflection to write the index into ViewPager's private mCurItem field. Any failure,
     * such as a missing field, is only printed, and the pager then starts at page 0.
     */
    private void setDefaultItem(int currentItem) {
        try {
            Class clazz = Class.forName("androidx.viewpager.widget.ViewPager");
            // 通过反射获取ViewPager的mCurItem属性
            Field field = clazz.getDeclaredField("mCurItem");
            field.setAccessible(true);
            // 在设置adapter之前直接写入当前页，避免先显示第0页
            field.setInt(mViewPager, currentItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRightRv(SearchSeriesAdapter searchSeriesAdapter) {
        allSeriesRv.setAdapter(searchSeriesAdapter);
        // A drawer item selects its tab and page and then closes the drawer if it is open.
        searchSeriesAdapter.setOnItemClickListener(new SearchSeriesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int seriesPage) {
                mTablayout.getTabAt(seriesPage).select();
                mViewPager.setCurrentItem(seriesPage);
                if (activityMain.isDrawerOpen(rightNv)) {
                    activityMain.closeDrawer(rightNv);
                }
            }
        });
    }

    @Override
    public void onShowSearchTab(int seriesPage, SeriesSearchBean.DataBean data) {
        // Called when a search result maps to a series page. It shows the series area again, hides
        // the keyboard, clears the box, switches tab and pager to seriesPage, and posts the result
        // as a SeriesSearchEvent.
        llSeries.setVisibility(View.VISIBLE);
        rcvSearch.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(this);
        // Clearing the text fires the text watcher's empty branch, which keeps the visibility set
        // above.
        onClearSearch();
        mCurrentPage = seriesPage;
        mTablayout.getTabAt(seriesPage).select();
        mViewPager.setCurrentItem(mCurrentPage);
        EventBus.getDefault().post(new SeriesSearchEvent(data));
    }

    @Override
    public void onShowSearchResult(SearchResultAdapter searchResultAdapter) {
        rcvSearch.setAdapter(searchResultAdapter);
        searchResultAdapter.setOnItemClickListener(new SearchResultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int currpos) {
                // An item click only passes the position back to the presenter, which decides what
                // to show.
                presenter.onSearchResultClick(currpos);
            }
        });


    }

    @Override
    public void setSearchIsHaveResult(boolean b) {
        // The no-result dialog appears only when the presenter reports no results and the search
        // came from the keyboard's search key. The dialog receives the trimmed, upper-cased text
        // under "SearchTxt".
        if (!b && isShowNoResultDialog){
            String s = etSearch.getText().toString().trim().toUpperCase();
            SeriesSearchNoResultDialog dialog = new SeriesSearchNoResultDialog();
            Bundle bundle = new Bundle();
            bundle.putString("SearchTxt",s);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(),"SeriesSearchNoResultDialog");

        }
    }

    @Override
    public void onClearSearch() {
        // Also used by onShowSearchTab. The text watcher reacts to the empty text.
        etSearch.setText("");
    }
}
