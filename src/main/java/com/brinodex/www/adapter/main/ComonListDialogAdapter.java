/*
 * Lists dialog options, one row per entry, with each row showing the entry's name in tv_title.
 */
package com.brinodex.www.adapter.main;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;
import com.brinodex.www.bean.main.CommonListDiaBean;

import java.util.List;

public class ComonListDialogAdapter extends BaseQuickAdapter<CommonListDiaBean.DataBean, BaseViewHolder> {
    public ComonListDialogAdapter(int layoutResId, List<CommonListDiaBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonListDiaBean.DataBean item) {
        helper.setText(R.id.tv_title,item.getName());
    }
}
