/*
 * Shows each user who liked something as an avatar, loaded with the no_login placeholder, next to
 * their nickname.
 */
package com.brinodex.www.adapter.store;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;
import com.brinodex.www.model.LikeModel;
import com.brinodex.www.utils.ImageUtils;

import java.util.List;

public class LikeAdapter extends BaseQuickAdapter<LikeModel.DataBean.ListBean,BaseViewHolder> {


    public LikeAdapter(int layoutResId, List<LikeModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LikeModel.DataBean.ListBean item) {
         ImageView imageView = helper.getView(R.id.head_img);
         ImageUtils.setImage(imageView,item.getAvatar(),3000, R.drawable.no_login);
         helper.setText(R.id.tv_name,item.getNickname());
    }
}
