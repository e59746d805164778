/*
 * Hands ViewPager2 the caller's own fragment instances by index, and the page count is the list's
 * size. The list is kept by reference rather than copied, so later edits to it change what the
 * pager reports.
 */
package com.brinodex.www.adapter.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 pages: one fragment per tab, in list order.
 */
public class MyFragmentAdapter extends FragmentStateAdapter {
    private final List<Fragment> mFragments;

    public MyFragmentAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // ViewPager2 only asks for positions below getItemCount(), which is the list size. Each
        // call for a position returns the same instance rather than a new fragment.
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
