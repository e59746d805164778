/*
 * Displays a file or picture by loading the "url" extra into a WebView, under the "title" extra as
 * its heading.
 */
package com.brinodex.www.ui.details;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brinodex.www.R;
import com.brinodex.www.base.IBaseActivity;

/**
 * Shows a file or picture: the extra "url" in a web view, titled by the extra "title" ("name" is
 * the file's name).
 */
public class WebX5FileActivity extends IBaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web_x5_file;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        WebView webView = findViewById(R.id.web_view);
        // Zoom together with wide viewport and overview mode lets a large page or image open
        // scaled to the screen width and then be pinched in.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Setting a plain WebViewClient keeps links the page follows inside this view rather than
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
