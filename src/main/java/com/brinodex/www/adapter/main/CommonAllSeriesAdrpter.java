/*
 * Shows category names with a single highlighted entry. An item whose select flag is true takes
 * focus and turns light grey.
 */
package com.brinodex.www.adapter.main;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;
import com.brinodex.www.bean.main.CommonDataCategoryBean;

import java.util.List;

public class CommonAllSeriesAdrpter extends BaseQuickAdapter<CommonDataCategoryBean.DataBean, BaseViewHolder> {

    public CommonAllSeriesAdrpter(int layoutResId, List<CommonDataCategoryBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonDataCategoryBean.DataBean item) {
        helper.setText(R.id.series_tv, item.getName());
        if (item.isSelect()) {
            helper.itemView.requestFocus();
            helper.getView(R.id.item_cl).setBackgroundColor(Color.parseColor("#F2F2F2"));
        } else {
            // The background is reset to white explicitly, because recycled row views keep
            // whatever color they had before.
            helper.getView(R.id.item_cl).setBackgroundColor(Color.parseColor("#ffffff"));
        }

    }
}
