/*
 * Builds its no-title, centered dialog once in the constructor and reuses it on each show. show
 * replaces both mPhones and the list adapter, so the item listener, which reads mPhones at tap
 * time, indexes the same list that is on screen. The close button only dismisses; mShopId, fixed
 * at construction, goes with the chosen number to CallPhoneHelper.askAndCall.
 */
package com.brinodex.www.new_version.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brinodex.www.R;
import com.brinodex.www.dialog.CallPhoneHelper;

import java.util.List;

/**
 * Lists a shop's phone numbers; tapping one closes the list and calls it through the call flow
 * (permission, CallPhoneDialog, the call log).
 */
public class MorePhone2Dialog {
    private Dialog dialog;
    private Context mContext;
    private String mShopId;
    private List<String> mPhones;
    private ListView listview;
    private CallPhoneHelper mCallPhoneHelper;

    public MorePhone2Dialog(Context context, String shopId, List<String> phones) {
        this.mContext = context;
        this.mShopId = shopId;
        this.mPhones = phones;
        mCallPhoneHelper = new CallPhoneHelper(context);
        initDialog();
    }

    private void initDialog() {
        dialog = new Dialog(mContext, R.style.NoTitleDialog);
        View dialogView = View.inflate(mContext, R.layout.dialog_more_phone, null);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        // getWindow() can return null, so the animation and centering are applied only when a
        // window exists.
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_translate_animation);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        dialogView.findViewById(R.id.close_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        listview = dialogView.findViewById(R.id.listview);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed first so the list is gone before the call flow shows its own dialog.
                dialog.dismiss();
                mCallPhoneHelper.askAndCall(mShopId, mPhones.get(position));
            }
        });
    }

    public void show(List<String> phones) {
        // The constructor's list is only kept, never shown; the rows come from the list given
        // here, so one dialog can show different numbers each time.
        mPhones = phones;
        // Each string is placed in phone_tv of item_more_phone, one row per number in list order.
        listview.setAdapter(new ArrayAdapter<>(mContext, R.layout.item_more_phone, R.id.phone_tv, phones));
        dialog.show();
    }
}
