/*
 * Binds a list of MaterialsCategoryBean to text cells in a RecyclerView. Each bean's check flag
 * drives its cell's selected state, background and text color. A tap passes the cell's current
 * adapter position to a single listener. The adapter keeps the caller's list itself, not a copy,
 * so changed check flags show only after a notify call on this adapter.
 */
package com.brinodex.www.new_version.activity.material_control;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;

import java.util.List;

/**
 * The raw-material categories as a grid; the checked one is highlighted, a tap reports its position.
 */
public class MaterialsCategoryAdapter extends RecyclerView.Adapter<MaterialsCategoryAdapter.ViewHolder> {

    private final List<MaterialsCategoryBean> mCategoryList;
    private OnItemClickListener onItemClickListener;

    public MaterialsCategoryAdapter(List<MaterialsCategoryBean> categoryList) {
        this.mCategoryList = categoryList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_materials_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MaterialsCategoryBean bean = mCategoryList.get(position);
        holder.tvCategory.setText(bean.getRaw_cate());
        // Selected state, background and color all follow one flag. A checked cell gets
        // btn_price_check_bg and #1E6FD9 text; an unchecked one gets btn_price_no_check_bg and
        // #333333.
        holder.tvCategory.setSelected(bean.isCheck());
        holder.tvCategory.setBackgroundResource(bean.isCheck() ? R.drawable.btn_price_check_bg : R.drawable.btn_price_no_check_bg);
        holder.tvCategory.setTextColor(Color.parseColor(bean.isCheck() ? "#1E6FD9" : "#333333"));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at tap time, not captured at bind time, so it stays right
                // after items move. With no listener set, taps do nothing.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return mCategoryList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvCategory;

        ViewHolder(View itemView) {
            super(itemView);
            tvCategory = itemView.findViewById(R.id.tv_category);
        }
    }
}
