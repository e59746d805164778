/*
 * Binds each call-record entry to a list row, filling name, formatted time, area and phone text,
 * and loading the avatar into a circular image. Avatars that start with "http" are loaded as
 * given. Any other value is treated as a path on the server in CommonData.mainUrl.
 */
package com.brinodex.www.adapter.store;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;
import com.brinodex.www.base.CommonData;
import com.brinodex.www.model.CallRecordsModel;
import com.brinodex.www.utils.DateUtils;
import com.brinodex.www.utils.ImageUtils;
import com.brinodex.www.view.CircleImageView;

import java.util.List;

/**
 * Row items are the nested ListBean records of CallRecordsModel, and the row layout is passed in
 * by the caller.
 */
public class CallRecordsAdapter extends BaseQuickAdapter<CallRecordsModel.DataBean.ListBean, BaseViewHolder> {

    public CallRecordsAdapter(int layoutResId, List<CallRecordsModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CallRecordsModel.DataBean.ListBean item) {
        helper.setText(R.id.name_tv, item.getNickname());
        // DateUtils.getTine turns the record's create_time into the text shown in the time field.
        helper.setText(R.id.time_tv, DateUtils.getTine(item.getCreate_time()));
        helper.setText(R.id.location, item.getArea());
        helper.setText(R.id.phone_tv, item.getPhone());
        CircleImageView headImg = helper.getView(R.id.head_img);
        String avatar = item.getAvatar();
        if (avatar != null && avatar.startsWith("http")) {
            ImageUtils.setImage(headImg, avatar, 3000, R.mipmap.ic_launcher);
        } else {
            ImageUtils.setImage(headImg, CommonData.mainUrl + avatar, 3000, R.mipmap.ic_launcher);
        }
    }
}
