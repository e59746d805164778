/*
 * Shows each certification image at the full width from PrfUtils.getWidthPixel(). The height comes
 * from the item's width-to-height ratio, so the image keeps its proportions.
 */
package com.brinodex.www.adapter.store;

import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;
import com.brinodex.www.model.CertificationMapModel;
import com.brinodex.www.utils.ImageUtils;
import com.brinodex.www.utils.PrfUtils;

import java.util.List;

public class CerImageAdapter extends BaseQuickAdapter<CertificationMapModel, BaseViewHolder> {
    public CerImageAdapter(int layoutResId, List<CertificationMapModel> models) {
        super(layoutResId, models);
    }

    @Override
    protected void convert(BaseViewHolder helper, CertificationMapModel item) {
        // The cast below needs the image's parent in the item layout to be a LinearLayout, or it
        // throws ClassCastException.
        ImageView iv = helper.getView(R.id.iv);

        //设置宽高
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv.getLayoutParams();
        lp.width = PrfUtils.getWidthPixel();
        // Height is width divided by the ratio, so a 1080 width with a ratio of 1.5 gives 1080 /
        // 1.5 = 720.
        lp.height = (int) (lp.width / item.getWidth_height());
        iv.setLayoutParams(lp);

        //显示图片
        Log.e("TAG_URL", item.getUrl());
        ImageUtils.setImage(iv, item.getUrl(), 0,R.drawable.no_login);


    }
}
