/*
 * Shows the shops for a search word, either from a search answer passed in as JSON or by asking
 * SearchNewPresenter, which answers through onSearchCompeSuccess or onError. Row and phone taps
 * first require a stored user id, otherwise the login screen opens. Dialing goes through the
 * permission flow of PermissActivity: the tapped row is kept in pos, applyForPermission runs, and
 * permissionPass, once reached, opens the call dialog for that row, including after the user
 * returns from the settings screen with every permission granted.
 */
package com.brinodex.www.ui.search;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.brinodex.www.R;
import com.brinodex.www.adapter.search.BusinessDisplayAdapter;
import com.brinodex.www.api.ApiManager;
import com.brinodex.www.base.PermissActivity;
import com.brinodex.www.bean.personal.FreeEntryBean;
import com.brinodex.www.bean.search.SearchCompeBean;
import com.brinodex.www.dialog.CallPhoneHelper;
import com.brinodex.www.presenter.SearchNewPresenter;
import com.brinodex.www.ui.details.DetailsActivity;
import com.brinodex.www.ui.login.MainLoginActivity;
import com.brinodex.www.utils.ClickFastUtils;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.view.search.SearchCompeView;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.xcd.com.mylibrary.help.HelpUtils;

/**
 * 商家展示: the shops that match the SEARCH word (or the search result passed as "data"). A row
 * opens DetailsActivity; its phone runs the call flow; more numbers open MorePhoneDialog.
 */
public class BusinessDisplayActivity extends PermissActivity implements SearchCompeView {

    /**
     * Intent extra key for the search word; a missing value is treated as an empty word.
     */
    public static final String SEARCH = "search";

    private RecyclerView recyclerRv;
    private String search;
    private BusinessDisplayAdapter mBusinessDisplayAdapter;
    private SearchNewPresenter mSearchNewPresenter;
    private CallPhoneHelper mCallPhoneHelper;
    /**
     * Adapter position of the last phone tap; read by permissionPass, which can run later than the
     * tap, after the settings screen.
     */
    private int pos;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_business_display;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Set here, before any phone tap can start the permission flow; onActivityResult checks
        // the same array.
        permissionArray = new String[]{
                Manifest.permission.PROCESS_OUTGOING_CALLS,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE,
        };
        search = getIntent().getStringExtra(SEARCH);
        // Null becomes an empty string so the title, the reload search and the span length in
        // emptyView all work on a real string.
        if (search == null) {
            search = "";
        }
        ((TextView) findViewById(R.id.tv_title)).setText(search);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSearchNewPresenter = new SearchNewPresenter(this);
        mCallPhoneHelper = new CallPhoneHelper(this);
        recyclerRv = findViewById(R.id.recycler_rv);
        recyclerRv.setLayoutManager(new LinearLayoutManager(this));
        mBusinessDisplayAdapter = new BusinessDisplayAdapter(R.layout.item_business_display_new, new ArrayList<SearchCompeBean.DataBean.ShopListBean>());
        recyclerRv.setAdapter(mBusinessDisplayAdapter);
        mBusinessDisplayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // No stored user id means not logged in, so the tap opens login instead of the
                // details.
                if (SpUtils.getUserID().isEmpty()) {
                    openActivity(MainLoginActivity.class);
                    return;
                }
                SearchCompeBean.DataBean.ShopListBean shop = mBusinessDisplayAdapter.getData().get(position);
                Intent intent = new Intent(mContext, DetailsActivity.class);
                // Only the first number is passed; a null or empty phone list sends an empty
                // string.
                intent.putExtra("SHOPEPHONE", shop.getPhone() != null && shop.getPhone().size() > 0 ? shop.getPhone().get(0) : "");
                intent.putExtra("SHOPEID", shop.getId());
                startActivity(intent);
            }
        });
        /*电话点击事件&更多电话*/
        mBusinessDisplayAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (SpUtils.getUserID().isEmpty()) {
                    openActivity(MainLoginActivity.class);
                    return;
                }
                switch (view.getId()) {
                    case R.id.ll_phone:
                        // Repeated quick taps are dropped so the permission flow starts only once
                        // per burst.
                        if (ClickFastUtils.isFastClick()) {
                            return;
                        }
                        // permissionPass reads the row back, possibly after the settings screen.
                        pos = position;
                        applyForPermission();
                        break;
                    case R.id.more_number_tv:
                        // The dialog lists every number of the tapped row's shop.
                        SearchCompeBean.DataBean.ShopListBean shop = mBusinessDisplayAdapter.getData().get(position);
                        new MorePhoneDialog(mContext, shop).show(shop.getPhone());
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // SearchTabNewActivity hands over the search answer it already has.
        String data = getIntent().getStringExtra("data");
        // A missing extra skips parsing; the passed answer is used only when it carries a shop
        // list, otherwise a fresh search runs with the word and three empty filters behind the
        // loading state.
        SearchCompeBean bean = data == null ? null : new Gson().fromJson(data, SearchCompeBean.class);
        if (bean != null && bean.getData() != null && bean.getData().getShop_list() != null) {
            onSearchCompeSuccess(bean);
        } else {
            onShowLoading();
            mSearchNewPresenter.searchCompe(search, "", "", "");
        }
        if (mLoadingLayout != null) {
            // The reload retries the same search with the same empty filters, e.g. after onError
            // has shown the error state.
            mLoadingLayout.setOnReloadListener(new cn.shmm.com.LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    onShowLoading();
                    mSearchNewPresenter.searchCompe(search, "", "", "");
                }
            });
        }
    }

    @Override
    public void onSearchCompeSuccess(SearchCompeBean bean) {
        onShowSuccess();
        List<SearchCompeBean.DataBean.ShopListBean> shopList = bean.getData().getShop_list();
        // A null or empty list clears the rows and shows emptyView with the search word.
        if (shopList != null && shopList.size() > 0) {
            mBusinessDisplayAdapter.setNewData(shopList);
        } else {
            mBusinessDisplayAdapter.setNewData(new ArrayList<SearchCompeBean.DataBean.ShopListBean>());
            mBusinessDisplayAdapter.setEmptyView(emptyView());
        }
    }

    /** 抱歉，没有找到…: the search word in blue, and 咨询人工客服 calling the hotline. */
    private View emptyView() {
        View view = getLayoutInflater().inflate(R.layout.view_empty_search, null);
        TextView msg = view.findViewById(R.id.tv_msg);
        SpannableString spannableString = new SpannableString("抱歉，没有找到与“" + search + "”相关的结果，请尝试输入其他关键词。");
        // The span starts at 9, the length of the text before the word, and ends 9 plus the word
        // length later, so it covers just the word: for 铜 it colors characters 9 to 10.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), 9, search.length() + 9,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msg.setText(spannableString);
        view.findViewById(R.id.advisory_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*免费入驻-咨询人工客服*/
                ApiManager.getInstance().consumerHotline().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<FreeEntryBean>() {
                            @Override
                            public void onNext(FreeEntryBean bean) {
                                HelpUtils.call(BusinessDisplayActivity.this, bean.getData(), false);
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                onShowToast("获取客服电话失败");
                            }
                        });
            }
        });
        return view;
    }

    @Override
    public void onError(String msg) {
        // Both the presenter's message and the error state are shown, and the reload listener set
        // in initData can retry.
        onShowToast(msg);
        onShowError();
    }

    /**
     * 权限通过后弹出拨号确认
     */
    @Override
    protected void permissionPass() {
        super.permissionPass();
        // Reads the row at pos and passes the shop id as text with its first number to
        // CallPhoneHelper.
        SearchCompeBean.DataBean.ShopListBean shop = mBusinessDisplayAdapter.getData().get(pos);
        mCallPhoneHelper.showCallDialog(shop.getId() + "", shop.getPhone().get(0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the app settings screen: dial once every permission is granted.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE && EasyPermissions.hasPermissions(this, permissionArray)) {
            permissionPass();
        }
    }
}
