/*
 * Feeds a RecyclerView with one row per series type entry, showing its name and, for a checked
 * entry, its voltage level. Rows are styled purely from each bean's checked flag, and taps are
 * forwarded as adapter positions to a listener set through setOnItemClickListener; the adapter
 * itself never changes which entry is checked.
 */
package com.brinodex.www.new_version.activity.material_all;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinodex.www.R;

import java.util.List;

/**
 * 材质型号
 */
public class MaterialModelAdapter extends RecyclerView.Adapter<MaterialModelAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * The caller's list is kept by reference, so changes the caller makes appear once the adapter
     * is notified; its size is the row count.
     */
    private final List<SeriesTypeBean.DataBean> mSeriesTypeList;

    public MaterialModelAdapter(List<SeriesTypeBean.DataBean> mSeriesTypeList) {
        this.mSeriesTypeList = mSeriesTypeList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_model, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SeriesTypeBean.DataBean mSeriesTypeBean = mSeriesTypeList.get(position);

        //设置系列名称
        holder.tvMaterialsName.setText(mSeriesTypeBean.getType_name());
        holder.tvMaterialsVoltage.setText(mSeriesTypeBean.getVoltage_level());

        // Every branch sets voltage visibility, name size and name color, because a recycled
        // holder keeps whatever an earlier row left; a checked row with a non-empty voltage
        // shrinks the name to 12, so the unchecked branch must restore 14.
        if (mSeriesTypeBean.isChecked()) {
            if (TextUtils.isEmpty(mSeriesTypeBean.getVoltage_level())) {
                //设置电压等级
                holder.tvMaterialsVoltage.setVisibility(View.GONE);
                holder.tvMaterialsName.setTextSize(14);
            } else {
                //设置电压等级
                holder.tvMaterialsVoltage.setVisibility(View.VISIBLE);
                holder.tvMaterialsName.setTextSize(12);
                holder.tvMaterialsVoltage.setTextSize(12);
            }
            //设置名称选中后的状态
            holder.tvMaterialsName.setTextColor(Color.parseColor("#0084FB"));
        } else {
            //设置电压等级
            holder.tvMaterialsVoltage.setVisibility(View.GONE);
            //设置名称未选中的状态
            holder.tvMaterialsName.setTextColor(Color.parseColor("#000000"));
            holder.tvMaterialsName.setTextSize(14);
        }

        // The listener receives the position this row had when it was bound, and that value stays
        // until the row is bound again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSeriesTypeList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_materials_name)
        TextView tvMaterialsName;
        @BindView(R.id.tv_materials_voltage)
        TextView tvMaterialsVoltage;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 设置item的监听事件的接口
     */
    interface OnItemClickListener {
        void OnItemClick(int Position);
    }

    /**
     * 项点击事件
     *
     * @param onItemClickListener 项点击事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
