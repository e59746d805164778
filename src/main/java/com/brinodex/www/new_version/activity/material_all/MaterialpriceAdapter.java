/*
 * Feeds a RecyclerView with one row per spec, showing its name, a price including tax and a check
 * icon that reflects the bean's quotation flag. The row price comes from the bean's price strings
 * and the tax percentage held in mTaxRatio; setTaxRatio and onChangeData replace these inputs and
 * rebind every row. Taps on the check area report the position, the current quotation flag and the
 * price without tax to the listener, while taps elsewhere report only the position; the adapter
 * does not flip the flag itself.
 */
package com.brinodex.www.new_version.activity.material_all;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinodex.www.R;
import com.ym.ymbasic.util.LogUtils;
import com.ym.ymbasic.util.UIUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 材质价格
 */
public class MaterialpriceAdapter extends RecyclerView.Adapter<MaterialpriceAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * Stored as a fraction: a profitRatio of 15 becomes 0.15.
     */
    private double mProfitRatio = 0.0;//利润
    /**
     * Whole percent; 13 means 13% tax added on top of the base price.
     */
    private int mTaxRatio = 0;//税率
    private List<SeriesSpecBean.DataBean> mSeriesTypeSpecList;

    public MaterialpriceAdapter(List<SeriesSpecBean.DataBean> mSeriesTypeSpecList, int taxRatio, int profitRatio) {
        this.mSeriesTypeSpecList = mSeriesTypeSpecList;
        mTaxRatio = taxRatio;
        // Cast before dividing so that integer division does not truncate; 5 would otherwise give
        // 0.
        mProfitRatio = (double) profitRatio / 100;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_price, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SeriesSpecBean.DataBean mSeriesTypeSpecBean = mSeriesTypeSpecList.get(position);

        mSeriesTypeSpecBean.getRaw();

        //设置规格
        holder.tvMaterialsSize.setText(mSeriesTypeSpecBean.getSpec_name());

        // Converts the percent to a multiplier: an mTaxRatio of 13 gives 113 / 100 = 1.13.
        double taxRatio = (double) (mTaxRatio + 100) / 100;
        LogUtils.e("\u4ef7\u683c\u8868 \uff1a \u4e0d\u5b58\u5728\u540e\u53f0\u7528\u91cf");

        final double mNewSpecPrice;
        // The new price wins when it is non-empty and not exactly "0"; otherwise the spec price is
        // used, and with neither the price is 0. A non-numeric string makes Double.valueOf throw
        // NumberFormatException.
        if (mSeriesTypeSpecBean.getNew_spec_price() != null && !TextUtils.isEmpty(mSeriesTypeSpecBean.getNew_spec_price()) && !mSeriesTypeSpecBean.getNew_spec_price().equals("0")) {
            double price = Double.valueOf(mSeriesTypeSpecBean.getNew_spec_price());
            mNewSpecPrice = price * 1000;
        } else if (mSeriesTypeSpecBean.getSpec_price() != null && !TextUtils.isEmpty(mSeriesTypeSpecBean.getSpec_price())) {
            double price = Double.valueOf(mSeriesTypeSpecBean.getSpec_price());
            mNewSpecPrice = price * 1000;
        } else {
            mNewSpecPrice = 0;
        }

        LogUtils.e("价格表 ： 不存在后台用量 - mNewSpecPrice：" + mNewSpecPrice);
        LogUtils.e("--------------------------");
        LogUtils.e("位置：" + position + "  价格：" + mNewSpecPrice);
        LogUtils.e("位置：" + position + "  利润：" + mProfitRatio);
        LogUtils.e("位置：" + position + "  含税：" + taxRatio);
        LogUtils.e("--------------------------");

        //设置含税价格
        double price = mNewSpecPrice * taxRatio / 1000;

        // The base price is scaled by 1000 above and divided back here, so a base of "20" with a
        // tax of 13 yields about 22.6, which is formatted to "22.60" before UIUtils.subZeroAndDot;
        // a zero price shows an empty cell instead.
        if (price == 0) {
            holder.tvMaterialsPrice.setText("");
        } else {
            DecimalFormat df = new DecimalFormat("######0.00");
            String priceZ = df.format(price);
            holder.tvMaterialsPrice.setText(UIUtils.subZeroAndDot(priceZ));
        }
        //选中状态
        if (mSeriesTypeSpecBean.getQuotationCheck()) {
            holder.ivCheck.setImageResource(R.mipmap.icon_spec_check);
        } else {
            holder.ivCheck.setImageResource(R.mipmap.icon_spec_no_check);
        }

        //最后一项显示底部
        if (position == mSeriesTypeSpecList.size() - 1) {
            // Only the last row shows the bottom note; the else branch resets recycled holders.
            holder.tvBottom.setVisibility(View.VISIBLE);
        } else {
            holder.tvBottom.setVisibility(View.GONE);
        }


        final double finalMNewSpecPrice = mNewSpecPrice;
        holder.rlCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Reports the base price without tax, such as 20 for a spec price of "20",
                    // rather than the taxed figure shown in the row.
                    double priceMarket = finalMNewSpecPrice / 1000;
                    onItemClickListener.OnItemQuotationClick(position, mSeriesTypeSpecBean.getQuotationCheck(), priceMarket);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSeriesTypeSpecList.size();
    }


    public void setTaxRatio(int mTaxRatio) {
        this.mTaxRatio = mTaxRatio;
        // Every row's price depends on the rate, so the whole list is rebound.
        this.notifyDataSetChanged();
    }

    /**
     * 更新适配器
     */
    public void onChangeData(List<SeriesSpecBean.DataBean> specList, int taxRatio, int profitRatio) {
        // Replaces the list reference and both ratios before one full rebind.
        this.mSeriesTypeSpecList = specList;
        mTaxRatio = taxRatio;
        mProfitRatio = (double) profitRatio / 100;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_materials_size)
        TextView tvMaterialsSize;
        @BindView(R.id.tv_materials_price)
        TextView tvMaterialsPrice;
        @BindView(R.id.rl_check)
        RelativeLayout rlCheck;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.tv_bottom)
        TextView tvBottom;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 设置item的监听事件的接口
     */
    interface OnItemClickListener {
        void OnItemClick(int Position);

        void OnItemQuotationClick(int Position, boolean quotation, double mNewSpecPrice);
    }

    /**
     * 项点击事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
