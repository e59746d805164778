/*
 * Fragment base that caches the host activity as mContext; mContext stays null until onCreate
 * runs.
 */
package com.brinodex.www.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public  class BaseFragment extends Fragment {

    public Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();
    }
}
