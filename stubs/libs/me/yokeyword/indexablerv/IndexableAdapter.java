// Stand-in for indexablerecyclerview (me.yokeyword.indexablerv.IndexableAdapter): makes and binds the title and content rows of an IndexableLayout.
package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {

    public interface OnItemContentClickListener<T> {
        /** originalPosition: index in the list given to setDatas; currentPosition: row in the sorted list. */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    private List<T> mDatas = new ArrayList<>();
    private OnItemContentClickListener<T> mContentClickListener;
    private Runnable mObserver;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** Sorts the entries by pinyin into sections and shows them. */
    public void setDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        if (mObserver != null) {
            mObserver.run();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        mContentClickListener = listener;
    }

    List<T> getItems() {
        return mDatas;
    }

    OnItemContentClickListener<T> getContentClickListener() {
        return mContentClickListener;
    }

    void setObserver(Runnable observer) {
        mObserver = observer;
    }
}
