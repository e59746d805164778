/*
 * Displays each data entry as a row showing only its title in tv_title.
 */
package com.brinodex.www.adapter.main;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;
import com.brinodex.www.bean.main.CommonDataListBean;

import java.util.List;

public class CommonDataListAdapter extends BaseQuickAdapter<CommonDataListBean.DataBean, BaseViewHolder> {

    public CommonDataListAdapter(int layoutResId, List<CommonDataListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonDataListBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }

}
