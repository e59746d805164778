/*
 * Builds a centered dialog once in the constructor and fills it on each show call with the given
 * numbers. show stores the list in mPhones before the dialog appears, and the item click reads the
 * tapped number from that same list, so a tap matches the row displayed. Choosing a number
 * dismisses the dialog and hands the shop id, as text, and the number to
 * CallPhoneHelper.askAndCall.
 */
package com.brinodex.www.ui.search;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.brinodex.www.R;
import com.brinodex.www.bean.search.SearchCompeBean;
import com.brinodex.www.dialog.CallPhoneHelper;

import java.util.List;

/**
 * 更多电话: lists the shop's phone numbers; tapping one closes the list and calls it through the
 * call flow (permission, CallPhoneDialog, the call log).
 */
public class MorePhoneDialog {
    RecyclerView phoneRv;
    QMUIAlphaButton closeBt;
    ListView listview;

    private Dialog dialog;
    private Context mContext;
    /**
     * Shop whose id goes with every call made from this dialog.
     */
    private SearchCompeBean.DataBean.ShopListBean mShop;
    /**
     * Set by show; the list the adapter displays and the item click reads.
     */
    private List<String> mPhones;
    private CallPhoneHelper mCallPhoneHelper;

    public MorePhoneDialog(Context context, SearchCompeBean.DataBean.ShopListBean shop) {
        this.mContext = context;
        this.mShop = shop;
        // Each dialog gets its own CallPhoneHelper, built with the same context.
        mCallPhoneHelper = new CallPhoneHelper(context);
        initDialog();
    }

    private void initDialog() {
        dialog = new Dialog(mContext, R.style.NoTitleDialog);
        View dialogView = View.inflate(mContext, R.layout.dialog_more_phone, null);
        ButterKnife.bind(this, dialogView);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        // getWindow can return null, so the animation and gravity are applied only when a window
        // exists.
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_translate_animation);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        closeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list closes first, then the call flow starts for the tapped number.
                dialog.dismiss();
                mCallPhoneHelper.askAndCall(mShop.getId() + "", mPhones.get(position));
            }
        });
    }

    public void show(List<String> phones) {
        mPhones = phones;
        // A new adapter per call, so calling show again with another list replaces the rows.
        listview.setAdapter(new ArrayAdapter<>(mContext, R.layout.item_more_phone, R.id.phone_tv, phones));
        dialog.show();
    }
}
