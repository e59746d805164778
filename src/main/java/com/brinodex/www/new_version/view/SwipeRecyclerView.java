/*
 * A RecyclerView that asks its parent not to intercept touches. During a move it lets the parent
 * intercept again once the finger is right of where it went down. Leftward drags stay in the list,
 * and rightward drags can reach the parent.
 */
package com.brinodex.www.new_version.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeRecyclerView extends RecyclerView {
    float startX = 0;

    public SwipeRecyclerView(Context context) {
        super(context);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every event, so DOWN and every action other than MOVE keep the parent from
        // intercepting.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // startX comes from the last ACTION_DOWN, so the direction is measured from the
                // touch start, not from the previous move.
                if (ev.getX() < startX) {// 手指向左滑
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {// 手指向右滑
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
