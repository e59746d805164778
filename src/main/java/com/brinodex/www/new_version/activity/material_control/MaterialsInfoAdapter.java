/*
 * Binds AZItemEntity-wrapped MaterialsInfoBean rows to a name, a default price and an editable
 * price field. Each ViewHolder owns one TextWatcher for as long as the holder lives. Binding
 * detaches that watcher, fills the field, then attaches it again, so only the user's typing
 * reaches the price listener. Long presses and finger lifts go to a second listener, together with
 * the holder and its current position.
 */
package com.brinodex.www.new_version.activity.material_control;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.brinodex.www.view.azlist.AZBaseAdapter;
import com.brinodex.www.view.azlist.AZItemEntity;

import java.util.List;

/**
 * The raw materials grouped by category (the group label is each row's sort letters): name, default
 * price, and the user's price, edited in place. Each edit is reported with the row's position.
 */
public class MaterialsInfoAdapter extends AZBaseAdapter<MaterialsInfoBean, MaterialsInfoAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    private OnItemPriceChangeListener onItemPriceChangeListener;
    private boolean isInMove;

    public MaterialsInfoAdapter(List<AZItemEntity<MaterialsInfoBean>> dataList) {
        super(dataList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_materials_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // mDataList comes from AZBaseAdapter, and each entry's value is the bean shown in this
        // row.
        MaterialsInfoBean bean = mDataList.get(position).getValue();
        holder.tvMaterialsName.setText(bean.getRaw());
        holder.tvDefaultPrice.setText("默认：" + bean.getPrice());
        // The watcher of the row's last binding goes before the text is set, so filling the field
        // reports nothing.
        holder.etMaterialsPrice.removeTextChangedListener(holder.watcher);
        // The field shows the user's price when one is set and the default otherwise. For example,
        // an empty user price and a price of 12.5 show 12.5.
        holder.etMaterialsPrice.setText(TextUtils.isEmpty(bean.getUserPrice()) ? bean.getPrice() : bean.getUserPrice());
        holder.etMaterialsPrice.addTextChangedListener(holder.watcher);
        // Returning true consumes the long press, so no plain click follows it.
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemLongClick(holder, holder.getAdapterPosition());
            }
            return true;
        });
        // Returning false leaves the touch to the view's other handling, so the long press above
        // still fires. Only ACTION_UP is forwarded.
        holder.itemView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && onItemClickListener != null) {
                // The position is read at event time, since rows can change place after binding.
                onItemClickListener.onItemTouchUp(holder, holder.getAdapterPosition());
            }
            return false;
        });
    }

    /** Marks that the rows are being dragged into a new order. */
    public void setInMove(boolean inMove) {
        isInMove = inMove;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemPriceChangeListener(OnItemPriceChangeListener onItemPriceChangeListener) {
        this.onItemPriceChangeListener = onItemPriceChangeListener;
    }

    public interface OnItemClickListener {
        void onItemLongClick(ViewHolder viewHolder, int position);

        void onItemTouchUp(ViewHolder viewHolder, int position);
    }

    public interface OnItemPriceChangeListener {
        void onItemPriceChange(String s, int position);

        void onItemPriceClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvMaterialsName;
        final TextView tvDefaultPrice;
        final EditText etMaterialsPrice;
        /**
         * One watcher per holder, created with it, so the same instance can be removed and added
         * again on every bind.
         */
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text is not reported, so clearing the field sends
                // nothing.
                String price = s.toString().trim();
                if (!TextUtils.isEmpty(price) && onItemPriceChangeListener != null) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder
                    // has no position, and that value is passed on as is.
                    onItemPriceChangeListener.onItemPriceChange(price, getAdapterPosition());
                }
            }
        };

        ViewHolder(View itemView) {
            super(itemView);
            tvMaterialsName = itemView.findViewById(R.id.tv_materials_name);
            tvDefaultPrice = itemView.findViewById(R.id.tv_default_price);
            etMaterialsPrice = itemView.findViewById(R.id.et_materials_price);
        }
    }
}
