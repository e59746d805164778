/*
 * Lists the spec prices of a model, each row showing a spec name and its price, and turns every
 * row into a link that opens BusinessDisplayActivity with that spec's similar term.
 */
package com.brinodex.www.adapter.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brinodex.www.R;
import com.brinodex.www.base.BaseRecyclerHolder;
import com.brinodex.www.base.BaseRecyclerViewAdater;
import com.brinodex.www.bean.main.PriceListBean;
import com.brinodex.www.ui.search.BusinessDisplayActivity;

import java.util.List;

public class PriceListRightAdapter extends BaseRecyclerViewAdater <PriceListBean.DataBean.ModelPriceBean>{
    public PriceListRightAdapter(Context context, int itemLayoutId, List<PriceListBean.DataBean.ModelPriceBean> data) {
        super(context, itemLayoutId, data);
    }
    @Override
    public void convert(BaseRecyclerHolder holder, final int position) {
        TextView mTextViewName=(TextView) holder.getView(R.id.tvName);
        mTextViewName.setText( getmData().get(position).getSpec_name());

        TextView mTextViewPrice=(TextView) holder.getView(R.id.tvPrice);
        mTextViewPrice.setText( getmData().get(position).getSpec_price());

        // The listener is reattached on every bind so a reused row opens the spec at its current
        // position, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BusinessDisplayActivity.class);
                // The spec_similar value is passed under the BusinessDisplayActivity.SEARCH key.
                intent.putExtra(BusinessDisplayActivity.SEARCH,getmData().get(position).getSpec_similar());
                context.startActivity(intent);
            }
        });
    }

}
