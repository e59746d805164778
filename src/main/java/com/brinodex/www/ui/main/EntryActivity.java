/*
 * Runs a sign-up form that checks a phone verification code before submitting. initView styles the
 * header, creates the two presenters and keeps user_type in step with the checked radio button.
 * initData asks mPersonalPresenter.freeEntry for tip text, which onFreeEntrySuccess shows. Tapping
 * tv_code validates the phone, starts a countdown and requests a code, which onCodeSuccess stores
 * in codeStr. Tapping ll_sub runs checkout, which needs that code to have arrived and to match the
 * typed one before calling homeEntry. Success there opens EntrySubmitDialog, whose callback closes
 * the activity.
 */
package com.brinodex.www.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinodex.www.R;
import com.brinodex.www.base.IBaseActivity;
import com.brinodex.www.bean.main.CodeBean;
import com.brinodex.www.bean.personal.FreeEntryBean;
import com.brinodex.www.dialog.EntrySubmitDialog;
import com.brinodex.www.presenter.PersonalPresenter;
import com.brinodex.www.presenter.main.HomeEntryPresenter;
import com.brinodex.www.utils.ClickFastUtils;
import com.brinodex.www.utils.CountDownTimerUtils;
import com.brinodex.www.utils.RegexUtils;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.utils.ToastUtils;
import com.brinodex.www.view.main.CodeView;
import com.brinodex.www.view.main.HomeEetryView;
import com.brinodex.www.view.personal.FreeEntryView;

public class EntryActivity extends IBaseActivity implements FreeEntryView, HomeEetryView, CodeView, EntrySubmitDialog.ClicklListen {


    @BindView(R.id.top_view)
    View        mTopView;
    @BindView(R.id.iv_back)
    ImageView   mIvBack;
    @BindView(R.id.rl_layout)
    RelativeLayout mRlLayout;
    @BindView(R.id.tv_title)
    TextView       mTvTitle;
    @BindView(R.id.iv_right)
    ImageView      mRvRight;
    @BindView(R.id.tv_code)
    TextView       mTvCode;
    @BindView(R.id.rg)
    RadioGroup     rg;
    @BindView(R.id.tv_tip)
    TextView       mTvTip;
    @BindView(R.id.et_shop_name)
    EditText       mEtShopName;
    @BindView(R.id.et_person)
    EditText       mEtPerson;
    @BindView(R.id.et_area)
    EditText       mEtArea;
    @BindView(R.id.et_phone)
    EditText       mEtPhone;
    @BindView(R.id.et_code)
    EditText       mEtCode;
    @BindView(R.id.view_top)
    View           mViewTop;


    private PersonalPresenter mPersonalPresenter;
    private HomeEntryPresenter mHomeEntryPresenter;
    private CountDownTimerUtils timerUtils;

    /**
     * Starts with this label preselected and is replaced by the text of whichever radio button
     * gets checked; that text is what homeEntry receives.
     */
    private String user_type = "现货库房";
    /**
     * Stays empty until onCodeSuccess runs, and checkout refuses to submit while it is empty.
     */
    private String codeStr = "";


    @Override
    public int getLayoutResId()
    {
        return R.layout.activity_entry;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvTitle.setText("入驻需知");
        mTvTitle.setTextColor(getResources().getColor(R.color.white));

        mIvBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_white));
        mRlLayout.setBackgroundColor(getResources().getColor(R.color.color1777FF));
        mTopView.setBackgroundColor(getResources().getColor(R.color.color1777FF));

        mPersonalPresenter = new PersonalPresenter(this);
        mHomeEntryPresenter = new HomeEntryPresenter(this);

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = EntryActivity.this.findViewById(checkedId);
                // Stores the button's visible label, not its id.
                user_type = rb.getText().toString();
            }
        });

    }

    @Override
    public void initData()
    {
        mPersonalPresenter.freeEntry();
    }

    @OnClick({R.id.iv_back, R.id.tv_code, R.id.ll_sub})
    public void onViewClicked(View view) {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_code:
                // Returns without doing anything when ClickFastUtils reports a fast click, so
                // repeated taps neither restart the timer nor send another request.
                if (ClickFastUtils.isFastClick()) return;
                if (mEtPhone.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请输入手机号!");
                    return;
                }
                if (!RegexUtils.checkMobile(mEtPhone.getText().toString())) {
                    ToastUtils.showToast("请输入正确的手机号!");
                    return;
                }
                // The timer is created once and then reused: 1000 * 60 = 60000 ms counted down in
                // 1000 ms steps, 60 ticks, shown on mTvCode.
                if (null == timerUtils) {
                    timerUtils = new CountDownTimerUtils(1000 * 60, 1000);
                    timerUtils.setText(mTvCode, "获取验证码");
                }
                // The countdown starts before the request is sent and runs whether or not the
                // request succeeds.
                timerUtils.start();
                mHomeEntryPresenter.sendVerifiCode(mEtPhone.getText().toString().trim());
                break;
            case R.id.ll_sub:
                if (ClickFastUtils.isFastClick()) return;
                checkout();
                break;
        }
    }

    private void checkout() {

        // user_type starts non-empty, so this only triggers if a checked button's label is empty.
        if (user_type.equals("")) {
            ToastUtils.showToast("请选择类型!");
            return;
        }
        if (mEtShopName.getText().toString().trim().equals("")) {
            ToastUtils.showToast("请输入厂名!");
            return;
        }
        if (mEtPerson.getText().toString().trim().equals("")) {
            ToastUtils.showToast("请输入负责人!");
            return;
        }
        if (mEtArea.getText().toString().trim().equals("")) {
            ToastUtils.showToast("请输入地区!");
            return;
        }
        if (mEtPhone.getText().toString().trim().equals("")) {
            ToastUtils.showToast("请输入手机号!");
            return;
        }
        if (!RegexUtils.checkMobile(mEtPhone.getText().toString())) {
            ToastUtils.showToast("请输入正确的手机号!");
            return;
        }
        // Submission is blocked until a code has been requested and returned.
        if (codeStr.equals("")) {
            ToastUtils.showToast("请输入验证码!");
            return;
        }
        // Compares against the trimmed input: with codeStr "4821", typing " 4821 " passes while
        // "4822" is rejected.
        if (!codeStr.equals(mEtCode.getText().toString().trim())) {
            ToastUtils.showToast("验证码输入有误!");
            return;
        }

        // The stored user ID must parse as an int, otherwise parseInt throws
        // NumberFormatException; every text field is sent trimmed.
        mHomeEntryPresenter.homeEntry(Integer.parseInt(SpUtils.getUserID()),user_type,mEtShopName.getText().toString().trim(),mEtPerson.getText().toString().trim(),mEtArea.getText().toString().trim(),mEtPhone.getText().toString().trim());


    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onFreeEntrySuccess(FreeEntryBean freeEntryBean)
    {
        mTvTip.setText(freeEntryBean.getData());

        // The cast assumes mViewTop sits in a LinearLayout. Its height becomes the tip's current
        // height less 50 px, so a height of 300 becomes 250.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewTop.getLayoutParams();
        params.height = mTvTip.getHeight()-50;
        mViewTop.setLayoutParams(params);
    }

    @Override
    public void onHomeEetrySuccess()
    {

        // Passes this activity as the dialog's listener, so the dialog's callback reaches success
        // below.
        EntrySubmitDialog dialog = new EntrySubmitDialog(mContext,this);
        dialog.show();
    }

    @Override
    public void success() {
        finish();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancelling stops further ticks from updating mTvCode after the activity is gone.
        if (null != timerUtils) {
            timerUtils.cancel();
            timerUtils = null;
        }
        mPersonalPresenter = null;
        mHomeEntryPresenter = null;
    }

    /**
     * 获取验证码成功回调
     **/
    @Override
    public void onCodeSuccess(CodeBean codeBean)
    {
        // Keeps the code returned by the server so checkout can compare it with what the user
        // typed.
        codeStr = codeBean.getData();
    }


}
