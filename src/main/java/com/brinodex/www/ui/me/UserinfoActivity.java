/*
 * Shows the signed-in user's avatar, nickname and phone and lets the nickname be edited. onCreate
 * binds the views and asks PersonalPresenter for the profile, which reports back through
 * onUserInfoSuccess or onError of the UserInfoView interface. Saving a new nickname goes straight
 * to the API, and on code "1" the profile is requested again, so the screen and the stored
 * nickname refresh through the same onUserInfoSuccess path.
 */
package com.brinodex.www.ui.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brinodex.www.R;
import com.brinodex.www.api.ApiManager;
import com.brinodex.www.base.BaseBean;
import com.brinodex.www.base.CommonData;
import com.brinodex.www.base.TitleBaseActivity;
import com.brinodex.www.bean.personal.UserInfoBean;
import com.brinodex.www.presenter.PersonalPresenter;
import com.brinodex.www.utils.ImageUtils;
import com.brinodex.www.utils.PrfUtils;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.utils.ToastUtils;
import com.brinodex.www.view.CircleImageView;
import com.brinodex.www.view.personal.UserInfoView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人信息：头像、昵称和手机号来自服务器；昵称可修改，保存后重新加载。
 */
public class UserinfoActivity extends TitleBaseActivity implements UserInfoView {

    private CircleImageView headImg;
    private TextView tvNickname;
    private TextView tvPhone;
    /**
     * Kept as a field so a successful nickname save can reload the profile with the same
     * presenter.
     */
    private PersonalPresenter mPersonalPresenter;

    @Override
    public View getChildLayout() {
        return View.inflate(mContext, R.layout.activity_userinfo, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headImg = findViewById(R.id.head_img);
        tvNickname = findViewById(R.id.tv_nickname);
        tvPhone = findViewById(R.id.tv_phone);
        findViewById(R.id.toolbar_iv_back).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_nickname).setOnClickListener(v -> editNickname());
        mPersonalPresenter = new PersonalPresenter(this);
        mPersonalPresenter.userInfo(SpUtils.getUserID());
    }

    @Override
    public void onUserInfoSuccess(UserInfoBean bean) {
        UserInfoBean.DataBean data = bean.getData();
        String avatar = data.getAvatar();
        // The nickname is stored on every load, but the avatar only when present, so a null avatar
        // keeps whatever was stored before.
        PrfUtils.setNickname(data.getNickname());
        if (avatar != null) {
            PrfUtils.setHeadimgurl(avatar);
        }
        // Relative paths get the server base in front, e.g. "/img/a.png" becomes
        // CommonData.mainUrl + "/img/a.png", while any value starting with http is used as is; the
        // preference above keeps the unprefixed value because it was saved before this step.
        if (avatar != null && !avatar.startsWith("http")) {
            avatar = CommonData.mainUrl + avatar;
        }
        ImageUtils.setImage(headImg, avatar, 0, R.drawable.no_login);
        tvNickname.setText(data.getNickname());
        tvPhone.setText(data.getPhone());
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(msg);
    }

    private void editNickname() {
        final EditText editText = new EditText(mContext);
        editText.setId(R.id.et_nickname);
        editText.setText(tvNickname.getText());
        // Puts the cursor after the current nickname so typing continues from its end.
        editText.setSelection(editText.length());
        new AlertDialog.Builder(mContext)
                .setTitle("修改昵称")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is trimmed before saving; the dialog closes on the button
                        // whether or not the save then passes the empty check.
                        saveNickname(editText.getText().toString().trim());
                    }
                })
                .show();
    }

    private void saveNickname(String nickname) {
        // An empty or all-space name is refused locally with a toast and never sent.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showToast("昵称不能为空");
            return;
        }
        ApiManager.getInstance().editNickname(SpUtils.getUserID(), nickname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // The message is shown for any answer; only code "1" triggers the profile
                        // reload.
                        ToastUtils.showToast(bean.getMsg());
                        if ("1".equals(bean.getCode())) {
                            mPersonalPresenter.userInfo(SpUtils.getUserID());
                        }
                    }
                });
    }
}
