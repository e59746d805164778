/*
 * Reads a price list and two title parts from the arguments and shows the list in a
 * ModelpriceAdapter whose edits write straight into that same list object. Saving calls
 * onPriceChange with it and then dismisses; cancelling only dismisses. Every dismissal, by either
 * button or otherwise, ends in onDialogDismiss, so after saving the listener gets onPriceChange
 * first and onDialogDismiss second.
 */
package com.brinodex.www.new_version.dialog_frag;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.model_materials_price.ModelpriceAdapter;
import com.brinodex.www.new_version.activity.model_materials_price.TypeRowPriceBean;

import java.util.List;

/**
 * The raw-material prices of one model, editable in place; 保存 hands the list (edited rows marked
 * changed) to the listener, a row's 编辑 asks for its single-price editor.
 */
public class MaterialsPriceDialogFragment extends DialogFragment {

    private OnPriceChangeListtener onPriceChangeListtener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_materials_price, container, false);
        Bundle bundle = getArguments();
        // Edits are written into this very list, and it is what onPriceChange receives.
        final List<TypeRowPriceBean.DataBean> priceList = (List<TypeRowPriceBean.DataBean>) bundle.getSerializable("SeriesPriceList");
        ((TextView) view.findViewById(R.id.tv_title)).setText(bundle.getString("SeriesVoltageLevel", "") + " "
                + bundle.getString("SeriesModelName", ""));

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ModelpriceAdapter adapter = new ModelpriceAdapter(priceList);
        adapter.setOnItemChangeListener(new ModelpriceAdapter.OnItemChangeListener() {
            @Override
            public void OnItemChange(int position, String carprice) {
                // Stores the text as given and flags the row; rows never edited keep whatever
                // change flag they arrived with.
                priceList.get(position).setPrice(carprice);
                priceList.get(position).setChange(true);
            }

            @Override
            public void OnItemPriceClick(int position) {
                // Only forwards the row index; the editor itself is up to the listener.
                if (onPriceChangeListtener != null) {
                    onPriceChangeListtener.onPriceEdit(position);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // Closes without onPriceChange, but onDismiss still calls onDialogDismiss.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (onPriceChangeListtener != null) {
                onPriceChangeListtener.onPriceChange(priceList);
            }
            dismiss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width and content height, set in onStart once the dialog window exists.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal, including the one after saving.
        if (onPriceChangeListtener != null) {
            onPriceChangeListtener.onDialogDismiss();
        }
    }

    public void setOnPriceChangeListtener(OnPriceChangeListtener onPriceChangeListtener) {
        this.onPriceChangeListtener = onPriceChangeListtener;
    }

    /**
     * onPriceChange gets the edited list, onDialogDismiss follows every close, and onPriceEdit
     * gets a row index.
     */
    public interface OnPriceChangeListtener {
        void onPriceChange(List<TypeRowPriceBean.DataBean> list);

        void onDialogDismiss();

        void onPriceEdit(int position);
    }
}
