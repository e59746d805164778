/*
 * Shows one row per material with its name and price, reading from a list it shares with the
 * presenter rather than copying. Each bind fills the row and attaches a text watcher and a click
 * listener that report the row's position to an optional OnItemChangeListener; with no listener
 * set, edits and taps are ignored.
 */
package com.brinodex.www.new_version.activity.model_materials_price;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinodex.www.R;

import java.util.List;

public class ModelpriceAdapter extends RecyclerView.Adapter<ModelpriceAdapter.ViewHolder> {

    /**
     * Kept by reference, so changes the caller makes to this list appear after a notify call.
     */
    private final List<TypeRowPriceBean.DataBean> mSeriesTypePriceList;
    private OnItemChangeListener onItemChangeListener;

    public ModelpriceAdapter(List<TypeRowPriceBean.DataBean> mSeriesTypePriceList) {
        this.mSeriesTypePriceList = mSeriesTypePriceList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_model_price, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Marks the holder as not recyclable, so it is not reused from the pool for another
        // position while carrying listeners that captured this one.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        TypeRowPriceBean.DataBean typeRaw = mSeriesTypePriceList.get(position);
        holder.tvMaterialsName.setText(typeRaw.getRaw());
        // A price such as "12.75" parses to 12.75 and shows as "12", since the cast drops the
        // fraction toward zero; null or empty shows "0". A non-numeric string makes Double.valueOf
        // throw NumberFormatException.
        if (typeRaw.getPrice() != null && !TextUtils.isEmpty(typeRaw.getPrice())) {
            double price = Double.valueOf(typeRaw.getPrice());
            int newPrice = (int) price;
            String s1 = String.valueOf(newPrice);
            holder.etMaterialsPrice.setText(s1);
        } else {
            holder.etMaterialsPrice.setText("0");
        }
        // Added after setText, so filling the row above does not itself report a change.
        holder.etMaterialsPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onItemChangeListener == null) {
                    return;
                }
                String data = s.toString().trim();
                // Clearing the field reports "0" rather than an empty string.
                if (TextUtils.isEmpty(data)) {
                    data = "0";
                }
                onItemChangeListener.OnItemChange(position, data);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        holder.rlRdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemChangeListener != null) {
                    onItemChangeListener.OnItemPriceClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mSeriesTypePriceList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_materials_name)
        TextView tvMaterialsName;
        @BindView(R.id.et_materials_price)
        TextView etMaterialsPrice;
        @BindView(R.id.rl_edit)
        RelativeLayout rlRdit;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener;
    }

    public interface OnItemChangeListener {

        /**
         * Receives the row position and the trimmed text, with empty text mapped to "0".
         */
        public void  OnItemChange(int position , String carprice);
        public void OnItemPriceClick(int position);

    }
}
