/*
 * Binds AZItemEntity rows of merchant data (DataBeanX) into item_materials_series rows that show a
 * name, a divider line and a swipe menu of four buttons. The row list is held by the base class as
 * mDataList, and setViewShow does all per-row work when a row is bound. Every tap is forwarded by
 * position to the one OnItemClickListener set through setOnItemClickListener. If no listener is
 * set, taps do nothing.
 */
package com.brinodex.www.new_version.fragment.home.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.brinodex.www.R;
import com.ym.ymbasic.util.LogUtils;
import com.brinodex.www.view.azlist.AZBaseAdapter;
import com.brinodex.www.view.azlist.AZItemEntity;

import java.util.List;

/**
 * Each row wraps a DataBeanX value together with its sort letter, and the row list comes from the
 * AZBaseAdapter constructor.
 */
public class FactoryAdapter extends AZBaseAdapter<AllFactoryBean.DataBean.DataBeanX, FactoryAdapter.ItemHolder> {

    public FactoryAdapter(List<AZItemEntity<AllFactoryBean.DataBean.DataBeanX>> list) {
        super(list);
    }

    @Override
    public String getSortLetters(int position) {
        // Returns the stored letter of the row. The divider logic below compares each row with the
        // next one, so it marks group ends only when rows sharing a letter sit next to each other.
        return mDataList.get(position).getSortLetters();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_materials_series, parent, false);
        return new ItemHolder(layout);
    }


    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        setViewShow(holder, position);
    }

    private void setViewShow(ItemHolder holder, int position) {
        //线视图显示
        if (position != mDataList.size() - 1) {
            if (!mDataList.get(position).getSortLetters().equals(mDataList.get(position + 1).getSortLetters())) {
                holder.tvLine.setVisibility(View.GONE);
            } else {
                holder.tvLine.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvLine.setVisibility(View.GONE);
        }

        AllFactoryBean.DataBean.DataBeanX data = mDataList.get(position).getValue();

        holder.mTextName.setText(mDataList.get(position).getValue().getName());
        // All four swipe-menu buttons are hidden on every bind, so none of them can be reached
        // even though their listeners are attached below.
        holder.btnCommon.setVisibility(View.GONE);
        holder.btnDelete.setVisibility(View.GONE);
        holder.btnTop.setVisibility(View.GONE);
        holder.btnCancleTop.setVisibility(View.GONE);

        // The listener field is read at click time, so a listener set after binding still gets
        // taps. The position passed on is the value captured when this row was bound.
        holder.mTextName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e("item 点击1");
                if (onItemClickListener != null) {
                    LogUtils.e("item 点击2");
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        holder.btnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Each swipe button closes its menu at once before forwarding, so the row is
                    // back in place when the callback runs.
                    holder.mSwipeMenuLayout.quickClose();
                    onItemClickListener.onTopCommonClick(position);
                }
            }
        });

        holder.btnCancleTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    holder.mSwipeMenuLayout.quickClose();
                    onItemClickListener.onTopCancleCommonClick(position);
                }
            }
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    holder.mSwipeMenuLayout.quickClose();
                    onItemClickListener.onDeleteCommonClick(position);
                }
            }
        });

        holder.btnCommon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    holder.mSwipeMenuLayout.quickClose();
                    onItemClickListener.onAddCommonClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    /**
     * Holds the row's views, looked up once by id when the holder is created, so binding does no
     * view searches.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {

        TextView mTextName;
        TextView tvLine;
        SwipeMenuLayout mSwipeMenuLayout;
        Button btnTop, btnCommon, btnDelete, btnCancleTop;

        ItemHolder(View view) {
            super(view);
            mTextName = view.findViewById(R.id.tv_materials_name);
            mSwipeMenuLayout = view.findViewById(R.id.swipeMenuLayout);
            btnCommon = view.findViewById(R.id.btnCommon);
            btnTop = view.findViewById(R.id.btnTop);
            btnCancleTop = view.findViewById(R.id.btnCancleTop);
            btnDelete = view.findViewById(R.id.btnDelete);
            tvLine = view.findViewById(R.id.tv_line);
        }
    }

    /*******************************
     * Item 点击事件
     *******************************/
    interface OnItemClickListener {
        /**
         * The fragment implements these five callbacks, all keyed by the row's adapter position.
         */
        void onItemClick(int position);

        void onTopCommonClick(int position);

        void onTopCancleCommonClick(int position);

        void onAddCommonClick(int position);

        void onDeleteCommonClick(int position);
    }

    /**
     * A single listener shared by all rows. It stays null until setOnItemClickListener is called,
     * and every click handler checks it before forwarding.
     */
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
