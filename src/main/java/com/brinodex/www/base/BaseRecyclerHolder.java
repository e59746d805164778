package com.brinodex.www.base;

import android.view.View;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述: 万能的VIewHolder
 */
public class BaseRecyclerHolder extends RecyclerView.ViewHolder {

    /**
     * 视图容器
     */
    private SparseArrayCompat<View> mViews = new SparseArrayCompat<>();

    /**
     * 构造方法
     *
     * @param itemView 条目视图
     */
    public BaseRecyclerHolder(View itemView) {

        super(itemView);
    }

    /**
     * 通过viewId获取控件
     *
     * @param viewId viewId
     * @param <V>    视图
     * @return 视图
     */
    public <V extends View> V getView(int viewId) {

        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id stores null, so the lookup repeats on the next call.
            mViews.put(viewId, view);
        }
        // The cast is unchecked. A wrong V fails at the caller with ClassCastException.
        return (V) view;
    }
}
