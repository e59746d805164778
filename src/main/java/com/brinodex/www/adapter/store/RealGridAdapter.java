/*
 * Shows certification images in a grid in the same way as CertificaGridAdapter. Each cell is 550
 * pixels high, and its width comes from the bitmap's aspect ratio. No click handling is attached.
 */
package com.brinodex.www.adapter.store;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;
import com.brinodex.www.base.CommonData;
import com.brinodex.www.model.CertificationImageModel;
import com.brinodex.www.utils.ImageUtils;
import com.brinodex.www.utils.PrfUtils;

import java.util.List;

public class RealGridAdapter extends BaseQuickAdapter<CertificationImageModel, BaseViewHolder> {


    public RealGridAdapter(int layoutResId, List<CertificationImageModel> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CertificationImageModel item) {
        final ImageView img = helper.getView(R.id.img);
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
        System.out.println("图片路径"+ CommonData.mainUrl + item);
        int width_height = PrfUtils.getWidthPixel();
        // The tag records which item the view shows now, so the async callback can tell when the
        // view has been rebound.
        img.setTag(R.id.img, item);
        Glide.with(mContext)
                .asBitmap()
                .load(item.getUrl())
                .into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                // The result is dropped when the view now belongs to another item, so a stale
                // bitmap does not resize it.
                if (img.getTag(R.id.img) != item) {
                    return;
                }
                int low = resource.getWidth();//获取宽度
                int high = resource.getHeight();//获取高度


                // With the height fixed at 550, a 600x900 bitmap gives bb = 0.667 and a width of
                // (int)(550 * 0.667) = 366.
                int aa = 550;


                float bb = resource.getWidth() / (float) resource.getHeight();
                params.width = (int) (aa * bb);
                params.height = aa;
                img.setLayoutParams(params);
                // The view is resized first, and the image is then loaded through ImageUtils with
                // no_login as the placeholder.
                ImageUtils.setImage(img, item.getUrl(),0, R.drawable.no_login);
                System.out.println("宽度" + resource.getWidth()+ "高度" + resource.getHeight()+ "=======" + bb);
            }
        });

        // This runs before the async callback, so the printed size is the one the view had before
        // this load.
        System.out.println(params.width+"----------------"+params.height+"------------"+item.getWidth_height());

    }
}
