/*
 * Scrolls itself 2 pixels to the right every 20 ms through a Runnable that posts itself again, and
 * jumps back to the first item once it can go no further right. The running flag and
 * removeCallbacks stop the loop together. start always calls stop first, so repeated starts queue
 * at most one task. Attaching, setting an adapter while attached, and lifting or cancelling a
 * touch start the loop; a finger down and detaching stop it.
 */
package com.brinodex.www.new_version.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal strip that scrolls itself slowly while it is shown with a layout manager and an
 * adapter, starts over at the end, and holds still while a finger is on it.
 */
public class AutoPollRecyclerView extends RecyclerView {
    /**
     * Delay between steps in milliseconds; 2 px per 20 ms is about 100 px per second.
     */
    private static final long TIME_AUTO_POLL = 20;
    private boolean running;

    private final Runnable autoPollTask = new Runnable() {
        @Override
        public void run() {
            // A run that was already dequeued when stop was called ends here instead of posting
            // itself again.
            if (!running) {
                return;
            }
            if (canScrollHorizontally(1)) {
                scrollBy(2, 0);
            } else {
                scrollToPosition(0);
            }
            postDelayed(this, TIME_AUTO_POLL);
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        stop();
        if (getLayoutManager() == null || getAdapter() == null) {
            return; // nothing to scroll yet: setAdapter starts it
        }
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        if (isAttachedToWindow()) {
            start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before super.onDetachedFromWindow removes the queued task while the view is
        // still attached.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                start();
                break;
        }
        return super.onTouchEvent(e);
    }
}
