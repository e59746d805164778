/*
 * Shows one RecyclerView row per price spec. Each row has the spec name, a price worked out from a
 * base price and a percentage adjustment, and a bottom view shown only on the last row. Row clicks
 * pass their position to an optional OnItemClickListener; that index matches what
 * getMaterialsSpecID reads from the presenter's price list.
 */
package com.brinodex.www.new_version.activity.search_xl.series_detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinodex.www.R;
import com.ym.ymbasic.util.UIUtils;

import java.text.DecimalFormat;
import java.util.List;

public class SeriesPriceAdapter extends RecyclerView.Adapter<SeriesPriceAdapter.ViewHolder> {

    /**
     * The same list object the presenter refills, until onDataSetChanged replaces it.
     */
    private List<SeriesPriceBean.DataBean> mSeriesPriceList;
    private int mCurrentCheckPosition = 0;//初始化选中位置

    public SeriesPriceAdapter(List<SeriesPriceBean.DataBean> mSeriesPriceList) {
        this.mSeriesPriceList = mSeriesPriceList;
    }

    /**
     * 创建ViewHolder（初始化布局）
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series_price, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 获取数据
        SeriesPriceBean.DataBean bean = mSeriesPriceList.get(position);
        // 设置数据
        holder.tvMaterialsSize.setText(bean.getSpec_name());// 名称

        double floatPrice = Double.valueOf(bean.getNew_spec_price());// 基础价
        // The adjustment is a percentage of the base. Base 100 with floatX 5 gives 100 + 5 / 100 *
        // 100 = 105, formatted as "105.00" before UIUtils.subZeroAndDot, and floatX -10 gives
        // 90.00. The division is done in double arithmetic, so small percentages are not cut to
        // zero.
        double changePrice = floatPrice + Double.valueOf(bean.getFloatX()) / 100 * floatPrice;
        DecimalFormat format2 = new DecimalFormat("0.00");

        String shou = format2.format(changePrice);
        holder.tvMaterialsPrice.setText(UIUtils.subZeroAndDot(shou));
        // Setting GONE on the other rows matters because recycled holders keep their earlier
        // visibility.
        if (position == mSeriesPriceList.size() - 1) {
            holder.tvBottom.setVisibility(View.VISIBLE);
        } else {
            holder.tvBottom.setVisibility(View.GONE);
        }
        // 点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }


    interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * 显示条目数量
     */
    @Override
    public int getItemCount() {
        return mSeriesPriceList.size();
    }

    /**
     * 改变选中位置
     *
     * @param settle
     */
    public void onCurrentCheckChange(int settle) {
        mCurrentCheckPosition = settle;
        notifyDataSetChanged();
    }

    /**
     * 改变数据
     */
    public void onDataSetChanged(List<SeriesPriceBean.DataBean> seriesPriceBean, SeriesSonBean.DataBean sonSeriesBean) {
        // Replaces the list reference and redraws every row.
        mSeriesPriceList = seriesPriceBean;
        notifyDataSetChanged();
    }

    /**
     * ViewHolder（自定义内部类）
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_materials_size)
        TextView tvMaterialsSize;
        @BindView(R.id.tv_materials_price)
        TextView tvMaterialsPrice;
        @BindView(R.id.tv_bottom)
        TextView tvBottom;

        public ViewHolder(View itemView) {
            super(itemView);
            // 绑定控件
            ButterKnife.bind(this, itemView);
        }
    }
}
