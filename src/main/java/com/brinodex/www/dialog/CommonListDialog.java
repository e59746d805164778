/*
 * Wraps a title-less Dialog that holds a vertical RecyclerView. The constructor builds the dialog
 * and an adapter with an empty list once. show(list) swaps in the given categories and then opens
 * the dialog, so one instance can be reused with new data. A tap on a row starts
 * CommonDataActivity with the row's name and id and closes the dialog; tv_close only closes it.
 */
package com.brinodex.www.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.brinodex.www.adapter.main.ComonListDialogAdapter;
import com.brinodex.www.bean.main.CommonListDiaBean;
import com.brinodex.www.ui.main.CommonDataActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用资料: a list of the document categories; a tap opens that category's documents.
 */
public class CommonListDialog {
    private final Dialog dialog;
    private final Context mContext;
    private final ComonListDialogAdapter adapter;

    public CommonListDialog(Context context) {
        this.mContext = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = View.inflate(context, R.layout.dialog_common_list, null);
        dialog.setContentView(dialogView);

        RecyclerView rvList = dialogView.findViewById(R.id.rv_common_list);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ComonListDialogAdapter(R.layout.item_common_list_dialog, new ArrayList<CommonListDiaBean.DataBean>());
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Reads the row from the adapter field rather than from the callback's argument,
                // using the tapped position.
                CommonListDiaBean.DataBean item = adapter.getItem(position);
                Intent intent = new Intent(mContext, CommonDataActivity.class);
                intent.putExtra("titleStr", item.getName());
                // Example: an id of 7 is sent as the string "7", not as an int extra.
                intent.putExtra("usedId", String.valueOf(item.getId()));
                // Starts the activity from mContext. From a context that is not an Activity,
                // startActivity would need FLAG_ACTIVITY_NEW_TASK.
                mContext.startActivity(intent);
                // Closes the list after the new screen is started, so going back does not return
                // to the open dialog.
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void show(List<CommonListDiaBean.DataBean> list) {
        // Replaces whatever list an earlier show() call set, then opens the dialog.
        adapter.setNewData(list);
        dialog.show();
    }
}
