/*
 * Shows a bottom-anchored dialog with the title and snippet of an AMap marker, offering a details
 * area and a navigation button whose presses go to the ClicklListen callback. The marker and
 * listener are given at construction and the view is filled in then, so later changes to the
 * marker do not update an open dialog. Tapping outside closes it without any callback. Each button
 * calls its callback and then dismisses.
 */
package com.brinodex.www.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.model.Marker;
import com.brinodex.www.R;

public class MapTipDialog {
    private Dialog dialog;
    private Context mContext;
    private View dialogView;
    private Marker marker;
    private ClicklListen mClicklListen;

    public MapTipDialog(Context context, Marker marker, ClicklListen clicklListen) {
        this.mContext = context;
        this.mClicklListen = clicklListen;
        this.marker = marker;
        initDialog();
    }

    private void initDialog() {
        dialog = new Dialog(mContext, R.style.NoTitleDialog);
        dialogView = View.inflate(mContext, R.layout.dialog_map_tip, null);
        ButterKnife.bind(this, dialogView);
        //设置点击外部是否关闭
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_translate_animation);
            WindowManager.LayoutParams lp = window.getAttributes();
            //设置内容的显示位置
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        TextView tvName = (TextView) dialogView.findViewById(R.id.tv_address_name);
        // A null or empty title falls back to a fixed default name, so the name line is never
        // blank. The snippet below has no such fallback and is set as is.
        if (marker.getTitle() != null && !marker.getTitle().equals("")) {
            tvName.setText(marker.getTitle());
        } else
            tvName.setText("万达广场");
        TextView tvAddress = (TextView) dialogView.findViewById(R.id.tv_sub);
        tvAddress.setText(marker.getSnippet());
        dialogView.findViewById(R.id.rl_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClicklListen.details();
                dismiss();
            }
        });
        dialogView.findViewById(R.id.tv_navigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClicklListen.navigation();
                dismiss();
            }
        });
    }

    public void dismiss() {
        if (dialog == null)
            return;
        dialog.dismiss();
    }

    public void show() {
        if (dialog == null)
            return;
        if (dialog.isShowing())
            return;
        dialog.show();
    }

    /**
     * Callback for the two actions: details for the details row and navigation for the navigation
     * button, each called before the dialog closes.
     */
    public interface ClicklListen {
        void details();

        void navigation();

    }

}
