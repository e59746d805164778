/*
 * Sets up drag reordering for a RecyclerView through ItemTouchHelper. The flag set by
 * setItemViewSwipeEnabled decides whether vertical dragging is offered. Each move or swipe is
 * passed on as adapter positions to the IMoveAndSwipeCallback, if one is set.
 */
package com.brinodex.www.new_version.utils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ym.ymbasic.util.LogUtils;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private IMoveAndSwipeCallback iMoveAndSwipeCallback;
    private boolean isItemViewSwipeEnabled = false;

    public void setiMoveAndSwipeCallback(IMoveAndSwipeCallback iMoveAndSwipeCallback) {
        this.iMoveAndSwipeCallback = iMoveAndSwipeCallback;
    }

    public void setItemViewSwipeEnabled(boolean itemViewSwipeEnabled) {
        isItemViewSwipeEnabled = itemViewSwipeEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return isItemViewSwipeEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        LogUtils.e("------getMovementFlags--------");
        //上下拖动事件
        final int dragFlags = isItemViewSwipeEnabled ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
        final int swipeFlags = 0;
        //只允许上下拖动，不允许左右滑动
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (iMoveAndSwipeCallback != null) {
            // Positions are read at move time, so dragging row 2 over row 3 reports (2, 3). The
            // listener is expected to reorder its own data to match.
            iMoveAndSwipeCallback.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        // Returning true tells ItemTouchHelper the move was accepted, even when no listener is
        // set.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (iMoveAndSwipeCallback != null) iMoveAndSwipeCallback.onSwiped(viewHolder.getAdapterPosition());
    }
}
