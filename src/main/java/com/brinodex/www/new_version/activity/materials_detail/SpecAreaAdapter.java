/*
 * Shows a list of area entries as clickable rows. The row at the checked position is highlighted,
 * and an extra label is shown only on the last row. The list is kept as the caller's reference,
 * not a copy. Clicks are reported by index to an optional OnItemClickListener, and setCurrentPager
 * moves the highlight by redrawing every row.
 */
package com.brinodex.www.new_version.activity.materials_detail;

import android.graphics.Color;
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

public class SpecAreaAdapter extends RecyclerView.Adapter<SpecAreaAdapter.ViewHolder> {
    private final List<SpecAreaBean.DataBean> mSpecCityList;
    /**
     * Index of the highlighted row; it is not bounds-checked, so a value outside the list
     * highlights nothing.
     */
    private int mCurrentCheckPosition = 0;
    private OnItemClickListener onItemClickListener;

    public SpecAreaAdapter(List<SpecAreaBean.DataBean> specCityList, int currentCheckPosition) {
        mSpecCityList = specCityList;
        mCurrentCheckPosition = currentCheckPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_all_tab, parent,
                        false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SpecAreaBean.DataBean dataBean = mSpecCityList.get(position);
        holder.seriesTv.setText(dataBean.getAbbreviation());
        if (mCurrentCheckPosition == position) {
            holder.seriesTv.setBackgroundColor(Color.parseColor("#F2F2F2"));
        } else {
            holder.seriesTv.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // With 4 entries, only position 3 shows tvSpec; a holder reused from the last row is
        // hidden again by the else branch.
        if (position == mSpecCityList.size() - 1) {
            holder.tvSpec.setVisibility(View.VISIBLE);
        } else {
            holder.tvSpec.setVisibility(View.GONE);
        }
        // The listener is read at click time, so one set after binding still works, but the
        // reported position is the one bound here.
        holder.seriesTv.setOnClickListener(new View.OnClickListener() {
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
        return mSpecCityList.size();
    }

    public void setCurrentPager(int position) {
        mCurrentCheckPosition = position;
        // A full rebind rather than two item updates, so both the old and the new highlighted rows
        // get their colours reset.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    interface OnItemClickListener {
        void onItemClick(int position);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.series_tv)
        TextView seriesTv;
        @BindView(R.id.tv_spec)
        TextView tvSpec;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
