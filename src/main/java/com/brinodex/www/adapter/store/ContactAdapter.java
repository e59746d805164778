/*
 * Feeds an indexed, letter-grouped list from the indexablerv library. Title rows show the index
 * string and content rows show each AreaBean's area name. The library asks for title or content
 * holders by row kind and then binds them through the matching onBind method.
 */
package com.brinodex.www.adapter.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.brinodex.www.bean.search.AreaBean;

import me.yokeyword.indexablerv.IndexableAdapter;

public class ContactAdapter extends IndexableAdapter<AreaBean> {
    /**
     * The inflater comes from the constructor's Context and is reused for every row, whichever its
     * kind.
     */
    private LayoutInflater mInflater;


    public ContactAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_index_contact, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_contact, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The cast holds only because onCreateTitleViewHolder always returns an IndexVH.
        // onBindContentViewHolder depends on ContentVH in the same way.
        IndexVH indexVH = (IndexVH) holder;
        indexVH.tv.setText(indexTitle);

    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, AreaBean entity) {
        ContentVH contentVH = (ContentVH) holder;
        contentVH.tvName.setText(entity.getArea());
    }

    /**
     * Holds the index letter TextView from item_index_contact.
     */
    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * Holds the area-name TextView from item_contact.
     */
    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tvName;

        public ContentVH(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
