/*
 * Binds a list of series to a RecyclerView, inflating item_home_series for each row and showing
 * its key_name. Taps go to one optional listener, which receives the row's current adapter
 * position and looks the series up itself.
 */
package com.brinodex.www.new_version.fragment.main.main_top;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;

import java.util.List;

/**
 * The series strip of a class: one label per series (its key_name). A tap reports the row's
 * position in the list.
 */
public class HomeSeriesAdapter extends RecyclerView.Adapter<HomeSeriesAdapter.ViewHolder> {
    /**
     * Kept by reference, so changes the caller makes to this list show once it calls a notify
     * method.
     */
    private final List<HomeSeriesBean.DataBean> mSeriesList;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public HomeSeriesAdapter(List<HomeSeriesBean.DataBean> seriesList) {
        mSeriesList = seriesList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_series, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvSeries.setText(mSeriesList.get(position).getKey_name());
        // A fresh click listener is set on every bind, replacing the one left on a recycled
        // holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time rather than captured at bind, so a moved
                    // row reports where it is now; it is NO_POSITION (-1) while a removed row
                    // awaits layout.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSeriesList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSeries;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSeries = itemView.findViewById(R.id.tv_series);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
