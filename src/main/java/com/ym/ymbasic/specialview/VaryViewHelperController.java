/*
 * Switches a host view between loading, no-network, error and empty states by inflating a layout,
 * filling its text and icon, and passing it to an IVaryViewHelper's showLayout, while restore asks
 * the helper to bring back the original content. The controller keeps no state beyond the helper,
 * so each show call builds a fresh layout and the helper decides how it replaces what is on
 * screen.
 */
package com.ym.ymbasic.specialview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ym.ymbasic.R;
import com.ym.ymbasic.util.CommonUtils;

public class VaryViewHelperController {

    private IVaryViewHelper helper;

    /**
     * Wraps the given view in a VaryViewHelper so callers need not build the helper themselves.
     */
    public VaryViewHelperController(View view) {
        this(new VaryViewHelper(view));
    }

    public VaryViewHelperController(IVaryViewHelper helper) {
        super();
        this.helper = helper;
    }


    /**
     * 展示没有网络时的视图
     *
     * @param onClickListener onclick listener
     */
    public void showNetworkError(View.OnClickListener onClickListener) {
        View layout = helper.inflate(R.layout.message);
        TextView tv = (TextView) layout.findViewById(R.id.message_info);
        tv.setText(helper.getContext().getResources().getString(R.string.common_no_network_msg));
        ImageView iv = (ImageView) layout.findViewById(R.id.message_icon);
        iv.setImageResource(R.drawable.ic_exception);
        // A null listener leaves the inflated layout without a click handler, so a retry action is
        // optional.
        if (onClickListener != null) {
            layout.setOnClickListener(onClickListener);
        }
        helper.showLayout(layout);
    }

    /**
     * 展示发生错误时的视图
     *
     * @param msg             the msg
     * @param onClickListener the on click listener
     */
    public void showError(String msg, View.OnClickListener onClickListener) {
        View layout = helper.inflate(R.layout.message);
        TextView tv = (TextView) layout.findViewById(R.id.message_info);
        // When CommonUtils.isEmpty reports msg as empty, the generic error string resource is
        // shown instead.
        if (!CommonUtils.isEmpty(msg)) {
            tv.setText(msg);
        } else {
            tv.setText(helper.getContext().getResources().getString(R.string.common_error_msg));
        }
        ImageView iv = (ImageView) layout.findViewById(R.id.message_icon);
        iv.setImageResource(R.drawable.ic_error);
        if (onClickListener != null) {
            layout.setOnClickListener(onClickListener);
        }
        helper.showLayout(layout);
    }


    /**
     * 展示内容为空时的视图
     *
     * @param msg             message
     * @param emptyIcon       用户自定义显示的图标
     * @param onClickListener listener
     */
    public void showEmpty(String msg, int emptyIcon, View.OnClickListener onClickListener) {
        View layout = helper.inflate(R.layout.message);
        TextView tv = (TextView) layout.findViewById(R.id.message_info);
        if (!CommonUtils.isEmpty(msg)) {
            tv.setText(msg);
        } else {
            tv.setText(helper.getContext().getResources().getString(R.string.common_empty_msg));
        }

        ImageView iv = (ImageView) layout.findViewById(R.id.message_icon);
        // Zero means no custom icon was given, so ic_empty is used; any non-zero value is treated
        // as a drawable resource id.
        if (emptyIcon != 0) {
            iv.setImageResource(emptyIcon);
        } else {
            iv.setImageResource(R.drawable.ic_empty);
        }
        if (onClickListener != null) {
            layout.setOnClickListener(onClickListener);
        }
        helper.showLayout(layout);
    }

    /**
     * 展示加载视图
     *
     * @param msg Loading message
     */
    public void showLoading(String msg) {
        View layout = helper.inflate(R.layout.loading);

        // Only a non-empty msg overrides the text; otherwise the loading layout keeps whatever its
        // own resource defines.
        if (!CommonUtils.isEmpty(msg)) {
            TextView loadingMsg = (TextView) layout.findViewById(R.id.loading_msg);
            loadingMsg.setText(msg);
        }
        helper.showLayout(layout);

    }

    /**
     * 把视图恢复到最原始状态
     */
    public void restore() {
        helper.restoreView();
    }

}
