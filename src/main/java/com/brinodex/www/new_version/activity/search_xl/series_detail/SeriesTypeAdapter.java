/*
 * Renders series types as rows. The row at mCurrentTypeClick gets a white background and blue
 * text, and every other row gets grey with dark text. A tap only reports its position to the
 * OnItemClickListener and does not move the highlight itself; the owner must call
 * onCurrentCheckChange, or onDataSetChanged for a new list, and both of these redraw every row.
 */
package com.brinodex.www.new_version.activity.search_xl.series_detail;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;

import java.util.List;

/**
 * Shows the types of the selected son series as a vertical list. The row at mCurrentTypeClick is
 * highlighted.
 */
public class SeriesTypeAdapter extends RecyclerView.Adapter<SeriesTypeAdapter.ViewHolder> {

    /**
     * The list is held by reference and is not copied, so a change made to it outside shows only
     * after a notify call.
     */
    private List<SeriesTypeBean.DataBean> mSeriesTypeList;
    /**
     * The starting value 0 is always overwritten by the constructor's position.
     */
    private int mCurrentTypeClick = 0;
    private OnItemClickListener onItemClickListener;

    public SeriesTypeAdapter(List<SeriesTypeBean.DataBean> seriesTypeList, int position) {
        this.mSeriesTypeList = seriesTypeList;
        mCurrentTypeClick = position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series_detail_type, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvTypeName.setText(mSeriesTypeList.get(position).getType_name());
        // Both colours are set on every bind, because a recycled row keeps the colours of its last
        // use.
        if (position == mCurrentTypeClick) {
            holder.tvTypeName.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tvTypeName.setTextColor(Color.parseColor("#3a7dd8"));
        } else {
            holder.tvTypeName.setBackgroundColor(Color.parseColor("#F2F2F2"));
            holder.tvTypeName.setTextColor(Color.parseColor("#333333"));
        }
        // The listener keeps the position it was bound with; a tap made before
        // setOnItemClickListener is called does nothing.
        holder.tvTypeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSeriesTypeList.size();
    }

    /**
     * 改变选中位置
     */
    public void onCurrentCheckChange(int position) {
        mCurrentTypeClick = position;
        // A full redraw repaints both the old and the new highlighted row.
        notifyDataSetChanged();
    }

    /**
     * 改变数据
     */
    public void onDataSetChanged(List<SeriesTypeBean.DataBean> seriesTypeList, int position) {
        mSeriesTypeList = seriesTypeList;
        // A position matching no row, such as -1, leaves no row highlighted.
        mCurrentTypeClick = position;
        notifyDataSetChanged();
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTypeName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTypeName = itemView.findViewById(R.id.tv_type_name);
        }
    }
}
