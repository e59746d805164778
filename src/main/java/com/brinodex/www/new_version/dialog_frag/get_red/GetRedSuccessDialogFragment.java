/*
 * Shows the amount of a received red envelope, passed as a string under "RedPrice" in the
 * arguments. The dialog closes from its acknowledge button, the back key or an outside tap. The
 * layout is inflated in onCreateView, while the view lookups, text filling and window sizing
 * happen in onStart, which runs each time the dialog is shown.
 */
package com.brinodex.www.new_version.dialog_frag.get_red;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.brinodex.www.R;
import com.brinodex.www.utils.PrfUtils;

public class GetRedSuccessDialogFragment extends DialogFragment implements View.OnClickListener {

    private Window window;
    private View frView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        frView = inflater.inflate(R.layout.dialog_get_red_success, null);
        ButterKnife.bind(frView);
        return frView;
    }

    @Override
    public void onStart() {
        super.onStart();
        tvKnow = frView.findViewById(R.id.tv_know);
        tvRedPrice = frView.findViewById(R.id.tv_red_price);

        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        initData();


        window = getDialog().getWindow();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        // setLayout below replaces this height with WRAP_CONTENT and sets the width to 75% of
        // PrfUtils.getWidthPixel(), truncated, so 1080 pixels gives 810.
        params.height = dm.heightPixels;
        window.setAttributes(params);

        if (getDialog() != null) {
            window.setLayout((int) (PrfUtils.getWidthPixel() * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        //设置外部是否可点击
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

    }

    private TextView tvKnow;
    private TextView tvRedPrice;

    @Override
    public void onClick(View v) {

    }

    private void initData() {
        Bundle arguments = getArguments();
        // The text is shown exactly as passed, with no formatting. A missing key gives null, which
        // the TextView shows as empty text; a missing bundle throws.
        String s = arguments.getString("RedPrice");
        tvRedPrice.setText(s);


    }
}
