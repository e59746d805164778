/*
 * Shows each gallery image at full width, sized by the item's width-to-height ratio. Tapping an
 * image opens WebX5FileActivity with the URL, a lower-cased file name taken from the URL, and a
 * fixed title.
 */
package com.brinodex.www.adapter.store;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;
import com.brinodex.www.model.CertificationMapModel;
import com.brinodex.www.ui.details.WebX5FileActivity;
import com.brinodex.www.utils.ImageUtils;
import com.ym.ymbasic.util.LogUtils;
import com.brinodex.www.utils.PrfUtils;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<CertificationMapModel, BaseViewHolder> {
    public ImageAdapter(int layoutResId, List<CertificationMapModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CertificationMapModel item) {
        // Holders are never reused, so each row keeps its own size and click listener, and each
        // bind costs a new view.
        helper.setIsRecyclable(false);
        ImageView iv = helper.getView(R.id.iv);
        Log.e("TAG_图片", item + "");
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击查看详情，跳转至WebView  需要传入  url;    name;   title.
                String url = item.getUrl();
                Intent intent = new Intent(mContext, WebX5FileActivity.class);
                intent.putExtra("url", url);
                // Everything after the last slash becomes the name, so "…/Docs/Report.PDF" gives
                // "report.pdf". A URL with no slash gives index -1 + 1 = 0, and the whole URL is
                // used.
                String finalString = url.substring(url.lastIndexOf("/") + 1);
                finalString = finalString.toLowerCase();
                Log.e("TAG_name", "name=" + finalString);
                intent.putExtra("name", finalString);
                intent.putExtra("title", "详情");
                mContext.startActivity(intent);
            }
        });
        //设置宽高
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv.getLayoutParams();
        lp.width = PrfUtils.getWidthPixel();
        // A positive ratio sets the height to width / ratio, so 1080 / 0.75 = 1440. A zero or
        // negative ratio falls back to WRAP_CONTENT and lets the image decide.
        if (item.getWidth_height() > 0) {
            lp.height = (int) (lp.width / item.getWidth_height());
        } else {
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        iv.setLayoutParams(lp);
        LogUtils.e("图库 - 宽高比：" + item.getWidth_height());
        //显示图片
        ImageUtils.setImage(iv, item.getUrl(), 0, R.drawable.no_login);
    }
}
