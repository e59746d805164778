/*
 * Shows an update prompt with a version title, a description and a download action. The caller
 * supplies "VersionTitle", "VersionDesc" and "DownloadUrl" in the arguments. onStart copies them
 * into fields and shows the first two. A commit tap hands the URL to the OnUploadClickListener set
 * through setOnUploadClickListener, and cancel dismisses the dialog.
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

public class UploadDialogFragment extends DialogFragment {


    TextView tvTitle;
    TextView tvMsg;
    TextView tvCancel;
    TextView tvCommit;


    private Window window;
    private View frView;

    private String mVersionTitle;
    private String mVersionDesc;
    private String mDownloadUrl;

    private OnUploadClickListener onUploadClickListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        //去除标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //这句设置了dialog的背景,使背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        frView = inflater.inflate(R.layout.dialog_upload, null);
        return frView;
    }


    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();


        tvTitle = frView.findViewById(R.id.tv_title);
        tvMsg = frView.findViewById(R.id.tv_msg);
        tvCancel = frView.findViewById(R.id.versionchecklib_version_dialog_cancel);
        tvCommit = frView.findViewById(R.id.versionchecklib_version_dialog_commit);


        // The arguments bundle is read without a null check, so it must be set before the dialog
        // is shown; missing keys fall back to empty strings.
        Bundle bundle = getArguments();
        mVersionTitle = bundle.getString("VersionTitle", "");
        mVersionDesc = bundle.getString("VersionDesc", "");
        mDownloadUrl = bundle.getString("DownloadUrl", "");


        tvTitle.setText(mVersionTitle);
        tvMsg.setText(mVersionDesc);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Unlike cancel, commit does not dismiss, so the dialog stays open until the listener or
        // the caller closes it; with no listener set, the tap does nothing.
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onUploadClickListener != null) {
                    onUploadClickListener.onUploadClick(mDownloadUrl);
                }
            }
        });


        // The screen height set here is replaced by WRAP_CONTENT in setLayout below, leaving a
        // window 0.75 of PrfUtils.getWidthPixel() wide whose height follows its content.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.height = getResources().getDisplayMetrics().heightPixels;
        window.setAttributes(wlp);

        if (getDialog() != null) {
            //宽度取屏幕宽度的0.75，高度自适应
            window.setLayout((int) (PrfUtils.getWidthPixel() * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    public void setOnUploadClickListener(OnUploadClickListener l) {
        this.onUploadClickListener = l;
    }

    /**
     * Receives the download URL read from the arguments, which is an empty string when the caller
     * did not supply one.
     */
    public interface OnUploadClickListener {

        void onUploadClick(String mDownloadUrl);
    }
}
