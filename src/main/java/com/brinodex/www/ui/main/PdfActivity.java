/*
 * Shows a remote PDF as a column of images. initData resolves the "pdf_url" extra, names a cache
 * file from the URL's hash and downloads it with OkHttp on a background thread. Once the file is
 * written, showPages runs on the UI thread, opens it with PdfRenderer and adds one full-width
 * ImageView per page. Download and rendering failures end in showError, which writes into the
 * message view.
 */
package com.brinodex.www.ui.main;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinodex.www.R;
import com.brinodex.www.base.CommonData;
import com.brinodex.www.base.IBaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows the PDF at the "pdf_url" extra under the title "pdf_name": downloads it into the cache and
 * draws each page full width.
 */
public class PdfActivity extends IBaseActivity {
    /**
     * Status line showing loading, the page count or an error.
     */
    private TextView mTvMsg;
    private LinearLayout mLlPages;
    /**
     * Cache file for the current URL: the download callback writes it first, then showPages reads
     * it.
     */
    private File mFile;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pdf;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("pdf_name"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mTvMsg = findViewById(R.id.tv_msg);
        mLlPages = findViewById(R.id.ll_pages);
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("pdf_url");
        if (TextUtils.isEmpty(url)) {
            mTvMsg.setText("没有找到文件");
            return;
        }
        // A path without a host lies on the API server.
        if (!url.startsWith("http")) {
            url = CommonData.mainUrl + url;
        }
        // The same URL always gives the same file name, so reopening a URL overwrites its earlier
        // download instead of adding a file.
        mFile = new File(getCacheDir(), "pdf_" + Integer.toHexString(url.hashCode()) + ".pdf");
        mTvMsg.setText("加载中...");
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> showError("文件下载失败"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes both the response and the file, even when an error
                // status is thrown.
                try (Response r = response; FileOutputStream out = new FileOutputStream(mFile)) {
                    if (!r.isSuccessful()) {
                        // A non-2xx status becomes an IOException, so it takes the same error path
                        // as a network failure.
                        throw new IOException("HTTP " + r.code());
                    }
                    out.write(r.body().bytes());
                    // OkHttp runs this callback on its own thread, and views may only be touched
                    // on the UI thread.
                    runOnUiThread(() -> showPages());
                } catch (IOException e) {
                    runOnUiThread(() -> showError("文件下载失败"));
                }
            }
        });
    }

    private void showPages() {
        // The download can finish after the screen is closing; drawing is then skipped.
        if (isFinishing()) {
            return;
        }
        int width = getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(mFile, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // Height keeps the page's aspect ratio in integer math: on a 1080-pixel-wide
                    // screen, a 612×792 page gives 1080*792/612 = 1397 pixels.
                    Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                    // Pages are drawn onto a blank bitmap, so it is filled with white first.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView iv = new ImageView(this);
                    iv.setAdjustViewBounds(true);
                    iv.setImageBitmap(bitmap);
                    mLlPages.addView(iv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
            mTvMsg.setText("共" + renderer.getPageCount() + "页");
        } catch (IOException | RuntimeException e) {
            // IO errors and runtime errors from a bad file both end here, and pages already added
            // stay on screen.
            showError("文件无法打开");
        }
    }

    private void showError(String msg) {
        if (!isFinishing()) {
            mTvMsg.setText(msg);
            mTvMsg.setVisibility(View.VISIBLE);
        }
    }
}
