/*
 * Shows price-list models as a column of names in which one row, index checked, is drawn in a
 * distinct color while the rest are black; setChecked moves that mark and redraws the list.
 */
package com.brinodex.www.adapter.main;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brinodex.www.R;
import com.brinodex.www.base.BaseRecyclerHolder;
import com.brinodex.www.base.BaseRecyclerViewAdater;
import com.brinodex.www.bean.main.PriceListBean;

import java.util.List;

public class PriceListLeftAdapter extends BaseRecyclerViewAdater<PriceListBean.DataBean> {
    /**
     * Starts at 0, so the first model is marked until setChecked is called.
     */
    private int checked;
    public PriceListLeftAdapter(Context context, int itemLayoutId, List<PriceListBean.DataBean> data) {
        super(context, itemLayoutId, data);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, final int position) {
        TextView mTv=(TextView) holder.getView(R.id.tv);
        mTv.setText(getmData().get(position).getShow_model_name());
        // Both colors are set on every bind because rows are reused and would otherwise keep an
        // old color.
        if(checked==position){
            mTv.setTextColor(ContextCompat.getColor(context,R.color.color0174F9));
        }else {
            mTv.setTextColor(ContextCompat.getColor(context,R.color.black));
        }
    }
    public void setChecked(int checked) {
        this.checked = checked;
        notifyDataSetChanged();
    }

}
