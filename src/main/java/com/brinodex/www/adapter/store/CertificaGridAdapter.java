/*
 * Shows certification images in a grid with a fixed height of 550 pixels and a width that follows
 * each bitmap's aspect ratio. Glide first decodes the bitmap so its size is known. The cell is
 * then resized and the image is loaded into it. Tapping a cell opens CertificationActivity for
 * that item's id.
 */
package com.brinodex.www.adapter.store;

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
import com.brinodex.www.base.CommonData;
import com.brinodex.www.model.CertificationImageModel;
import com.brinodex.www.ui.details.CertificationActivity;
import com.brinodex.www.utils.ImageUtils;
import com.brinodex.www.utils.PrfUtils;

import java.util.List;

public class CertificaGridAdapter extends BaseQuickAdapter<CertificationImageModel, BaseViewHolder> {



    public CertificaGridAdapter(int layoutResId, List<CertificationImageModel> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CertificationImageModel item) {
        final ImageView img = helper.getView(R.id.img);
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
        System.out.println("图片路径"+ CommonData.mainUrl + item);
        int width_height = PrfUtils.getWidthPixel();
        // Tagging the view with its current item lets the async Glide callback tell whether the
        // view has since been bound to another item.
        img.setTag(R.id.img, item);
        Glide.with(mContext)
                .asBitmap()
                .load(item.getUrl())
                .into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                // A recycled view may now show a different item, and sizing it from this stale
                // bitmap would give it the wrong shape, so the callback stops here.
                if (img.getTag(R.id.img) != item) {
                    return;
                }
                int low = resource.getWidth();//获取宽度
                int high = resource.getHeight();//获取高度


                // The height is fixed at 550 pixels and the width is scaled from it. For an
                // 800x400 bitmap, bb is 2.0 and the width becomes 550 * 2.0 = 1100.
                int aa = 550;


                float bb = resource.getWidth() / (float) resource.getHeight();
                params.width = (int) (aa * bb);
                params.height = aa;
                img.setLayoutParams(params);
                // After resizing, the image is loaded into the view through ImageUtils.
                ImageUtils.setImage(img, item.getUrl(),0, R.drawable.no_login);
                System.out.println("宽度" + resource.getWidth()+ "高度" + resource.getHeight()+ "=======" + bb);
            }
        });

        // This runs before the Glide callback, so it prints whatever layout size the view already
        // had.
        System.out.println(params.width+"----------------"+params.height+"------------"+item.getWidth_height());
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CertificationActivity.class);
                // The id is passed as a String extra together with album type "3", and the
                // activity receives both.
                intent.putExtra("SHOPEID",""+item.getId());
                intent.putExtra("ALNUMTYPE","3");
                mContext.startActivity(intent);
            }
        });
    }
}
