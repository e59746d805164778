/*
 * Shows each string item as an image in the row's img view, loaded from CommonData.mainUrl plus
 * the item path.
 */
package com.brinodex.www.adapter.compe;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinodex.www.R;
import com.brinodex.www.base.CommonData;

import java.util.List;

public class ProdCataAdapter  extends BaseQuickAdapter<String,BaseViewHolder> {

    public ProdCataAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // No transform or override is applied, so Glide sizes the decode from the img view itself.
        Glide.with(helper.getView(R.id.img)).asDrawable().load(CommonData.mainUrl+item).into((ImageView) helper.getView(R.id.img));
    }
}
