/*
 * Lists series names as a column of tabs: the row whose position equals mCurrentPage gets a grey
 * background and every other row white. setCurrentPager moves that highlight by redrawing all
 * rows, and a tap on a name passes the row position to the listener. Only the last row shows
 * tvSpec, and ViewHolder fills its fields through ButterKnife.
 */
package com.brinodex.www.new_version.activity.search_xl;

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

//搜索结果系列
public class SearchSeriesAdapter extends RecyclerView.Adapter<SearchSeriesAdapter.ViewHolder> {
    /**
     * Position of the highlighted row; a value outside 0 to size minus one highlights no row,
     * because rows are compared by equality.
     */
    private int mCurrentPage = 0;
    /**
     * The list is kept by reference, so getItemCount and binding read its current size and
     * contents.
     */
    private final List<SearchSeriesBean.DataBean> mSearchTabList;

    public SearchSeriesAdapter(List<SearchSeriesBean.DataBean> mSearchTabList, int currentPage) {
        this.mSearchTabList = mSearchTabList;
        this.mCurrentPage = currentPage;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_tab, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        SearchSeriesBean.DataBean dataBean = mSearchTabList.get(position);
        holder.seriesTv.setText(dataBean.getSeries_name());
        // The white branch is needed because a recycled holder may still carry the grey background
        // of an earlier highlighted row.
        if (mCurrentPage == position) {
            holder.seriesTv.setBackgroundColor(Color.parseColor("#F2F2F2"));
        } else {
            holder.seriesTv.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // Both visibility branches reset recycled holders, so only the current last row shows
        // tvSpec.
        if (position == mSearchTabList.size() - 1) {
            holder.tvSpec.setVisibility(View.VISIBLE);
        }else {
            holder.tvSpec.setVisibility(View.GONE);
        }
        holder.seriesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from bind time; after setCurrentPager every row is rebound,
                // so positions stay current.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

    }
    @Override
    public int getItemCount() {
        return mSearchTabList.size();
    }

    public void setCurrentPager(int position) {
        mCurrentPage = position;
        // A full refresh repaints both the old and the new highlighted row.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.series_tv)
        TextView seriesTv;
        @BindView(R.id.tv_spec)
        TextView tvSpec;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding assigns seriesTv and tvSpec, so they are usable only after this call.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Stays null until set, and taps are ignored until then.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    interface OnItemClickListener {
        void onItemClick(int index);
    }

}
