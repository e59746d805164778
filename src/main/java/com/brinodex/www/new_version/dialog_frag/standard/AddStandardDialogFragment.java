/*
 * Shows a borderless dialog where the user types a specification name of up to 10 characters, with
 * a live character counter. On confirm it hands the trimmed text to a registered listener.
 * onCreateView only inflates the layout and stores it in frView. onStart then looks up the views,
 * reattaches the length watcher and click handlers, and sizes the window, so it relies on
 * onCreateView having run first. If no listener was set through setOnStandardAddListener,
 * confirming just closes the dialog and the text is dropped.
 */
package com.brinodex.www.new_version.dialog_frag.standard;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brinodex.www.R;
import com.brinodex.www.utils.PrfUtils;
import com.brinodex.www.utils.ToastUtils;

/**
 * Explain:添加规格
 */
public class AddStandardDialogFragment extends DialogFragment implements View.OnClickListener {
    private View frView;
    private Window window;

    private TextView tvCancel;   // 取消
    private TextView tvSure;     // 确定
    private TextView tvNum;
    private EditText etStandard; // 规格编辑框
    /**
     * Kept so that a later onStart can detach the previous watcher; without that, each restart
     * would stack one more watcher on the same field.
     */
    private TextWatcher standardWatcher;

    private OnStandardAddListener onStandardAddListener;// 选择监听器

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Color 0 is fully transparent, so only the inflated layout's own background shows around
        // the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Inflated without a parent, so the root's layout params are not applied; the window size
        // is set in onStart instead.
        frView = inflater.inflate(R.layout.dialog_add_standard, null);
        return frView;
    }

    @Override
    public void onStart() {
        super.onStart();
        //获取对话框当前的参数值
        window = getDialog().getWindow();

        tvCancel = frView.findViewById(R.id.tv_cancel);
        tvSure = frView.findViewById(R.id.tv_sure);
        tvNum = frView.findViewById(R.id.tv_num);
        etStandard = frView.findViewById(R.id.et_standard);

        // 标签编辑框内容改变监听
        if (standardWatcher != null) {
            etStandard.removeTextChangedListener(standardWatcher);
        }
        // Built anew on every onStart and stored in standardWatcher so the next onStart can remove
        // exactly this instance.
        standardWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length is measured on the trimmed text, so leading and trailing spaces do not
                // count toward the limit or the counter.
                String content = s.toString().trim();
                int length = 10;
                // Example: pasting "abcdefghijkl" (12 chars) keeps "abcdefghij". setText re-enters
                // this method with 10 chars, which takes the else branch and also shows 10/10, and
                // the cursor is then moved to the end of the text.
                if (content.length() > length) {
                    ToastUtils.showToast("最多输入10个字");
                    String subContent = content.substring(0, length);
                    etStandard.setText(subContent);
                    etStandard.setSelection(subContent.length());
                    tvNum.setText("10/10");
                } else {
                    tvNum.setText(content.length() + "/" + length);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        etStandard.addTextChangedListener(standardWatcher);

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        //设置宽高
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置高度
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        //设置生效
        window.setAttributes(layoutParams);
        // setLayout runs after setAttributes, so its WRAP_CONTENT height replaces the full-screen
        // height set just above. The width is 75% of PrfUtils.getWidthPixel(), e.g. 1080 px gives
        // 810.
        if (getDialog() != null) {
            //改变当前的大小
            window.setLayout((int) (PrfUtils.getWidthPixel() * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                if (onStandardAddListener != null) {
                    // The trimmed text is passed as is, even when it is empty; the listener is
                    // called before the dialog closes.
                    onStandardAddListener.onStandardAdd(etStandard.getText().toString().trim());
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnStandardAddListener(OnStandardAddListener onStandardAddListener) {
        this.onStandardAddListener = onStandardAddListener;
    }

    /**
     * Implemented by the caller to receive the confirmed name; onClick invokes it once per tap on
     * tv_sure.
     */
    public interface OnStandardAddListener {
        // 标签回调
        void onStandardAdd(String standard);
    }
}
