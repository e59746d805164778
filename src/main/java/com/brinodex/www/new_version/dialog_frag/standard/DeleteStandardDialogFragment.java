/*
 * Shows a dialog for an existing specification and prefills the name passed in the arguments. The
 * user can edit the name under the same 10-character limit, and the dialog reports either a delete
 * or a rename to a listener, together with the item's position. onStart reads the arguments every
 * time. It fills the field and attaches the watcher only the first time it sees a given inflated
 * view, so coming back to the foreground keeps the user's edits. tv_cancel deletes, tv_sure
 * renames and rl_back only closes; each of the three dismisses the dialog.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brinodex.www.R;
import com.brinodex.www.utils.PrfUtils;
import com.brinodex.www.utils.ToastUtils;

/**
 * Explain:更改或删除规格
 */
public class DeleteStandardDialogFragment extends DialogFragment implements View.OnClickListener {
    private View frView;
    private Window window;

    private TextView tvCancel;   // 取消(删除)
    private TextView tvSure;     // 确定(修改)
    private RelativeLayout rlBack;
    private TextView tvNum;
    private EditText etStandard; // 标签编辑框

    /**
     * Handed back unchanged in both callbacks so the caller can locate the item; it is 0 when the
     * argument is missing.
     */
    private int mStandardPosition; // 规格的位置
    private String mStandardName; // 规格的名字

    private OnStandardAddListener onStandardAddListener;// 标签

    /**
     * Remembers which inflated view onStart last set up; a new view from onCreateView no longer
     * matches it and triggers a fresh setup.
     */
    private View mInitializedView; // 已初始化的视图

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        frView = inflater.inflate(R.layout.dialog_delete_standard, null);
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
        rlBack = frView.findViewById(R.id.rl_back);
        // True on the first onStart after each onCreateView. Later onStart calls for the same view
        // skip the prefill and the watcher, so the text is not reset and watchers do not pile up.
        boolean firstStart = mInitializedView != frView;
        mInitializedView = frView;

        // Arguments must be set before the dialog starts. The keys StandardName and
        // StandardPosition are read here, with "" and 0 as defaults.
        Bundle bundle = getArguments();
        mStandardName = bundle.getString("StandardName", "");
        mStandardPosition = bundle.getInt("StandardPosition", 0);
        if (firstStart) {
            etStandard.setText(mStandardName);
            // Runs before the watcher is attached, so the prefilled name is not truncated, and the
            // counter counts it untrimmed; for example "ab " shows 3/10.
            tvNum.setText(mStandardName.length() + "/" + 10);
        }

        // 标签编辑框内容改变监听
        if (firstStart) etStandard.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString().trim();
                int length = 10;
                // Same truncation as while typing: beyond 10 trimmed characters the field is cut
                // to the first 10. setText then re-enters this method, which shows 10/10.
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
        });

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        rlBack.setOnClickListener(this);

        //设置宽高
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置高度
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        //设置生效
        window.setAttributes(layoutParams);
        // Final size is a width of 75% of PrfUtils.getWidthPixel() and a height that wraps the
        // content, which replaces the full-screen height set just above.
        if (getDialog() != null) {
            //改变当前的大小
            window.setLayout((int) (PrfUtils.getWidthPixel() * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                dismiss();
                break;
            case R.id.tv_cancel:// 删除
                if (onStandardAddListener != null) {
                    // A delete reports only the position, not the name.
                    onStandardAddListener.onStandardDelete(mStandardPosition);
                }
                dismiss();
                break;
            case R.id.tv_sure:  // 修改
                if (onStandardAddListener != null) {
                    // A rename sends the trimmed current text, even when it is unchanged or empty,
                    // together with the original position.
                    onStandardAddListener.onStandardChange(etStandard.getText().toString().trim(), mStandardPosition);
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
     * Unlike the add dialog's interface of the same name, this one carries a delete callback and a
     * rename callback; both receive the position read from the arguments.
     */
    public interface OnStandardAddListener {
        // 标签删除回调
        void onStandardDelete(int standardPosition);

        // 标签更改回调
        void onStandardChange(String standardName, int standardPosition);
    }
}
