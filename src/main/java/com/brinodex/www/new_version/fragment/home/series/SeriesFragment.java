/*
 * Drives a home screen with two pagers: a series pager whose tabs come from a server list, and an
 * auto-advancing ad carousel. SeriesPresenter fetches both sets of data in initData and calls back
 * showSeriesSort and showAdv through ISeries. The carousel pads the ad list with a copy at each
 * end. A java.util.Timer posts ticks that a Handler turns into one animated page step. Touches,
 * HomeAdvEvent dialog events and onDestroyView stop or restart that Timer. Each shortcut entry
 * opens a feature screen only when a user id is stored, and sends the user to the login screen
 * otherwise.
 */
package com.brinodex.www.new_version.fragment.home.series;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.brinodex.www.R;
import com.brinodex.www.new_version.adapter.ViewMaterialFragmentPagerAdapter;
import com.brinodex.www.new_version.adapter.ViewPageAdapter;
import com.brinodex.www.new_version.base.BaseFragment;
import com.brinodex.www.new_version.bean.AdvBean;
import com.brinodex.www.new_version.event.HomeAdvEvent;
import com.brinodex.www.new_version.fragment.AdvFragment;
import com.brinodex.www.new_version.fragment.home.series_list.SeriesListFragment;
import com.brinodex.www.new_version.utils.ViewPagerScroller;
import com.brinodex.www.presenter.main.HomeNewPresenter;
import com.brinodex.www.ui.login.MainLoginActivity;
import com.brinodex.www.ui.main.CableMarketActivity;
import com.brinodex.www.ui.main.CommonDataActivity;
import com.brinodex.www.ui.main.ExecutiveStandardActivity;
import com.brinodex.www.ui.main.LogisticsInforActivity;
import com.brinodex.www.ui.main.SearchTabNewActivity;
import com.brinodex.www.ui.me.RawMaterialActivity;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.view.main.BaseView;
import com.ym.ymbasic.util.LogUtils;
import com.ym.ymbasic.util.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is the ISeries view for SeriesPresenter and the BaseView for HomeNewPresenter, and
 * it handles clicks for all six shortcut layouts itself.
 */
public class SeriesFragment extends BaseFragment implements ISeries , View.OnClickListener, BaseView {
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.viewpager)
    ViewPager mAdViewPager;
    @BindView(R.id.ll_hq)
    LinearLayout llHq;
    @BindView(R.id.ll_bz)
    LinearLayout llBz;
    @BindView(R.id.ll_dz)
    LinearLayout llDz;
    @BindView(R.id.ll_sc)
    LinearLayout llSc;
    @BindView(R.id.ll_wl)
    LinearLayout llWl;
    @BindView(R.id.tabLayout)
    TabLayout mTablayout;
    @BindView(R.id.viewPage)
    ViewPager mViewPage;
    /**
     * Pages of the series pager, one per server entry, in the same order as the tabs, so a tab
     * position is also a page index.
     */
    private ArrayList<Fragment> fragmentList;
    private SeriesPresenter presenter;
    private ViewPageAdapter viewPageAdapter;

    private ViewMaterialFragmentPagerAdapter mAdVPAdapter;
    /**
     * Ad carousel pages: the real ads, with a copy of the last ad in front and a copy of the first
     * ad at the end; cleared and rebuilt on every showAdv.
     */
    private ArrayList<Fragment> mAdFragmentList=new ArrayList<>();
    /**
     * Intent action for the system screen that shows this app's details, used to send the user
     * there to grant location permission.
     */
    public static final String SETTINGS_ACTION = "android.settings.APPLICATION_DETAILS_SETTINGS";
    /**
     * Tick delay and period in milliseconds for the carousel Timer; 2000 holds only until showAdv
     * stores the server or cached value.
     */
    private int advSlideSpeed=2000;
    private HomeNewPresenter mHomeNewPresenter;

    @Override
    public void initPresenter() {
        // Both presenters take this fragment as their view; presenter must exist before initData
        // calls it.
        presenter = new SeriesPresenter(this);
        mHomeNewPresenter = new HomeNewPresenter(this);
    }

    @Override
    public void initView() {
        // Tabs and pages are kept in step both ways: choosing a tab moves the pager, and settling
        // on a page selects the tab at the same index.
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPage.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getTabAt gives null for an index with no tab; showSeriesSort creates tabs and
                // pages together, so every page index has a tab.
                mTablayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initViewPager();
        llSearch.setOnClickListener(this);
        llHq.setOnClickListener(this);
        llBz.setOnClickListener(this);
        llDz.setOnClickListener(this);
        llSc.setOnClickListener(this);
        llWl.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroyView, so HomeAdvEvent reaches
        // onMessageEvent while the view exists.
        EventBus.getDefault().register(this);
        presenter.getSeriesSort();
        // The two requests run independently. The ad request leads on to the speed request, and
        // showAdv runs only after that second request has returned.
        presenter.getAdvData();
    }

    @Override
    public void showSeriesSort(List<SeriesSortBean.DataBean> data) {
        // Adds one tab and one SeriesListFragment per entry, keyed by the entry's series id. With
        // an empty list the pager gets an adapter with no pages.
        fragmentList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            mTablayout.addTab(mTablayout.newTab().setText(data.get(i).getSeries_name()));
            SeriesListFragment seriesListFragment=new SeriesListFragment(data.get(i).getSeries_id());
            fragmentList.add(seriesListFragment);
        }
        viewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragmentList);
        mViewPage.setAdapter(viewPageAdapter);
        mViewPage.setCurrentItem(0);
    }
    private void initViewPager() {
        // Configures the ad pager once: a 2 pixel gap between pages and three pages kept on each
        // side, which showAdv later widens. A ViewPagerScroller given a duration of 1000 is passed
        // the pager through initViewPagerScroll.
        mAdViewPager.setPageMargin(2);
        mAdViewPager.setOffscreenPageLimit(3);
        ViewPagerScroller scroller = new ViewPagerScroller(getActivity());
        scroller.setScrollDuration(1000);
        scroller.initViewPagerScroll(mAdViewPager);
    }
    @Override
    public void showAdv(List<AdvBean.DataBean> list, int slide_speed) {
        // Stops the previous carousel Timer before the list and speed change, so the old schedule
        // stops ticking against rebuilt pages.
        if (mTimer!=null){
            mTimer.cancel();
        }
        advSlideSpeed=slide_speed;
        mAdFragmentList.clear();
        for (int i = 0; i < list.size(); i++) {
            LogUtils.e("广告 - 位置："+i+"  店铺名："+list.get(i).getShop_name());
            AdvFragment advFragment = new AdvFragment(list.get(i));
            mAdFragmentList.add(advFragment);
        }

        // Requires at least one ad; the presenter calls showAdv only with a non-empty list.
        // Example: ads A,B,C become C,A,B,C,A, five pages, where index 1 is the real A and index 3
        // the real C.
        AdvFragment lastFragment = new AdvFragment(list.get(list.size()-1));
        AdvFragment firstFragment = new AdvFragment(list.get(0));

        mAdFragmentList.add(0,lastFragment);
        mAdFragmentList.add(firstFragment);
        // Keeps every carousel page in memory, including both copies and the real pages they stand
        // beside.
        mAdViewPager.setOffscreenPageLimit(mAdFragmentList.size());
        // On a refresh the old adapter first gets the pager through clear, then a new adapter over
        // the rebuilt list replaces it.
        if (mAdVPAdapter==null){
            mAdVPAdapter = new ViewMaterialFragmentPagerAdapter(getChildFragmentManager(), UIUtils.getContext(), mAdFragmentList);
            mAdViewPager.setAdapter(mAdVPAdapter);
        }else {
            mAdVPAdapter.clear(mAdViewPager);
            mAdVPAdapter = new ViewMaterialFragmentPagerAdapter(getChildFragmentManager(), UIUtils.getContext(), mAdFragmentList);
            mAdViewPager.setAdapter(mAdVPAdapter);
        }
        // Starts on index 1, the first real ad, not on the copy of the last ad at index 0.
        mAdViewPager.setCurrentItem(1);

        mAdViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //state有三种状态 idle：空闲 dragging：拖拽 settling：设置
                if (state == ViewPager.SCROLL_STATE_IDLE) {

                    // When a scroll settles on a copy, the pager jumps without animation to the
                    // real page with the same ad: with five pages, index 0 goes to 3 and index 4
                    // goes to 1.
                    int currentItem = mAdViewPager.getCurrentItem();
                    if (currentItem == 0) {
                        //滑动到第一页后 切换到倒数第二页
                        mAdViewPager.setCurrentItem(mAdFragmentList.size() - 2, false);
                    } else if (currentItem == mAdFragmentList.size()-1) {
                        //滑动到最后一页后 切换到第二页
                        mAdViewPager.setCurrentItem(1, false);
                    }
                }
                LogUtils.e("OnPageChange:"+state);
            }
        });

        //为什么要设置这个触摸监听：设置点开始滑动图片的时候移除任务 手指一抬起来重新启动任务
        mAdViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtils.e("viewpager - onTouch:"+event.getAction());
                // A press or drag cancels the Timer and clears isLoop, so a message already queued
                // by the last tick does not move the page under the finger. Lifting or cancelling
                // the gesture restarts the ticks on a new Timer.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: // 按下
                        mTimer.cancel();
                        isLoop = false;
                        break;
                    case MotionEvent.ACTION_MOVE: // 拖拽
                        mTimer.cancel();
                        isLoop = false;
                        break;
                    case MotionEvent.ACTION_UP: // 抬起
                    case MotionEvent.ACTION_CANCEL:
                        mTimer=new Timer();
                        sendToLoop();
                        break;
                }
                // Returning false leaves the event to the ViewPager, so the swipe still scrolls
                // the pages.
                return false;
            }
        });
        // 开启轮询
        mTimer  = new Timer();
        sendToLoop();
    }
    //界面是否在轮询
    private boolean isLoop = true;
    /**
     * Replaced by a new instance before every sendToLoop call, because Timer.schedule throws on a
     * Timer that has been cancelled.
     */
    Timer mTimer = new Timer();
    //发送延时消息
    private void sendToLoop() {
        // The first tick comes after advSlideSpeed ms and then one every advSlideSpeed ms; each
        // tick runs on the main thread and posts message 0 so the animated step runs in mHandler.
        isLoop=true;
        // The task runs on the Timer's own thread, so it only posts to the pager; the wraparound
        // check and the message are sent from the UI thread. Timer.schedule throws when the period
        // is not positive, which is why the presenter passes only positive speeds.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mAdViewPager.post(() -> {
                    //滑动到第一页后 切换到倒数第二页
                    int currentItem = mAdViewPager.getCurrentItem();
                    // Repeats the idle listener's jump so each step starts from a real page rather
                    // than a copy.
                    if (currentItem == 0) {
                        mAdViewPager.setCurrentItem(mAdFragmentList.size() - 2, false);
                    } else if ((currentItem == mAdFragmentList.size() - 1)) {
                        mAdViewPager.setCurrentItem(1, false);
                    }
                    if (isLoop) {//如果界面显示就发消息延时，否则不再发
                        mHandler.sendEmptyMessage(0);
                    }
                });
            }
        }, advSlideSpeed,advSlideSpeed);
    }
    //轮播的handler
    private Handler mHandler = new Handler() {
        // Advances one page with animation, and the idle listener then jumps off an end copy.
        // Example with five pages: at index 3 the step goes to 4, the copy of the first ad, and
        // the jump then moves to index 1.
        @Override
        public void handleMessage(Message msg) {

            // isLoop is checked again here because a touch may have cleared it after the tick
            // posted this message.
            if (isLoop) {
                int newPosition = mAdViewPager.getCurrentItem() + 1;
                LogUtils.e("viewpager 滑动 - Handler："+newPosition);
                LogUtils.e("viewpager 滑动监听切换：setCurrentItem ："+newPosition);
                mAdViewPager.setCurrentItem(newPosition, true);
            }
        }
    };
    @Override
    public void onError(String msg) {

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeAdvEvent mEventBusBean) {
        // A shown dialog pauses the carousel by cancelling the Timer. A hidden dialog always
        // restarts it on a fresh Timer, even if none was running.
        if (mEventBusBean.isShow()){
            LogUtils.e("广告 - 弹框弹出");
            if (mTimer!=null){
                mTimer.cancel();
            }
        }else {
            LogUtils.e("广告 - 弹框消失");
            if (mTimer!=null){
                mTimer.cancel();
            }
            mTimer= new Timer();
            sendToLoop();
        }
    }
    @Override
    public void onDestroyView() {
        // Stops the ticks before the views go away, and removes the EventBus registration made in
        // initData.
        mTimer.cancel();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_series;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                // Every shortcut first checks the stored user id; an empty id opens the login
                // screen instead.
                if(SpUtils.getUserID().isEmpty()){
                    readyGo(MainLoginActivity.class);
                }else{
                    startActivity(new Intent(getActivity(), SearchTabNewActivity.class));
                }
                break;
            case R.id.ll_hq:
                if(SpUtils.getUserID().isEmpty()){
                    readyGo(MainLoginActivity.class);
                }else {
                    Intent intent1 = new Intent(getActivity(), RawMaterialActivity.class);
                    intent1.putExtra("rawMaterial", "0");
                    // The user id is parsed as an int for the click report, so once it is not
                    // empty it must be numeric.
                    mHomeNewPresenter.homeUserClick(7,Integer.parseInt(SpUtils.getUserID()),"APP");
                    startActivity(intent1);
                }
                break;
            case R.id.ll_bz:
                if(SpUtils.getUserID().isEmpty()){
                    readyGo(MainLoginActivity.class);
                }else {
                    readyGo(ExecutiveStandardActivity.class);
                    mHomeNewPresenter.homeUserClick(2,Integer.parseInt(SpUtils.getUserID()),"");
                }
                break;
            case R.id.ll_dz:
                if(SpUtils.getUserID().isEmpty()){
                    readyGo(MainLoginActivity.class);
                }else {
                    Intent intent = new Intent(getActivity(), CommonDataActivity.class);
                    // This entry passes a title and a usedId of 1 to CommonDataActivity and sends
                    // no click report.
                    intent.putExtra("titleStr", "电阻表");
                    intent.putExtra("usedId", "1");
                    mContext.startActivity(intent);
                }
                break;
            case R.id.ll_sc:
                if(SpUtils.getUserID().isEmpty()){
                    readyGo(MainLoginActivity.class);
                }else {
                    // The market screen opens only after location permission is granted, and the
                    // click is reported in that grant callback.
                    applyForPermission();
                }
                break;
            case R.id.ll_wl:
                if(SpUtils.getUserID().isEmpty()){
                    readyGo(MainLoginActivity.class);
                }else {
                    readyGo(LogisticsInforActivity.class);
                    mHomeNewPresenter.homeUserClick(6,Integer.parseInt(SpUtils.getUserID()),"");
                }
                break;
        }
    }
    public void applyForPermission() {
        // On denial a dialog offers to open this app's system settings so the permission can be
        // granted there.
        AndPermission.with(getActivity())
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        LogUtils.e("-------onAction--------");
                        readyGo(CableMarketActivity.class);
                        mHomeNewPresenter.homeUserClick(4,Integer.parseInt(SpUtils.getUserID()),"");
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                LogUtils.e("-------onDenied--------");
                showPermission("电缆市场需要用到您的位置权限，立即前往设置打开位置权限");
            }
        }).start();
    }

    private void showPermission(String msg) {
        // The custom layout is set on the window after show(), replacing the content the
        // AlertDialog put in place when shown.
        final AlertDialog dialots = new AlertDialog.Builder(getActivity()).create();
        View view1=View.inflate(UIUtils.getContext(), R.layout.dialog_base,null);
        TextView tv_dialog_cancel = (TextView) view1.findViewById(R.id.tv_dialog_cancel);
        TextView tv_dialog_ok= (TextView) view1.findViewById(R.id.tv_dialog_ok);
        TextView tv_text = (TextView) view1.findViewById(R.id.tv_showdialog_text);
        dialots.show();

        tv_text.setText(msg);
        Window window = dialots.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(view1);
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
                // The package URI points the settings screen at this app.
                Intent intent = new Intent().setAction(SETTINGS_ACTION).setData(Uri.fromParts("package", UIUtils.getContext().getPackageName(), null));
                startActivity(intent);
            }
        });
    }
    @Override
    public View getTitleView() {
        return null;
    }
}
