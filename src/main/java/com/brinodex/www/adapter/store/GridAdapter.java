/*
 * Lays out image paths as square cells, three to a row, each loaded from CommonData.mainUrl plus
 * the path.
 */
package com.brinodex.www.adapter.store;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;
import com.brinodex.www.base.CommonData;
import com.brinodex.www.utils.ImageUtils;
import com.brinodex.www.utils.PrfUtils;

import java.util.List;

import www.xcd.com.mylibrary.help.HelpUtils;

public class GridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GridAdapter(int layoutResId, List<String> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.img);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        //减去40dp边距后三等分
        double widthPixel = PrfUtils.getWidthPixel() - HelpUtils.imageDip2px(mContext, 40);
        lp.width = (int) (widthPixel * 0.333333);
        // The height is copied from the width so every cell is square.
        lp.height = lp.width;
        imageView.setLayoutParams(lp);

        //图片
        ImageUtils.setImage(imageView, CommonData.mainUrl + item, 0, R.drawable.no_login);

    }
}
