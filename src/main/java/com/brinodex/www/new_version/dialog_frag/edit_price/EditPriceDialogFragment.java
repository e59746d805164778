/*
 * Shows a bottom-anchored editor for one price row passed in the arguments, and reports the user's
 * choice through an optional listener. onCreateView styles the window, inflates the layout and
 * binds the views. initView then reads the row, fills the title and price field, and wires the two
 * buttons. Confirm writes the trimmed text into the row and reports it, the other button reports
 * the row unchanged, and both close the dialog.
 */
package com.brinodex.www.new_version.dialog_frag.edit_price;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.math.BigDecimal;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.model_materials_price.TypeRowPriceBean;
import com.ym.ymbasic.util.ToastUtils;

public class EditPriceDialogFragment extends DialogFragment {
    private View view;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the content is attached. The window is then
        // made full width and height, anchored to the bottom and given the bottomToTopAnim window
        // animation.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.bottomToTopAnim;
        window.setAttributes(layoutParams);
        // An empty ColorDrawable has color 0, so the window background is transparent instead of
        // the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable());
        view = inflater.inflate(R.layout.dialog_edit_materials_price, null);
        // Binding must come before initView, because initView uses the annotated fields declared
        // below.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_materials_name)
    TextView tvMaterialsName;
    @BindView(R.id.et_materials_price)
    EditText etMaterialsPrice;
    @BindView(R.id.pop_layout)
    LinearLayout popLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private TypeRowPriceBean.DataBean mMaterialsInfoBean;

    private void initView() {
        Bundle arguments = getArguments();
        // Needs an arguments bundle holding a serializable row under "SeriesPriceList". A missing
        // bundle or entry makes this line or the next one throw.
        mMaterialsInfoBean = (TypeRowPriceBean.DataBean) arguments.getSerializable("SeriesPriceList");
        tvTitle.setText(mMaterialsInfoBean.getRaw());

        // Trailing zeros are dropped, so "12.0" is shown as 12 and "12.9" as 12.9. A price that is
        // not numeric makes Double.valueOf throw.
        double price = Double.valueOf(mMaterialsInfoBean.getPrice()).doubleValue();
        etMaterialsPrice.setText(BigDecimal.valueOf(price).stripTrailingZeros().toPlainString());
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = etMaterialsPrice.getText().toString().trim();
                // Only blank input is rejected: a toast asks for a price and the dialog stays
                // open. Any other text, numeric or not, is stored as the price.
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.showToast("请输入价格");
                    return;
                }
                // The row is updated before the listener runs, so the listener sees the new price
                // both in the row and in newPrice.
                mMaterialsInfoBean.setPrice(trim);

                if (onPriceChangeListtener != null) {
                    onPriceChangeListtener.onPriceChangeClick(mMaterialsInfoBean, trim);
                }
                dismiss();
            }
        });

        tvDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is passed back unchanged, because this button sets no price itself.
                if (onPriceChangeListtener != null) {
                    onPriceChangeListtener.onPriceDefaultClick(mMaterialsInfoBean);
                }
                dismiss();
            }
        });

    }

    /**
     * Set this before the dialog can be clicked. With no listener, both buttons only close the
     * dialog.
     */
    public void setOnPriceChangeListtener(OnPriceChangeListtener onPriceChangeListtener) {
        this.onPriceChangeListtener = onPriceChangeListtener;
    }

    private OnPriceChangeListtener onPriceChangeListtener;


    /**
     * Each callback fires just before the dialog dismisses: one carries the confirmed new price,
     * the other reports a press of the default button.
     */
    public interface OnPriceChangeListtener {

        void onPriceChangeClick(TypeRowPriceBean.DataBean materialsInfoBean, String newPrice);


        void onPriceDefaultClick(TypeRowPriceBean.DataBean materialsInfoBean);
    }
}
