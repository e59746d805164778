/*
 * Edits one quotation entry in a dialog and stores it in the Hawk list under the key
 * "QuotationInfo". The arguments carry an optional QuotationBean and an isEdit flag. initData
 * copies the bean into the form once per view and attaches watchers on quantity and unit price,
 * which keep num, mUnitPrice and totalPrice current and show the rounded total. The add, save and
 * delete views each re-read the stored list, change it by matching specID, write it back, notify
 * the OnQuotationEditListener and dismiss. Back and outside touches are blocked, so only these
 * views or rl_close close the dialog.
 */
package com.brinodex.www.new_version.dialog_frag.quotation;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.brinodex.www.R;
import com.brinodex.www.new_version.bean.QuotationBean;
import com.ym.ymbasic.util.LogUtils;
import com.brinodex.www.utils.PrfUtils;
import com.ym.ymbasic.util.UIUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class AddQuotationDialogFragment extends DialogFragment implements View.OnClickListener {

    private View frView;
    private View mInitializedView;
    private Window window;
    TextView tvSave;
    EditText etSpec;
    RelativeLayout rlClose;
    EditText etName;
    EditText etNum;
    TextView tvAdd;
    EditText etUnitPrice;
    TextView tvTotalPrice;
    EditText etDyLevel;
    EditText etRemark;
    TextView tvDelete;
    LinearLayout llEdit;
    private EditText etUnit;

    /**
     * num and mUnitPrice hold the last parsed quantity and unit price; each watcher updates one
     * and reads the other, so both must start from the loaded bean or from zero.
     */
    private int num = 0;
    private double mUnitPrice = 0.00;

    /**
     * Shared scratch value, overwritten by both watchers and by the save methods.
     */
    private double totalPrice;
    private boolean isEdit;

    /**
     * The entry being edited, or null when adding; the save methods create it when null, and every
     * list lookup matches on its specID.
     */
    private QuotationBean mQuotationBean;

    private long mCurrentSpecID = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //使dialog的背景透明点
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        frView = inflater.inflate(R.layout.dialog_add_quotation, null);

        ButterKnife.bind(frView);

        return frView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // setOnClickListener replaces any previous listener, so repeating these lookups on each
        // restart still leaves one listener per view.
        rlClose = frView.findViewById(R.id.rl_close);
        etName = frView.findViewById(R.id.et_name);
        etDyLevel = frView.findViewById(R.id.et_dy_level);
        etSpec = frView.findViewById(R.id.et_spec);
        etUnitPrice = frView.findViewById(R.id.et_unit_price);
        etNum = frView.findViewById(R.id.et_num);
        etRemark = frView.findViewById(R.id.et_remark);
        tvTotalPrice = frView.findViewById(R.id.tv_total_price);
        tvAdd = frView.findViewById(R.id.tv_add);
        tvDelete = frView.findViewById(R.id.tv_delete);
        tvSave = frView.findViewById(R.id.tv_save);
        llEdit = frView.findViewById(R.id.ll_edit);
        etUnit = frView.findViewById(R.id.et_unit);


        rlClose.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvDelete.setOnClickListener(this);

        // The fields and their watchers are set up once per view, so a restart keeps the user's
        // edits.
        if (mInitializedView != frView) {
            mInitializedView = frView;
            initData();
        }

        window = getDialog().getWindow();

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.height = getResources().getDisplayMetrics().heightPixels;
        window.setAttributes(wl);
        if (getDialog() != null) {
            //宽度为屏幕宽度的75%，高度包裹内容
            window.setLayout((int) (0.75 * PrfUtils.getWidthPixel()), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Together with the key listener below, this leaves the close and action views as the only
        // way out of the dialog.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        //返回键接管
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes both the down and up events of the back key, so back
                // never closes the dialog; other keys pass on by returning false.
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    return true;
                }
                return false;
            }
        });
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Puts focus and the soft keyboard on the quantity field once the dialog is
                // displayed.
                showKeyboard(etNum);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtils.e("onResume");
        // After a 500 ms delay, focus moves to the quantity field for an existing bean, or to the
        // name field for a new entry. toggleSoftInput flips the keyboard's current visibility
        // rather than forcing it to show.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("onResume");

                Bundle bundle = getArguments();
                // Re-reads mQuotationBean from the arguments, replacing whatever initData or a
                // save had put there.
                mQuotationBean = (QuotationBean) bundle.getSerializable("QuotationBean");
                if (mQuotationBean != null) {

                    etNum.setFocusable(true);
                    etNum.setFocusableInTouchMode(true);
                    etNum.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) etNum.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    etName.setFocusable(true);
                    etName.setFocusableInTouchMode(true);
                    etName.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) etName.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, 500);

    }

    /**
     * Does nothing for a null field; otherwise it makes the field focusable, focuses it, and asks
     * the input method to show the keyboard for it, using the context from UIUtils.getContext().
     */
    public void showKeyboard(EditText mEditText) {
        if (null != mEditText) {
            //设置可获得焦点
            mEditText.setFocusable(true);
            mEditText.setFocusableInTouchMode(true);
            //请求获得焦点
            mEditText.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) UIUtils.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(mEditText, 0);
        }
    }

    private void initData() {
        Bundle bundle = getArguments();
        // isEdit chooses between the single add view (tv_add, which runs onSaveData) and the
        // llEdit row holding delete and save; it is false when the argument is absent.
        isEdit = bundle.getBoolean("isEdit", false);
        if (isEdit) {
            tvAdd.setVisibility(View.GONE);
            llEdit.setVisibility(View.VISIBLE);
        } else {
            tvAdd.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.GONE);
        }

        mQuotationBean = (QuotationBean) bundle.getSerializable("QuotationBean");
        // The fields are filled before the watchers are attached below, so loading does not
        // trigger a recalculation and the stored total is shown as it is.
        if (mQuotationBean != null) {
            mCurrentSpecID = mQuotationBean.getSpecID();
            LogUtils.e("报价单：" + new Gson().toJson(mQuotationBean));
            etName.setText(mQuotationBean.getSeriesName() == null ? "" : mQuotationBean.getSeriesName());
            etDyLevel.setText(mQuotationBean.getVoltageLevel() == null ? "" : mQuotationBean.getVoltageLevel());
            etSpec.setText(mQuotationBean.getSpecName() == null ? "" : mQuotationBean.getSpecName());

            etUnitPrice.setText(mQuotationBean.getUnitPrice() + "");
            // mUnitPrice is seeded here because the quantity watcher multiplies by it even when
            // the price field is never edited.
            mUnitPrice = mQuotationBean.getUnitPrice();

            // A null unit falls back to the default unit string instead of leaving the field
            // empty.
            etUnit.setText(mQuotationBean.getUnit() == null ? "米" : mQuotationBean.getUnit());

            etRemark.setText(mQuotationBean.getRemark() == null ? "" : mQuotationBean.getRemark());

            // A negative quantity or total leaves its field blank, and num stays 0.
            if (mQuotationBean.getNum() >= 0) {
                etNum.setText(mQuotationBean.getNum() + "");
                num = mQuotationBean.getNum();
            }

            if (mQuotationBean.getTotalPrice() >= 0) {

                tvTotalPrice.setText(mQuotationBean.getTotalPrice() + "");
            }
        }

        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The local num shadows the field, hence the qualified
                // AddQuotationDialogFragment.this.num writes; empty text counts as 0.
                String num = s.toString().trim();
                if (TextUtils.isEmpty(num)) {
                    AddQuotationDialogFragment.this.num = 0;
                } else {
                    AddQuotationDialogFragment.this.num = Integer.valueOf(num);
                }
                totalPrice = mUnitPrice * AddQuotationDialogFragment.this.num;
                LogUtils.e("计算价格 - 单价：" + mUnitPrice + "   数量：" + AddQuotationDialogFragment.this.num);
                // Rounds to two decimals, half up: price 2.5 and quantity 3 give 7.5, then 7.50,
                // then 7.5 as a double. new BigDecimal(double) keeps the exact binary value, so a
                // price of 2.675 and a quantity of 1 round to 2.67.
                BigDecimal bd3 = new BigDecimal(totalPrice);
                //保留2位小数且四舍五入
                bd3 = bd3.setScale(2, RoundingMode.HALF_UP);
                totalPrice = bd3.doubleValue();

                String price = UIUtils.subZeroAndDot(String.valueOf(totalPrice));

                tvTotalPrice.setText(price);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etUnitPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String unitPrice = s.toString().trim();
                if (TextUtils.isEmpty(unitPrice)) {
                    mUnitPrice = 0;
                } else {
                    // The total then uses the quantity last stored by the other watcher.
                    mUnitPrice = Double.valueOf(unitPrice);
                }
                totalPrice = num * mUnitPrice;
                BigDecimal bd3 = new BigDecimal(totalPrice);
                //保留2位小数且四舍五入
                bd3 = bd3.setScale(2, RoundingMode.HALF_UP);
                totalPrice = bd3.doubleValue();
                String price = UIUtils.subZeroAndDot(String.valueOf(totalPrice));

                tvTotalPrice.setText(price);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_close:
                dismiss();
                break;
            case R.id.tv_add:

                onSaveData();

                break;
            case R.id.tv_delete:

                onDeleteData();

                break;
            case R.id.tv_save:

                onRefreshData();

                break;
        }
    }

    private void onRefreshData() {
        // Reads the stored list, or an empty list when the key is absent.
        List<QuotationBean> quotationList = Hawk.get("QuotationInfo", new ArrayList<QuotationBean>());

        String name = etName.getText().toString().trim();
        String voltageLevel = etDyLevel.getText().toString().trim();
        String spec = etSpec.getText().toString().trim();

        String unitPrice = etUnitPrice.getText().toString().trim();
        // An empty price or quantity becomes "0" so that the parses below get a number.
        if (TextUtils.isEmpty(unitPrice)) {
            unitPrice = "0";
        }

        String num = etNum.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            num = "0";
        }
        String unit = etUnit.getText().toString().trim();
        String remark = etRemark.getText().toString().trim();

        // The total is recomputed here from the field texts, not taken from the watcher, and then
        // rounded the same way.
        totalPrice = Double.valueOf(num) * Double.valueOf(unitPrice);

        BigDecimal bd3 = new BigDecimal(totalPrice);
        //保留2位小数且四舍五入
        bd3 = bd3.setScale(2, RoundingMode.HALF_UP);
        totalPrice = bd3.doubleValue();

        // A new entry gets the current time in milliseconds as its specID, the key that every
        // later replace or delete matches on.
        if (mQuotationBean == null) {
            mQuotationBean = new QuotationBean();

            long nowTime = System.currentTimeMillis();

            mQuotationBean.setSpecID(nowTime);
            LogUtils.e("新的 ID：" + nowTime);
        }
        mQuotationBean.setSeriesName(name);
        mQuotationBean.setSpecName(spec);
        mQuotationBean.setVoltageLevel(voltageLevel);
        mQuotationBean.setUnitPrice(Double.valueOf(unitPrice));
        mQuotationBean.setNum(Integer.valueOf(num));
        mQuotationBean.setUnit(unit);
        mQuotationBean.setRemark(remark);
        mQuotationBean.setTotalPrice(totalPrice);

        // Replaces the entry with the same specID at its old index, so order is kept: for [A, B,
        // C], saving B removes index 1 and reinserts it at 1. With no match, position stays 0 and
        // the entry goes to the front.
        int position = 0;
        for (int i = 0; i < quotationList.size(); i++) {
            QuotationBean quotationBean = quotationList.get(i);
            if (quotationBean.getSpecID() == mQuotationBean.getSpecID()) {
                quotationList.remove(i);
                position = i;
                break;
            }
        }
        quotationList.add(position, mQuotationBean);

        Hawk.put("QuotationInfo", quotationList);
        LogUtils.e("当前数量：" + Hawk.get("QuotationInfo", new ArrayList<QuotationBean>()).size());

        // The listener may be unset; both save paths report through onQuotationAdd before the
        // dialog is dismissed.
        if (onQuotationEditListener != null) {
            onQuotationEditListener.onQuotationAdd();
        }
        dismiss();
    }

    /**
     * Relies on mQuotationBean having been loaded from the arguments. It removes only the first
     * entry with that specID; when nothing matches, it still writes back the unchanged list and
     * notifies.
     */
    private void onDeleteData() {
        List<QuotationBean> quotationList = Hawk.get("QuotationInfo", new ArrayList<QuotationBean>());
        for (int i = 0; i < quotationList.size(); i++) {
            QuotationBean quotationBean = quotationList.get(i);
            if (quotationBean.getSpecID() == mQuotationBean.getSpecID()) {
                quotationList.remove(i);
                break;
            }
        }

        Hawk.put("QuotationInfo", quotationList);
        LogUtils.e("当前数量：" + Hawk.get("QuotationInfo", new ArrayList<QuotationBean>()).size());

        if (onQuotationEditListener != null) {
            onQuotationEditListener.onQuotationDelete();
        }
        dismiss();
    }

    /**
     * Handles the fields the same way as onRefreshData, but removes any match and always inserts
     * at index 0, so the entry moves to the top: for [A, B, C], adding B gives [B, A, C].
     */
    private void onSaveData() {
        List<QuotationBean> quotationList = Hawk.get("QuotationInfo", new ArrayList<QuotationBean>());

        String name = etName.getText().toString().trim();
        String voltageLevel = etDyLevel.getText().toString().trim();
        String spec = etSpec.getText().toString().trim();

        String unitPrice = etUnitPrice.getText().toString().trim();
        if (TextUtils.isEmpty(unitPrice)) {
            unitPrice = "0";
        }

        String num = etNum.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            num = "0";
        }
        String unit = etUnit.getText().toString().trim();
        String remark = etRemark.getText().toString().trim();

        totalPrice = Double.valueOf(num) * Double.valueOf(unitPrice);

        BigDecimal bd3 = new BigDecimal(totalPrice);
        //保留2位小数且四舍五入
        bd3 = bd3.setScale(2, RoundingMode.HALF_UP);
        totalPrice = bd3.doubleValue();

        if (mQuotationBean == null) {
            mQuotationBean = new QuotationBean();

            long nowTime = System.currentTimeMillis();

            mQuotationBean.setSpecID(nowTime);
            LogUtils.e("新的 ID：" + -quotationList.size());
        }
        mQuotationBean.setSeriesName(name);
        mQuotationBean.setSpecName(spec);
        mQuotationBean.setVoltageLevel(voltageLevel);
        mQuotationBean.setUnitPrice(Double.valueOf(unitPrice));
        mQuotationBean.setNum(Integer.valueOf(num));
        mQuotationBean.setUnit(unit);
        mQuotationBean.setRemark(remark);
        mQuotationBean.setTotalPrice(totalPrice);

        for (int i = 0; i < quotationList.size(); i++) {
            QuotationBean quotationBean = quotationList.get(i);
            if (quotationBean.getSpecID() == mQuotationBean.getSpecID()) {
                quotationList.remove(i);
                break;
            }
        }
        quotationList.add(0, mQuotationBean);

        Hawk.put("QuotationInfo", quotationList);
        LogUtils.e("当前数量：" + Hawk.get("QuotationInfo", new ArrayList<QuotationBean>()).size());

        if (onQuotationEditListener != null) {
            onQuotationEditListener.onQuotationAdd();
        }
        dismiss();
    }

    /**
     * Callback for the host after the stored list changes: onQuotationAdd follows both add and
     * save, and onQuotationDelete follows a delete; both run before dismiss().
     */
    public interface OnQuotationEditListener {
        void onQuotationAdd();

        void onQuotationDelete();
    }

    private OnQuotationEditListener onQuotationEditListener;

    /**
     * Register before the action views are used; with a null listener the callback is skipped.
     */
    public void setOnQuotationEditListener(OnQuotationEditListener onQuotationEditListener) {
        this.onQuotationEditListener = onQuotationEditListener;
    }
}
