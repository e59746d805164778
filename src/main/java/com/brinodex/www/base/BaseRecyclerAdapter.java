/*
 * Template adapter: subclasses build each row's view and holder in createView and createViewHolder
 * and fill it in showDatas. This class owns the data list and sends row clicks to one optional
 * listener. The row count is datas.size(). Each mutator ends with a full notifyDataSetChanged.
 */
package com.brinodex.www.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * RecyclerView adapter基类
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    /**
     * 总条数
     */
    public int itemCount = -1;

    /**
     * 数据集合
     */
    public List<T> datas = new ArrayList<>();

    /**
     * 点击事件
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * 上下文
     */
    public Context context;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public BaseRecyclerAdapter(Context context) {
        // context is what createView receives. With the no-argument constructor it stays null
        // unless a subclass assigns the public field.
        this.context = context;
    }

    public BaseRecyclerAdapter() {

    }

    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {

        this.mOnItemClickListener = listener;
    }

    /**
     * 创建View视图
     *
     * @param context    当前上下文
     * @param parent     父布局
     * @param  viewType  多布局样式
     * @return           当前布局
     */
    protected abstract View createView(Context context, ViewGroup parent, int viewType);

    /**
     * 创建Holder对象
     *
     * @param view    布局
     * @param viewType  多布局样式
     * @return         BaseRecyclerViewHolder对象
     */
    protected abstract BaseRecyclerViewHolder createViewHolder(View view,int viewType);

    /**
     * 绑定视图
     *
     * @param holder   基类BaseRecyclerViewHolder
     * @param position 当前position
     * @param datas    适配器集合数据
     */
    protected abstract void showDatas(BaseRecyclerViewHolder holder, int position, List<T> datas);

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = createView(context, parent, viewType);
        return createViewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder holder, final int position) {

        // A new listener is attached on every bind and replaces the old one, so a click reports
        // the position from that holder's latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener is read at click time, so one set after binding still takes effect,
                // and clicks do nothing while it is null.
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });

        showDatas(holder, position, datas);
    }

    /**
     * 返回size
     *
     * @return size.
     */
    @Override
    public int getItemCount() {

        return datas.size();
    }

    /**
     * 设置数量
     */
    public void setItemCount(int itemCount) {

        this.itemCount = itemCount;
    }

    public void setItems(List<T> items) {

        // Clearing first makes this a replace rather than an append; addItems then sends the
        // single change notification.
        datas.clear();
        addItems(items);
    }

    public void addItems(List<T> items) {

        // A null items list makes ArrayList.addAll throw a NullPointerException.
        this.datas.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 移除全部数据
     */
    public void removeAllItems() {

        this.datas.clear();
        notifyDataSetChanged();
    }

    /**
     * 移除某条数据
     */
    public void removeItem(int position) {

        // position must be in 0..size-1. For example, with 3 items, removeItem(3) throws
        // IndexOutOfBoundsException.
        this.datas.remove(position);
        notifyDataSetChanged();
    }


    /**
     * 点击事件接口
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }
}
