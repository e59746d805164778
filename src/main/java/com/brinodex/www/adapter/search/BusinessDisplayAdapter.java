/*
 * Binds one shop search result per row through BaseQuickAdapter. convert fills the logo, texts and
 * phone views from the bean, then registers two child views. Taps on those views reach the
 * adapter's child-click listener instead of the row click, so one handler can tell calling from
 * listing the other numbers.
 */
package com.brinodex.www.adapter.search;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;
import com.brinodex.www.base.CommonData;
import com.brinodex.www.bean.search.SearchCompeBean;
import com.brinodex.www.utils.ImageUtils;

import java.util.List;

/**
 * A shop row: logo, name, area, products and the first phone. ll_phone (call) and more_number_tv
 * (the other numbers, shown when there are several) are child clicks.
 */
public class BusinessDisplayAdapter extends BaseQuickAdapter<SearchCompeBean.DataBean.ShopListBean, BaseViewHolder> {

    public BusinessDisplayAdapter(int layoutResId, List<SearchCompeBean.DataBean.ShopListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCompeBean.DataBean.ShopListBean item) {
        // The logo is a relative path, so it is appended to CommonData.mainUrl to form the full
        // address. no_login is the drawable passed as the fallback, and 10 is passed to
        // ImageUtils.setImage unchanged.
        ImageUtils.setImage((ImageView) helper.getView(R.id.head_img), CommonData.mainUrl + item.getLogo(), 10, R.drawable.no_login);
        helper.setText(R.id.name_tv, item.getShop_name());
        helper.setText(R.id.area_tv, item.getArea());
        helper.setText(R.id.products_tv, item.getProducts());
        List<String> phone = item.getPhone();
        // A null or empty phone list shows an empty text instead of failing on get(0).
        helper.setText(R.id.phone_tv, phone != null && phone.size() > 0 ? phone.get(0) : "");
        // The link appears only with two or more numbers: ["a","b"] has size 2 > 1, so it is
        // VISIBLE, while a single number gives GONE, which also frees its space.
        helper.getView(R.id.more_number_tv).setVisibility(phone != null && phone.size() > 1 ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.ll_phone);
        helper.addOnClickListener(R.id.more_number_tv);
    }
}
