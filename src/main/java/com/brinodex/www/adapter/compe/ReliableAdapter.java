/*
 * Fills each row with a person's nickname in name_tv and their avatar in img. The avatar is loaded
 * from CommonData.mainUrl plus its path, with 10 pixel rounded corners.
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
import com.brinodex.www.bean.compe.ReliableListBean;

import java.util.List;

public class ReliableAdapter extends BaseQuickAdapter<ReliableListBean.DataBean.ListBean,BaseViewHolder> {

    public ReliableAdapter(int layoutResId, List<ReliableListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReliableListBean.DataBean.ListBean item) {
        helper.setText(R.id.name_tv,item.getNickname());
        // There is no override here, so the decoded size follows the img view, and the 10 pixel
        // radius applies at that size.
        RequestOptions options=new RequestOptions().transform(new RoundedCorners(10));
        Glide.with(helper.getView(R.id.img)).asDrawable().load(CommonData.mainUrl+item.getAvatar()).apply(options).into((ImageView) helper.getView(R.id.img));
    }
}
