/*
 * Shows cable markets as map markers and opens navigation or a detail screen for the one tapped.
 * The list comes from HomePositionPresenter through onHomePositionSuccess. Each entry becomes a
 * marker whose snippet packs id, create time, area and introduction. A marker tap stores that
 * marker in mMarker and its position in the static mLatLng, then fills the detail panel from the
 * snippet. The detail panel and the navigation button later read the same snippet. The share
 * button posts a delayed message, and the handler downloads shareHaoPicUrl and shares it with
 * mSearch; both values are set by onHomeSetSuccess.
 */
package com.brinodex.www.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.NaviPara;
import com.brinodex.www.R;
import com.brinodex.www.base.IBaseActivity;
import com.brinodex.www.bean.main.HomePositionBean;
import com.brinodex.www.bean.main.HomeSetBean;
import com.brinodex.www.presenter.main.HomePositionPresenter;
import com.brinodex.www.presenter.main.HomeSetPresenter;
import com.brinodex.www.utils.GetBitmapResControl;
import com.brinodex.www.utils.ShareUntils;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.utils.ToastUtils;
import com.brinodex.www.view.main.HomePositionView;
import com.brinodex.www.view.main.HomeSetView;

import java.util.ArrayList;
import java.util.List;

public class CableMarketActivity extends IBaseActivity implements HomePositionView, HomeSetView, AMap.OnMyLocationChangeListener, AMap.OnMarkerClickListener, AMap.OnMapLoadedListener, AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMapClickListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mRvRight;
    @BindView(R.id.mv_map)
    MapView mMvMap;
    @BindView(R.id.rl_details)
    RelativeLayout mRlDetails;
    @BindView(R.id.tv_address_name)
    TextView mTvAddressName;
    @BindView(R.id.tv_sub)
    TextView mTvSub;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    //地图对象
    private AMap aMap;
    /**
     * Position of the last tapped marker that has a title, set only in onMarkerClick.
     * CableMarketDetailActivity reads it to navigate, so it stays null until such a tap.
     */
    public static LatLng mLatLng;
    /**
     * The message code that both the iv_right click and mHandler use for the share request.
     */
    private final int shareWxFriend = 0;
    //自定小蓝点
    private MyLocationStyle myLocationStyle;
    /**
     * The last tapped marker that has a title. The navigation and details branches split its
     * snippet, so they require a prior marker tap.
     */
    private Marker mMarker;
    /**
     * Replaced by the server list in onHomePositionSuccess. rl_details looks entries up here by
     * the id kept in a marker snippet.
     */
    private List<HomePositionBean.DataBean> mDatas = new ArrayList<>();
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    private HomeSetPresenter mHomeSetPresenter;
    /**
     * Share text used until onHomeSetSuccess supplies a keyword, and restored when that keyword is
     * null.
     */
    private String mSearch = "真实货源	即搜即得";
    /**
     * Stays empty until onHomeSetSuccess returns, so a share before then downloads from an empty
     * URL.
     */
    private String shareHaoPicUrl = "";
    private HomePositionPresenter mHomePositionPresenter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_cable_market;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The MapView must receive the creation state before getMap is used.
        mMvMap.onCreate(savedInstanceState);
        mTvTitle.setText("电缆市场");
        mRvRight.setVisibility(View.VISIBLE);
        Drawable right = getResources().getDrawable(R.drawable.ic_three_dot);
        mRvRight.setImageDrawable(right);
        mHomeSetPresenter = new HomeSetPresenter(this);
        mHomePositionPresenter = new HomePositionPresenter(this);
        // Styles the map only when aMap is first obtained; the listeners below are registered
        // every time.
        if (aMap == null) {
            aMap = mMvMap.getMap();
            setUpMap();
        }
        //添加事件
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnMapLoadedListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnInfoWindowClickListener(this);
    }

    @Override
    public void initData() {
        // Both results arrive asynchronously through onHomePositionSuccess and onHomeSetSuccess.
        mHomePositionPresenter.homePosition("");
        mHomeSetPresenter.homeSet(3);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Downloads the share image first, then shares only if the download succeeds; a
            // failure is ignored.
            if (msg.what == shareWxFriend) {
                //设置转发
                GetBitmapResControl mGetBitmapResControl = new GetBitmapResControl(CableMarketActivity.this);
                mGetBitmapResControl.doGetBitmap(shareHaoPicUrl, new GetBitmapResControl.CallbackBitmap<ImageView>() {
                    @Override
                    public void onSuccess(Bitmap response) {
                        // Passes the bitmap, the page path, mSearch twice and the fixed text, in
                        // that order.
                        ShareUntils.shareApplets(response,
                                "/pages/my/market",
                                mSearch,
                                mSearch,
                                "真实货源	即搜即得");
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
            }
        }
    };

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.rl_details, R.id.tv_navigation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_navigation:
                //激活地图导航跳转高德地图APP
                NaviPara naviPara = new NaviPara();
                naviPara.setTargetPoint(mLatLng);
                naviPara.setNaviStyle(4);
                // If opening navigation throws AMapException, getLatestAMapApp is called instead.
                try {
                    AMapUtils.openAMapNavi(naviPara, getApplicationContext());
                } catch (com.amap.api.maps.AMapException e) {
                    AMapUtils.getLatestAMapApp(getApplicationContext());
                }
                //获取首页详情窗口的id
                String[] snippet = mMarker.getSnippet().split(",");
                if (!SpUtils.getUserID().isEmpty()) {
                    mHomePositionPresenter.homePositionLog(Integer.parseInt(snippet[0]), Integer.parseInt(SpUtils.getUserID()));
                }
                break;
            case R.id.iv_right:
                // Shares 500 ms later through mHandler; onDestroy removes the message if it is
                // still pending.
                mHandler.sendEmptyMessageDelayed(shareWxFriend, 500);
                break;
            case R.id.rl_details:
                // Starts a detail screen for each list entry whose id matches the snippet id,
                // passing the id, the name and the file list.
                String[] split = mMarker.getSnippet().split(",");
                for (int i = 0; i < mDatas.size(); i++) {
                    if (split[0].equals(String.valueOf(mDatas.get(i).getId()))) {
                        Intent intent = new Intent(mContext, CableMarketDetailActivity.class);
                        intent.putExtra("DetailId", split[0]);
                        intent.putExtra("DetailTitle", mDatas.get(i).getName());
                        intent.putStringArrayListExtra("DetailFile", (ArrayList<String>) mDatas.get(i).getFile());
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 往地图上添加marker
     */
    private void addMarker() {
        //在指定位置画一个自定义图片的marker
        aMap.addMarker(new MarkerOptions()
                .position(new LatLng(38.066203, 114.465780))
                .title("石家庄北站")
                .snippet("河北省石家庄市新华区红军大街")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker))
                .draggable(true)
                .period(10));
        //在指定位置画一个自定义图片的marker
        aMap.addMarker(new MarkerOptions()
                .position(new LatLng(38.042684, 114.555731))
                .title("石家庄东胜广场")
                .snippet("河北省石家庄市长安区中山东路")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker))
                .draggable(true)
                .period(10));
        //在指定位置画一个自定义图片的marker
        aMap.addMarker(new MarkerOptions()
                .position(new LatLng(38.044103, 114.585686))
                .title("石家庄白佛")
                .snippet("河北省石家庄市长安区中山东路869号")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker))
                .period(10));
        //在指定位置画一个自定义图片的marker
        aMap.addMarker(new MarkerOptions()
                //设置marker标题
                .title("石家庄和平医院")
                .snippet("河北省石家庄市桥西区中山西路")
                .position(new LatLng(38.041940, 114.452133))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker))
                .period(10));
        //在指定位置画一个自定义图片的marker
        aMap.addMarker(new MarkerOptions()
                .position(new LatLng(38.035315, 114.625511))
                .title("石家庄火炬广场")
                .snippet("河北省石家庄市裕华区华山街")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker))
                .period(10));
        //在指定位置画一个自定义图片的marker
        aMap.addMarker(new MarkerOptions()
                .position(new LatLng(38.021861, 114.604397))
                .title("石家庄以岭健康")
                .snippet("河北省石家庄市裕华区珠峰大街")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker))
                .period(10));
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // 自定义系统定位小蓝点
        myLocationStyle = new MyLocationStyle();
        // Sets the my-location icon and the stroke and fill of the accuracy circle, then enables
        // the location layer and its button.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.gps_point));// 设置小蓝点的图标
        myLocationStyle.strokeColor(STROKE_COLOR);// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(5.0f);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(FILL_COLOR);// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationStyle(myLocationStyle.myLocationType(1));
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Inflates custom_info_contents for the marker's info window.
        View infoContent = getLayoutInflater().inflate(R.layout.custom_info_contents, null);
        render(marker, infoContent);
        return infoContent;
    }

    /**
     * 自定义infowinfow窗口
     */
    public void render(Marker marker, View view) {
        marker.getTitle();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        //点击后设置详情view可见
        if (marker.getTitle() != null) {
            //位置
            mLatLng = marker.getPosition();
            mMarker = marker;
            whetherToShowDetailInfo(true);
        } else {
            whetherToShowDetailInfo(false);
        }
        return false;
    }

    @Override
    public void onMyLocationChange(Location location) {
        if (location != null) {
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                // 定位类型，可能为GPS WIFI等
                int locationType = bundle.getInt("locationType");

                Log.e("amap", "定位信息， code: " + errorCode + " errorInfo: " + errorInfo + " locationType: " + locationType);
            } else {
                Log.e("amap", "定位信息， bundle is null ");
            }

        } else {
            Log.e("amap", "定位失败");
        }
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onMapClick(LatLng latLng) {
        whetherToShowDetailInfo(false);
    }

    /**
     * 是否显示详情InFo
     * 设置详情的值
     */
    private void whetherToShowDetailInfo(boolean isToShow) {
        if (isToShow) {
            mRlDetails.setVisibility(View.VISIBLE);
            String[] split = mMarker.getSnippet().split(",");
            mTvAddressName.setText(mMarker.getTitle());
            mTvTime.setText("更新日期" + split[1]);
            mTvSub.setText(split[2]);
        } else {
            mRlDetails.setVisibility(View.GONE);
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        // The MapView lifecycle calls follow the activity's calls so the map pauses and resumes
        // with it.
        super.onResume();
        mMvMap.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMvMap.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMvMap.onSaveInstanceState(outState);
    }

    @Override
    public void onHomePositionSuccess(HomePositionBean bean) {
        mDatas.clear();
        this.mDatas = bean.getData();
        if (bean != null && mDatas.size() > 0) {
            for (int i = 0; i < mDatas.size(); i++) {
                // The snippet is the id, the create time, then area and introduce. For example, id
                // 7, time "t", area "A" and introduce "B" give "7,t,A B".
                String nettu = mDatas.get(i).getId() + "," + mDatas.get(i).getCreate_time() + "," + mDatas.get(i).getArea() + " " + mDatas.get(i).getIntroduce();
                //原始数据格式为 经度,纬度
                String position = mDatas.get(i).getPosition();
                // The position string is longitude first, so the LatLng below swaps the order:
                // "114.46,38.06" becomes LatLng(38.06, 114.46).
                String[] split = position.split(",");
                double v = Double.valueOf(split[0]);
                double v1 = Double.parseDouble(split[1]);
                //在指定位置画一个自定义图片的marker
                aMap.addMarker(new MarkerOptions()
                        //设置marker标题
                        .title(mDatas.get(i).getName())
                        .snippet(nettu)
                        .position(new LatLng(v1, v))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker))
                        .period(10));
            }
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onHomeSetSuccess(HomeSetBean bean) {
        // The image URL and keyword are stored for a later share; nothing is shared here.
        shareHaoPicUrl = bean.getData().getImg();
        mSearch = bean.getData().getKeyword();
        if (mSearch == null) {
            mSearch = "真实货源	即搜即得";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMvMap != null) {
            mMvMap.onDestroy();
        }
        // Drops any pending share message so the image download does not start after the activity
        // is gone.
        mHandler.removeCallbacksAndMessages(null);
        mHomePositionPresenter = null;
        mHomeSetPresenter = null;
    }
}
