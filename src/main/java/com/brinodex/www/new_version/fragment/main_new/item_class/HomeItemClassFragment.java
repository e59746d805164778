/*
 * Displays the sub-entries of one home class in a two-column grid and opens FactoryActivity for
 * the tapped entry. The class id travels through the fragment arguments into initPresenter, which
 * also builds the presenter that initData needs. The presenter then calls showHomeClass with an
 * adapter that is ready to use. A tap needs a stored user ID; without one it opens the login
 * screen instead.
 */
package com.brinodex.www.new_version.fragment.main_new.item_class;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brinodex.www.R;
import com.brinodex.www.new_version.base.BaseFragment;
import com.brinodex.www.ui.login.MainLoginActivity;
import com.brinodex.www.utils.SpUtils;
import com.brinodex.www.v_2022.activity.factory.FactoryActivity;

public class HomeItemClassFragment extends BaseFragment implements IHomeItemClass {

    private int mClassID;
    private HomeItemClassPresenter presenter;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    public HomeItemClassFragment() {
        // The no-argument form uses class id 0.
        this(0);
    }

    /**
     * The id is stored in the arguments rather than only in a field, so it is still there when the
     * framework recreates the fragment.
     */
    public HomeItemClassFragment(int classID) {
        Bundle bundle = new Bundle();
        bundle.putInt("ClassID", classID);
        setArguments(bundle);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home_item_class;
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
    public void initPresenter() {
        mClassID = getArguments().getInt("ClassID");
        presenter = new HomeItemClassPresenter(this);
    }

    @Override
    public void initView() {
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    @Override
    public void initData() {
        presenter.getHomeClass(mClassID);
    }

    @Override
    public void showHomeClass(HomeItemClassAdapter adapter) {
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new HomeItemClassAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (SpUtils.getUserID().isEmpty()) {
                    readyGo(MainLoginActivity.class);
                } else {
                    // The click is reported before navigation, and the navigation does not wait
                    // for that response.
                    presenter.addTabClickNum(position);
                    Intent intent = new Intent(getActivity(), FactoryActivity.class);
                    GetHomeClassBean.DataBean classBean = presenter.getClassBean(position);
                    int classId = classBean.getClass_id();
                    // ClassID is sent as a String, e.g. id 12 becomes "12", while the other extras
                    // keep their own types.
                    intent.putExtra("ClassID", "" + classId);
                    intent.putExtra("ClassName", classBean.getName());
                    intent.putExtra("IsHaveRed", classBean.getIs_red());
                    startActivity(intent);
                }
            }
        });
    }
}
