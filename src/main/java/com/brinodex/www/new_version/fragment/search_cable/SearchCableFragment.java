/*
 * Shows the cable search screen: a tab strip over a ViewPager with one SearchCableTxtFragment per
 * category, a search box, and a side drawer listing the categories. initData asks the presenter
 * for the categories, and showSearchTab then adds tabs and pages in the same order, so a tab and
 * its page share an index; a drawer row tap is used as that same index. mCurrentPager follows the
 * page on screen and is read when the drawer opens. A submitted query either opens a screen at
 * once for a few fixed keywords or goes to the presenter, whose reply returns through
 * haveSearchResult and is routed by its code field.
 */
package com.brinodex.www.new_version.fragment.search_cable;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.yanzhenjie.permission.Permission;
import com.brinodex.www.R;
import com.brinodex.www.new_version.adapter.ViewPageAdapter;
import com.brinodex.www.new_version.base.BaseFragment;
import com.brinodex.www.new_version.fragment.search_cable_text.SearchCableTxtFragment;
import com.brinodex.www.new_version.utils.KeyboardUtils;
import com.brinodex.www.ui.WebActivity;
import com.brinodex.www.ui.login.MainLoginActivity;
import com.brinodex.www.ui.main.AdvertActivity;
import com.brinodex.www.ui.main.CableMarketActivity;
import com.brinodex.www.ui.main.CommonDataActivity;
import com.brinodex.www.ui.main.ExecutiveStandardActivity;
import com.brinodex.www.ui.main.LogisticsInforActivity;
import com.brinodex.www.ui.main.PdfActivity;
import com.brinodex.www.ui.me.RawMaterialActivity;
import com.brinodex.www.ui.search.BusinessDisplayActivity;
import com.brinodex.www.utils.SpUtils;
import com.ym.ymbasic.util.LogUtils;
import com.ym.ymbasic.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import www.xcd.com.mylibrary.utils.ToastUtil;

/**
 * @desc:  搜索线缆列表
 */
public class SearchCableFragment extends BaseFragment implements ISearchCable{
    @BindView(R.id.tabLayout)
    TabLayout mTablayout;
    @BindView(R.id.viewPage)
    ViewPager mViewPage;
    @BindView(R.id.rl_delete)
    RelativeLayout rlDelete;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.all_series_rv)
    RecyclerView allSeriesRv;
    @BindView(R.id.right_nv)
    LinearLayout rightNv;
    @BindView(R.id.activity_main)
    DrawerLayout activityMain;



    /**
     * Index of the page on screen. It is set by showSearchTab and by page changes, and when the
     * drawer opens it is sent to the presenter and used to scroll the drawer list.
     */
    private int mCurrentPager = 0;

    /**
     * Category name to open first. A null value (from the no-argument constructor) or an empty one
     * keeps the first page.
     */
    private final String mHomeTabName;

    private SearchCablePresenter presenter;
    /**
     * Pages in tab order, so entry i belongs to tab i.
     */
    private ArrayList<Fragment> fragmentList;
    private ViewPageAdapter viewPageAdapter;

    public SearchCableFragment(String mHomeTabName) {
        this.mHomeTabName = mHomeTabName;
    }

    public SearchCableFragment() {
        this(null);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_search_cable;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public void initPresenter() {
        presenter = new SearchCablePresenter(this);
    }

    @Override
    public void initView() {
        allSeriesRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        initViewPager();
        setTouch();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key triggers a search. Returning false for other
                // actions lets the field handle them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    return true;
                }
                return false;
            }
        });
        rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // requestFocus returns true when the box holds or gains focus, and then focus is
                // cleared and the keyboard hidden. The same pattern recurs throughout this class.
                if (etSearch.requestFocus()) {
                    etSearch.clearFocus();
                    KeyboardUtils.hideKeyboard(getActivity());
                }
                // The button toggles the drawer. Before opening it, the current page index goes to
                // the presenter and the list scrolls to that row, so the drawer opens at the
                // active category.
                if (activityMain.isDrawerOpen(rightNv)) {
                    activityMain.closeDrawer(rightNv);
                } else {
                    presenter.setSeriesCurrentPager(mCurrentPager);
                    allSeriesRv.scrollToPosition(mCurrentPager);
                    activityMain.openDrawer(rightNv);
                }
            }
        });
    }

    /**
     * Both listeners return false, so the touch still reaches the tabs and pager for normal
     * selection and swiping.
     */
    private void setTouch() {
        mTablayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (etSearch.requestFocus()) {
                    etSearch.clearFocus();
                    KeyboardUtils.hideKeyboard(getActivity());
                }
                return false;
            }
        });
        mViewPage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (etSearch.requestFocus()) {
                    etSearch.clearFocus();
                    KeyboardUtils.hideKeyboard(getActivity());
                }
                return false;
            }
        });

    }

    private void onSearch() {
        // The text is trimmed, so a query of only spaces counts as empty and only shows a prompt.
        String s = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            ToastUtil.showToast("请输入搜索内容");
            return;
        }
        if (!TextUtils.isEmpty(s)) {
            // Two fixed keywords open RawMaterialActivity with flag "1", and one opens a fixed PDF
            // in PdfActivity, all without a server call. Any other text goes to the presenter.
            if ("原料行情".equals(s) || "历史铜价".equals(s)) {
                Intent intent = new Intent(mContext, RawMaterialActivity.class);
                intent.putExtra("rawMaterial", "1");
                startActivity(intent);
            } else if ("电阻表".equals(s)){
                Intent intent = new Intent(mContext, PdfActivity.class);
                intent.putExtra("pdf_name","线缆导体电阻表");
                intent.putExtra("pdf_url","http://files.example/pdf/20210809/1628508244584399731.pdf");
                startActivity(intent);
            }else {
                presenter.onSearch(s);
            }

        }

    }

    @Override
    public void haveSearchResult(String json, String searchTxt) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String code = jsonObject.optString("code");
            String msg = jsonObject.optString("msg");
            String data = jsonObject.optString("data");
            switch (code) {
                case "1":  //图文展示
                    Intent intent = new Intent(getActivity(), BusinessDisplayActivity.class);
                    intent.putExtra(BusinessDisplayActivity.SEARCH, searchTxt);
                    mContext.startActivity(intent);
                    break;
                case "2":  //文字
                    // Code 2 acts only when msg contains the keyword. It opens the same screen as
                    // the local keyword does, but with flag "0".
                    if (msg.indexOf("原料行情") != -1) {
                        Intent intent1 = new Intent(mContext, RawMaterialActivity.class);
                        intent1.putExtra("rawMaterial", "0");
                        startActivity(intent1);
                    }
                    break;
                case "3":
                    try {
                        Intent intent3 = new Intent(mContext, WebActivity.class);
                        intent3.putExtra("WEB_TYPE", WebActivity.WEB_TYPE);
                        intent3.putExtra("key_name", data);
                        startActivity(intent3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "11":
                    try {
                        // getJSONObject throws when data is not an object, and the inner catch
                        // swallows that, so no screen opens. For example,
                        // {"code":"11","data":{"id":7,"name":"X"}} starts CommonDataActivity with
                        // titleStr X and usedId "7". A missing id gives "0".
                        JSONObject dataJson = jsonObject.getJSONObject("data");
                        int id = dataJson.optInt("id");
                        String name = dataJson.optString("name");
                        Intent intent4 = new Intent(mContext, CommonDataActivity.class);
                        intent4.putExtra("titleStr", name);
                        intent4.putExtra("usedId", String.valueOf(id));
                        startActivity(intent4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "12":
                    readyGo(ExecutiveStandardActivity.class);
                    break;
                case "13":
                    applyForPermission();
                    break;

                case "14":
                    readyGo(LogisticsInforActivity.class);
                    break;

                case "15":
                    readyGo(AdvertActivity.class);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests the location permission group. When it is granted, a user whose stored user id is
     * empty goes to MainLoginActivity and any other user goes to CableMarketActivity. When it is
     * denied, a dialog offers to open the app's system settings.
     */
    private void applyForPermission() {
        AndPermission.with(getActivity())
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        LogUtils.e("-------onAction--------");
                        String userID = SpUtils.getUserID();
                        if (userID.isEmpty()){
                            readyGo(MainLoginActivity.class);
                        }else {
                            readyGo(CableMarketActivity.class);
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        LogUtils.e("-------onDenied--------");
                        showPermission("电缆市场需要用到您的位置权限，立即前往设置打开位置权限");

                    }
                })
                .start();
    }

    /**
     * Builds a two-button dialog showing the given text. Cancel only dismisses it, while OK
     * dismisses it and opens this app's details page in system settings through a package: URI.
     */
    private void showPermission(String ss) {
        AlertDialog dialots = new AlertDialog.Builder(getActivity()).create();
        View view = View.inflate(UIUtils.getContext(), R.layout.dialog_base, null);
        TextView tv_dialog_cancel = view.findViewById(R.id.tv_dialog_cancel);
        TextView tv_dialog_ok = view.findViewById(R.id.tv_dialog_ok);
        TextView tv_showdialog_text = view.findViewById(R.id.tv_showdialog_text);
        // show() comes before setContentView because the dialog builds its own window content when
        // it is first shown. Setting the custom view afterwards replaces that content.
        dialots.show();
        tv_showdialog_text.setText(ss);
        Window window = dialots.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(view);
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialots.dismiss();
            }
        });
        tv_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialots.dismiss();
                Intent intent = new Intent().setAction(SETTINGS_ACTION).setData(Uri.fromParts("package", UIUtils.getContext().getPackageName(), null));
                startActivity(intent);
            }
        });
    }

    public static final String SETTINGS_ACTION = "android.settings.APPLICATION_DETAILS_SETTINGS";

    private void initViewPager() {
        // Tab clicks move the pager and page swipes select the matching tab, keeping the two in
        // step. Selecting a tab that is already selected goes to onTabReselected, which does
        // nothing, so the two listeners do not call each other back and forth.
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPage.setCurrentItem(tab.getPosition());
                // The selected tab gets a custom 18sp text view. onTabUnselected removes it, so
                // only one tab shows the larger text at a time.
                @SuppressLint("InflateParams") TextView customView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tab_item_text, null);
                customView.setTextSize(18);
                customView.setText(tab.getText());
                tab.setCustomView(customView);
                if (etSearch.requestFocus()) {
                    etSearch.clearFocus();
                    KeyboardUtils.hideKeyboard(getActivity());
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

        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int po) {
                // showSearchTab adds one tab per page, so tab po exists for every page index.
                mTablayout.getTabAt(po).select();
                mCurrentPager = po;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // etSearch is null while the views are unbound, because unbind sets it to null.
        if (etSearch != null){
            if (etSearch.requestFocus()){
                etSearch.clearFocus();
                KeyboardUtils.hideKeyboard(getActivity());//手动隐藏软键盘
            }
        }
    }

    @Override
    public void initData() {
        presenter.getSearchTab();
    }

    @Override
    public void showSearchTab(List<SearchTabBean.DataBean> homeTabList) {
        fragmentList = new ArrayList<>();
        final int[] check = {0};
        LogUtils.e("首页分类进入：" + mHomeTabName);
        // Tab i and page i are built from the same category. If several names equal mHomeTabName,
        // the last match wins, and with no match check[0] stays 0. For example, names [A, B, C]
        // with mHomeTabName "B" give check[0] = 1.
        for (int i = 0; i < homeTabList.size(); i++) {
            mTablayout.addTab(mTablayout.newTab().setText(homeTabList.get(i).getName()));
            final SearchCableTxtFragment homeFragment = new SearchCableTxtFragment(homeTabList.get(i).getList());
            fragmentList.add(homeFragment);
            if (mHomeTabName != null && !TextUtils.isEmpty(mHomeTabName)){
                if (mHomeTabName.equals(homeTabList.get(i).getName())){
                    check[0] = i;
                }
            }

        }
        viewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragmentList);
        mViewPage.setAdapter(viewPageAdapter);
        mCurrentPager = check[0];
        mViewPage.setCurrentItem(check[0]);
        // Page 0 needs nothing more, since TabLayout selects the first tab added. For a later
        // page, the matching tab is also selected on a posted 100 ms delay.
        if (mCurrentPager > 0){
            mTablayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTablayout.getTabAt(mCurrentPager).select();
                }
            },100);
        }
    }

    /**
     * Drops focus from the search box and hides the keyboard when the box held or could take
     * focus.
     */
    public void onClearEtFocus(){
        if (etSearch.requestFocus()) {
            etSearch.clearFocus();
            KeyboardUtils.hideKeyboard(getActivity());
        }
    }

    @Override
    public void showRightRv(AllSearchTabAdapter allTabAdapter) {
        // A drawer row tap selects the same index in both the tab strip and the pager, then closes
        // the drawer if it is open.
        allSeriesRv.setAdapter(allTabAdapter);
        allTabAdapter.setOnItemClickListener(new AllSearchTabAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mTablayout.getTabAt(position).select();
                mViewPage.setCurrentItem(position);
                if (activityMain.isDrawerOpen(rightNv)){
                    activityMain.closeDrawer(rightNv);
                }
            }
        });
    }
}
