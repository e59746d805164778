/*
 * Shows the types of one series as cells that hold only the type name, using the list the series
 * row passes in. A tap on a cell's name reports the cell position to the single listener. The
 * series row adapter forwards that position upward together with its own row position.
 */
package com.brinodex.www.new_version.fragment.home.series_list;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinodex.www.R;

import java.util.List;

public class SeriesTypeAdapter extends RecyclerView.Adapter<SeriesTypeAdapter.ViewHolder> {

    // 系列分类列表集合
    private final List<SeriesListBean.DataBean.SeriesTypeBean> mSeriesTypeList;
    // 点击回调
    private OnItemClickListener onItemClickListener;

    public SeriesTypeAdapter(List<SeriesListBean.DataBean.SeriesTypeBean> seriesTypeList) {
        // Kept by reference; the series row adapter builds this only when the type list is
        // non-null, since getItemCount reads its size.
        this.mSeriesTypeList = seriesTypeList;
    }

    @NonNull
    @Override
    public SeriesTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesTypeAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        SeriesListBean.DataBean.SeriesTypeBean seriesTypeBean = mSeriesTypeList.get(position);

        holder.tvTypeName.setText(seriesTypeBean.getType_name());

        // Only the name text listens for taps, so a tap elsewhere in the cell reports nothing.
        holder.tvTypeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set right after setAdapter still gets
                // taps.
                if (onItemClickListener != null) {
                    // 系列分类点击回调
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
     * 分类列表列表点击监听
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 设置分类列表点击监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type_name)
        TextView tvTypeName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
