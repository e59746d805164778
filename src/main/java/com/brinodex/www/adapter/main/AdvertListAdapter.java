/*
 * Binds each advert's name and picture into a card and sets the card's height from the screen
 * width. The picture gets 10 pixel rounded corners and a 300 by 300 decode size. dip2px converts
 * dp values to pixels for the height formula.
 */
package com.brinodex.www.adapter.main;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;
import com.brinodex.www.bean.main.HomeAdvertListBean;

import java.math.BigDecimal;
import java.util.List;

import www.xcd.com.mylibrary.utils.DensityUtils;

public class AdvertListAdapter extends BaseQuickAdapter<HomeAdvertListBean.DataBean, BaseViewHolder> {

    public AdvertListAdapter(int layoutResId, List<HomeAdvertListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeAdvertListBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getAdvert_name());
        RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
        RequestOptions options = new RequestOptions();
        RequestOptions.circleCropTransform();
        options.transforms(new RoundedCorners(10));
        ImageView imageView = (ImageView) helper.getView(R.id.iv_pic);
        Glide.with(imageView).asBitmap().load(item.getAdvert_file()).apply(options).apply(mRequestOptions).into(imageView);


        float ddd = 530;
        float bbb = 696;
        float scal = ddd/bbb;
        BigDecimal   b   =  new BigDecimal(scal);
        // 530/696 is about 0.7615. Rounding half up at two decimal places gives 0.76.
        double   f1   =   b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.ll);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The height is half the screen width minus 30dp, divided by 0.76. For example, a 1080
        // pixel screen at density 3 gives (540 - 90) / 0.76, which is 592 pixels.
        params.height=(int) ((double)(DensityUtils.getScreenWidth(mContext)/2- dip2px(30))/f1);
        linearLayout.setLayoutParams(params);
    }

    public int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 30dp at density
        // 2.625 is 78.75, which becomes 79.
        return (int) (dpValue * scale + 0.5f);
    }
}
