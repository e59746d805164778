/*
 * Keeps the data list and one layout id, and inflates that same layout for every row. The click
 * listener is attached on each bind and reads the holder's position only when tapped, so a row
 * that moved without being rebound still reports its current index. setData swaps the whole list
 * and redraws every row.
 */
package com.brinodex.www.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter of one item layout: subclasses fill a BaseRecyclerHolder in convert from
 * getmData().get(position). A row click goes to the OnItemClickListener.
 */
public abstract class BaseRecyclerViewAdater<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {

    protected Context context;
    private final int itemLayoutId;
    private List<T> mData;
    private OnItemClickListener mOnItemClickListener;

    public BaseRecyclerViewAdater(Context context, int itemLayoutId, List<T> data) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        this.mData = data;
    }

    public abstract void convert(BaseRecyclerHolder holder, int position);

    public List<T> getmData() {
        return mData;
    }

    /** Shows the given list from now on. */
    public void setData(List<T> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        // Skips setAdapter when this adapter is already attached. Setting the same adapter again
        // would make RecyclerView recycle its current views and lay out from scratch.
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseRecyclerHolder holder, int position) {
        // Set before convert, so a subclass may put its own click listener on the row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION appears while the row is being removed or a layout is pending, and
                // such taps are dropped.
                int p = holder.getAdapterPosition();
                if (mOnItemClickListener != null && p != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, p);
                }
            }
        });
        convert(holder, position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
