/*
 * Shows one catalogue category's image URLs in a two-column grid; the list arrives only through
 * the Bundle that newInstance builds.
 */
package com.brinodex.www.ui.details;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.brinodex.www.adapter.compe.ProdCataAdapter;
import com.brinodex.www.base.IBaseFragment;

import java.util.ArrayList;

/**
 * One catalogue category: its pictures in two columns.
 */
public class ProdcataFragment extends IBaseFragment {

    RecyclerView recyclerRv;

    /**
     * Use this factory rather than the constructor, because initView reads the "images" argument.
     */
    public static ProdcataFragment newInstance(ArrayList<String> images) {
        Bundle args = new Bundle();
        args.putStringArrayList("images", images);
        ProdcataFragment fragment = new ProdcataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_prodcata;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Two columns: five images fill three rows, and the last row holds one image.
        recyclerRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerRv.setAdapter(new ProdCataAdapter(R.layout.item_prod_cata, getArguments().getStringArrayList("images")));
    }

    @Override
    public void initData() {

    }
}
