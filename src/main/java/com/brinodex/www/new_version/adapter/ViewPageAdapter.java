/*
 * Serves each page from the given list by index, so the page count and order follow the list
 * exactly.
 */
package com.brinodex.www.new_version.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one per fragment of the list, in list order.
 */
public class ViewPageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList;

    public ViewPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        // With this behavior only the selected page's fragment reaches the resumed state; the
        // others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is stored as given, not copied.
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
