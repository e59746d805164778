/*
 * Shop detail page. initView reads the extras, gives four horizontal lists empty adapters, wires
 * the scroll and reload listeners, and may show the red-envelope dialog. initData loads the shop;
 * showDetails fills each section and keeps the data in mData for sharing and calling. like()
 * toggles the like and refreshes only the like block through showLikes. Calling first asks for the
 * phone permissions through the base class, which ends in permissionPass; onActivityResult retries
 * that after the settings screen.
 */
package com.brinodex.www.ui.details;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.brinodex.www.R;
import com.brinodex.www.adapter.compe.ProductsCatalogueAdapter;
import com.brinodex.www.adapter.store.CertificaGridAdapter;
import com.brinodex.www.adapter.store.GalleryAdapter;
import com.brinodex.www.adapter.store.RealGridAdapter;
import com.brinodex.www.api.ApiManager;
import com.brinodex.www.base.BannerStringAdapter;
import com.brinodex.www.base.CommonData;
import com.brinodex.www.base.PermissActivity;
import com.brinodex.www.dialog.CallPhoneHelper;
import com.brinodex.www.model.CertificationImageModel;
import com.brinodex.www.model.DetailsModel;
import com.brinodex.www.new_version.dialog_frag.get_red.GetRedSuccessDialogFragment;
import com.brinodex.www.ui.login.MainLoginActivity;
import com.brinodex.www.utils.ShareUntils;
import com.brinodex.www.utils.SpUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import cn.shmm.com.LoadingLayout;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商家详情: the shop the extras SHOPEID (int) and SHOPEPHONE name. After a red envelope
 * (GetRedSuccess, RedPrice) it first shows the amount.
 */
public class DetailsActivity extends PermissActivity {

    LinearLayout ll_top_share;
    LinearLayout ll_top_ding;
    QMUIAlphaImageButton share_bt;
    QMUIAlphaImageButton share_ding;
    Banner banner;
    TextView compe_name_tv;
    TextView location_tv;
    TextView visitToday_tv;
    TextView numberVisitors_tv;
    TextView contactTimes_tv;
    TextView tv_like;
    TextView zan_bt;
    WebView company_profile_web;
    WebView contact_details_web;
    RecyclerView products_catalogue_rv;
    RecyclerView real_view_rv;
    RecyclerView certifications_rv;
    TextView index_tv;
    QMUIAlphaButton more_products_catalogue_bt;
    QMUIAlphaButton real_view_bt;
    QMUIAlphaButton certifications_bt;
    QMUIAlphaImageButton more_zan_bt;
    ConstraintLayout products_catalogue_cl;
    ConstraintLayout real_view_cl;
    ConstraintLayout certifications_cl;
    TextView top_title;
    View view_line;
    NestedScrollView scroll;
    QMUIAlphaButton call_bt;

    /**
     * Int id from the intent, 0 when the extra is missing; some screens receive it as a string.
     */
    private int shopId;
    /**
     * May be null; permissionPass then falls back to the shop's own numbers.
     */
    private String shopPhone;
    /**
     * Null until the first successful detail answer; the share and call paths check for that.
     */
    private DetailsModel.DataBean mData;
    private ProductsCatalogueAdapter mProductsCatalogueAdapter;
    private RealGridAdapter mRealGridAdapter;
    private CertificaGridAdapter mCertificaGridAdapter;
    private GalleryAdapter mGalleryAdapter;
    private CallPhoneHelper mCallPhoneHelper;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The base class's list of permissions to ask for; onActivityResult checks this same
        // array.
        permissionArray = new String[]{
                Manifest.permission.PROCESS_OUTGOING_CALLS,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE,
        };
        shopId = getIntent().getIntExtra("SHOPEID", 0);
        shopPhone = getIntent().getStringExtra("SHOPEPHONE");
        mCallPhoneHelper = new CallPhoneHelper(this);

        mProductsCatalogueAdapter = new ProductsCatalogueAdapter(R.layout.item_products_catalogue, new ArrayList<String>());
        products_catalogue_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        products_catalogue_rv.setAdapter(mProductsCatalogueAdapter);
        mRealGridAdapter = new RealGridAdapter(R.layout.item_grid_image, new ArrayList<CertificationImageModel>());
        real_view_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        real_view_rv.setAdapter(mRealGridAdapter);
        mCertificaGridAdapter = new CertificaGridAdapter(R.layout.item_certifica_image, new ArrayList<CertificationImageModel>());
        certifications_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        certifications_rv.setAdapter(mCertificaGridAdapter);
        // The gallery adapter receives the shop id as a string.
        mGalleryAdapter = new GalleryAdapter(R.layout.item_gallery, new ArrayList<DetailsModel.DataBean.LikeBean>(), "" + shopId);
        RecyclerView zanRv = findViewById(R.id.zan_rv);
        zanRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        zanRv.setAdapter(mGalleryAdapter);

        // Past the banner the solid bar with the title replaces the one over the picture.
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bar switches once the top bar would leave the picture. For example, with a
                // 600 px banner and a 120 px top bar, any scrollY above 480 shows the solid bar.
                boolean pastBanner = scrollY > banner.getHeight() - ll_top_share.getHeight();
                ll_top_ding.setVisibility(pastBanner ? View.VISIBLE : View.GONE);
                ll_top_share.setVisibility(pastBanner ? View.GONE : View.VISIBLE);
            }
        });
        if (mLoadingLayout != null) {
            mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Reload runs the whole request again, including onShowLoading.
                    initData();
                }
            });
        }

        if (getIntent().getBooleanExtra("GetRedSuccess", false)) {
            Bundle bundle = new Bundle();
            // The dialog receives only the RedPrice string; it is null if the caller sent none.
            bundle.putString("RedPrice", getIntent().getStringExtra("RedPrice"));
            GetRedSuccessDialogFragment fragment = new GetRedSuccessDialogFragment();
            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), "GetRedSuccess");
        }
    }

    @Override
    public void initData() {
        onShowLoading();
        ApiManager.getInstance().shopDetails(shopId, SpUtils.getUserID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DetailsModel>() {
                    @Override
                    public void onNext(DetailsModel model) {
                        // Only code "1" counts as success. A transport or parse failure reaches
                        // onError and shows the error state, whose reload calls initData.
                        if ("1".equals(model.getCode())) {
                            onShowSuccess();
                            showDetails(model.getData());
                        } else {
                            // An unknown shop: the server's message and the empty page.
                            onShowToast(model.getMsg());
                            onShowEmpty();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onShowError();
                    }
                });
    }

    private void showDetails(DetailsModel.DataBean data) {
        mData = data;
        compe_name_tv.setText(data.getShop_name());
        top_title.setText(data.getShop_name());
        location_tv.setText(data.getArea());
        visitToday_tv.setText("" + data.getVisit_today());
        numberVisitors_tv.setText("" + data.getVisit_num());
        contactTimes_tv.setText("" + data.getContact_num());
        // With mainUrl as the base URL, relative links and images in the server's HTML resolve
        // against the main server.
        company_profile_web.loadDataWithBaseURL(CommonData.mainUrl, data.getProfile(), "text/html", "utf-8", null);
        contact_details_web.loadDataWithBaseURL(CommonData.mainUrl, data.getContact(), "text/html", "utf-8", null);
        showLikes(data);

        // Image paths in the answer are relative, so each is prefixed with mainUrl. The list is
        // final because the page listener below reads its size.
        final List<String> images = new ArrayList<>();
        for (String image : data.getImages()) {
            images.add(CommonData.mainUrl + image);
        }
        banner.setAdapter(new BannerStringAdapter(this, images));
        banner.addBannerLifecycleObserver(this);
        // The counter starts at 1/n, or stays blank with no images. onPageSelected turns the
        // 0-based position into a 1-based count, so position 2 of 5 reads 3/5.
        index_tv.setText(images.isEmpty() ? "" : "1/" + images.size());
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index_tv.setText((position + 1) + "/" + images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The catalogue on this page shows every category's pictures in a row.
        List<String> products = new ArrayList<>();
        for (DetailsModel.DataBean.CatalogueBean catalogue : data.getCatalogue()) {
            products.addAll(catalogue.getImages());
        }
        // The catalogue, real-view and certificate sections are each hidden when their list is
        // empty, so an answer with no certificates removes that block.
        mProductsCatalogueAdapter.setNewData(products);
        products_catalogue_cl.setVisibility(products.isEmpty() ? View.GONE : View.VISIBLE);
        mRealGridAdapter.setNewData(data.getReal());
        real_view_cl.setVisibility(data.getReal().isEmpty() ? View.GONE : View.VISIBLE);
        mCertificaGridAdapter.setNewData(data.getCertificate());
        certifications_cl.setVisibility(data.getCertificate().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The like button, count and likers of the shop's data (detail or like answer). */
    private void showLikes(DetailsModel.DataBean data) {
        // is_like 1 means the user already liked the shop; the selected state lets the button's
        // style follow it.
        zan_bt.setText(data.getIs_like() == 1 ? "已点赞" : "点赞");
        zan_bt.setSelected(data.getIs_like() == 1);
        tv_like.setText(data.getLike_num() + "人点赞");
        // Replaces the likers with the list from the given answer, so a like answer refreshes this
        // block alone.
        mGalleryAdapter.setNewData(data.getLike());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_close:
            case R.id.ll_close_ding:
                finish();
                break;
            case R.id.share_bt:
            case R.id.share_ding:
                //分享小程序
                String title = mData == null ? "" : mData.getShop_name();
                // The mini-program path carries the shop id, for example
                // /pages/details/details?id=42, with a capture of the scroll view as the picture.
                ShareUntils.shareApplets(ShareUntils.capture(this, scroll, true), "/pages/details/details?id=" + shopId,
                        title, title, "真实货源\t即搜即得");
                break;
            case R.id.rl_zan:
                like();
                break;
            case R.id.zan_rv:
            case R.id.more_zan_bt:
                Intent likes = new Intent(this, LikelistActivity.class);
                likes.putExtra("SHOPEID", shopId);
                startActivity(likes);
                break;
            case R.id.more_products_catalogue_bt:
                Intent catalogue = new Intent(this, ProdcataActivity.class);
                catalogue.putExtra("SHOPEID", shopId);
                startActivity(catalogue);
                break;
            case R.id.real_view_bt:
            case R.id.certifications_bt:
                // Album type 1: the shop's real views, 2: its certificates (3, one certificate, is
                // opened by a tile).
                Intent album = new Intent(this, CertificationActivity.class);
                // CertificationActivity reads SHOPEID with getStringExtra, so it is sent as a
                // string here, unlike the int sent to the likes and catalogue screens.
                album.putExtra("SHOPEID", "" + shopId);
                album.putExtra("ALNUMTYPE", view.getId() == R.id.real_view_bt ? "1" : "2");
                startActivity(album);
                break;
            case R.id.call_bt:
                // Dialing itself happens in permissionPass once the permissions are granted.
                applyForPermission();
                break;
        }
    }

    /*点赞 / 取消点赞*/
    private void like() {
        // Without a stored user id, the login screen opens and no request is sent.
        if (SpUtils.getUserID().isEmpty()) {
            openActivity(MainLoginActivity.class);
            return;
        }
        ApiManager.getInstance().shopLike(shopId, SpUtils.getUserID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DetailsModel>() {
                    @Override
                    public void onNext(DetailsModel model) {
                        // The server message is shown whether or not the toggle worked. On code
                        // "1" the answer's data carries the new like state and likers.
                        onShowToast(model.getMsg());
                        if ("1".equals(model.getCode())) {
                            showLikes(model.getData());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onShowToast("请求错误，请稍后重试！");
                    }
                });
    }

    /**
     * 权限通过后弹出拨号确认: the number the caller passed, else the shop's first.
     */
    @Override
    protected void permissionPass() {
        super.permissionPass();
        String phone = shopPhone;
        // Fallback example: with no SHOPEPHONE extra and shop phones [a, b], a is dialed. Before
        // the details load there is nothing to fall back to, so the toast is shown.
        if ((phone == null || phone.isEmpty()) && mData != null && mData.getPhone().size() > 0) {
            phone = mData.getPhone().get(0);
        }
        if (phone == null || phone.isEmpty()) {
            onShowToast("暂无联系电话");
            return;
        }
        // The dialog receives the shop id as a string together with the chosen number.
        mCallPhoneHelper.showCallDialog("" + shopId, phone);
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
