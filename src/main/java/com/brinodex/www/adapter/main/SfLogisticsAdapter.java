/*
 * Shows a list of image URLs as full-width pictures whose height follows each image's own aspect
 * ratio. Each bind tags the ImageView with its URL, fetches the bitmap through Glide to learn its
 * size, resizes the view, then hands display to ImageUtils.setImage. Tapping an image opens
 * WebX5FileActivity with that URL.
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

public class SfLogisticsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SfLogisticsAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(final BaseViewHolder helper, final String urlStr) {
        final ImageView mIv = helper.getView(R.id.iv);
        // The tag records which URL this recycled view currently belongs to.
        mIv.setTag(R.id.iv, urlStr);
        Glide.with(mContext)
                .asBitmap()
                .load(urlStr)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        // A load that finishes after the view was rebound to another URL is
                        // dropped, so it cannot resize or fill the wrong row.
                        if (!urlStr.equals(mIv.getTag(R.id.iv))) {
                            return;
                        }
                        float h = resource.getWidth();
                        float v = resource.getHeight();
                        float i1 = h / v;//宽高比
                        // The cast needs the ImageView's parent to be a LinearLayout.
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mIv.getLayoutParams();
                        linearParams.width = PrfUtils.getWidthPixel();
                        // For example an 800x400 image gives a ratio of 2.0, so with a width pixel
                        // value of 1080 the view becomes 1080x540.
                        linearParams.height = (int) (linearParams.width / i1);
                        mIv.setLayoutParams(linearParams);
                        // Display happens only after the size is set, so the image is laid out at
                        // its final height.
                        ImageUtils.setImage(mIv, urlStr,0, R.drawable.no_login);
                    }
                });
        mIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebX5FileActivity.class);
                intent.putExtra("url", urlStr);
                intent.putExtra("name", "");
                intent.putExtra("title", "详情");
                mContext.startActivity(intent);
            }
        });
    }
}
