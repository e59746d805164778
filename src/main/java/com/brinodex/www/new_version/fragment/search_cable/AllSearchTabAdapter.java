/*
 * Shows the search category names in a vertical list, one row per category in list order. The row
 * at index mCurrentPager gets a grey background and every other row white, and only the last row
 * shows the extra tvSpec view. Tapping a row's name reports its index to the listener set through
 * setOnItemClickListener, which the fragment uses to switch tab and page.
 */
package com.brinodex.www.new_version.fragment.search_cable;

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

public class AllSearchTabAdapter extends RecyclerView.Adapter<AllSearchTabAdapter.ViewHolder> {

    private final List<SearchTabBean.DataBean> mHomeTabList;

    /**
     * Index of the highlighted row, 0-based like the list positions.
     */
    private int mCurrentPager;

    public AllSearchTabAdapter(List<SearchTabBean.DataBean> homeTabList, int currentPager) {
        this.mHomeTabList = homeTabList;
        this.mCurrentPager = currentPager;
    }

    public void setCurrentPager(int currentPager) {
        mCurrentPager = currentPager;
        // Rebinds every row so that both the old and the new highlighted rows repaint.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_tab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SearchTabBean.DataBean course = mHomeTabList.get(position);
        holder.seriesTv.setText(course.getName());
        if (mCurrentPager == position) {
            holder.seriesTv.setBackgroundColor(Color.parseColor("#F2F2F2"));
        } else {
            holder.seriesTv.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // With three categories, only position 2 shows tvSpec. Rows are recycled, so the GONE
        // branch is needed to hide the view again on a reused row.
        if (position == mHomeTabList.size()-1){
            holder.tvSpec.setVisibility(View.VISIBLE);
        }else {
            holder.tvSpec.setVisibility(View.GONE);
        }
        holder.seriesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null){
                    // position is the value captured when the row was bound, and a null listener
                    // makes the tap do nothing.
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHomeTabList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.series_tv)
        TextView seriesTv;
        @BindView(R.id.tv_spec)
        TextView tvSpec;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    interface OnItemClickListener{
        void onItemClick(int position);
    }

}
