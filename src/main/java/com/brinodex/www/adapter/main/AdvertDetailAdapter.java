/*
 * Shows each image URL at full screen width, with the height following the picture's aspect ratio.
 * Tapping an image opens WebX5FileActivity with that URL. Glide first fetches the bitmap only to
 * read its dimensions; the view is then resized, and ImageUtils.setImage does the displayed load.
 */
package com.brinodex.www.adapter.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;
import com.brinodex.www.ui.details.WebX5FileActivity;
import com.brinodex.www.utils.ImageUtils;
import com.brinodex.www.utils.PrfUtils;

import java.util.List;

public class AdvertDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AdvertDetailAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView mIv = (ImageView) helper.getView(R.id.iv);
        // The view is tagged with the URL it is bound to. A bitmap that arrives after the row was
        // recycled for another item can then be recognised and dropped.
        mIv.setTag(R.id.iv, item);
        Glide.with(mContext).asBitmap().load(item).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // This is a reference comparison. It passes only when the tag is the same String
                // object bound in this call, so a recycled view tagged with a different item
                // ignores this result.
                if (mIv.getTag(R.id.iv) != item) {
                    return;
                }
                int widthp = resource.getWidth();
                int heightp = resource.getHeight();
                float img = (float) widthp / (float) heightp;
                // The cast requires the iv view's parent to be a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIv.getLayoutParams();
                params.width = PrfUtils.getWidthPixel();
                // For example, a 1000 by 500 picture gives a ratio of 2, so a 1080 pixel width
                // yields a 540 pixel height.
                params.height = (int) (params.width / img);
                mIv.setLayoutParams(params);
                ImageUtils.setImage(mIv, item, 0.0F, R.drawable.no_login);
            }
        });

        mIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebX5FileActivity.class);
                intent.putExtra("url", item);
                intent.putExtra("name", "");
                intent.putExtra("title", "详情");
                mContext.startActivity(intent);
            }
        });

    }
}
