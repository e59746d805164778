/*
 * Shows a list of strings passed in through the launching intent and lets the user share a
 * captured image of the screen. initView sets the header and attaches an adapter to the
 * still-empty mDataBeanList. initData then fills that list from the intent, so it relies on
 * initView having run first. Tapping the right icon posts a delayed message. The Handler then
 * captures mLlBg as a bitmap and hands it to ShareUntils.shareApplets, and onDestroy drops any
 * message still pending.
 */
package com.brinodex.www.ui.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinodex.www.R;
import com.brinodex.www.adapter.main.AdvertDetailAdapter;
import com.brinodex.www.base.IBaseActivity;
import com.brinodex.www.utils.ShareUntils;

import java.util.ArrayList;

public class DetailssActivity extends IBaseActivity
{


    @BindView(R.id.top_view)
    View       mTopView;
    @BindView(R.id.tv_title)
    TextView   mTvTitle;
    @BindView(R.id.iv_right)
    ImageView  mRvRight;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_rv)
    RecyclerView       recyclerRv;
    @BindView(R.id.ll_bg)
    LinearLayout       mLlBg;


    private AdvertDetailAdapter          mAdvertDetailAdapter;

    private ArrayList<String> mDataBeanList = new ArrayList<>();
    /**
     * Message code that the right-icon click posts and handleMessage matches; as a final int
     * constant it can serve as a case label.
     */
    private final  int shareWxFriend = 0;
    /**
     * Used three times in the share call: appended as the scene value of the page path and passed
     * as two further text arguments.
     */
    private String mSearch = "真实货源\t即搜即得";





    /**
     * 1.页面标题
     */
    @Override
    public void initView(Bundle savedInstanceState)
    {
        getIntent().getStringExtra("SfAddress");

        mTvTitle.setText("详情");


        mRvRight.setVisibility(View.VISIBLE);
        mRvRight.setImageDrawable(getResources().getDrawable(R.drawable.ic_three_dot));

        recyclerRv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is bound to the same list object that initData later fills.
        mAdvertDetailAdapter = new AdvertDetailAdapter(R.layout.item_advert_list, mDataBeanList);
        recyclerRv.setAdapter(mAdvertDetailAdapter);

    }

    @Override
    public void initData()
    {
        // The intent must carry a "DetailFile" string list; if that extra is absent it comes back
        // null and addAll throws NullPointerException.
        mDataBeanList.addAll(getIntent().getStringArrayListExtra("DetailFile"));
        // Hands the filled list to the adapter so its rows show the entries from the intent.
        mAdvertDetailAdapter.replaceData(mDataBeanList);

    }

    /**
     * 2.加载页面
     */
    @Override
    public int getLayoutResId()
    {
        return R.layout.activity_detailsss;
    }





    @OnClick({R.id.iv_back,R.id.iv_right})
    public void onViewClicked(View view)
    {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // The 500 ms delay moves the capture out of the click and into the Handler.
                mHandler.sendEmptyMessageDelayed(shareWxFriend, 500);

                break;
        }
    }

    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case shareWxFriend:
                    //分享小程序
                    Bitmap bitmap = ShareUntils.capture(DetailssActivity.this, mLlBg, true);
                    ShareUntils.shareApplets(bitmap, "/pages/searchResult/searchResult?scene=" + mSearch,mSearch,mSearch,"真实货源\t即搜即得");
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a share message that is still queued, so no capture runs after the activity is
        // destroyed.
        mHandler.removeMessages(shareWxFriend);
    }

}
