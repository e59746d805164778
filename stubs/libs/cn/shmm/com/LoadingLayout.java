// Stand-in for the LoadingLayout library (cn.shmm.com.LoadingLayout): content / empty / error / no-network / loading pages.
package cn.shmm.com;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Status 0 shows the XML content; 1 empty, 2 error, 3 no network and 4 loading hide it behind a
 * page with a message. The error and no-network pages have a 重新加载 button that calls the
 * OnReloadListener.
 */
public class LoadingLayout extends FrameLayout {

    public interface OnReloadListener {
        void onReload(View v);
    }

    private static final int SUCCESS = 0;
    private static final int EMPTY = 1;
    private static final int ERROR = 2;
    private static final int NO_NETWORK = 3;
    private static final int LOADING = 4;

    private final LinearLayout mPage;
    private final ProgressBar mProgress;
    private final TextView mMessage;
    private final Button mReload;
    private final Map<View, Integer> mContentVisibility = new HashMap<>();
    private int mStatus = SUCCESS;
    private OnReloadListener mOnReloadListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPage = new LinearLayout(context);
        mPage.setOrientation(LinearLayout.VERTICAL);
        mPage.setGravity(Gravity.CENTER);
        mPage.setBackgroundColor(Color.WHITE);
        mPage.setClickable(true);
        mPage.setVisibility(GONE);
        mProgress = new ProgressBar(context);
        mMessage = new TextView(context);
        mMessage.setTextColor(Color.GRAY);
        mMessage.setGravity(Gravity.CENTER);
        mReload = new Button(context);
        mReload.setText("重新加载");
        mReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnReloadListener != null) {
                    mOnReloadListener.onReload(v);
                }
            }
        });
        mPage.addView(mProgress);
        mPage.addView(mMessage);
        mPage.addView(mReload);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addPage();
    }

    private void addPage() {
        if (mPage.getParent() == null) {
            addView(mPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setStatus(int status) {
        addPage();
        if (status == SUCCESS) {
            for (Map.Entry<View, Integer> entry : mContentVisibility.entrySet()) {
                entry.getKey().setVisibility(entry.getValue());
            }
            mContentVisibility.clear();
            mPage.setVisibility(GONE);
        } else {
            if (mStatus == SUCCESS) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (child != mPage) {
                        mContentVisibility.put(child, child.getVisibility());
                        child.setVisibility(GONE);
                    }
                }
            }
            mProgress.setVisibility(status == LOADING ? VISIBLE : GONE);
            mReload.setVisibility(status == ERROR || status == NO_NETWORK ? VISIBLE : GONE);
            mMessage.setText(status == EMPTY ? "暂无数据"
                    : status == ERROR ? "加载失败，请稍后重试"
                    : status == NO_NETWORK ? "无网络连接，请检查网络"
                    : "加载中...");
            mPage.setVisibility(VISIBLE);
        }
        mStatus = status;
    }

    public void setOnReloadListener(OnReloadListener listener) {
        mOnReloadListener = listener;
    }
}
