/*
 * RecyclerView adapter that turns each QuotationBean into one row showing its position, a name
 * made from series, voltage and spec, the quantity, the unit price and the total. A row tap
 * reports its position to one optional listener. The list is held by reference, so a change the
 * caller makes to it shows after a notify.
 */
package com.brinodex.www.new_version.activity.quotation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinodex.www.R;
import com.brinodex.www.new_version.bean.QuotationBean;
import com.ym.ymbasic.util.UIUtils;

import java.util.List;

public class QuotationAdapter extends RecyclerView.Adapter<QuotationAdapter.ViewHolder> {
    /**
     * Held by reference, not copied; QuotationActivity refills this same list on refresh.
     */
    private List<QuotationBean> mQuotationList;
    private OnItemClickListener onItemClickListener;

    public QuotationAdapter(List<QuotationBean> mQuotationList) {
        this.mQuotationList = mQuotationList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quotaion, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        QuotationBean item = mQuotationList.get(position);

        // Null parts are skipped along with their separating space: series "A", null voltage and
        // spec "B" give "A B".
        String name = "";
        name += (item.getSeriesName() == null ? "" : item.getSeriesName() + " ");
        name += (item.getVoltageLevel() == null ? "" : item.getVoltageLevel() + " ");
        name += (item.getSpecName() == null ? "" : item.getSpecName());
        holder.tvTitle.setText(name);

        // Displayed numbering starts at 1, while positions start at 0.
        holder.tvSortNum.setText((position + 1) + "");
        holder.tvNum.setText("数量：" + item.getNum());
        holder.tvUnitPrice.setText("单价：" + UIUtils.subZeroAndDot(item.getUnitPrice() + "") + "元");
        holder.tvTotalPrice.setText("总价：" + UIUtils.subZeroAndDot(item.getTotalPrice() + "") + "元");

        // The captured position is the one from the last bind; the click is ignored while no
        // listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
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
        return mQuotationList.size();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<QuotationBean> getDataList() {
        return mQuotationList;
    }

    /**
     * Swaps in a new list reference, after which the list the caller passed earlier is no longer
     * the one shown.
     */
    public void setData(List<QuotationBean> quotationlist) {
        this.mQuotationList = quotationlist;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sort_num)
        TextView tvSortNum;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_unit_price)
        TextView tvUnitPrice;
        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view through the generated binding class.
            ButterKnife.bind(this, view);
        }
    }

    interface OnItemClickListener {
        void onItemClick(int position);
    }
}
