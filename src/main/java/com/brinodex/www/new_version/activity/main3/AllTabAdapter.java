/*
 * Shows a list of category names, one row each, highlights the row at the current page index and
 * reports row taps to a registered listener. The presenter creates it with index 0, and
 * setCurrentPager later moves the highlight and rebinds every row. Row views come from
 * item_all_tab and are bound into the holder through ButterKnife.
 */
package com.brinodex.www.new_version.activity.main3;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinodex.www.R;
import com.brinodex.www.new_version.fragment.main_new.GetGeneralClassBean;

import java.util.List;

public class AllTabAdapter extends RecyclerView.Adapter<AllTabAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount and binding read it live, so its current size
     * decides the rows.
     */
    private final List<GetGeneralClassBean.DataBean> mHomeTabList;
    private int mCurrentPager;
    private OnItemClickListener onItemClickListener;


    public AllTabAdapter(List<GetGeneralClassBean.DataBean> homeTabList, int mCurrentPager) {
        this.mCurrentPager = mCurrentPager;
        this.mHomeTabList = homeTabList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_all_tab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetGeneralClassBean.DataBean bean = mHomeTabList.get(position);
        holder.seriesTv.setText(bean.getName());
        // Both branches are needed because holders are reused: a recycled row that was grey must
        // be reset to white.
        if (mCurrentPager == position) {
            holder.seriesTv.setBackgroundColor(Color.parseColor("#F2F2F2"));
        } else {
            holder.seriesTv.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // Only the final row shows tvSpec; with 5 items that is position 4.
        if (position == mHomeTabList.size() - 1) {
            holder.tvSpec.setVisibility(View.VISIBLE);
        } else {
            holder.tvSpec.setVisibility(View.GONE);
        }
        // A fresh listener is set on every bind; a tap with no listener registered does nothing.
        holder.seriesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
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

    public void setCurrentPager(int currentPager) {
        this.mCurrentPager = currentPager;
        // Rebinds all rows so the previously highlighted one turns white again.
        notifyDataSetChanged();
    }

    interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
