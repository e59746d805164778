/*
 * Shows the second-level series as name cells in a RecyclerView, giving the selected index a
 * drawable background and every other cell white. The selection is set at construction and changed
 * by onCurrentCheckChange or onDataSetChanged, both of which redraw all rows. A tap only reports
 * its position to an optional listener. The highlight moves when a caller, such as the presenter's
 * onSeriesSonClick, calls onCurrentCheckChange.
 */
package com.brinodex.www.new_version.activity.search_xl.series_detail;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinodex.www.R;

import java.util.List;

public class SeriesSonAdapter extends RecyclerView.Adapter<SeriesSonAdapter.ViewHolder> {

    private List<SeriesSonBean.DataBean> mSeriesSonList;
    /**
     * Index of the highlighted row. It is not checked against the list size, and an index outside
     * the list highlights no row.
     */
    private int mCurrentSeriesSonClick = 0;

    public SeriesSonAdapter(List<SeriesSonBean.DataBean> mSeriesSonList, int position) {
        this.mSeriesSonList = mSeriesSonList;
        mCurrentSeriesSonClick = position;
    }

    /**
     * 创建ViewHolder（初始化布局）
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series_son_type, parent, false);
        return new ViewHolder(v);
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 获取数据
        SeriesSonBean.DataBean bean = mSeriesSonList.get(position);
        // 设置数据
        holder.tvSeriesName.setText(bean.getSeries_name());
        // Row 0 shows the left marker and the last row the right marker. With a single row the
        // first branch wins, so only the left marker shows. Every branch sets both views, because
        // recycled holders keep their earlier visibility.
        if (position == 0) {
            holder.tvSeriesLeft.setVisibility(View.VISIBLE);
            holder.tvSeriesRight.setVisibility(View.GONE);
        } else if (position == mSeriesSonList.size() - 1) {
            holder.tvSeriesLeft.setVisibility(View.GONE);
            holder.tvSeriesRight.setVisibility(View.VISIBLE);
        } else {
            holder.tvSeriesLeft.setVisibility(View.GONE);
            holder.tvSeriesRight.setVisibility(View.GONE);
        }
        // White is set explicitly on unselected rows, so a recycled holder does not keep the
        // selected background.
        if (position == mCurrentSeriesSonClick) {
            holder.tvSeriesName.setBackgroundResource(R.drawable.shape_series_son_bg);
        } else {
            holder.tvSeriesName.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // 点击事件
        holder.tvSeriesName.setOnClickListener(new View.OnClickListener() {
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
        return mSeriesSonList.size();
    }

    /**
     * 改变选中位置
     */
    public void onCurrentCheckChange(int position) {
        mCurrentSeriesSonClick = position;
        // A full redraw repaints both the previously and the newly selected rows.
        notifyDataSetChanged();
    }

    /**
     * 改变数据
     */
    public void onDataSetChanged(List<SeriesSonBean.DataBean> seriesSonBean, int mCurrentPosition) {
        mSeriesSonList = seriesSonBean;
        mCurrentSeriesSonClick = mCurrentPosition;
        notifyDataSetChanged();
    }


    /**
     * ViewHolder（自定义内部类）
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_series_left)
        TextView tvSeriesLeft;
        @BindView(R.id.tv_series_name)
        TextView tvSeriesName;
        @BindView(R.id.tv_series_right)
        TextView tvSeriesRight;

        public ViewHolder(View itemView) {
            super(itemView);
            // 绑定控件
            ButterKnife.bind(this, itemView);
        }
    }
}
