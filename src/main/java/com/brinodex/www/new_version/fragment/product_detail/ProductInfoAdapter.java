/*
 * Shows a list of product attribute entries as RecyclerView rows, each with a name and either a
 * text value or a nested list of standards. onBindViewHolder picks the row's form by comparing the
 * attribute text. One attribute switches the row to a nested ProductStandardAdapter, and that
 * adapter's clicks are forwarded through this adapter's OnItemClickListener with the chosen
 * standard's number and files. Another attribute is formatted as a whole number with a unit, and
 * every other attribute shows its value as plain text.
 */
package com.brinodex.www.new_version.fragment.product_detail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinodex.www.R;
import com.ym.ymbasic.util.UIUtils;

import java.util.List;

public class ProductInfoAdapter extends RecyclerView.Adapter<ProductInfoAdapter.ViewHolder> {
    /**
     * Stored as passed in, not copied. Its size drives getItemCount, so a caller that edits it
     * must notify the adapter.
     */
    private final List<SpecInfoBean.DataBean.ReferBean> mReferList;
    private OnItemClickListener onItemClickListener;

    public ProductInfoAdapter(List<SpecInfoBean.DataBean.ReferBean> refer) {
        this.mReferList = refer;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_info, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final SpecInfoBean.DataBean.ReferBean bean = mReferList.get(position);
        holder.tvName.setText(bean.getAttribute());
        // equals is called on the attribute itself, so every entry needs a non-null attribute.
        if (bean.getAttribute().equals("执行标准")) {
            holder.tvValue.setVisibility(View.GONE);
            // Each branch sets the visibility of both tvValue and recyclerView because holders are
            // recycled. A row reused from another branch would otherwise keep showing the wrong
            // view.
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(UIUtils.getContext(), LinearLayoutManager.VERTICAL, false));
            // A fresh nested adapter and layout manager are made on every bind of this row.
            final ProductStandardAdapter adapter = new ProductStandardAdapter(bean.getValues());
            holder.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new ProductStandardAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(int position) {
                    if (onItemClickListener != null) {
                        // Here position is the index inside the nested standards list, not this
                        // row's position. bean is the row entry captured when the row was bound.
                        onItemClickListener.OnItemStandardClick(bean.getValues().get(position).getNumber(), bean.getValues().get(position).getFiles());
                    }
                }
            });
        } else if (bean.getAttribute().equals("参考重量")) {
            holder.tvValue.setVisibility(View.VISIBLE);
            holder.recyclerView.setVisibility(View.GONE);
            int weight;
            // A null or empty value shows as 0.
            if (bean.getValue() == null || TextUtils.isEmpty(bean.getValue())){
                weight = 0;
            }else{
                // Parsing as a double and casting to int drops the fraction, so "12.7" shows as
                // "12公斤/千米". A non-numeric value throws NumberFormatException.
                weight = (int) Double.valueOf(bean.getValue()).doubleValue();
            }
            holder.tvValue.setText(String.valueOf(weight) + "公斤/千米");
        } else {
            holder.tvValue.setVisibility(View.VISIBLE);
            holder.recyclerView.setVisibility(View.GONE);
            // String.valueOf turns a null value into the text "null".
            holder.tvValue.setText(String.valueOf(bean.getValue()));
        }
    }

    @Override
    public int getItemCount() {
        return mReferList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Reports a tapped standard's number and files. It fires only when a listener has been set.
     */
    interface OnItemClickListener {
        void OnItemStandardClick(String Standard, String files);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.ll_info)
        LinearLayout llInfo;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
