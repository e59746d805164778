/*
 * Fills each horizontal row with a text label and a picture. getPic supplies a drawable resource
 * id rather than a URL, so the image comes from local resources.
 */
package com.brinodex.www.adapter.main;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;
import com.brinodex.www.bean.main.HomeHorizontalBean;

import java.util.List;

public class HomeHorizontalAdrpter extends BaseQuickAdapter<HomeHorizontalBean,BaseViewHolder> {

    public HomeHorizontalAdrpter(int layoutResId, List<HomeHorizontalBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHorizontalBean item) {
        helper.setText(R.id.tv_txt, item.getTxt());
        helper.setImageResource(R.id.iv_pic,item.getPic());
    }
}
