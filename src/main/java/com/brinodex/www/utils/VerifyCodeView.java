/*
 * The real text is drawn transparent, with no cursor or background, and onDraw paints the boxes
 * and digits from getEditContent. A number input type and a length filter cap what can be entered.
 * Every text change both redraws the view and tells the listener whether the code is full.
 */
package com.brinodex.www.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The 6-digit verification code input: an EditText drawn as six boxes, one digit in each.
 * The listener hears inputComplete() when the sixth digit is in, invalidContent() on any other change.
 */
public class VerifyCodeView extends AppCompatEditText {

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }

    private static final int COUNT = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Input beyond COUNT characters is cut off, so the length never exceeds six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        setCursorVisible(false);
        setBackground(null);
        // Hides the EditText's own glyphs, so only the digits drawn in onDraw show.
        setTextColor(Color.TRANSPARENT);
        float density = getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(22 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Redraws first, so the boxes follow the text even when no listener is set.
                invalidate();
                if (inputCompleteListener == null) {
                    return;
                }
                // Only exactly COUNT characters is complete; deleting a digit after completion
                // calls invalidContent.
                if (s.length() == COUNT) {
                    inputCompleteListener.inputComplete();
                } else {
                    inputCompleteListener.invalidContent();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        inputCompleteListener = listener;
    }

    public String getEditContent() {
        return getText() == null ? "" : getText().toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String code = getEditContent();
        float gap = 8 * getResources().getDisplayMetrics().density;
        // The box side is the smaller of the width share and the height minus one stroke. Example:
        // 300 x 50 px at density 1 gives gap 8 and size min((300-40)/6, 49) = 43.33.
        float size = Math.min((getWidth() - gap * (COUNT - 1)) / COUNT, getHeight() - boxPaint.getStrokeWidth());
        // Centres the row. With the numbers above, 6 x 43.33 + 5 x 8 = 300, so left is 0 and top
        // is (50-43.33)/2 = 3.33.
        float left = (getWidth() - size * COUNT - gap * (COUNT - 1)) / 2;
        float top = (getHeight() - size) / 2;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < COUNT; i++) {
            float x = left + i * (size + gap);
            // The box at index code.length() is the next one to fill and is highlighted while
            // focused. With six digits entered no index matches, so no box is highlighted.
            boxPaint.setColor(Color.parseColor(i == code.length() && isFocused() ? "#1E6FD9" : "#CCCCCC"));
            canvas.drawRect(x, top, x + size, top + size, boxPaint);
            if (i < code.length()) {
                // ascent is negative, so subtracting the mean of ascent and descent puts the
                // glyphs' vertical centre on the box centre.
                float baseline = top + size / 2 - (fm.ascent + fm.descent) / 2;
                canvas.drawText(code.substring(i, i + 1), x + size / 2, baseline, textPaint);
            }
        }
    }
}
