/*
 * Draws a vertical index strip along the view's right edge and turns touches on it into row
 * selections. setLetterData must be called first: it stores the list and creates the paints, and
 * onDraw and touch handling do nothing until it has run. onMeasure places the strip, and onDraw
 * paints the rows and then a hint circle. That circle slides in from the right as mAnimationRatio
 * goes from 0 to 1. dispatchTouchEvent maps the finger's y to a row index, drives the ratio
 * through startAnimator and reports letter changes to the listener; setCurrentTopPosition lets
 * outside code move the highlighted row.
 */
package com.brinodex.www.view.azlist;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.brinodex.www.R;
import com.ym.ymbasic.util.LogUtils;
import com.ym.ymbasic.util.UIUtils;

import java.util.List;

public class AZWaveSideBarView extends View {


    /**
     * Index of the row drawn with the filled highlight circle; finger moves and
     * setCurrentTopPosition change it, and lifting the finger leaves it as it is.
     */
    private int mCurrentSelect = 0;
    /**
     * Row index computed from the latest touch y; it can be negative or past the end and is
     * range-checked before each use.
     */
    private int mNewSelect = 0;
    /**
     * Copy of mSelect taken at the start of each touch event; a row is reported only when the new
     * index differs from it.
     */
    private int mPreSelect;

    /**
     * 选中文字的颜色
     */
    private int mSelectTextColor;

    private int mSelectTextSize;


    /**
     * 数据
     */
    private List<String> mLetters;

    /**
     * 画笔
     */
    private Paint mPaint;
    private TextPaint mTextPaint;


    /**
     * 画笔
     */
    private Paint mTopWavePaint;
    private TextPaint mTextTopPaint;

    /**
     * slide bar的背景色
     */
    private int mBackgroundColor;
    /**
     * Non-null only while onDraw runs, because onDraw clears it again before returning.
     */
    private Canvas canvas;
    /**
     * 边框的颜色
     */
    private int mStrokeColor;
    /**
     * 字母选中提示的字体颜色
     */
    private int mHintTextColor;
    /**
     * 字母提示的字体大小
     */
    private int mHintTextSize;
    /**
     * 字母提示的背景圆大小
     */
    private int mHintCircleRadius;
    /**
     * 当前选中项背景圆的半径
     */
    private int mTopCircleRadius;
    /**
     * 字母提示的背景圆颜色
     */
    private int mHintCircleColor;
    /**
     * 当前选中项背景圆的颜色
     */
    private int mTopCircleColor;


    /**
     * 波浪颜色
     */
    private int mWaveColor;
    /**
     * 动画的百分比
     */
    private float mAnimationRatio;
    /**
     * 波浪的半径
     */
    private int mWaveRadius;
    /**
     * slidebar内填充距离
     */
    private int mContentPadding;
    /**
     * slidebar和边框的距离
     */
    private int mBarPadding;
    /**
     * 容器宽度
     */
    private int mBarWidth;
    /**
     * 当前选中项圆内字母的颜色
     */
    private int mTopTextColor;
    /**
     * 字母的颜色
     */
    private int mTextColor;
    /**
     * 字母的大小
     */
    private int mTextSize;
    /**
     * 提示中显示的字母位置，-1 表示无
     */
    private int mSelect;
    /**
     * 波浪Path
     */
    private Path mWavePath;
    /**
     * 波浪画笔
     */
    private Paint mWavePaint;
    /**
     * 展开动画
     */
    private ValueAnimator mRatioAnimator;

    /**
     * 触摸位置
     */
    private int mTouchY;

    /**
     * Built in onMeasure; dispatchTouchEvent reads it without a null check, so the view must be
     * measured before touches arrive.
     */
    private RectF mSlideBarRect;

    private static final double ANGLE_45 = Math.PI / 4;
    private OnLetterChangeListener mListener;

    public AZWaveSideBarView(Context context) {
        this(context, null);
    }

    public AZWaveSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only reads attributes here; paints and the wave path stay null until setLetterData runs.
     */
    public AZWaveSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttribute(attrs, defStyleAttr);
    }


    /**
     * 属性设置
     */
    private void initAttribute(AttributeSet attrs, int defStyleAttr) {
        // Values are read by index from this array, and the array is recycled at the end of
        // initAttribute.
        TypedArray tya = getContext().obtainStyledAttributes(attrs, R.styleable.AZWaveSideBarView, defStyleAttr, 0);

        mBackgroundColor = tya.getColor(2, Color.parseColor("#F9F9F9"));
        mStrokeColor = tya.getColor(1, Color.parseColor("#000000"));
        mTextColor = tya.getColor(11, Color.parseColor("#969696"));
        mTextSize = tya.getDimensionPixelOffset(12,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        mSelectTextColor = tya.getColor(9, Color.parseColor("#ffffff"));
        mSelectTextSize = tya.getDimensionPixelOffset(10,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));

        mHintTextColor = tya.getColor(7, Color.parseColor("#FFFFFF"));
        mHintTextSize = tya.getDimensionPixelOffset(8,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mHintCircleRadius = tya.getDimensionPixelOffset(6,
                (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics())));
        mHintCircleColor = tya.getColor(5, Color.parseColor("#bef9b81b"));
        mWaveColor = tya.getColor(16, Color.parseColor("#bef9b81b"));
        mWaveRadius = tya.getDimensionPixelOffset(17,
                (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics())));
        mContentPadding = tya.getDimensionPixelOffset(0,
                (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics())));
        mBarPadding = tya.getDimensionPixelOffset(3,
                (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics())));
        mBarWidth = tya.getDimensionPixelOffset(4,
                (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics())));

        mTopTextColor = tya.getColor(13, Color.parseColor("#ffffff"));
        mTopCircleRadius = tya.getDimensionPixelOffset(15,
                (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics())));
        mTopCircleColor = tya.getColor(14, Color.parseColor("#0084FB"));
        // A zero bar width means none was set, so it becomes twice the text size, e.g. 10sp at a
        // scaled density of 3 gives 30 px text and a 60 px bar.
        if (mBarWidth == 0)
            mBarWidth = mTextSize * 2;
        tya.recycle();
    }

    /**
     * Each call replaces the list and creates new paints, and also clears the hint index to -1.
     */
    public void setLetterData(List<String> letters) {
        this.mLetters = letters;
        initData();
        invalidate();
    }

    private void initData() {
        mTextTopPaint = new TextPaint();

        mTopWavePaint = new Paint();
        mTopWavePaint.setAntiAlias(true);

        mTextPaint = new TextPaint();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);


        mWavePaint = new Paint();
        mWavePaint.setAntiAlias(true);
        mWavePath = new Path();
        // -1 means no letter in the hint circle; touch handling and the animator set it to a valid
        // index.
        mSelect = -1;


        // The stored canvas is only held while onDraw runs, so these calls return without
        // drawing anything.
        drawLetters(canvas);
        drawHint(canvas);
        drawSelect(canvas);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (mSlideBarRect == null) {
            mSlideBarRect = new RectF();
        }
        // Right-aligned strip inset by mBarPadding on the right, top and bottom, e.g. a 200x1000
        // view with a 60 px bar and 18 px padding gives left 122, top 18, right 182, bottom 982.
        mSlideBarRect.set(getMeasuredWidth() - mBarWidth - mBarPadding, mBarPadding, getMeasuredWidth() - mBarPadding, getMeasuredHeight() - mBarPadding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        // mPaint is null until setLetterData has run, so nothing is drawn before that.
        if (mLetters != null && canvas != null && mPaint != null) {
            drawLetters(canvas);
            drawHint(canvas);
            drawSelect(canvas);
        }
        this.canvas = null;
    }

    /**
     * 绘制字母
     */
    private void drawLetters(Canvas canvas) {
        if (mLetters == null)
            return;

        if (mSlideBarRect == null)
            return;

        if (canvas == null)
            return;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mBackgroundColor);


        //边框
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mStrokeColor);

        // Splits the height inside mContentPadding equally among the rows, e.g. top 18, bottom 982
        // and padding 6 with 28 letters give 952 / 28 = 34 px rows, with row 0 centred at 18 + 6 +
        // 17 = 41.
        float itemHeight = (mSlideBarRect.bottom - mSlideBarRect.top - 2 * mContentPadding) / mLetters.size();

        for (int i = 0; i < mLetters.size(); i++) {
            // Row 0 shows an icon instead of its string: a bitmap over a filled circle when
            // selected, and a different bitmap alone otherwise.
            if (i == 0) {
                if (i == mCurrentSelect) {
                    final float baseline = TextDrawUtils.getTextBaseLineByCenter(mSlideBarRect.top + mContentPadding + i * itemHeight + itemHeight / 2, mTextPaint, mTextSize);
                    final float centerX = mSlideBarRect.left + (mSlideBarRect.right - mSlideBarRect.left) / 2;
                    final float centerY = mSlideBarRect.top + mContentPadding + i * itemHeight + itemHeight / 2;
                    int width = getMeasuredWidth();
                    mTopWavePaint.setStyle(Paint.Style.FILL);
                    mTopWavePaint.setColor(mTopCircleColor);
                    canvas.drawCircle(centerX, centerY, mTopCircleRadius, mTopWavePaint);

                    Bitmap mBitmap = BitmapFactory.decodeResource(UIUtils.getResource(), R.mipmap.icon_hot_xw, null);//得到bitmap
                    canvas.drawBitmap(mBitmap, centerX - mBitmap.getWidth() / 2, centerY - mBitmap.getHeight() / 2, null);

                } else {
                    final float centerX = mSlideBarRect.left + (mSlideBarRect.right - mSlideBarRect.left) / 2;
                    final float centerY = mSlideBarRect.top + mContentPadding + i * itemHeight + itemHeight / 2;

                    Bitmap mBitmap = BitmapFactory.decodeResource(UIUtils.getResource(), R.mipmap.icon_hot_x, null);//得到bitmap
                    canvas.drawBitmap(mBitmap, centerX - mBitmap.getWidth() / 2, centerY - mBitmap.getHeight() / 2, null);

                }
            } else {
                // Selected row: a filled circle of mTopCircleRadius centred on the row, with the
                // letter drawn over it in mTopTextColor.
                if (i == mCurrentSelect) {//选择的样式
                    final float baseline = TextDrawUtils.getTextBaseLineByCenter(mSlideBarRect.top + mContentPadding + i * itemHeight + itemHeight / 2, mTextPaint, mTextSize);
                    final float centerX = mSlideBarRect.left + (mSlideBarRect.right - mSlideBarRect.left) / 2;
                    final float centerY = mSlideBarRect.top + mContentPadding + i * itemHeight + itemHeight / 2;
                    int width = getMeasuredWidth();
                    mTopWavePaint.setStyle(Paint.Style.FILL);
                    mTopWavePaint.setColor(mTopCircleColor);
                    canvas.drawCircle(centerX, centerY, mTopCircleRadius, mTopWavePaint);

                    //绘制文字
                    mTextTopPaint.setColor(mTopTextColor);
                    mTextTopPaint.setTextSize(mTextSize);
                    mTextTopPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(mLetters.get(i), centerX, baseline, mTextTopPaint);
                } else {

                    // Unselected rows are plain centred text in mTextColor on the shared
                    // mTextPaint, which drawHint also recolours, so the colour and size are set
                    // again each time.
                    final float baseline = TextDrawUtils.getTextBaseLineByCenter(mSlideBarRect.top + mContentPadding + i * itemHeight + itemHeight / 2, mTextPaint, mTextSize);
                    //绘制文字
                    mTextPaint.setColor(mTextColor);
                    mTextPaint.setTextSize(mTextSize);
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    final float centerX = mSlideBarRect.left + (mSlideBarRect.right - mSlideBarRect.left) / 2;

                    canvas.drawText(mLetters.get(i), centerX, baseline, mTextPaint);
                }
            }

        }
    }


    /**
     * 绘制波浪
     */
    private void drawWave(Canvas canvas) {
        if (canvas == null)
            return;
        mWavePath.reset();
        int width = getMeasuredWidth();
        mWavePath.moveTo(width, mTouchY - mWaveRadius * 3);
        mWavePath.quadTo(getMeasuredWidth(), mTouchY - mWaveRadius * 2, (int) (getMeasuredWidth() - mWaveRadius * Math.cos(ANGLE_45) * mAnimationRatio), (int) (mTouchY - mWaveRadius * 2 + mWaveRadius * Math.sin(ANGLE_45)));
        mWavePath.quadTo((int) (getMeasuredWidth() - 1.8f * mWaveRadius * mAnimationRatio), mTouchY, (int) (getMeasuredWidth() - mWaveRadius * Math.cos(ANGLE_45) * mAnimationRatio), (int) (mTouchY + 2 * mWaveRadius - mWaveRadius * Math.cos(ANGLE_45)));
        mWavePath.quadTo(getMeasuredWidth(), mTouchY + mWaveRadius * 2, getMeasuredWidth(), mTouchY + mWaveRadius * 3);
        mWavePath.close();

        mWavePaint.setStyle(Paint.Style.FILL);
        mWavePaint.setColor(mWaveColor);

        canvas.drawPath(mWavePath, mWavePaint);
    }


    private void drawSelect(Canvas canvas) {

    }


    /**
     * 画选中提示
     */
    private void drawHint(Canvas canvas) {

        if (canvas == null)
            return;

        // The circle's x follows the animation ratio, e.g. width 200, hint radius 72 and wave
        // radius 60 give x = 272 (off-screen) at ratio 0 and 272 - 264 = 8 at ratio 1.
        float cx = getMeasuredWidth() + mHintCircleRadius - (2 * mHintCircleRadius + 2 * mWaveRadius) * mAnimationRatio;
        mWavePaint.setStyle(Paint.Style.FILL);
        mWavePaint.setColor(mHintCircleColor);
        // The circle is drawn on every frame at the last touch y; at ratio 0 it lies fully right
        // of the view.
        canvas.drawCircle(cx, mTouchY, mHintCircleRadius, mWavePaint);

        // Content appears only near the end of the slide-in, so it does not move across with the
        // circle.
        if (mAnimationRatio >= 0.9f) {
            //绘制文字
            if (mSelect != -1) {
                // Index 0 shows an icon rather than text, matching the icon used for row 0 in the
                // strip.
                if (mSelect == 0) {
                    final float baseline = TextDrawUtils.getTextBaseLineByCenter(mTouchY, mTextPaint, mHintTextSize);

                    Bitmap mBitmap = BitmapFactory.decodeResource(UIUtils.getResource(), R.mipmap.icon_hotw, null);//得到bitmap
                    canvas.drawBitmap(mBitmap, cx - mBitmap.getWidth() / 2, mTouchY - mBitmap.getHeight() / 2, null);
                } else {
                    String textHint = mLetters.get(mSelect);
                    final float baseline = TextDrawUtils.getTextBaseLineByCenter(mTouchY, mTextPaint, mHintTextSize);
                    mTextPaint.setColor(mHintTextColor);
                    mTextPaint.setTextSize(mHintTextSize);
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(textHint, cx, baseline, mTextPaint);
                }

            }
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Without letters the event is declined, so the touch goes on to other views.
        if (mLetters == null)
            return false;
        float y = event.getY();
        float x = event.getX();

        mPreSelect = mSelect;
        // The index uses y from the first row top divided by the inner height, truncated, matching
        // the drawn rows; the result can fall outside the list.
        mNewSelect = (int) ((y - mSlideBarRect.top - mContentPadding) / (mSlideBarRect.bottom - mSlideBarRect.top - 2 * mContentPadding) * mLetters.size());

        // Casting to int truncates toward zero, so with top 18, padding 6, 952 px of rows and 28
        // letters, y = 100 gives 76 / 952 * 28 = 2.23, so 2, and y = 10 gives -0.41, so 0 rather
        // than -1.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A DOWN left of the strip or above or below it is declined, so the view gets no
                // further events of that gesture; nothing checks x against the right edge.
                if (x < mSlideBarRect.left || y < mSlideBarRect.top || y > mSlideBarRect.bottom)
                    return false;

                // DOWN only starts the slide-in; the touched row is committed by the animator once
                // the ratio reaches 1, or by a later move.
                mTouchY = (int) y;
                startAnimator(1.f);
                LogUtils.e("MotionEvent.ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtils.e("MotionEvent.ACTION_MOVE");

                mTouchY = (int) y;

                // A move reports a row only when it differs from the current hint and lies inside
                // the list; it then also becomes the highlighted row.
                if (mPreSelect != mNewSelect && (mNewSelect >= 0 && mNewSelect < mLetters.size())) {
                    mSelect = mNewSelect;
                    if (null != mListener) {
                        mListener.onLetterChange(mLetters.get(mSelect));
                    }
                    mCurrentSelect = mNewSelect;
                    LogUtils.e("绘制 -dispatchTouchEvent mCurrentSelect:" + mCurrentSelect);
                }
                // Redraws on every move, even without a row change, so the hint circle follows the
                // finger.
                invalidate();

                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                LogUtils.e("MotionEvent.ACTION_UP");

                // UP and CANCEL slide the hint out and clear it; it is set again and reported only
                // if the final index is new and in range.
                startAnimator(0.f);
                mSelect = -1;
                if (mPreSelect != mNewSelect && (mNewSelect >= 0 && mNewSelect < mLetters.size())) {
                    mSelect = mNewSelect;
                    if (null != mListener) {
                        mListener.onLetterChange(mLetters.get(mSelect));
                    }
                }
                break;
        }
        // Every event that gets this far is consumed.
        return true;
    }

    /**
     * Cancels any running ratio animation and drops its listener before starting a new one, so
     * only one animation and one listener are ever active.
     */
    private void startAnimator(float ratio) {
        if (mRatioAnimator == null) {
            mRatioAnimator = new ValueAnimator();
        }
        mRatioAnimator.cancel();
        mRatioAnimator.removeAllUpdateListeners();
        mRatioAnimator.setFloatValues(ratio);
        mRatioAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimationRatio = (Float) animation.getAnimatedValue();
                // Reaching exactly 1 ends a slide-in; a tap without a move reports its row here,
                // but mCurrentSelect is left unchanged. A slide-out toward 0 never meets this
                // condition.
                if (mAnimationRatio == 1 && mPreSelect != mNewSelect && (mNewSelect >= 0 && mNewSelect < mLetters.size())) {
                    mSelect = mNewSelect;
                    if (null != mListener) {
                        mListener.onLetterChange(mLetters.get(mNewSelect));
                    }
                }
                invalidate();
            }
        });
        mRatioAnimator.start();
    }

    /**
     * <p>字母变化监听器</p>
     */
    public interface OnLetterChangeListener {
        void onLetterChange(String selectStr);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Redraws only when the index changes; an out-of-range index matches no row, so no row is
     * highlighted.
     */
    public void setCurrentTopPosition(int currentSelect) {
        if (currentSelect != mCurrentSelect) {
            mCurrentSelect = currentSelect;
            LogUtils.e("绘制 -setCurrentTopPosition mCurrentSelect:" + mCurrentSelect);
            invalidate();
        }

    }

}
