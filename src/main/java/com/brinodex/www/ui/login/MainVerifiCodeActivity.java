/*
 * Shows the phone number passed in the intent, runs a 60-second countdown that gates the resend
 * label, and submits the typed code once the VerifyCodeView reports input complete. When
 * PrfUtils.isWexinAuth() is false the code goes to LoginPresenter.signin, whose results come back
 * through onSigninSuccess or onError; otherwise getwxlogoin and ApiManager.wxBindPhone are called
 * with the values stored in PrfUtils. Every success path saves the same user fields through
 * SpUtils before closing screens. The timer in mTime is shared by initView, the back button and
 * onDestroy, and initView runs again after each completed resend, replacing mTime with a new
 * timer.
 */
package com.brinodex.www.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinodex.www.R;
import com.brinodex.www.api.ApiManager;
import com.brinodex.www.base.BaseBean;
import com.brinodex.www.base.TitleBaseActivity;
import com.brinodex.www.bean.login.SigninBean;
import com.brinodex.www.presenter.LoginPresenter;
import com.brinodex.www.utils.AppManager;
import com.brinodex.www.utils.PrfUtils;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.utils.ToastUtils;
import com.brinodex.www.utils.VerifyCodeView;
import com.brinodex.www.view.login.SigninView;
import com.ym.ymbasic.util.SharePreferHelper;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.xcd.com.mylibrary.utils.ToastUtil;

/**
 * Acts as the SigninView for LoginPresenter, so the presenter reports its sign-in results back to
 * this activity.
 */
public class MainVerifiCodeActivity extends TitleBaseActivity implements SigninView{

    @BindView(R.id.code_edit)
    VerifyCodeView codeEdit;
    @BindView(R.id.newSend_tv)
    TextView newSendTv;
    @BindView(R.id.phone_tv)
    TextView tvPhone;
    /**
     * Read from the PHONE extra in onCreate; it may be null, in which case the label shows a
     * placeholder but the null is still sent with the sign-in and resend requests.
     */
    private String mPhone;

    private LoginPresenter mLoginPresenter;
    @BindView(R.id.toolbar_iv_back)
    ImageView toolbar_iv_back;

    /**
     * Total countdown in milliseconds; with the 1000 ms interval used in initView, the label
     * counts down once per second for about 60 seconds.
     */
    private long timeL = 60000;// 倒计时时间
    private TimeCount mTime;
    /**
     * Intent extra key that callers must use to pass the phone number.
     */
    public static String PHONE = "phone";

    @Override
    public View getChildLayout() {
        return View.inflate(mContext, R.layout.activity_verifi_code, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must happen before any @BindView field is touched; tvPhone would still be null
        // on the next lines otherwise.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        mPhone = intent.getStringExtra(PHONE);
        // For example, mPhone "13800000000" shows a tab, "+86", a tab, then the number; a null or
        // empty extra shows the placeholder text instead.
        tvPhone.setText(TextUtils.isEmpty(mPhone) ? "手机号" : "\t+86\t" + mPhone);

        // Created before initListener so that the input-complete callback always finds a
        // presenter.
        mLoginPresenter = new LoginPresenter(this);

        // Starts the countdown right away, so the resend label cannot be used during the first 60
        // seconds.
        initView();
        //监听输入完毕
        initListener();
    }


    private void initListener() {

        codeEdit.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                //请求网络操作
                boolean wexinAuth = PrfUtils.isWexinAuth();
                Log.e("TAG_登陆方式", wexinAuth ? "微信" : "手机号");
                if (!wexinAuth) {
                    // Nothing is handled here; the outcome arrives later through onSigninSuccess
                    // or onError.
                    mLoginPresenter.signin(mPhone, codeEdit.getEditContent());
                } else {
                    String unionid = PrfUtils.getUnionid();
                    String openid = PrfUtils.getOpenid();
                    String nickname = PrfUtils.getNickname();
                    String headimgurl = PrfUtils.getHeadimgurl();
                    // getwxlogoin and the wxBindPhone call below are both subscribed on the io
                    // scheduler without waiting for each other, so their responses can arrive in
                    // either order.
                    getwxlogoin(unionid, openid, nickname, headimgurl);

                    ApiManager.getInstance().wxBindPhone(unionid, openid, nickname, headimgurl, mPhone, codeEdit.getEditContent())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<SigninBean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Any network or parsing error ends here with a failure toast
                                    // and nothing saved.
                                    ToastUtil.showToast("绑定手机号失败!");
                                }

                                @Override
                                public void onNext(SigninBean signinBean) {
                                    HashMap<String, String> hashMap = new HashMap<>();
                                    hashMap.put("id", String.valueOf(signinBean.getData().getId()));
                                    hashMap.put("nickname", signinBean.getData().getNickname());
                                    // The avatar key is written only when the server sends one, so
                                    // the saved map may lack it.
                                    if (signinBean.getData().getAvatar() != null) {
                                        hashMap.put("avatar", signinBean.getData().getAvatar());
                                    }
                                    hashMap.put("phone", signinBean.getData().getPhone());
                                    SpUtils.saveUserInfo(hashMap);

                                    SpUtils.saveUserInfo("is_shop", signinBean.getData().getIs_shop());
                                    // The string concatenation turns the shop id into a String; a
                                    // null object reference would become "null".
                                    SpUtils.saveUserInfo("me_shop_id", signinBean.getData().getShop_id()+"");

                                    // Unlike the paths in getwxlogoin, which finish only this
                                    // activity, this path asks AppManager to finish the other
                                    // activities.
                                    AppManager.getAppManager().finishAllExpectMainActivity();
                                }
                            });
                }
            }

            @Override
            public void invalidContent() {
            }
        });
    }

    /**
     * Looks up an account by unionid first. A code of "1" means that account can be used directly:
     * its data is saved and this screen finishes. Any other code falls through to binding mPhone
     * and the typed code to the stored wx profile values.
     */
    private void getwxlogoin(String unionid, String openid, String nickname, String headimgurl) {
        ApiManager.getInstance().wxLogin(unionid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SigninBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    // Errors from the lookup are dropped, so neither the save nor the bind request
                    // below happens.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(SigninBean signinBean) {
                        // Comparing with the literal first means a null code goes to the else
                        // branch instead of throwing.
                        if ("1".equals(signinBean.getCode())) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("id", String.valueOf(signinBean.getData().getId()));
                            hashMap.put("nickname", signinBean.getData().getNickname());
                            if (signinBean.getData().getAvatar() != null) {
                                hashMap.put("avatar", signinBean.getData().getAvatar());
                            }
                            hashMap.put("phone", signinBean.getData().getPhone());
                            SpUtils.saveUserInfo(hashMap);

                            SpUtils.saveUserInfo("is_shop", signinBean.getData().getIs_shop());
                            SpUtils.saveUserInfo("me_shop_id", signinBean.getData().getShop_id()+"");

                            MainVerifiCodeActivity.this.finish();
                        } else {
                            // codeEdit is read when this response arrives, not when getwxlogoin
                            // was called, so it uses the field's content at that moment.
                            ApiManager.getInstance().wxBindPhone(unionid, openid, nickname, headimgurl, mPhone, codeEdit.getEditContent())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<SigninBean>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            ToastUtil.showToast("绑定手机号失败!");
                                        }

                                        @Override
                                        public void onNext(SigninBean signinBean) {
                                            HashMap<String, String> hashMap = new HashMap<>();
                                            hashMap.put("id", String.valueOf(signinBean.getData().getId()));
                                            hashMap.put("nickname", signinBean.getData().getNickname());
                                            if (signinBean.getData().getAvatar() != null) {
                                                hashMap.put("avatar", signinBean.getData().getAvatar());
                                            }
                                            hashMap.put("phone", signinBean.getData().getPhone());
                                            SpUtils.saveUserInfo(hashMap);

                                            SpUtils.saveUserInfo("is_shop", signinBean.getData().getIs_shop());
                                            SpUtils.saveUserInfo("me_shop_id", signinBean.getData().getShop_id()+"");

                                            MainVerifiCodeActivity.this.finish();
                                        }
                                    });
                        }
                    }
                });
    }

    @OnClick(R.id.newSend_tv)
    @Override
    public void onViewClicked(View view) {
        // Only newSend_tv is bound to this handler, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.newSend_tv:
                // 倒计时结束后才可重新发送验证码
                if ("重新获取验证码".equals(newSendTv.getText().toString().trim())) {
                    ApiManager.getInstance().sendVerifiCode(mPhone)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<BaseBean>() {
                                @Override
                                public void onCompleted() {
                                    // The countdown restarts only after the resend completes; if
                                    // onError runs, the label keeps the resend text so the user
                                    // can try again.
                                    initView();
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(BaseBean baseBean) {

                                }
                            });

                }
                break;
            default:
        }
    }

    @Override
    public void baseBack(View view) {
        finish();

    }

    /**
     * Runs from onCreate and after each completed resend; each call sets the back button listener
     * again and starts a fresh TimeCount.
     */
    private void initView() {
        toolbar_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTime != null) {
                    mTime.onFinish();
                }
                finish();
            }
        });
        mTime = new TimeCount(timeL, 1000);//构造CountDownTimer对象
        mTime.start();//开始计时
    }

    /**
     * Called by LoginPresenter after a successful phone sign-in; besides the shared user fields it
     * is the only path that sets the IsBackLogin flag.
     */
    @Override
    public void onSigninSuccess(SigninBean signinBean) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", String.valueOf(signinBean.getData().getId()));
        hashMap.put("nickname", signinBean.getData().getNickname());
        if (signinBean.getData().getAvatar() != null) {
            hashMap.put("avatar", signinBean.getData().getAvatar());
        }
        hashMap.put("phone", signinBean.getData().getPhone());
        SpUtils.saveUserInfo(hashMap);

        SpUtils.saveUserInfo("is_shop", signinBean.getData().getIs_shop());
        SpUtils.saveUserInfo("me_shop_id", signinBean.getData().getShop_id()+"");
        SharePreferHelper.setBooleanValues("IsBackLogin",true);

        AppManager.getAppManager().finishAllExpectMainActivity();
    }

    /**
     * The presenter's message is ignored; every error shows the same wrong-code toast.
     */
    @Override
    public void onError(String msg) {
        ToastUtils.showToast("验证码错误！");
    }

    @Override
    public void baseMenuTextClickListener(View view) {

    }

    @Override
    public void baseMenuImgClickListener(View view) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick calls from writing to newSendTv after the activity is
        // gone.
        if (mTime != null) {
            mTime.cancel();
        }
    }

    /**
     * An inner class, so its callbacks can write directly to the activity's newSendTv.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长, 和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            newSendTv.setText("重新获取验证码");

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // For example, 59850 ms left gives 59850 / 1000 = 59 by integer division, so the label
            // reads "59秒后可重新获取".
            newSendTv.setText(millisUntilFinished / 1000 + "秒后可重新获取");
        }
    }
}
