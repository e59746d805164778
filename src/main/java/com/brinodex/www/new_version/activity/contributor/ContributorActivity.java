/*
 * Lists the data contributors passed in under the "Contribute" extra and lets the user open a
 * contributor's details. initData reads the list, hands it to ContributorAdapter, and registers a
 * click callback that passes the tapped row's index to goAdv. goAdv sends users with no stored
 * user ID to the login screen. Otherwise it opens DetailsActivity with the contributor's first
 * phone number and shop id. The left area of the title bar closes the screen.
 */
package com.brinodex.www.new_version.activity.contributor;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brinodex.www.R;
import com.brinodex.www.new_version.base.BaseActivity;
import com.brinodex.www.new_version.fragment.product_detail.SpecInfoBean;
import com.brinodex.www.ui.details.DetailsActivity;
import com.brinodex.www.ui.login.MainLoginActivity;
import com.brinodex.www.utils.SpUtils;
import com.ym.ymbasic.netstatus.NetUtils;

import java.util.List;

public class ContributorActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private List<SpecInfoBean.DataBean.ContributeBean> mContributorList; // 数据贡献者
    private ContributorAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_contributor;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public void initView() {

        tvTitle.setText("数据贡献者");
    }

    @Override
    public void initData() {
        // 获取数据贡献者的数据
        mContributorList = (List<SpecInfoBean.DataBean.ContributeBean>) getIntent().getSerializableExtra("Contribute");

        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

        adapter = new ContributorAdapter(mContributorList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ContributorAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                goAdv(position);
            }
        });
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    //广告信息跳转
    private void goAdv(int position) {
        // With an empty stored user ID the login screen opens instead of the details.
        if (SpUtils.getUserID().isEmpty()) {
            startActivity(new Intent(this, MainLoginActivity.class));
        } else {
            if (mContributorList != null && mContributorList.size() > 0) {
                String shopePhone = mContributorList.get(position).getPhone(); // 电话号码
                if (shopePhone != null && !TextUtils.isEmpty(shopePhone)) {
                    // The phone field may hold several numbers separated by commas, and only the
                    // first is passed on; for example, "111,222" gives "111".
                    String[] mShopePhones = shopePhone.split(","); // 获取电话号码
                    if (mShopePhones != null && mShopePhones.length > 0) {
                        String ShopePhone = mShopePhones[0]; // 获得电话号码
                        // DetailsActivity receives the phone under SHOPEPHONE and the shop id
                        // under SHOPEID.
                        Intent intent = new Intent(this, DetailsActivity.class);
                        intent.putExtra("SHOPEPHONE", ShopePhone); // 电话号码
                        intent.putExtra("SHOPEID", mContributorList.get(position).getShopid());
                        startActivity(intent);
                    }
                }
            }
        }
    }
}
