/*
 * Shows one home-screen category as a pull-to-refresh list of shops, optionally topped by a
 * horizontal row of subcategory links, and lets users open a shop or call it. Loads start from the
 * refresh listener or from refreshArea and go to HomeShopListPresenter, whose
 * onHomeShopListSuccess callback replaces or appends adapter rows and, on the first load, reports
 * the area list to the host through HomeFragmentClicklListen. A phone tap goes through
 * applyForPermission to permissionPass, a confirm dialog and callPhone, which registers a
 * call-state listener. After a call stays off-hook for a countdown driven by a timer and handler,
 * sendSMS posts a call log, with the shared fields num, timer, shopIds, phone, callNumber,
 * callphone and callGuaduan carrying that state.
 */
package com.brinodex.www.ui.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brinodex.www.R;
import com.brinodex.www.adapter.search.BusinessDisplayAdapter;
import com.brinodex.www.api.ApiManager;
import com.brinodex.www.api.HomeAreaMsg;
import com.brinodex.www.api.HomeRefreshMsg;
import com.brinodex.www.api.UrlAddr;
import com.brinodex.www.base.BaseBean;
import com.brinodex.www.base.PermissFragment;
import com.brinodex.www.bean.main.HomeCategoryBean;
import com.brinodex.www.bean.personal.FreeEntryBean;
import com.brinodex.www.bean.search.SearchCompeBean;
import com.brinodex.www.dialog.CallPhoneDialog;
import com.brinodex.www.presenter.main.HomeClassLogPresenter;
import com.brinodex.www.presenter.main.HomeShopListPresenter;
import com.brinodex.www.ui.details.DetailsActivity;
import com.brinodex.www.ui.login.MainLoginActivity;
import com.brinodex.www.ui.search.BusinessDisplayActivity;
import com.brinodex.www.ui.search.MorePhoneDialog;
import com.brinodex.www.utils.ClickFastUtils;
import com.brinodex.www.utils.EmptyUtils;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.view.main.HomeShopListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.xcd.com.mylibrary.help.HelpUtils;

public class HomeFragment extends PermissFragment implements HomeShopListView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_rv)
    RecyclerView recyclerRv;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.tv_bottom)
    TextView mTvBottom;
    private HomeFragmentClicklListen mHomeFragmentClicklListen;
    /**
     * Permissions requested before dialing; initView hands this array to the inherited
     * permissionArray, which onActivityResult checks again.
     */
    private String[] permiss = {
            Manifest.permission.PROCESS_OUTGOING_CALLS,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
    };
    /**
     * Category id from the arguments; sent with every list request from the refresh listener and
     * used as the key in loadAreaList.
     */
    private int oneId;
    private String search;
    /**
     * Area filter sent with each list request; starts as the all-areas value and is replaced by
     * refreshArea.
     */
    private String diqu = "全部";
    /*首页列表数据*/
    public BusinessDisplayAdapter mBusinessDisplayAdapter;
    private List<SearchCompeBean.DataBean.ShopListBean> shopLists;
    //当前页数
    public int page = 1;
    //每页条数
    private int limit = 10;
    /**
     * Size of the most recently returned page, set in onHomeShopListSuccess.
     */
    private int totalLimit = 0;
    /**
     * Last result of onBlacklistSuccess; a code of "102" makes item clicks show a restriction
     * toast instead of opening details.
     */
    private BaseBean mBaseBean;
    //首页数据列表
    private HomeShopListPresenter mHomeShopListPresenter;
    //分类统计
    private HomeClassLogPresenter mHomeClassLogPresenter;
    private MorePhoneDialog mMorePhoneDialog;
    /**
     * Row index saved on a phone tap so permissionPass, which runs later, knows which shop to
     * call.
     */
    private int pos;
    // 列表头部的view
    private View mHeadView;
    private ArrayList<HomeCategoryBean.DataBean.ListBean> mDataBeanList;
    /**
     * True only for the load started by initData; refreshArea clears it, so the area list is
     * reported from the first page of the initial load only.
     */
    private boolean isLoad = false;
    /*全部分区*/
    private List<String> mArea_list;
    private String alldiqu;
    /**
     * Category ids whose area list has already been sent to the host, so areaData fires at most
     * once per id for this instance.
     */
    private List<Integer> loadAreaList = new ArrayList<>();

    /**
     * Search text, subcategory list and id go into the arguments Bundle, while the listener is
     * held only in a field, so it exists only on instances built through this method.
     */
    public static HomeFragment newInstance(int ID, String Contents, ArrayList<HomeCategoryBean.DataBean.ListBean> dataBeanList, HomeFragmentClicklListen mHomeFragmentClicklListen) {
        Bundle args = new Bundle();
        args.putString("search", Contents);
        args.putParcelableArrayList("listBean", dataBeanList);
        args.putInt("oneId", ID);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        fragment.mHomeFragmentClicklListen = mHomeFragmentClicklListen;
        return fragment;
    }

    /*电话号码*/
    String phone, shopIds;
    /*接通后倒计时的秒数*/
    int num;
    /**
     * Repeating one-second timer started when a call goes off-hook; cancelled on hang-up or when
     * the countdown reaches zero.
     */
    Timer timer;
    /**
     * callNumber is "1" after callPhone and "2" after a log is posted, so only the first off-hook
     * after a dial starts the countdown; callphone and callGuaduan record the last call state
     * seen.
     */
    String callNumber, callphone, callGuaduan;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_rv;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Log.i("HomeFragment", "initView");
        refreshLayout.setDragRate(5);//设置拉动高度
        refreshLayout.setFooterInsetStart(1);//上拉加载更多距离底部的距离
        // Presenters are recreated on every view creation because onDestroyView sets them to null.
        mHomeClassLogPresenter = new HomeClassLogPresenter(this);
        mHomeShopListPresenter = new HomeShopListPresenter(this);
        permissionArray = permiss;
        /**判断是否有数据*/
        Bundle arguments = getArguments();
        if (arguments != null) {
            oneId = arguments.getInt("oneId");
            search = arguments.getString("search");
            mDataBeanList = arguments.getParcelableArrayList("listBean");
        }

        shopLists = new ArrayList<>();
        mBusinessDisplayAdapter = new BusinessDisplayAdapter(R.layout.item_business_display_new, shopLists);
        recyclerRv.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerRv.setAdapter(mBusinessDisplayAdapter);
        // The header row is added only when there is at least one subcategory; otherwise the list
        // starts directly with shops.
        if (mDataBeanList != null && mDataBeanList.size() > 0) {
            getHeaderview();
            mBusinessDisplayAdapter.setHeaderView(mHeadView);
        }
        initListener();
    }

    /**
     * Inflates one label per subcategory into the header's horizontal container, with margins
     * given in pixels.
     */
    private void getHeaderview() {
        mHeadView = View.inflate(mContext, R.layout.fragment_horizontal_rv, null);
        LinearLayout ll_view = mHeadView.findViewById(R.id.ll_view);
        for (int i = 0; i < mDataBeanList.size(); i++) {
            View view = View.inflate(mContext, R.layout.item_fragment_home_rv, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            tv_name.setText(mDataBeanList.get(i).getName());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(15, 30, 15, 20);

            tv_name.setLayoutParams(layoutParams);
            ll_view.addView(view);
            // A final copy of the index for the click listener; it shadows the field pos, which
            // belongs to the phone-call flow.
            final int pos = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BusinessDisplayActivity.class);
                    intent.putExtra(BusinessDisplayActivity.SEARCH, mDataBeanList.get(pos).getKey_name());
                    mContext.startActivity(intent);
                    //首页二级分类统计
                    if (!SpUtils.getUserID().isEmpty()) {
                        mHomeClassLogPresenter.homeClassSonLog(mDataBeanList.get(pos).getId(), Integer.parseInt(SpUtils.getUserID()));
                    }
                }
            });
        }

    }

    @Override
    public void initData() {
        // The bottom label stays hidden until the first successful load shows it in
        // onHomeShopListSuccess.
        mTvBottom.setVisibility(View.GONE);
        isLoad = true;
        // Triggers onRefresh in the listener set by initListener, so the first page is requested
        // through the same path as a manual pull.
        refreshLayout.autoRefresh();
        Log.i("HomeFragment", "initData");

    }

    @OnClick({R.id.ll_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }

    private void initListener() {
        Log.i("HomeFragment", "initListener");

        List<SearchCompeBean.DataBean.ShopListBean> shop_list = mBusinessDisplayAdapter.getData();

        mBusinessDisplayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guests, meaning an empty stored user id, are sent to login instead of the
                // details screen.
                if (SpUtils.getUserID().isEmpty()) {
                    Intent intent = new Intent(mContext, MainLoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    if (mBaseBean != null) {
                        if (mBaseBean.getCode().equals("102")) {
                            onShowToast("该账号已被限制");
                            return;
                        }
                    }
                    List<SearchCompeBean.DataBean.ShopListBean> dataList = mBusinessDisplayAdapter.getData();
                    if (dataList != null && dataList.size() > 0) {
                        SearchCompeBean.DataBean.ShopListBean shopListBean = dataList.get(position);
                        Intent intent = new Intent(mContext, DetailsActivity.class);
                        // Only the first phone number of the shop is passed to the details screen.
                        intent.putExtra("SHOPEPHONE", shopListBean.getPhone().get(0));
                        intent.putExtra("SHOPEID", shopListBean.getId());
                        mContext.startActivity(intent);
                    }
                }
            }
        });

        /*电话点击事件&更多电话*/
        mBusinessDisplayAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (SpUtils.getUserID().isEmpty()) {
                    Intent intent = new Intent(mContext, MainLoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    switch (view.getId()) {
                        case R.id.ll_phone:
                            // A fast repeated tap is ignored so the permission request and dialog
                            // are not started twice.
                            if (ClickFastUtils.isFastClick()) {
                                return;
                            }
                            pos = position;
                            // The dial continues in permissionPass once the permissions in
                            // permissionArray are granted.
                            applyForPermission();
                            break;
                        case R.id.more_number_tv:
                            /*更多电话弹窗*/
                            List<SearchCompeBean.DataBean.ShopListBean> dataList = mBusinessDisplayAdapter.getData();
                            if (dataList != null && dataList.size() > 0) {
                                mMorePhoneDialog = new MorePhoneDialog(mContext, mBusinessDisplayAdapter.getData().get(position));
                                mMorePhoneDialog.show(dataList.get(position).getPhone());
                            }
                            break;
                    }
                }
            }
        });

        // Load-more is turned off, so only pull-to-refresh produces requests here, always for page
        // 1 with limit 10.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        isLoad = false;
                    }
                });
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Work is posted to the layout's view queue, so the request starts after the
                // current refresh-start handling returns.
                refreshLayout.getLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        if (!SpUtils.getUserID().isEmpty()) {
                            mHomeShopListPresenter.HomeShopList(oneId, diqu, page, limit, Integer.parseInt(SpUtils.getUserID()));
                        } else {
                            // Guests are sent with user id 0.
                            mHomeShopListPresenter.HomeShopList(oneId, diqu, page, limit, 0);

                        }

                    }
                });
            }
        });
    }

    /*打印列表当前可见位置*/
    public void refresh() {
        // Logs the layout manager's visible and total positions; it changes no state.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerRv.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
        int LastVisiblesItems = layoutManager.findLastVisibleItemPosition();
        int lastCompleems = layoutManager.findLastCompletelyVisibleItemPosition();
        Log.i("refresh", "LastVisiblesItems" + LastVisiblesItems);
        Log.i("refresh", "visibleItemCount" + visibleItemCount);
        Log.i("refresh", "totalItemCount" + totalItemCount);
        Log.i("refresh", "pastVisiblesItems" + pastVisiblesItems);
        Log.i("refresh", "lastCompleems" + lastCompleems);
        int count = mBusinessDisplayAdapter.getItemCount();
    }

    /**
     * 权限通过后弹出拨号确认
     */
    @Override
    protected void permissionPass() {
        super.permissionPass();
        // Reads the row chosen by the last phone tap through the shared pos field.
        final SearchCompeBean.DataBean.ShopListBean shopListBean = mBusinessDisplayAdapter.getData().get(pos);
        final int id = shopListBean.getId();
        new CallPhoneDialog(mContext, shopListBean.getPhone().get(0), new CallPhoneDialog.ClicklPhoneListen() {
            @Override
            public void callPhoneDia() {
                callPhone(id + "", shopListBean.getPhone().get(0));
            }

            @Override
            public void onCallDialogDismiss() {

            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the system settings screen opened for a denied permission rechecks all
        // permissions and continues the dial if they are now granted.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(mContext, permissionArray)) {
                permissionPass();
            }
        }
    }

    /*拨打电话*/
    public void callPhone(String shop_id, String shop_phone) {
        System.out.println("发短信");
        // Resets the countdown to 3 and marks this as a fresh dial, so the next off-hook event
        // starts the timer.
        num = 3;
        callNumber = "1";
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + shop_phone);
        intent.setData(data);
        startActivity(intent);
        TelephonyManager telephoneManage = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // Starts call-state callbacks on the listener; onDestroy stops them with LISTEN_NONE.
        telephoneManage.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        shopIds = shop_id;
        phone = shop_phone;
    }



    /*
     * 开启定时器,直到结束
     * */
    private void sendtime() {
        // Schedules a message every second starting immediately; the handler decrements num on
        // each tick.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(4);
            }
        }, 0, 1000);

    }

    /*电话监听*/
    PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE://电话空闲
                    callGuaduan = "挂断";
                    if (timer != null) {
                        // Hanging up after at least one tick clears the shop id, so the handler
                        // has nothing to log; hanging up before any tick only cancels the timer.
                        if (num < 3) {
                            shopIds = "";
                        }
                        timer.cancel();
                    }
                    System.out.println("挂断");
                    break;
                case TelephonyManager.CALL_STATE_RINGING://电话响铃
                    System.out.println("响铃:来电号码" + incomingNumber);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://电话 接听中
                    callphone = "接听";
                    // Overwriting callGuaduan lets the hang-up check in sendSMS pass while the
                    // call is still off-hook.
                    callGuaduan = "23221";
                    if ("1".equals(callNumber)) {
                        // Starts the timer only when num is still at its reset value of 3, so a
                        // second off-hook event during the same countdown does not start a second
                        // timer.
                        if (num == 3) {
                            sendtime();
                        }
                    }
                    System.out.println("接听");


                    break;
            }
        }
    };
    /**
     * Bound to the looper of the thread that constructs the fragment; receives the timer ticks as
     * message 4.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 4) {

                // Ticks at 0, 1 and 2 seconds take num from 3 to 0; the tick at 3 seconds sees
                // zero, stops the timer and logs the call once, after which shopIds is empty.
                if (num == 0) {
                    timer.cancel();
                    if (EmptyUtils.isNotEmpty(shopIds)) {
                        sendSMS(shopIds + "", phone);
                        shopIds = "";
                    }
                }
                num--;
            }
        }
    };

    /**
     * Posts a call record for the shop to the server unless the call was hung up, and only when
     * the answered marker is set.
     */
    private void sendSMS(String shopId, String shopPhone) {
        if ("挂断".equals(callGuaduan)) {
            return;
        }
        if ("接听".equals(callphone)) {
            String phone_num = SpUtils.getString("phone_num");
            // Setting callNumber to "2" keeps later off-hook events from restarting the countdown
            // until callPhone runs again.
            callNumber = "2";
            OkGo.<String>post(UrlAddr.ADDCALLLOG)
                    .tag(this)//
                    .params("user_id", SpUtils.getUserID())
                    .params("shop_id", shopId + "")
                    .params("source", "android")
                    .params("shop_phone", shopPhone + "")
                    .params("call_time", System.currentTimeMillis() + "")
                    .params("is_connect", "否")
                    .cacheMode(CacheMode.NO_CACHE)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The stored phone_num is cleared whether the post succeeds or fails.
                            SpUtils.addString("phone_num", "");
                        }

                        @Override
                        public void onError(Response<String> response) {
                            SpUtils.addString("phone_num", "");
                        }
                    });

        }
    }

    @Override
    public void onError(String msg) {
        // Finishes whichever indicator matches the page that was requested, then hides the empty
        // layout.
        if (page > 1) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
        mLlEmpty.setVisibility(View.GONE);
    }


    /*接口回调--接受刷新信息*/
    public void refreshArea(HomeRefreshMsg msg) {
        Log.i("HomeFragment", "refreshArea");
        diqu = msg.getDiqu();
        page = 1;
        // Clearing isLoad means this reload does not report the area list to the host again.
        isLoad = false;
        if (SpUtils.getUserID() != null && !SpUtils.getUserID().isEmpty()) {
            mHomeShopListPresenter.HomeShopList(msg.getHid(), diqu, page, limit, Integer.parseInt(SpUtils.getUserID()));
        } else {
            mHomeShopListPresenter.HomeShopList(msg.getHid(), diqu, page, limit, 0);
        }
    }

    @Override
    public void onHomeShopListSuccess(SearchCompeBean searchCompeBean) {
        Log.i("HomeFragment", "onHomeShopListSuccess");
        // Records the returned page's size, then updates the rows before finishing the refresh
        // indicator.
        totalLimit = searchCompeBean.getData().getShop_list().size();
        initdataSuccess(searchCompeBean.getData().getShop_list());
        // Only the first page of the initial load reports the area list.
        if (page == 1) {
            if (isLoad) {
                initArea(searchCompeBean.getData().getArea_list());

            }
        }
        if (page > 1) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
        mTvBottom.setVisibility(View.VISIBLE);

    }

    private void initdataSuccess(List<SearchCompeBean.DataBean.ShopListBean> shopListBeanList) {
        Log.i("HomeFragment", "initdataSuccess");
        if (shopListBeanList != null && shopListBeanList.size() > 0) {
            // Page 1 replaces the rows and later pages append. An empty first page clears the rows,
            // and an empty result installs the empty view, which the adapter shows only when it has
            // no rows.
            if (page == 1) {
                mBusinessDisplayAdapter.setNewData(shopListBeanList);
            } else {
                mBusinessDisplayAdapter.addData(shopListBeanList);
            }

        } else {
            if (page == 1) {
                mBusinessDisplayAdapter.setNewData(new ArrayList<SearchCompeBean.DataBean.ShopListBean>());
            }
            // A fresh empty view is inflated on every empty result and replaces the previous one.
            View view = getLayoutInflater().inflate(R.layout.view_empty_search, null);
            mBusinessDisplayAdapter.setEmptyView(view);

            TextView msg = (TextView) view.findViewById(R.id.tv_msg);
            String string = "抱歉，没有找到与“" + search + "”相关的结果，请尝试输入其他关键词。";

            SpannableString spannableString = new SpannableString(string);
            // The highlighted range starts at index 9, right after the opening quote, and covers
            // the search text; for a search of "ab" it spans indexes 9 to 11.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), 9, search.length() + 9,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msg.setText(spannableString);
            msg.setMovementMethod(LinkMovementMethod.getInstance());
            view.findViewById(R.id.advisory_service).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    /*免费入驻-咨询人工客服*/
                    ApiManager.getInstance().consumerHotline().subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<FreeEntryBean>() {
                                @Override
                                public void onNext(FreeEntryBean bean) {
                                    String data = bean.getData();
                                    phone = data;
                                    HelpUtils.call(getActivity(), phone, false);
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
        }
    }

    /**
     * Turns the area list into an all-areas entry followed by each string area and a comma-joined
     * string of all areas, then sends both to the host once per category.
     */
    private void initArea(Object o) {//动态数据
        try {
            mArea_list = new ArrayList<>();
            // With areas ["A", "B", "C"], mArea_list becomes the all-areas entry plus A, B and C,
            // and alldiqu becomes "A,B,C"; entries that are not strings are skipped.
            if (o instanceof ArrayList) {
                ArrayList o1 = (ArrayList) o;
                for (int i = 0; i < o1.size(); i++) {
                    Object o2 = o1.get(i);
                    if (o2 instanceof String) {
                        String area = (String) o2;
                        if (i == 0) {
                            mArea_list.add(0, "全部");
                            mArea_list.add(area);
                            alldiqu = area;
                        } else {
                            String s = alldiqu;
                            alldiqu = s + "," + o2;
                            mArea_list.add(area);
                        }
                    }

                }
            }
            if (!loadAreaList.contains(oneId)) {
                loadAreaList.add(oneId);
                HomeAreaMsg homeAreaMsg = new HomeAreaMsg();
                homeAreaMsg.setDiqu(diqu);
                homeAreaMsg.setAlldiqu(alldiqu);
                homeAreaMsg.setSearch(search);
                homeAreaMsg.setHid(oneId);
                mHomeFragmentClicklListen.areaData(homeAreaMsg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBlacklistSuccess(BaseBean bean) {
        mBaseBean = bean;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-binds all rows on return to the screen; the adapter exists only after initView.
        if (mBusinessDisplayAdapter != null) {
            mBusinessDisplayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the presenters here is matched by recreating them in initView.
        mHomeShopListPresenter = null;
        mHomeClassLogPresenter = null;

    }

    @Override
    public void onDestroy() {
        // Stops call-state callbacks so the listener registered in callPhone no longer fires for
        // this fragment.
        TelephonyManager telephoneManage = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        telephoneManage.listen(listener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    /**
     * Implemented by the host to receive the area list and current filter for a category.
     */
    public interface HomeFragmentClicklListen {
        void areaData(HomeAreaMsg homeAreaMsg);
    }


}
