/*
 * Shows a quotation list loaded from Hawk storage under the key "QuotationInfo", and keeps a
 * running total of the item totals, summed with BigDecimal, in the footer. Adding, editing and
 * drag reordering all end in onRefresh, which reloads the list from storage and recomputes the
 * total. The list object is shared by reference with QuotationAdapter, so it is cleared and
 * refilled in place. Clearing wipes Hawk after a confirmation dialog. Export first asks for the
 * all-files storage permission, then passes the remark and the formatted total to
 * QuotationPresenter.
 */
package com.brinodex.www.new_version.activity.quotation;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.orhanobut.hawk.Hawk;
import com.brinodex.www.R;
import com.brinodex.www.new_version.base.BaseActivity;
import com.brinodex.www.new_version.bean.QuotationBean;
import com.brinodex.www.new_version.dialog_frag.quotation.AddQuotationDialogFragment;
import com.brinodex.www.new_version.utils.DragItem;
import com.ym.ymbasic.netstatus.NetUtils;
import com.ym.ymbasic.util.LogUtils;
import com.ym.ymbasic.util.SharePreferHelper;
import com.ym.ymbasic.util.UIUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import www.xcd.com.mylibrary.utils.ToastUtil;

public class QuotationActivity extends BaseActivity implements View.OnClickListener, IQuotation {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_add_quotaion)
    LinearLayout llAddQuotaion;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.ll_share_wx)
    LinearLayout llShareWx;

    /**
     * Read from the "IsShowEdit" intent extra; when true, initData opens the add dialog as soon as
     * the list is loaded.
     */
    private boolean mIsShowEdit;
    /**
     * Same instance the adapter holds, so it must be changed with clear/addAll and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<QuotationBean> mQuotationList = new ArrayList<>();
    private QuotationAdapter adapter;
    private QuotationPresenter presenter;
    private ItemTouchHelper itemTouchHelper;

    private double allQuotationPrice = 0;//报价总价
    /**
     * Formatted total shown in the footer and handed to the presenter on export; empty until the
     * first load.
     */
    private String totalPriceStr = "";

    @Override
    public void initPresenter() {
        presenter = new QuotationPresenter(this);
        presenter.initContext(this);
    }

    @Override
    public void initView() {
        // Pan rather than resize when the keyboard opens, so typing in the remark field shifts the
        // window up.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN );

        tvTitle.setText("报价单");
        tvRight.setText("清空");
        llLeft.setOnClickListener(this);
        llShareWx.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        llAddQuotaion.setOnClickListener(this);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void initData() {
        // The launching intent must carry an extras bundle; the flag defaults to false when the
        // key is absent.
        mIsShowEdit = getIntent().getExtras().getBoolean("IsShowEdit", false);
        mQuotationList.clear();
        ArrayList<QuotationBean> quotations = Hawk.get("QuotationInfo", new ArrayList<QuotationBean>());
        // Guards against a null stored under the key, which the default argument does not cover.
        if (quotations == null) {
            quotations = new ArrayList<>();
        }
        mQuotationList.addAll(quotations);
        LogUtils.e("报价单数据：" + (new Gson()).toJson(quotations));

        // The adapter is created only once; on later calls the list it already holds was refilled
        // above, so a notify is enough.
        if (adapter == null) {
            adapter = new QuotationAdapter(mQuotationList);
            recyclerview.setAdapter(adapter);
            adapter.setOnItemClickListener(new QuotationAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Position is the one captured when the row was last bound.
                    onShowQuotationEditPop(mQuotationList.get(position));
                }
            });

        } else {
            adapter.notifyDataSetChanged();
        }


        // Each amount goes through Double.toString into BigDecimal, so 0.1 + 0.2 becomes 0.3
        // exactly instead of the double result 0.30000000000000004.
        allQuotationPrice = 0;
        for (int i = 0; i < mQuotationList.size(); i++) {
            allQuotationPrice = new BigDecimal(Double.toString(allQuotationPrice))
                    .add(new BigDecimal(Double.toString(mQuotationList.get(i).getTotalPrice()))).doubleValue();
        }
        totalPriceStr = UIUtils.subZeroAndDot(String.valueOf(allQuotationPrice));
        tvTotalPrice.setText("合计总价：" + totalPriceStr + "元");

        if (mIsShowEdit) {
            onShowQuotationPop();
        }

        // After a drag ends, onDataChange reloads the list and total from storage through
        // onRefresh.
        ItemTouchHelper.Callback callback = new DragItem(adapter, new DragItem.OnDataChangeFinish() {
            @Override
            public void onDataChange() {
                //更新报价单总价
                onRefresh();
            }
        });
        //注册拖拽
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerview);


    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public View getTitleView() {
        return llTitle;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_quotation;

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }


    @Override
    public void onClick(View view) {
        // Back closes the screen, add opens an empty dialog, share starts the export, and the
        // title's right text asks to clear everything.
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_add_quotaion:
                onShowQuotationPop();
                break;
            case R.id.ll_share_wx:
                onCreateExcel();
                break;
            case R.id.tv_right:
                showClearDataDialog();
                break;
        }
    }

    /**
     * Opens the dialog in add mode: isEdit false and no bean. Both callbacks reload the list, and
     * neither sets the change flag that edit mode sets.
     */
    private void onShowQuotationPop() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEdit", false);
        bundle.putSerializable("QuotationBean", null);

        AddQuotationDialogFragment fragment = new AddQuotationDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "AddQuotation");
        fragment.setOnQuotationEditListener(new AddQuotationDialogFragment.OnQuotationEditListener() {
            @Override
            public void onQuotationAdd() {
                onRefresh();
            }

            @Override
            public void onQuotationDelete() {
                onRefresh();
            }
        });

    }

    /**
     * 展示编辑界面
     *
     * @param quotationBean 需要编辑的行
     */
    private void onShowQuotationEditPop(QuotationBean quotationBean) {
        // Edit mode passes the tapped bean as a Serializable and sets the "IsQuotaionChanged"
        // preference before reloading, whether the row was saved or deleted.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEdit", true);
        bundle.putSerializable("QuotationBean", quotationBean);

        AddQuotationDialogFragment fragment = new AddQuotationDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "AddQuotation");
        fragment.setOnQuotationEditListener(new AddQuotationDialogFragment.OnQuotationEditListener() {
            @Override
            public void onQuotationAdd() {
                SharePreferHelper.setBooleanValues("IsQuotaionChanged", true);
                onRefresh();
            }

            @Override
            public void onQuotationDelete() {
                SharePreferHelper.setBooleanValues("IsQuotaionChanged", true);
                onRefresh();
            }
        });

    }


    private void onCreateExcel() {
        // The remark is read before the permission request, so the callback exports the text as it
        // stood when the user tapped share.
        String remark = etRemark.getText().toString().trim();
        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Exports only when every requested permission was granted; a partial
                        // grant does nothing here.
                        if (all) {
                            presenter.onCreateExcel(remark,totalPriceStr);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        for (int i = 0; i < permissions.size(); i++) {
                            LogUtils.e("拒绝权限：" + permissions.get(i));
                        }

                        if (never) {
                            LogUtils.e("拒绝权限：never true ");

                        } else {
                            LogUtils.e("拒绝权限：never false ");

                        }
                        // A permanent denial sends the user to the app's system permission page,
                        // because the request dialog can no longer be shown.
                        if (never) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予存储权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(QuotationActivity.this, permissions);
                        } else {
                            ToastUtil.showToast("获取存储权限失败");
                        }
                    }
                });

    }

    /**
     * 清空重要数据 dialog
     */
    private void showClearDataDialog() {
        // Confirmation dialog with a custom layout, guarding the clear action.
        final AlertDialog dialots = new AlertDialog.Builder(this).create();
        final View view = View.inflate(UIUtils.getContext(), R.layout.dialog_base, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_dialog_ok);
        TextView tvText = (TextView) view.findViewById(R.id.tv_showdialog_text);
        // setContentView comes after show(), since AlertDialog installs its own layout when first
        // shown and would replace content set earlier.
        dialots.show();
        tvText.setText("请确认是否清空数据");
        Window window = dialots.getWindow();
        // Transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(view);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialots.dismiss();

            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears and reloads first, then sets the change flag, then closes the dialog.
                onClearQuotation();
                SharePreferHelper.setBooleanValues("IsQuotaionChanged", true);
                dialots.dismiss();
            }
        });

    }

    /**
     * 清空报价数据
     */
    private void onClearQuotation() {
        // deleteAll wipes every key in Hawk, not only "QuotationInfo".
        Hawk.deleteAll();
        onRefresh();
    }

    /**
     * 刷新UI数据
     */
    private void onRefresh() {
        // Repeats the load and sum from initData, without reading the intent or attaching a drag
        // helper again.
        mQuotationList.clear();
        ArrayList<QuotationBean> quotations = Hawk.get("QuotationInfo", new ArrayList<QuotationBean>());
        if (quotations == null) {
            quotations = new ArrayList<>();
        }
        mQuotationList.addAll(quotations);
        LogUtils.e("报价单数据：" + (new Gson()).toJson(quotations));

        if (adapter == null) {
            adapter = new QuotationAdapter(mQuotationList);
            recyclerview.setAdapter(adapter);
            adapter.setOnItemClickListener(new QuotationAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    onShowQuotationEditPop(mQuotationList.get(position));
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }

        // Restarting from zero keeps the total from building up across refreshes.
        allQuotationPrice = 0;
        for (int i = 0; i < mQuotationList.size(); i++) {
            allQuotationPrice = new BigDecimal(Double.toString(allQuotationPrice))
                    .add(new BigDecimal(Double.toString(mQuotationList.get(i).getTotalPrice()))).doubleValue();
            LogUtils.e("总价计算  位置：" + i + " 当前值：" + mQuotationList.get(i).getTotalPrice() + " 当前总价：" + allQuotationPrice);
        }
        LogUtils.e("总价计算完：" + allQuotationPrice);

        totalPriceStr = UIUtils.subZeroAndDot(String.valueOf(allQuotationPrice));
        tvTotalPrice.setText("合计总价：" + totalPriceStr + "元");
    }

}
