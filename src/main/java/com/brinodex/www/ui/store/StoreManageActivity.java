/*
 * Shows the logged-in user's shop, looked up by the me_shop_id value saved in SpUtils. Every
 * onResume fetches the shop afresh, so the counts change after visiting a list. A successful reply
 * is rendered by showShop and cached in mShop, which the header click needs to open details. The
 * three counter rows each open StoreRecordsActivity with their own list type.
 */
package com.brinodex.www.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinodex.www.R;
import com.brinodex.www.api.ApiManager;
import com.brinodex.www.base.CommonData;
import com.brinodex.www.base.TitleBaseActivity;
import com.brinodex.www.bean.personal.StoreManageBean;
import com.brinodex.www.ui.details.DetailsActivity;
import com.brinodex.www.utils.ImageUtils;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.utils.ToastUtils;
import com.brinodex.www.view.CircleImageView;

import butterknife.ButterKnife;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 店铺管理（is_shop 为 2 的用户）：店铺头像、名称、地区和联系人，谁看过我 / 通话记录 / 靠谱的数量
 * （各自打开列表），以及红包领取结果。店铺是登录时保存的 me_shop_id。
 */
public class StoreManageActivity extends TitleBaseActivity {

    CircleImageView headImg;
    TextView compeNameTv;
    TextView areaTv;
    TextView nameTv;
    LinearLayout headCl;
    TextView numberHowSawMeTv;
    TextView numberCallRecordsTv;
    TextView numberReliableTv;
    LinearLayout llRedResult;
    TextView tvRedResultNum;

    /**
     * This is null until the first successful reply, and the header click does nothing while it is
     * null.
     */
    private StoreManageBean.DataBean mShop;

    @Override
    public View getChildLayout() {
        return View.inflate(mContext, R.layout.activity_store_manage, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on each resume, not just on create, so returning from a list screen reloads
        // the numbers.
        ApiManager.getInstance().storeManage(SpUtils.getString("me_shop_id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StoreManageBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(StoreManageBean bean) {
                        // Only code "1" is rendered. Any other code shows the server's message and
                        // leaves the previous values on screen.
                        if ("1".equals(bean.getCode())) {
                            showShop(bean.getData());
                        } else {
                            ToastUtils.showToast(bean.getMsg());
                        }
                    }
                });
    }

    private void showShop(StoreManageBean.DataBean shop) {
        mShop = shop;
        String logo = shop.getLogo();
        // A relative logo path is prefixed with CommonData.mainUrl. A full http or https link, or
        // a null logo, is left as it is.
        if (logo != null && !logo.startsWith("http")) {
            logo = CommonData.mainUrl + logo;
        }
        // A radius of 0 means ImageUtils applies no rounding. The no_login drawable shows while
        // loading and on failure.
        ImageUtils.setImage(headImg, logo, 0, R.drawable.no_login);
        compeNameTv.setText(shop.getShop_name());
        areaTv.setText(shop.getArea());
        nameTv.setText("联系人：" + shop.getHead() + "  " + shop.getPhone());
        numberHowSawMeTv.setText(String.valueOf(shop.getSaw_num()));
        numberCallRecordsTv.setText(String.valueOf(shop.getCall_num()));
        numberReliableTv.setText(String.valueOf(shop.getReliable_num()));
        // The red packet row is shown only when is_red equals 1, but its count is still written
        // while the row is hidden.
        llRedResult.setVisibility(shop.getIs_red() == 1 ? View.VISIBLE : View.GONE);
        tvRedResultNum.setText(shop.getRed_num() + "个");
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_cl://店铺详情
                if (mShop != null) {
                    Intent intent = new Intent(mContext, DetailsActivity.class);
                    // DetailsActivity gets the shop id and phone under these exact extra keys.
                    intent.putExtra("SHOPEID", mShop.getShop_id());
                    intent.putExtra("SHOPEPHONE", mShop.getPhone());
                    startActivity(intent);
                }
                break;
            case R.id.who_saw_me_ll:
                openList(StoreRecordsActivity.TYPE_SAW);
                break;
            case R.id.call_records_ll:
                openList(StoreRecordsActivity.TYPE_CALL);
                break;
            case R.id.reliable_ll:
                openList(StoreRecordsActivity.TYPE_RELIABLE);
                break;
            default:
                super.onViewClicked(view);
                break;
        }
    }

    private void openList(int type) {
        Intent intent = new Intent(mContext, StoreRecordsActivity.class);
        // The type decides which list and title StoreRecordsActivity shows.
        intent.putExtra(StoreRecordsActivity.TYPE, type);
        startActivity(intent);
    }
}
