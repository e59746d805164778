/*
 * Loads each string path, prefixed with CommonData.mainUrl, into head_img as a 300 by 300 pixel
 * image with barely rounded corners.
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

import java.util.List;

public class ProductsCatalogueAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public ProductsCatalogueAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A 1 pixel radius keeps the corners almost square. Compare the 360 radius used for
        // avatars in CompeZanAdapter. The override makes Glide decode at 300 by 300 instead of the
        // view's size.
        RequestOptions mRequestOptions= RequestOptions.bitmapTransform(new RoundedCorners(1)).override(300,300);
        Glide.with(helper.getView(R.id.head_img)).asDrawable().load(CommonData.mainUrl+item).apply(mRequestOptions).into((ImageView) helper.getView(R.id.head_img));
    }
}
