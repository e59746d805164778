package com.brinodex.www.ui;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brinodex.www.R;
import com.brinodex.www.base.CommonData;
import com.brinodex.www.base.IBaseActivity;

/**
 * A web page in the app. WEB_TYPE (the only type) shows the page that a search answer names by
 * its key_name extra.
 */
public class WebActivity extends IBaseActivity {
    public static final String WEB_TYPE = "search";

    private WebView mWebView;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("key_name"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mWebView = findViewById(R.id.web_view);
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        mWebView.loadUrl(CommonData.mainUrl + "api/search/web?key_name=" + Uri.encode(getIntent().getStringExtra("key_name")));
    }
}
