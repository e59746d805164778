// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.OptionsPickerView): a one-column option picker.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A title bar (取消 / title / 确定) over a single-choice list of the first column's items. Tapping a
 * row chooses it; 确定 reports the chosen index to the listener and closes. The callers give only
 * one column, so options2 and options3 are always 0.
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final boolean isDialog;
    private final FrameLayout root;
    private final LinearLayout container;
    private final TextView title;
    private final ListView list;
    private final Button submit;
    private final List<T> items = new ArrayList<>();
    private Dialog dialog;
    private int selected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, boolean isDialog) {
        this.context = context;
        this.listener = listener;
        this.isDialog = isDialog;
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);

        root = new FrameLayout(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.rgb(0xF5, 0xF5, 0xF5));
        Button cancel = new Button(context);
        cancel.setId(android.R.id.button2);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        title = new TextView(context);
        title.setId(android.R.id.title);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        submit = new Button(context);
        submit.setId(android.R.id.button1);
        submit.setText("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && selected >= 0 && selected < items.size()) {
                    listener.onOptionsSelect(selected, 0, 0, submit);
                }
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        container.addView(bar);

        list = new ListView(context);
        list.setId(android.R.id.list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setPadding(pad, 0, pad, 0);
        list.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                selected = position;
            }
        });
        container.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (220 * context.getResources().getDisplayMetrics().density)));
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    /**
     * The second and third lists are ignored, so only one column is shown; the library fills
     * linked second and third wheels from them.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items.clear();
        if (options1Items != null) {
            items.addAll(options1Items);
        }
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
        setSelectOptions(selected);
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    /** An index outside the items chooses the first one. */
    public void setSelectOptions(int option1) {
        selected = option1 >= 0 && option1 < items.size() ? option1 : 0;
        if (!items.isEmpty()) {
            list.setItemChecked(selected, true);
            list.setSelection(selected);
        }
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    /**
     * A Dialog is built here even when isDialog was false, and show() uses it for the bottom sheet
     * too; in the library, getDialog() gives null unless the picker is in dialog mode, and a
     * non-dialog picker is attached to the activity's window instead.
     */
    public Dialog getDialog() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(true);
            if (!isDialog) {
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        return dialog;
    }

    public void show() {
        getDialog().show();
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
