/*
 * Shows a letter-sorted list of series rows, each with a name and a swipe menu whose buttons
 * depend on whether the series is a common or a normal one. The base adapter owns mDataList. This
 * class binds each entry, draws a divider only between rows that share a sort letter, and sends
 * taps on the name and on the menu buttons to one OnItemClickListener by position. Taps have no
 * effect until a listener is set through setOnItemClickListener.
 */
package com.brinodex.www.new_version.activity.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.brinodex.www.R;
import com.brinodex.www.new_version.bean.SeriesInfoBean;
import com.ym.ymbasic.util.LogUtils;
import com.brinodex.www.view.azlist.AZBaseAdapter;
import com.brinodex.www.view.azlist.AZItemEntity;

import java.util.List;

public class MaterialsSeriesAdapter extends AZBaseAdapter<SeriesInfoBean, MaterialsSeriesAdapter.ItemHolder> {


    //定义接口
    interface OnItemClickListener {
        /**
         * 点击事件
         *
         * @param pos
         */
        void onItemClick(int pos);

        /**
         * 置顶常用系列
         *
         * @param pos
         */
        void onTopCommonClick(int pos);

        /**
         * 取消置顶常用系列
         *
         * @param pos
         */
        void onTopCancleCommonClick(int pos);

        /**
         * 删除常用系列
         *
         * @param pos
         */
        void onDeleteCommonClick(int pos);

        /**
         * 常用
         *
         * @param pos
         */
        void onAddCommonClick(int pos);
    }

    /**
     * May stay null. Every click handler checks it, and while it is null a tap neither closes the
     * menu nor calls back.
     */
    private OnItemClickListener onItemClickListener;

    public MaterialsSeriesAdapter(List<AZItemEntity<SeriesInfoBean>> dataList) {
        super(dataList);
    }

    @Override
    public String getSortLetters(int position) {
        // The section letter is read from the list entry, not from the bean it wraps.
        return mDataList.get(position).getSortLetters();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_materials_series,
                parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        setViewShow(holder, position);
    }

    private void setViewShow(ItemHolder holder, final int position) {

        // The divider shows only when the next row has the same sort letter, so each letter group
        // ends without a line. For letters A, A, B, row 0 shows it, row 1 hides it, and row 2
        // hides it because it is last.
        if (position != mDataList.size() - 1) {
            if (!mDataList.get(position).getSortLetters().equals(mDataList.get(position + 1).getSortLetters())) {
                holder.tvLine.setVisibility(View.GONE);
            } else {
                holder.tvLine.setVisibility(View.VISIBLE);
            }

        } else {
            holder.tvLine.setVisibility(View.GONE);
        }
        SeriesInfoBean bean = mDataList.get(position).getValue();
        holder.mTextName.setText(mDataList.get(position).getValue().getSeries_name());
        // All four swipe-menu buttons are reset to hidden on every bind, so a recycled row starts
        // with none shown. A common row then offers pin or unpin and delete, a normal row 常用.
        holder.btnCommon.setVisibility(View.GONE);
        holder.btnDelete.setVisibility(View.GONE);
        holder.btnTop.setVisibility(View.GONE);
        holder.btnCancleTop.setVisibility(View.GONE);
        // Series types other than Common and Normal leave all four buttons hidden. A common row
        // whose top equals 1 gets the unpin button, and any other top value gets the pin button.
        if ("Common".equals(bean.getSeriesType())) {
            holder.btnDelete.setVisibility(View.VISIBLE);
            (bean.getTop() == 1 ? holder.btnCancleTop : holder.btnTop).setVisibility(View.VISIBLE);
        } else if ("Normal".equals(bean.getSeriesType())) {
            holder.btnCommon.setVisibility(View.VISIBLE);
        }
        // Each listener captures the position passed to this bind and reports that value when
        // tapped.
        holder.mTextName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("item 点击1");
                if (onItemClickListener != null) {
                    LogUtils.e("item 点击2");
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        holder.btnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Closes the swipe menu instantly before handing the tap to the listener. All
                    // four menu buttons follow this same order.
                    holder.mSwipeMenuLayout.quickClose();
                    onItemClickListener.onTopCommonClick(position);
                }
            }
        });
        holder.btnCancleTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    holder.mSwipeMenuLayout.quickClose();
                    onItemClickListener.onTopCancleCommonClick(position);
                }
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    holder.mSwipeMenuLayout.quickClose();

                    onItemClickListener.onDeleteCommonClick(position);
                }
            }
        });
        holder.btnCommon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    holder.mSwipeMenuLayout.quickClose();
                    onItemClickListener.onAddCommonClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Counts every entry in mDataList. Letter groups add no extra header rows, so the adapter
        // position equals the list index.
        return mDataList.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds the row's views. They are found by id once, when the row is inflated, so rebinding a
     * recycled row needs no lookups.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView mTextName;
        Button btnCommon;
        Button btnDelete;
        Button btnTop;
        Button btnCancleTop;
        SwipeMenuLayout mSwipeMenuLayout;
        TextView tvLine;
        ItemHolder(View itemView) {
            super(itemView);
            mTextName= (TextView) itemView.findViewById(R.id.tv_materials_name);
            mSwipeMenuLayout=itemView.findViewById(R.id.swipeMenuLayout);
            btnCommon = itemView.findViewById(R.id.btnCommon);
            btnTop=itemView.findViewById(R.id.btnTop);
            btnCancleTop=itemView.findViewById(R.id.btnCancleTop);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            tvLine=itemView.findViewById(R.id.tv_line);
        }
    }
}
