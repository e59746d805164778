/*
 * Asks whether to call customer service, with a dial button and a cancel button. onStart sets the
 * title and the dial label in code, routes both clicks to onClick and sizes the window. A dial tap
 * calls the optional OnServiceClickListener, set through setOnServiceClickListener, and then
 * dismisses. Cancel only dismisses.
 */
package com.brinodex.www.new_version.dialog_frag;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brinodex.www.R;
import com.brinodex.www.utils.PrfUtils;

public class ServiceDialogFragment extends DialogFragment implements View.OnClickListener {


    private Window window;
    private View frView;


    private OnServiceClickListener onServiceClickListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        //去除标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //这句设置了dialog的背景,使背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        frView = inflater.inflate(R.layout.dialog_service, null);
        return frView;
    }


    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();


        // The views are looked up again on each onStart, which needs frView to have been inflated
        // already by onCreateView.
        TextView tvTitle = frView.findViewById(R.id.tv_title);
        tvTitle.setText( "是否拨打客服电话");

        frView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        TextView tvAdd = frView.findViewById(R.id.tv_add);
        tvAdd.setText( "拨号");
        tvAdd.setOnClickListener(this);


        // The full screen height stored here is overridden by the WRAP_CONTENT height in setLayout
        // below. The width becomes 0.75 of PrfUtils.getWidthPixel(), so a value of 1080 gives 810.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.height = getResources().getDisplayMetrics().heightPixels;
        window.setAttributes(wlp);
        if (getDialog() != null) {
            //宽度取屏幕宽度的0.75，高度自适应
            window.setLayout((int) (PrfUtils.getWidthPixel() * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // With no listener set, the dial button only closes the dialog; when one is set,
                // the callback runs before dismiss.
                if (onServiceClickListener != null) {
                    onServiceClickListener.onServiceClick();
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }


    public void setOnServiceClickListener(OnServiceClickListener l) {
        this.onServiceClickListener = l;
    }

    public interface OnServiceClickListener {

        void onServiceClick();
    }
}
