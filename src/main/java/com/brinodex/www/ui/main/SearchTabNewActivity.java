/*
 * Hosts a search screen where tabs, a swipeable pager and a side drawer list all come from one
 * category response, and where a typed query either opens a matching series page or falls back to
 * a general search. initView builds both adapters and their listeners, and initData then asks the
 * presenter for categories. The answer arrives in onSearchCategorySuccess, which builds one pager
 * page per category and fills the drawer list. A search first runs a GET existence check for the
 * query, falls back to serachIndex when that finds nothing, and ends in onSuccessResult, which
 * opens a different screen for each returned type. The fields search_param, upPosition and
 * tabPosition are shared across these callbacks.
 */
package com.brinodex.www.ui.main;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.brinodex.www.R;
import com.brinodex.www.adapter.main.MyFragmentAdapter;
import com.brinodex.www.adapter.main.SearchAllSeriesAdrpter;
import com.brinodex.www.adapter.search.SearchAdapter;
import com.brinodex.www.api.UrlAddr;
import com.brinodex.www.base.PermissActivity;
import com.brinodex.www.bean.main.CommonListDiaBean;
import com.brinodex.www.bean.main.SearchCategoryBean;
import com.brinodex.www.bean.search.ProximitySearchBean;
import com.brinodex.www.dialog.CommonListDialog;
import com.brinodex.www.new_version.activity.material_all.MaterialActivity;
import com.brinodex.www.new_version.bean.IsexistBean;
import com.brinodex.www.new_version.http.MyHttp;
import com.brinodex.www.presenter.SearchNewPresenter;
import com.brinodex.www.presenter.main.CommonListDiaPresenter;
import com.brinodex.www.ui.WebActivity;
import com.brinodex.www.ui.me.RawMaterialActivity;
import com.brinodex.www.ui.search.BusinessDisplayActivity;
import com.brinodex.www.utils.CenterLayoutManager;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.view.main.CommonListDiaView;
import com.brinodex.www.view.main.SearchCategoryView;
import com.brinodex.www.view.search.ProximitySearchView;
import com.ym.ymbasic.http.BaseCallback;
import com.ym.ymbasic.http.OkHttpHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import www.xcd.com.mylibrary.http.HttpInterface;
import www.xcd.com.mylibrary.utils.ToastUtil;

/**
 * Acts as the listener for several presenters and for the form-post helper, so all network results
 * come back into this activity's callbacks.
 */
public class SearchTabNewActivity extends PermissActivity implements SearchCategoryView, ProximitySearchView, CommonListDiaView, HttpInterface {


    @BindView(R.id.bar_cl)
    ConstraintLayout barCl;

    @BindView(R.id.dl_search)
    DrawerLayout mDlSearch;

    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.share_bt)
    QMUIAlphaButton searchBt;
    @BindView(R.id.right_nv)
    LinearLayout rightNv;
    @BindView(R.id.search_re)
    RecyclerView searchRe;
    @BindView(R.id.all_series_rv)
    RecyclerView mAllSeries;
    @BindView(R.id.rl_tab)
    RelativeLayout mRlTab;


    private SearchAdapter mSearchAdapter;
    private SearchNewPresenter mSearchPresenter;

    private CommonListDiaPresenter mCommonListDiaPresenter;
    private SearchAllSeriesAdrpter mAllSeriesAdrpter;
    @BindView(R.id.view_bac)
    View view_bac;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.main_vp2)
    ViewPager2 vp2;
    /**
     * Lays out the drawer list; it is also used to smooth-scroll the highlighted item into view
     * when the drawer opens.
     */
    private CenterLayoutManager centerLayoutManager;
    /**
     * Index of the drawer item currently marked as selected; it is kept within the category list
     * size by onSearchCategorySuccess.
     */
    private int upPosition = 0;
    /**
     * Index of the last selected tab, written by the tab listener and read when the drawer opens.
     */
    private int tabPosition = 0;

    /**
     * Last query used for a search; serachIndex overwrites it and onSuccessResult forwards it to
     * the result screen.
     */
    String search_param;
    private String BACK_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    private String[] permiss = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search_new;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Adds the background-location permission only when the device runs above API 28 and the
        // app also targets above API 28. Both checks must pass; in every other case the shorter
        // permiss list is used.
        if (Build.VERSION.SDK_INT > 28) {
            if (getApplicationContext().getApplicationInfo().targetSdkVersion > 28) {
                //后台定位权限已适配
                permissionArray = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, BACK_LOCATION_PERMISSION};
            } else {
                //后台定位权限未适配
                permissionArray = permiss;
            }
        } else {
            //后台定位权限未适配
            permissionArray = permiss;
        }
        mSearchPresenter = new SearchNewPresenter(this);
        mCommonListDiaPresenter = new CommonListDiaPresenter(this);
        // The adapters must exist before initListener runs, because it attaches click listeners to
        // both of them.
        setSearchList();
        setAllSeriesList();
        initListener();
    }

    @Override
    public void initData() {
        // Asks for the category list; the reply builds the tabs, the pages and the drawer list in
        // onSearchCategorySuccess.
        mSearchPresenter.searchCategory();
    }


    private void setSearchList() {
        searchRe.setLayoutManager(new LinearLayoutManager(mContext));
        ArrayList<ProximitySearchBean.DataBean.ListBean> list = new ArrayList<>();
        mSearchAdapter = new SearchAdapter(R.layout.item_search_name, list);
        searchRe.setAdapter(mSearchAdapter);

    }

    /**
     * The drawer list starts empty and is filled later by replaceData. The footer is placed after
     * the data rows, so row indexes still match the tab indexes.
     */
    private void setAllSeriesList() {
        centerLayoutManager = new CenterLayoutManager(this);
        mAllSeries.setLayoutManager(centerLayoutManager);
        ArrayList<SearchCategoryBean.DataBean> list = new ArrayList<>();
        mAllSeriesAdrpter = new SearchAllSeriesAdrpter(R.layout.iteam_text_all_series, list);
        View footerView = LayoutInflater.from(SearchTabNewActivity.this).inflate(R.layout.iten_footer, null);
        mAllSeriesAdrpter.addFooterView(footerView);
        mAllSeries.setAdapter(mAllSeriesAdrpter);

    }

    private void initListener() {
        mAllSeriesAdrpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // tabLayout is cleared by unbind, so a click that arrives after the bindings are
                // released is ignored.
                if (tabLayout == null) {
                    return;
                }
                if (mDlSearch.isDrawerOpen(rightNv)) {
                    mDlSearch.closeDrawer(rightNv);
                }
                // Drawer rows and tabs both come from the same category list in the same order, so
                // a row position selects the tab at that same position.
                tabLayout.getTabAt(position).select();
            }
        });
        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProximitySearchBean.DataBean.ListBean item = mSearchAdapter.getItem(position);
                // A suggestion row without a key name cannot be searched, so a toast is shown
                // instead of starting a request.
                if (item == null || item.getKey_name() == null) {
                    ToastUtil.showToast("搜索关键词有误，请重新选择！");
                } else {
                    serachIndex(item.getKey_name());
                }
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {

                    // Runs only for the keyboard's search action. Any other action returns false
                    // so the default handling still applies.
                    search_param = searchEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(search_param)) {

                        // Either of the two fixed keywords skips the network and opens the
                        // raw-material screen with "1", then closes this screen.
                        if ("原料行情".equals(search_param) || "历史铜价".equals(search_param)) {
                            Intent intent = new Intent(mContext, RawMaterialActivity.class);
                            intent.putExtra("rawMaterial", "1");
                            startActivity(intent);
                            finish();
                        } else {
                            // Shows the progress dialog before the existence check. That check or
                            // the index search that follows it is responsible for hiding it again.
                            hideKeyboard(searchEt);
                            showProgressDialog();
                            getSeriesModelDate(search_param);

                        }
                    }
                    // The search action is consumed even when the trimmed text is empty; in that
                    // case nothing else happens.
                    return true;
                }
                return false;
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Records the position so the drawer can highlight the matching row the next time
                // it opens.
                tabPosition = tab.getPosition();
                LayoutInflater inflater = LayoutInflater.from(mContext);
                View view = inflater.inflate(R.layout.tab_textview, null);//自定义好的tab布局
                TextView textView = view.findViewById(R.id.tab_tv);
                textView.setText(tab.getText());
                // The selected tab shows the custom text view, and onTabUnselected sets the custom
                // view back to null so other tabs use the default look.
                tab.setCustomView(textView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    //查询该名称对应的系列是否存在，不存在则走普通搜索
    public void getSeriesModelDate(String series_Name) {
        String post = MyHttp.IsexistUrl;
        // The name is URL-encoded into the query string. The param map below is built but not
        // sent.
        String urls = post + "?name=" + Uri.encode(series_Name);
        Map<String, String> param = new HashMap<>();
        param.put("name", series_Name);

        okHttpHelper.get(urls, new BaseCallback<IsexistBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {
                hideProgressDialog();
                onShowToast("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(Response response, IsexistBean data) {


                // A match needs code 1 and a non-null data object. The series page is then opened
                // with an empty SeriesID and the returned series and type names, and the dialog is
                // hidden here.
                if (data.getCode() ==1&&data.getData()!=null) {
                    Intent intent = new Intent(SearchTabNewActivity.this, MaterialActivity.class);
                    intent.putExtra("SeriesID", "");
                    intent.putExtra("SeriesName", data.getData().getSeries_name());
                    intent.putExtra("TypeName", data.getData().getType_name());
                    startActivity(intent);
                    hideProgressDialog();

                }
                else{
                    // This fallback uses the field search_param, which the editor action set
                    // before this call, not the series_Name argument. The progress dialog stays
                    // visible until onSuccessResult or onErrorResult hides it.
                    serachIndex(search_param);
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                hideProgressDialog();
                onShowToast("搜索失败，请稍后重试");
            }
        });

    }

    /**
     * Stores the query so onSuccessResult can pass it on, and makes the list adapter highlight it.
     * The form post uses code 1000, and because this activity is passed as the listener, results
     * arrive in onSuccessResult or onErrorResult.
     */
    private void serachIndex(String str) {
        search_param=str;
        mSearchAdapter.setKeyword(search_param);
        Map<String, String> map = new HashMap<>();
        map.put("search", str);
        map.put("user_id", SpUtils.getUserID());
        map.put("area", "");
        map.put("page ", "0");
        www.xcd.com.mylibrary.help.OkHttpHelper.postAsyncHttp(this, 1000, map, UrlAddr.SEARCH_INDEX, this);
    }

    @OnClick({R.id.share_bt, R.id.view_bac})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_bt:
                finish();
                break;
            // Toggles the drawer. When it opens and the selected tab has changed, the old row's
            // flag is cleared and the new one is set. For example, with upPosition 0 and
            // tabPosition 3, row 0 is cleared, row 3 is marked, and the list scrolls to row 3.
            case R.id.view_bac:
                if (mDlSearch.isDrawerOpen(rightNv)) {
                    mDlSearch.closeDrawer(rightNv);
                    return;
                } else {

                    mDlSearch.openDrawer(rightNv);
                    if (upPosition != tabPosition) {
                        mAllSeriesAdrpter.getData().get(upPosition).setSelect(false);
                        mAllSeriesAdrpter.notifyItemChanged(upPosition);
                        upPosition = tabPosition;
                        mAllSeriesAdrpter.getData().get(upPosition).setSelect(true);
                        mAllSeriesAdrpter.notifyItemChanged(upPosition);
                        mAllSeries.scrollToPosition(upPosition);
                        centerLayoutManager.smoothScrollToPosition(mAllSeries, new RecyclerView.State(), upPosition);
                    }
                }

                break;
        }
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onProximitySearchSuccess(ProximitySearchBean bean) {
        ProximitySearchBean.DataBean data = bean.getData();
        // This local variable hides the field of the same name, so the highlight keyword changes
        // here while the field keeps the last query.
        String search_param = data.getSearch_param();
        mSearchAdapter.setKeyword(search_param);
        List<ProximitySearchBean.DataBean.ListBean> list = data.getList();
        Log.e("TAG_搜索", (list == null) + "");
        mSearchAdapter.setNewData(list);
    }

    @Override
    public void onSuccessResult(int code, int type, String keyword, String result, Map<String, String> params) {
        // The dialog is hidden for every type, including values that match no case and therefore
        // do nothing.
        hideProgressDialog();
        switch (type) {
            case 1:
                // Type 1 hands the raw response text and the current query to the result screen.
                Intent intent = new Intent(mContext, BusinessDisplayActivity.class);
                intent.putExtra("data", result);
                intent.putExtra(BusinessDisplayActivity.SEARCH, search_param);
                startActivity(intent);
                break;
            case 2:
                // Type 2 acts only when the keyword contains the first fixed keyword. It opens the
                // raw-material screen with "0" and closes this one.
                if (keyword.indexOf("原料行情") != -1) {
                    //跳转到原材料行情页面
                    Intent intent1 = new Intent(mContext, RawMaterialActivity.class);
                    intent1.putExtra("rawMaterial", "0");
                    startActivity(intent1);
                    finish();
                }
                break;
            case 3:
                try {
                    // Type 3 takes the "data" string from the response as the key for the web
                    // page. A parse failure is only printed and this screen stays open.
                    String data = new JSONObject(result).optString("data");
                    Intent instent = new Intent(mContext, WebActivity.class);
                    instent.putExtra("WEB_TYPE", WebActivity.WEB_TYPE);
                    instent.putExtra("key_name", data);
                    startActivity(instent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 15:
                openActivity(AdvertActivity.class);
                break;
            case 13:
                // Type 13 starts a permission request. When permissions are granted,
                // permissionPass opens the cable market screen.
                applyForPermission();
                break;
            case 14:
                openActivity(LogisticsInforActivity.class);
                break;
            case 12:
                openActivity(ExecutiveStandardActivity.class);
                break;
            case 11:
                // Type 11 needs a "data" object in the response. Its id, which becomes 0 when
                // absent, and its name are passed on as a title and a string id.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.getJSONObject("data");
                    int id = data.optInt("id");
                    String name = data.optString("name");
                    Intent intent2 = new Intent(mContext, CommonDataActivity.class);
                    intent2.putExtra("titleStr", name);
                    intent2.putExtra("usedId", String.valueOf(id));
                    startActivity(intent2);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onErrorResult(int code, String message) {
        hideProgressDialog();
        onShowToast("搜索失败，请稍后重试");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On returning with request code 16061, the permission set is checked again. It proceeds
        // if granted and asks again if not, so the user keeps being prompted until the permissions
        // are granted.
        if (requestCode == 16061) {
            if (EasyPermissions.hasPermissions(this, permissionArray)) {
                //有权限
                permissionPass();
            } else {
                //没有权限
                applyForPermission();
            }
        }
    }

    @Override
    protected void permissionPass() {
        super.permissionPass();
        openActivity(CableMarketActivity.class);
    }

    @Override
    public void onSearchCategorySuccess(SearchCategoryBean bean) {
        // The pages are built first. Then the saved drawer index is clamped: for example,
        // upPosition 5 against 3 categories resets to 0. Finally that row is marked before the
        // list is replaced.
        setVp2(bean);
        if (upPosition >= bean.getData().size()) {
            upPosition = 0;
        }
        if (!bean.getData().isEmpty()) {
            bean.getData().get(upPosition).setSelect(true);
        }
        mAllSeriesAdrpter.replaceData(bean.getData());
    }

    private void setVp2(SearchCategoryBean bean) {
        List<SearchCategoryBean.DataBean> data = bean.getData();
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < bean.getData().size(); i++) {
            // Creates one page per category, built from that category's own item list.
            list.add(SearchFragment.newInstance((ArrayList) bean.getData().get(i).getList()));
        }
        // The off-screen limit equals the page count, so every page is kept alive once created.
        vp2.setOffscreenPageLimit(data.size());
        vp2.setAdapter(new MyFragmentAdapter(this, list));
        // Attaching the mediator creates one tab per page and names it after the category at the
        // same index.
        new TabLayoutMediator(tabLayout, vp2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(data.get(position).getName());
            }
        }).attach();
    }

    @Override
    public void onCommonListDiaSuccess(CommonListDiaBean bean) {
        hideKeyboard(searchEt);
        new CommonListDialog(mContext).show(bean.getData());
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is reset to "0" first so the focus request runs only once per setting. The
        // keyboard opens after 500 ms so the restarted window has time to take focus.
        if ("1".equals(SpUtils.getString("jump_search"))) {

            SpUtils.addString("jump_search", "0");
            searchEt.setFocusable(true);
            searchEt.setFocusableInTouchMode(true);
            searchEt.requestFocus();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ejectKeyboard(searchEt);// 弹出软键盘

                }
            }, 500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the dialog presenter reference when the screen is destroyed.
        mCommonListDiaPresenter = null;
    }

}
