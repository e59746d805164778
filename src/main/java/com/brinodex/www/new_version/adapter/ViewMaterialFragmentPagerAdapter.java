package com.brinodex.www.new_version.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Pages of an advert pager, one per fragment of the list. When the pages are rebuilt, clear()
 * takes the old page fragments out of the manager first, so the new adapter makes its own instead
 * of finding the old ones under the same tags.
 */
public class ViewMaterialFragmentPagerAdapter extends FragmentPagerAdapter {

    private final FragmentManager mFragmentManager;
    private final Context mContext;
    private final ArrayList<Fragment> mFragmentList;

    public ViewMaterialFragmentPagerAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragmentList) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragmentManager = fm;
        mContext = context;
        mFragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /** Detaches this adapter's pages from the pager and removes their fragments. */
    public void clear(ViewPager container) {
        container.setAdapter(null);
        String prefix = "android:switcher:" + container.getId() + ":";
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (fragment.getTag() != null && fragment.getTag().startsWith(prefix)) {
                transaction.remove(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }
}
