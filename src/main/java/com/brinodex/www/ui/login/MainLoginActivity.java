/*
 * Drives a phone-number login screen that can also start a WeChat authorization request, with both
 * paths gated on a consent checkbox. initView restores the saved consent state, wires the keyboard
 * and phone-field listeners, and on the first run shows a dialog whose links open AboutActivity;
 * initData builds the bottom link text the same way. onViewClicked checks consent before either
 * login path and hands a valid number to LoginPresenter. The phone field and button stay locked
 * until the presenter calls back through onSendVerifiCodeSuccess or onError. initView uses the
 * bound view fields, so binding has to happen before it runs.
 */
package com.brinodex.www.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.brinodex.www.R;
import com.brinodex.www.api.Constants;
import com.brinodex.www.base.BaseBean;
import com.brinodex.www.base.IBaseActivity;
import com.brinodex.www.base.YWYApplication;
import com.brinodex.www.new_version.dialog.CommonDialog;
import com.brinodex.www.presenter.LoginPresenter;
import com.brinodex.www.ui.setting.AboutActivity;
import com.brinodex.www.utils.PrfUtils;
import com.brinodex.www.utils.RegexUtils;
import com.brinodex.www.utils.SoftKeyBoardListener;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.utils.ToastUtils;
import com.brinodex.www.view.login.SendVerifiCodeView;
import com.ym.ymbasic.util.SharePreferHelper;

import www.xcd.com.mylibrary.utils.ToastUtil;

public class MainLoginActivity extends IBaseActivity implements SendVerifiCodeView {


    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.login_qbt)
    QMUIButton loginQbt;
    @BindView(R.id.wx_login_qbt)
    QMUIAlphaButton wx_login_qbt;

    /**
     * Created in initView with this activity as its view, so results come back through the
     * SendVerifiCodeView callbacks below.
     */
    private LoginPresenter mLoginPresenter;
    @BindView(R.id.tv_bottom_tip)
    TextView mTvBottomTip;
    @BindView(R.id.tip_tv)
    TextView tipTv;

    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private CommonDialog commonDialog;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Read with a default of true, so a store with no value yet shows the consent dialog.
        isFirstShowXieyiInApp = SharePreferHelper.getBooleanValues("isFirstShowXieyiInApp",true);
        mLoginPresenter = new LoginPresenter(this);
        mCbAgree.setOnClickListener(listener);
        // The checkbox listener stores the string "1" or "0"; a missing value (null) or anything
        // else leaves the box unchecked.
        String value = SpUtils.getString("isAgree");
        if (value != null && value.equals("1")) {
            mCbAgree.setChecked(true);
        } else {
            mCbAgree.setChecked(false);
        }
        phoneEt.setFocusable(true);
        phoneEt.setFocusableInTouchMode(true);
        phoneEt.requestFocus();
        initListener();

        // The flag is written back as false before the dialog shows, so the dialog appears once
        // per stored preference whether the user agrees or cancels.
        if (isFirstShowXieyiInApp){
            //首先弹出消息是否同意协议
            SharePreferHelper.setBooleanValues("isFirstShowXieyiInApp",false);
            showXieyi();
        }

    }

    /**
     * Set from preferences in initView; true only until the first dialog is shown.
     */
    private boolean isFirstShowXieyiInApp;

    /**
     * The title and greeting go in through setContent, and then five spans are appended to the
     * same content TextView after the greeting. Two of these spans open AboutActivity on the
     * agreement or privacy page.
     */
    private void showXieyi() {
        // 弹出服务协议和隐私政策确认框
        commonDialog = new CommonDialog(this);
        commonDialog.setTitle("服务协议和隐私政策");
        commonDialog.setContent("欢迎使用易为易App。");

        TextView contentView = commonDialog.getTvContent();
        SpannableString spannableString1 = new SpannableString("我们非常重视您的个人信息和隐私保护，" +
                "再您使用“易为易”服务之前，请您务必审慎阅读");

        SpannableString spannableString2 = new SpannableString("《用户协议》");

        // The span runs from 0 to the string's full length, so every character of the bracketed
        // title is clickable.
        spannableString2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(MainLoginActivity.this, AboutActivity.class);
                intent.putExtra(AboutActivity.ABOUT, AboutActivity.ABOUT_AGREEMENT);
                MainLoginActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Calls super first, then overrides the colour, removes the underline and clears
                // the span background.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#D7000F"));
                ds.setUnderlineText(false);
                ds.bgColor = Color.parseColor("#00000000");
            }
        }, 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString spannableString3 = new SpannableString("和");

        SpannableString spannableString4 = new SpannableString("《隐私政策》");
        spannableString4.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(MainLoginActivity.this, AboutActivity.class);
                intent.putExtra(AboutActivity.ABOUT, AboutActivity.ABOUT_PRIVACYPOLICY);
                MainLoginActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#D7000F"));
                ds.setUnderlineText(false);
                ds.bgColor = Color.parseColor("#00000000");

            }
        }, 0, spannableString4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        SpannableString spannableString5 = new SpannableString("，并充分理解协议条款内容。" +
                "我们将严格按照您同意的各项条款使用您的个人信息，" +
                "以便为您提供更好的服务。");

        contentView.append(spannableString1);
        contentView.append(spannableString2);
        contentView.append(spannableString3);
        contentView.append(spannableString4);
        contentView.append(spannableString5);

        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it onClick
        // never fires. The transparent highlight hides the tap flash.
        contentView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        //不同意
        commonDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }
        });

        //同意
        commonDialog.setConfirmListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (commonDialog != null) {
                    commonDialog.dismiss();
                }

                // Records agreement under isAgreeAgreement and isFirst in SharePreferHelper. These
                // keys are separate from the isAgree string that SpUtils keeps for the checkbox.
                SharePreferHelper.setBooleanValues("isAgreeAgreement", true);
                SharePreferHelper.setBooleanValues("isFirst", true);

                //协议同意成功后
                YWYApplication.onAgreeAgreement();
            }
        });

        commonDialog.show();
    }

    @Override
    public void initData() {
        // Clears the stored WeChat auth flag each time this screen's data is set up.
        PrfUtils.setWexinAuth(false);

        SpannableString spannableString = new SpannableString(getString(R.string.registered_title));
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(MainLoginActivity.this, AboutActivity.class);
                intent.putExtra(AboutActivity.ABOUT, AboutActivity.ABOUT_AGREEMENT);
                MainLoginActivity.this.startActivity(intent);
            }

            // Unlike the dialog spans, this does not call super, so only the colour and underline
            // set here apply.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#295FA1"));
                ds.setUnderlineText(true);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(MainLoginActivity.this, AboutActivity.class);
                intent.putExtra(AboutActivity.ABOUT, AboutActivity.ABOUT_PRIVACYPOLICY);
                MainLoginActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#295FA1"));
                ds.setUnderlineText(true);
            }
        };

        // The offsets are fixed character indices into the registered_title string: 12 up to 18
        // opens the agreement, and 19 to the end opens the privacy policy. Editing that string's
        // text means moving these indices.
        spannableString.setSpan(clickableSpan1, 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, 19, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvBottomTip.setText(spannableString);
        mTvBottomTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initListener() {
        // Hides mViewTop while the soft keyboard is open and shows it again when the keyboard
        // closes.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mViewTop.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                mViewTop.setVisibility(View.VISIBLE);
            }
        });
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edt) {
                //输入满11位，"登录"按钮可点击
                if (edt.toString().length() >= 11) {
                    loginQbt.setEnabled(true);
                } else {
                    //输入不足11位，"登录"按钮不可点击
                    loginQbt.setEnabled(false);
                    // The background drawable is reset only on this disabled branch.
                    loginQbt.setBackground(getResources().getDrawable(R.drawable.ver_login_button_bg));
                }
            }
        });
    }

    /**
     * Saves the checkbox state on every tap: checked writes "1" and shows a toast, unchecked
     * writes "0". initView reads this value back on the next launch.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCbAgree.isChecked()) {
                SpUtils.addString("isAgree", "1");
                ToastUtil.showToast("您已完整阅读该协议并且同意 ");
            } else {
                SpUtils.addString("isAgree", "0");
            }
        }
    };

    /**
     * Receives clicks for the three ids that MainLoginActivity_ViewBinding wires to this method.
     */
    @OnClick({R.id.login_qbt, R.id.toolbar_iv_back, R.id.wx_login_qbt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wx_login_qbt:
                // Consent is checked first, and the early return skips the WeChat install check.
                if (!mCbAgree.isChecked()) {
                    ToastUtil.showToast("您还没有阅读并且同意用户协议和隐私政策 ");
                    return;
                }
                // Constants.wx_api is tested for null before isWXAppInstalled is called on it.
                if (Constants.wx_api == null || !Constants.wx_api.isWXAppInstalled()) {
                    ToastUtils.showToast("您的设备未安装微信客户端");
                } else {
                    weixinLogin();
                }
                break;
            case R.id.login_qbt:
                if (!mCbAgree.isChecked()) {
                    ToastUtil.showToast("您还没有阅读并且同意用户协议和隐私政策 ");
                    return;
                }
                // The field and button stay disabled while the request is pending and are
                // re-enabled in onSendVerifiCodeSuccess or onError. This blocks a second send for
                // the same tap sequence.
                if (RegexUtils.checkMobile(phoneEt.getText().toString())) {
                    mLoginPresenter.sendVerifiCode(phoneEt.getText().toString());
                    phoneEt.setEnabled(false);
                    loginQbt.setEnabled(false);
                } else {
                    ToastUtils.showToast(getString(R.string.please_enter_valid_phone));
                }
                break;
            case R.id.toolbar_iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 微信登录
     */
    public void weixinLogin() {
        // Builds a SendAuth request for the snsapi_userinfo scope and sends it through
        // Constants.wx_api. It then hides the WeChat button and shows tipTv; nothing in this class
        // shows the button again.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        Constants.wx_api.sendReq(req);
        wx_login_qbt.setVisibility(View.GONE);
        tipTv.setVisibility(View.VISIBLE);

    }

    @Override
    public void onSendVerifiCodeSuccess(BaseBean mBaseBean) {
        // Passes the entered number under MainVerifiCodeActivity.PHONE, then unlocks the inputs so
        // the screen works again if the user returns.
        Intent intent = new Intent(mContext, MainVerifiCodeActivity.class);
        intent.putExtra(MainVerifiCodeActivity.PHONE, phoneEt.getText().toString());
        startActivity(intent);
        phoneEt.setEnabled(true);
        loginQbt.setEnabled(true);
    }

    @Override
    public void onError(String message) {
        // The message argument is not displayed; a fixed toast is shown instead and the inputs are
        // unlocked for a retry.
        ToastUtils.showToast("请求错误，请稍后重试！");
        phoneEt.setEnabled(true);
        loginQbt.setEnabled(true);
    }

    /**
     * Used only by the keyboard listener in initListener.
     */
    @BindView(R.id.viewTop)
    View mViewTop;
}
