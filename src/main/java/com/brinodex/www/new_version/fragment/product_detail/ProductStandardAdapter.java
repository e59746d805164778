/*
 * Lists standards as rows that show each standard's number inside 《 》 brackets. A tap on a row's
 * name passes that row's position to the listener set through setOnItemClickListener.
 * ProductInfoAdapter then uses the position to read the number and files from the same list. Taps
 * made while no listener is set do nothing.
 */
package com.brinodex.www.new_version.fragment.product_detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinodex.www.R;

import java.util.List;

public class ProductStandardAdapter extends RecyclerView.Adapter<ProductStandardAdapter.ViewHolder> {
    /**
     * Held by reference as given. Its size is the row count, and the positions it reports index
     * into it.
     */
    private final List<SpecInfoBean.DataBean.ReferBean.ValuesBean> mStandardList;
    private ProductStandardAdapter.OnItemClickListener onItemClickListener;

    public ProductStandardAdapter(List<SpecInfoBean.DataBean.ReferBean.ValuesBean> mStandardList) {
        this.mStandardList = mStandardList;
    }

    @NonNull
    @Override
    public ProductStandardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_standard, parent, false);
        return new ProductStandardAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final ProductStandardAdapter.ViewHolder holder, final int position) {
        SpecInfoBean.DataBean.ReferBean.ValuesBean beans = mStandardList.get(position);
        // For example, a number of "A1" shows as 《A1》.
        holder.tvName.setText("《" + beans.getNumber() + "》");
        // A new click listener is attached on each bind and captures the position from that bind.
        holder.tvName.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mStandardList.size();
    }

    public void setOnItemClickListener(ProductStandardAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    interface OnItemClickListener {
        /**
         * position is the row index in mStandardList.
         */
        void OnItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll_info)
        LinearLayout llInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
