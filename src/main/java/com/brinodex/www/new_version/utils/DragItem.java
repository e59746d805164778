/*
 * Reorders quotation rows by vertical drag. ItemTouchHelper calls onMove once for each row the
 * dragged row crosses; onMove reorders the adapter's own list, animates the move and sets isMoved.
 * When the gesture ends, clearView saves a copy of the list and calls the listener. The flag ties
 * the two together, so a press that moves nothing saves nothing.
 */
package com.brinodex.www.new_version.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.new_version.activity.quotation.QuotationAdapter;
import com.brinodex.www.new_version.bean.QuotationBean;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Long-press drag of quotation rows: each move swaps the rows in the adapter's list, and the drop
 * stores the new order under the Hawk key "QuotationInfo" and reports it.
 */
public class DragItem extends ItemTouchHelper.Callback {

    private final QuotationAdapter adapter;
    private final OnDataChangeFinish onDataChangeFinish;
    /**
     * Set by onMove and cleared by clearView, so a drop saves only if at least one move happened
     * in that gesture.
     */
    private boolean isMoved;

    public DragItem(QuotationAdapter adapter, OnDataChangeFinish onDataChangeFinish) {
        this.adapter = adapter;
        this.onDataChangeFinish = onDataChangeFinish;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        //只允许上下拖动
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        List<QuotationBean> list = adapter.getDataList();
        // Adjacent swaps shift every row between from and to by one place, which gives the same
        // result as remove(from) then add(to). For example, moving from 1 to 3 on [A,B,C,D] swaps
        // 1/2 then 2/3 and gives [A,C,D,B].
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        // Tells the adapter about the single move, so the list and the shown rows stay in the same
        // order.
        adapter.notifyItemMoved(from, to);
        isMoved = true;
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (!isMoved) {
            return;
        }
        // Reset before saving, so the next gesture starts unmarked; the ArrayList handed to Hawk
        // is a separate list from the adapter's.
        isMoved = false;
        //保存拖拽后的顺序
        Hawk.put("QuotationInfo", new ArrayList<>(adapter.getDataList()));
        if (onDataChangeFinish != null) {
            onDataChangeFinish.onDataChange();
        }
    }

    public interface OnDataChangeFinish {
        void onDataChange();
    }
}
