/*
 * getItemOffsets reserves itemHeight above each row that starts a group, and onDraw fills that gap
 * with a background strip and the row's sort letters. Both decide through isFirstOfGroup, which
 * reads the letters from the adapter. The decoration therefore acts only on a RecyclerView whose
 * adapter is an AZBaseAdapter.
 */
package com.brinodex.www.view.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a group head (the row's sort letters) above the first row of each group of an
 * AZBaseAdapter list.
 */
public class AZTitleDecoration extends RecyclerView.ItemDecoration {

    private final TitleAttributes mAttributes;
    private final Paint mBackgroundPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AZTitleDecoration(TitleAttributes attributes) {
        mAttributes = attributes;
        mBackgroundPaint.setColor(attributes.backgroundColor);
        mTextPaint.setColor(attributes.textColor);
        mTextPaint.setTextSize(attributes.textSize);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (isFirstOfGroup(parent, position)) {
            // Only group starts get the extra top space; every other row gets none.
            outRect.set(0, mAttributes.itemHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only attached children are visited, so heads are drawn just for group starts on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isFirstOfGroup(parent, position)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The head ends where the child's top margin begins and extends itemHeight upward into
            // the space from getItemOffsets.
            int bottom = child.getTop() - params.topMargin;
            int top = bottom - mAttributes.itemHeight;
            c.drawRect(left, top, right, bottom, mBackgroundPaint);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // Centres the text in the strip. With itemHeight 28, fm.top -20 and fm.bottom 5,
            // baseline = top + 14 + 7.5 = top + 21.5.
            float baseline = top + mAttributes.itemHeight / 2f - (fm.bottom + fm.top) / 2f;
            c.drawText(((AZBaseAdapter<?, ?>) parent.getAdapter()).getSortLetters(position),
                    left + mAttributes.textPadding, baseline, mTextPaint);
        }
    }

    private boolean isFirstOfGroup(RecyclerView parent, int position) {
        // A child without an adapter position, or an adapter of another type, never gets a head.
        if (position == RecyclerView.NO_POSITION || !(parent.getAdapter() instanceof AZBaseAdapter)) {
            return false;
        }
        AZBaseAdapter<?, ?> adapter = (AZBaseAdapter<?, ?>) parent.getAdapter();
        if (position >= adapter.getItemCount()) {
            return false;
        }
        String letters = adapter.getSortLetters(position);
        // Row 0 starts a group whenever it has letters, and a later row does when its letters
        // differ from the row above. Null letters never get a head.
        return letters != null && (position == 0 || !letters.equals(adapter.getSortLetters(position - 1)));
    }

    /** Height, colours and text size of the heads. */
    public static class TitleAttributes {
        int itemHeight;
        int textPadding;
        int textSize;
        int textColor = Color.parseColor("#666666");
        int backgroundColor = Color.parseColor("#F2F2F2");

        public TitleAttributes(Context context) {
            itemHeight = dp(context, 28);
            textPadding = dp(context, 15);
            // Text size is in sp, so it follows the user's font scale; height and padding are in
            // dp.
            textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                    context.getResources().getDisplayMetrics());
        }

        private static int dp(Context context, int dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    context.getResources().getDisplayMetrics());
        }
    }
}
