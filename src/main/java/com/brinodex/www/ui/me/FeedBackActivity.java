/*
 * Sends the trimmed feedback text with the stored user id and closes the screen when the server
 * answers with code "1". The request runs on the io scheduler and its answer is delivered on the
 * main thread, where the toast and finish touch the UI.
 */
package com.brinodex.www.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brinodex.www.R;
import com.brinodex.www.api.ApiManager;
import com.brinodex.www.base.BaseBean;
import com.brinodex.www.base.TitleBaseActivity;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.utils.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 意见反馈：提交输入的内容，成功后关闭。
 */
public class FeedBackActivity extends TitleBaseActivity {

    private EditText etContent;

    @Override
    public View getChildLayout() {
        return View.inflate(mContext, R.layout.activity_feed_back, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.toolbar_iv_back).setOnClickListener(this::onViewClicked);
        // The button only triggers submit; empty or whitespace-only text is stopped there before
        // any request.
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        // After trim, text of only spaces is empty too, so it is rejected with a prompt and no
        // request is made.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入反馈内容");
            return;
        }
        ApiManager.getInstance().feedback(SpUtils.getUserID(), content)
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
                        // The server message is shown on every answer, success or not; only code
                        // "1" also closes the screen, and other codes leave the text in place for
                        // another try.
                        ToastUtils.showToast(bean.getMsg());
                        if ("1".equals(bean.getCode())) {
                            finish();
                        }
                    }
                });
    }
}
