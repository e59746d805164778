/*
 * Opens on the page named by the ABOUT extra and sets a matching title. It then fills the content
 * view with the text the server returns for that same type. The request runs on an IO thread, and
 * its reply or failure message lands on the main thread.
 */
package com.brinodex.www.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brinodex.www.R;
import com.brinodex.www.api.ApiManager;
import com.brinodex.www.base.TitleBaseActivity;
import com.brinodex.www.bean.personal.FreeEntryBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows the text the ABOUT extra names (用户协议, 隐私政策 or 关于我们), loaded from the server.
 */
public class AboutActivity extends TitleBaseActivity {

    public static final String ABOUT = "about";
    public static final String ABOUT_AGREEMENT = "agreement";
    public static final String ABOUT_PRIVACYPOLICY = "privacy";
    /**
     * This holds the same string as the ABOUT extra key. The title check never tests for it,
     * because any type other than agreement or privacy gets 关于我们.
     */
    public static final String ABOUT_US = "about";

    private TextView tvContent;

    @Override
    public View getChildLayout() {
        return View.inflate(mContext, R.layout.activity_about, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This may be null when the extra is missing, and it is still passed unchanged to the
        // request.
        String type = getIntent().getStringExtra(ABOUT);
        TextView tvTitle = findViewById(R.id.tv_about_title);
        tvTitle.setText(ABOUT_AGREEMENT.equals(type) ? "用户协议"
                : ABOUT_PRIVACYPOLICY.equals(type) ? "隐私政策" : "关于我们");
        tvContent = findViewById(R.id.tv_about_content);
        ApiManager.getInstance().about(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FreeEntryBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        tvContent.setText("加载失败，请稍后重试");
                    }

                    @Override
                    public void onNext(FreeEntryBean bean) {
                        tvContent.setText(bean.getData());
                    }
                });
    }
}
