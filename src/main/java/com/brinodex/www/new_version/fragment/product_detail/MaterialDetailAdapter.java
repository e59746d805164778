/*
 * Shows one row per raw material in a spec list, with the material name, a unit price and a used
 * amount. Each non-empty edit of price or amount goes back to a listener along with the row's
 * position. The list is kept by reference and read on every bind and count. Holders are marked
 * non-recyclable, which keeps a holder and its attached text watchers from being handed to another
 * position.
 */
package com.brinodex.www.new_version.fragment.product_detail;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinodex.www.R;
import com.ym.ymbasic.util.UIUtils;

import java.util.List;

public class MaterialDetailAdapter extends RecyclerView.Adapter<MaterialDetailAdapter.ViewHolder> {

    /**
     * Callbacks for row edits; both receive the position captured at bind time and the trimmed
     * text, which is never empty.
     */
    interface OnItemClickListener {
        void OnItemPriceChange(int position, String price);
        void OnItemUsedChange(int position, String used);
    }

    private final List<SpecInfoBean.DataBean.RawBean> mSpecRawList;

    /**
     * Null until setOnItemClickListener is called; edits made before then are dropped, not
     * replayed later.
     */
    private OnItemClickListener onItemClickListener;

    public MaterialDetailAdapter(List<SpecInfoBean.DataBean.RawBean> mSpecRawList) {
        this.mSpecRawList = mSpecRawList;
    }

    @NonNull
    @Override
    public MaterialDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_detail, parent, false);
        MaterialDetailAdapter.ViewHolder mViewHolder = new MaterialDetailAdapter.ViewHolder(inflate);
        // Each bind adds new text watchers, so the holder is kept out of the recycle pool rather
        // than reused for other rows with stale watchers.
        mViewHolder.setIsRecyclable(false);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MaterialDetailAdapter.ViewHolder holder, final int position) {
        SpecInfoBean.DataBean.RawBean mRawBean = mSpecRawList.get(position);
        holder.tvMaterialsName.setText(mRawBean.getRaw());//材料名称

        // Usage is filled in only when at least one row in the whole list carries a user usage;
        // this scan repeats for every row bound.
        boolean isInit = false;

        for (int i = 0; i < mSpecRawList.size(); i++) {
            if (mSpecRawList.get(i).getUser_usage() != null && !TextUtils.isEmpty(mSpecRawList.get(i).getUser_usage())) {
                isInit = true;
                break;
            }
        }

        // Example: usages {null, "3", ""} set isInit, so row 1 shows its formatted usage and rows
        // 0 and 2 show "0"; if every usage is empty, every row shows "0".
        if (isInit) {
            //使用数量
            if (mRawBean.getUser_usage() != null && !TextUtils.isEmpty(mRawBean.getUser_usage())) {
                holder.etUseNum.setText(UIUtils.subZeroAndDot(String.valueOf(mRawBean.getUser_usage())));
            } else {
                holder.etUseNum.setText("0");
            }
        } else {
            holder.etUseNum.setText("0");
        }
        //初始化单价
        if (mRawBean.getUser_price() != null && !TextUtils.isEmpty(mRawBean.getUser_price())) {
            holder.etUnitPrice.setText(UIUtils.subZeroAndDot(String.valueOf(mRawBean.getUser_price())));
        } else {
            holder.etUnitPrice.setText(UIUtils.subZeroAndDot(String.valueOf(mRawBean.getPrice())));
        }
        // Watchers are attached after the initial setText calls, so filling the fields on first
        // bind does not report a change to the listener.
        holder.etUnitPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String trim = s.toString().trim();
                // Blank or whitespace-only text is not reported, so clearing a field leaves the
                // listener holding the previous value. The listener field is read when the text
                // changes, so one set after binding still receives edits.
                if (!TextUtils.isEmpty(trim)) {
                    if (onItemClickListener != null)
                        onItemClickListener.OnItemPriceChange(position, trim);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        holder.etUseNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String trim = s.toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    if (onItemClickListener != null)
                        onItemClickListener.OnItemUsedChange(position, trim);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if the adapter was built with a null list.
        return mSpecRawList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_materials_name)
        TextView tvMaterialsName;
        @BindView(R.id.et_unit_price)
        TextView etUnitPrice;
        @BindView(R.id.et_use_num)
        TextView etUseNum;

        public ViewHolder(View containerView) {
            super(containerView);
            ButterKnife.bind(this, containerView);
        }
    }
}
