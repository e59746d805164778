/*
 * Lists raw-material rows fetched for the type passed in the intent extra "rawMaterial". initView
 * reads the type, sets the title and builds an empty adapter; initData then requests that type and
 * swaps the server rows into the adapter, so it relies on initView having set type first. A failed
 * request or a code other than "1" only shows a toast and leaves the list empty.
 */
package com.brinodex.www.ui.me;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;
import com.brinodex.www.api.ApiManager;
import com.brinodex.www.base.IBaseActivity;
import com.brinodex.www.bean.main.RawMaterialBean;
import com.brinodex.www.utils.ToastUtils;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Raw-material prices: extra rawMaterial "0" the latest market price of each material, "1" the
 * copper price by day.
 */
public class RawMaterialActivity extends IBaseActivity {
    /**
     * The "rawMaterial" extra as given; if the extra is missing it is null, which picks the 原料行情
     * title and is sent to the server unchanged.
     */
    private String type;
    private BaseQuickAdapter<RawMaterialBean.DataBean, BaseViewHolder> mAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_raw_material;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("rawMaterial");
        ((TextView) findViewById(R.id.tv_title)).setText("1".equals(type) ? "历史铜价" : "原料行情");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView recyclerRv = findViewById(R.id.recycler_rv);
        recyclerRv.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerRv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // Starts with an empty list so the screen renders before the answer arrives.
        mAdapter = new BaseQuickAdapter<RawMaterialBean.DataBean, BaseViewHolder>(R.layout.item_raw_material, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, RawMaterialBean.DataBean item) {
                helper.setText(R.id.tv_name, item.getName());
                // Price and unit are joined with no space, e.g. price 68000 and unit 元/吨 give
                // 68000元/吨.
                helper.setText(R.id.tv_price, item.getPrice() + item.getUnit());
                helper.setText(R.id.tv_date, item.getDate());
            }
        };
        recyclerRv.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        ApiManager.getInstance().rawMaterial(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RawMaterialBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("网络连接失败");
                    }

                    @Override
                    public void onNext(RawMaterialBean bean) {
                        if ("1".equals(bean.getCode())) {
                            // setNewData replaces whatever the adapter held with the server rows.
                            mAdapter.setNewData(bean.getData());
                        } else {
                            ToastUtils.showToast(bean.getMsg());
                        }
                    }
                });
    }
}
