/*
 * A grey oval drawable is the mark, shown as the right compound drawable whenever the text is
 * non-empty. A touch release over it clears the text, and the text watcher then hides the mark.
 */
package com.brinodex.www.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText with a clear mark at its right end while it holds text; tapping the mark empties it.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {
    private final GradientDrawable mClear = new GradientDrawable();

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passes the platform EditText style, so the view looks like a plain EditText.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        mClear.setShape(GradientDrawable.OVAL);
        mClear.setColor(Color.parseColor("#BBBBBB"));
        // Bounds are set by hand because setCompoundDrawables uses the drawable's existing bounds.
        mClear.setBounds(0, 0, size, size);
        addTextChangedListener(this);
        showClear(false);
    }

    private void showClear(boolean visible) {
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                visible ? mClear : null, getCompoundDrawables()[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The total right padding includes the mark's width, so only a release over the mark's
        // column clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
        }
        // The event still reaches EditText, so focus and cursor handling are unchanged.
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        showClear(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
