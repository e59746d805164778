/*
 * The number must be set with setData, and the callback with setOnClickCallPhone, before the view
 * is created, because onCreateView copies mPhone into the text view only once. A tap on call
 * either dials at once or launches the permission request. The request's result then either dials
 * through call() or passes the number to callPhoneNoPermission. call() reports to the CallBack and
 * then dismisses the sheet. onStart styles the window each time the dialog starts.
 */
package com.brinodex.www.dialog;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.brinodex.www.R;

/**
 * 服务热线：底部弹出，显示号码；“呼叫”有 CALL_PHONE 权限（没有则先申请）时直接拨打，
 * 权限被拒绝时交给 CallBack.callPhoneNoPermission。
 */
public class BottomAirlinesPhoneDialog extends DialogFragment {

    private String mPhone;
    private CallBack mCallBack;

    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * created and before it starts, which registerForActivityResult requires.
     */
    private final ActivityResultLauncher<String> mAskCallPhone = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted) {
                    call();
                } else if (mCallBack != null) {
                    mCallBack.callPhoneNoPermission(mPhone);
                }
            });

    /**
     * Only stores the number. A change made after the view exists does not reach the text already
     * shown.
     */
    public void setData(String phone) {
        this.mPhone = phone;
    }

    /**
     * May be left unset. Both paths that report to the callback check it for null first.
     */
    public void setOnClickCallPhone(CallBack callBack) {
        this.mCallBack = callBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_bottom_airlines_phone, container, false);
        TextView tvPhone = view.findViewById(R.id.tv_phone);
        tvPhone.setText(mPhone);
        view.findViewById(R.id.tv_call).setOnClickListener(v -> {
            // The permission is checked at the moment of each tap, so a grant given later in
            // Settings is picked up without reopening the sheet.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                call();
            } else {
                mAskCallPhone.launch(Manifest.permission.CALL_PHONE);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Colour 0 is fully transparent, so only the layout's own background shows. Together with
        // bottom gravity and full width, this makes the dialog sit as a sheet along the bottom
        // edge.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Reached only after CALL_PHONE is granted, either from the tap or from the launcher result.
     * The callback hears the number after the dial has started, and then the sheet closes.
     */
    private void call() {
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mPhone)));
        if (mCallBack != null) {
            mCallBack.callPhone(mPhone);
        }
        dismiss();
    }

    public interface CallBack {
        void callPhone(String phone);

        void callPhoneNoPermission(String phone);
    }
}
