/*
 * Binds the presenter's series list to rows that each show a series name above a four-column grid
 * of that series' types. Each bind drives the grid with a fresh SeriesTypeAdapter. A tap on a type
 * is passed up from the inner adapter as onItemTypeClick(series position, type position), and a
 * tap on the row as onItemSeriesClick. Both go to the single listener set through
 * setOnItemClickListener.
 */
package com.brinodex.www.new_version.fragment.home.series_list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinodex.www.R;

import java.util.List;

public class SeriesListAdapter extends RecyclerView.Adapter<SeriesListAdapter.ViewHolder> {

    // 系列列表集合
    private final List<SeriesListBean.DataBean> mSeriesList;
    // 上下文
    private final Context mContext;
    // 点击回调
    private OnItemClickListener onItemClickListener;

    public SeriesListAdapter(Context context, List<SeriesListBean.DataBean> seriesList) {
        this.mContext = context;
        this.mSeriesList = seriesList;
    }

    @NonNull
    @Override
    public SeriesListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesListAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        SeriesListBean.DataBean seriesBean = mSeriesList.get(position);

        holder.tvSeriesName.setText(seriesBean.getSeries_name());

        // A new grid manager and, below, a new inner adapter are set on every bind, so a recycled
        // holder never keeps the previous series' types.
        holder.recyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
        if (seriesBean.getSeries_type() != null) {
            // 显示系列分类列表
            final SeriesTypeAdapter adapter = new SeriesTypeAdapter(seriesBean.getSeries_type());
            holder.recyclerview.setAdapter(adapter);
            adapter.setOnItemClickListener(new SeriesTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int p) {
                    // The listener field is read at tap time, so a listener set after binding
                    // still receives taps.
                    if (onItemClickListener != null) {
                        // 系列分类点击回调
                        onItemClickListener.onItemTypeClick(position, p);
                    }
                }
            });
        } else {
            // Clearing the adapter keeps a recycled row from showing another series' types when
            // this series has none.
            holder.recyclerview.setAdapter(null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // 系列点击回调
                    onItemClickListener.onItemSeriesClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSeriesList.size();
    }

    /**
     * 分类列表列表点击监听
     */
    public interface OnItemClickListener {
        void onItemSeriesClick(int position);
        void onItemTypeClick(int position, int p);
    }

    /**
     * 设置分类列表点击监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_series_name)
        TextView tvSeriesName;
        @BindView(R.id.tv_line)
        TextView tvLine;
        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
