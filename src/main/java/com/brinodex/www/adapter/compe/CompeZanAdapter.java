/*
 * Binds each like entry to a row by loading its avatar into head_img. The URL is the avatar path
 * appended to CommonData.mainUrl. Glide decodes the image at 300 by 300 pixels and rounds its
 * corners.
 */
package com.brinodex.www.adapter.compe;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;
import com.brinodex.www.base.CommonData;
import com.brinodex.www.bean.compe.CompeDetailsBean;

import java.util.List;

public class CompeZanAdapter extends BaseQuickAdapter<CompeDetailsBean.DataBean.LikeBean,BaseViewHolder> {

    public CompeZanAdapter(int layoutResId, List<CompeDetailsBean.DataBean.LikeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompeDetailsBean.DataBean.LikeBean data) {
        // A corner radius of 360 is larger than half of the 300 pixel target, so the rounding
        // spans whole sides and the avatar looks round or pill-shaped rather than slightly
        // rounded.
        RequestOptions mRequestOptions= RequestOptions.bitmapTransform(new RoundedCorners(360)).override(300,300);
        Glide.with(helper.getView(R.id.head_img)).asDrawable().load(CommonData.mainUrl+data.getAvatar()).apply(mRequestOptions).into((ImageView) helper.getView(R.id.head_img));
    }
}
