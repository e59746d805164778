// Stand-in for SwipeDelMenuLayout (com.mcxtzhang.swipemenulib.SwipeMenuLayout): a row that slides left to show its menu.
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * The first child is the row's content at full width; the other children are menu buttons laid
 * out to its right. Dragging left slides the menu in; released past half its width it stays open.
 * Only one row is open at a time, and a tap on an open row's content closes it.
 */
public class SwipeMenuLayout extends ViewGroup {

    private static SwipeMenuLayout sOpen;

    private final int mTouchSlop;
    private int mMenuWidth;
    private float mDownX;
    private float mDownY;
    private int mDownScroll;
    private boolean mDragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        mMenuWidth = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            height = content.getMeasuredHeight();
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = content.getMeasuredWidth();
            }
        }
        int menuHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() != GONE) {
                menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0,
                        menu.getLayoutParams().width), menuHeight);
                mMenuWidth += menu.getMeasuredWidth();
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int width = i == 0 ? r - l : child.getMeasuredWidth();
            child.layout(left, 0, left + width, child.getMeasuredHeight());
            left += width;
        }
        if (getScrollX() > mMenuWidth) {
            scrollTo(mMenuWidth, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownScroll = getScrollX();
                mDragging = false;
                if (sOpen != null && sOpen != this) {
                    sOpen.quickClose();
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev);
            case MotionEvent.ACTION_UP:
                // A tap on the content of an open row closes it instead of clicking the content.
                if (getScrollX() > 0 && ev.getX() + getScrollX() < getWidth()) {
                    quickClose();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean startDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        if (!mDragging && mMenuWidth > 0 && Math.abs(dx) > mTouchSlop
                && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
            mDragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownScroll = getScrollX();
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev)) {
                    setPressed(false);
                    int scroll = (int) (mDownScroll - (ev.getX() - mDownX));
                    scrollTo(Math.max(0, Math.min(scroll, mMenuWidth)), 0);
                    return true;
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    return super.onTouchEvent(ev);
                }
                mDragging = false;
                setPressed(false);
                if (getScrollX() > mMenuWidth / 2) {
                    // The menu snaps fully open at once, whereas the library animates it open.
                    scrollTo(mMenuWidth, 0);
                    sOpen = this;
                } else {
                    // A short drag snaps shut here without the closing animation the library
                    // plays.
                    quickClose();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Closes the menu at once, without animation. */
    public void quickClose() {
        scrollTo(0, 0);
        if (sOpen == this) {
            sOpen = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        quickClose();
        super.onDetachedFromWindow();
    }
}
