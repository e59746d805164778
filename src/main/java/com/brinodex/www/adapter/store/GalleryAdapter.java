/*
 * Shows liked users' avatars for one shop. A tap on any avatar opens LikelistActivity for that
 * shop, whichever avatar was tapped.
 */
package com.brinodex.www.adapter.store;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;
import com.brinodex.www.model.DetailsModel;
import com.brinodex.www.ui.details.LikelistActivity;
import com.brinodex.www.utils.ImageUtils;

import java.util.List;

public class GalleryAdapter extends BaseQuickAdapter<DetailsModel.DataBean.LikeBean, BaseViewHolder> {
    /**
     * The shop id is kept as a String and parsed to an int only when an avatar is clicked.
     */
    String shopId;
    public GalleryAdapter(int layoutResId, List<DetailsModel.DataBean.LikeBean> data, String shopeid) {
        super(layoutResId, data);
        this.shopId = shopeid;
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailsModel.DataBean.LikeBean item) {
        ImageView headImg = helper.getView(R.id.head_img);
        // Avatars are loaded as given, with no server prefix, and no_login is shown as the
        // placeholder.
        ImageUtils.setImage(headImg, item.getAvatar(), 3000, R.drawable.no_login);
        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, LikelistActivity.class);
                System.out.println("++++++++++++"+shopId);
                // shopId must hold a decimal integer. A value such as "12a" makes Integer.parseInt
                // throw NumberFormatException at click time.
                intent.putExtra("SHOPEID",Integer.parseInt(shopId));
                mContext.startActivity(intent);
            }
        });
    }

}
