package com.brinodex.www.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a "get code" button: shows the seconds left and blocks taps until the end,
 * then puts the given text back.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;
    private String mFinishText;

    public CountDownTimerUtils(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setText(TextView textView, String finishText) {
        mTextView = textView;
        mFinishText = finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText(mFinishText);
        mTextView.setClickable(true);
    }
}
