/*
 * Wraps a RecyclerView adapter around a mutable List and leaves layout choice, holder setup and
 * binding to subclasses. onCreateViewHolder inflates the layout id that setView returns for the
 * view type, wraps it in a BaseViewHolder and hands it to initView once. onBindViewHolder passes
 * each position's item, or null when isNeedData is false, to onBindDataToView. The list is shared
 * with callers by reference, and the add, clear and remove methods change it in place and notify
 * the adapter.
 */
package com.example.yougusdk.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

/**
 * Description : RecyclerView 适配器 基类 , 对数据的增删改查进行封装
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected List<T> dataList;
    protected LayoutInflater inflater;
    protected Context context;
    /**
     * When false, binding never reads dataList, so the list only supplies the item count.
     */
    protected boolean isNeedData;

    /**
     * 构造方法，如果传递过来的是需要带数据的列表，默认都要把数据传入
     *
     * @param context  上下文
     * @param dataList 普通列表
     */
    public BaseAdapter(Context context, List<T> dataList) {
        // The two-argument form always binds data; the list is stored as passed, so later changes
        // by the caller show up after a notify.
        this.dataList = dataList;
        this.context = context;
        isNeedData = true;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 构造方法，如果传递过来的是列表界面，需要传参
     *
     * @param context  上下文
     * @param dataList 普通列表
     */
    public BaseAdapter(Context context, List<T> dataList, boolean isNeedData) {
        this.dataList = dataList;
        this.context = context;
        this.isNeedData = isNeedData;
        inflater = LayoutInflater.from(context);
    }


    /**
     * 创建 viewholder ， 对 holder设置其他一些公用
     *
     * @param viewGroup 父容器
     * @param i         viewType
     * @return 返回一个BaseViewHolder
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(setView(i), viewGroup, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        initView(holder);
        return holder;
    }


    /**
     * 绑定viewholder
     *
     * @param baseViewHolder viewholder
     * @param position       需要绑定holder的位置
     */
    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        // Reads dataList at position, so with isNeedData true the list must be non-null and longer
        // than position.
        if (isNeedData)
            onBindDataToView(baseViewHolder, dataList.get(position), position);
        else {
            onBindDataToView(baseViewHolder, null, position);
        }
    }

    /**
     * 返回列表条数
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built with null shows no rows until
        // setDataList supplies one.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 获取对应位置的数据
     * @param postion 位置
     * @return 该位置的数据
     */
    public T getItemData(int postion){
        return dataList.get(postion);
    }


    public List<T> getDataList() {
        return dataList;
    }

    /**
     * 设置datalist
     */
    public void setDataList(List<T> dataList) {
        // Replaces the reference rather than copying the items, then redraws every row.
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param dataList   数据列表
     * @param isRefreash 是否将列表刷新
     */
    public void addDataList(List<T> dataList, boolean isRefreash) {
        // With refresh, the old items are cleared and the view notified before the new ones are
        // appended, so a refresh with a null or empty list leaves the adapter empty; this path
        // needs dataList to be non-null.
        if (isRefreash) {
            this.dataList.clear();
            notifyDataSetChanged();
        }
        addDataList(dataList);
    }

    public void addDataList(List<T> dataList) {
        // Null or empty input is ignored and fires no notification; otherwise items go after the
        // last one, e.g. 3 existing items plus 2 new ones gives the new items positions 3 and 4.
        if (dataList != null && !dataList.isEmpty()) {
            this.dataList.addAll(this.dataList.size(), dataList);
            notifyDataSetChanged();
        }
    }


    /**
     * 清空数据
     */
    public void clear() {
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 删除数据源
     *
     * @param postion 要删除的位置
     */
    public void removeData(int postion) {
        // An out-of-range position throws IndexOutOfBoundsException from the List before any
        // notification is sent.
        dataList.remove(postion);
        notifyItemRemoved(postion);
        notifyDataSetChanged();
    }



    /**
     * 获取对应的Drawable
     *
     * @param drawRes drawable资源id
     * @return 对应的Drawable
     */
    protected final Drawable getDraw(int drawRes) {
        return ContextCompat.getDrawable(context, drawRes);
    }

    /**
     * 获取对应color颜色值
     *
     * @param colorRes 颜色资源id
     * @return 颜色值
     */
    protected final int getColors(int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    // 占满整行并将高度加倍
    protected StaggeredGridLayoutManager.LayoutParams mergeRows(RelativeLayout layout) {
        // Throws ClassCastException unless the item sits in a StaggeredGridLayoutManager; the
        // params are changed in place without setLayoutParams, so a height of 100 becomes 200 and
        // the item spans every column.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) layout.getLayoutParams();
        layoutParams.setFullSpan(true);
        layoutParams.height = layoutParams.height * 2;
        return layoutParams;
    }

    // 宽度加倍
    protected StaggeredGridLayoutManager.LayoutParams mergeColumn(RelativeLayout layout) {
        // Unlike mergeRows this reapplies the params so the new width is laid out; a width of 120
        // becomes 240.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) layout.getLayoutParams();
        layoutParams.width = layoutParams.width * 2;
        layout.setLayoutParams(layoutParams);
        return layoutParams;

    }

    protected ConstraintLayout.LayoutParams setParams(RelativeLayout layout, int width) {
        // Requires the item's parent to be a ConstraintLayout, otherwise the cast throws
        // ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.width = width;
        layout.setLayoutParams(layoutParams);
        return layoutParams;
    }

    // 宽度为两倍给定宽度加间距，未给定宽度时将当前宽度加倍
    protected ConstraintLayout.LayoutParams mergeColumns(RelativeLayout layout,int width,int marginEnd) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layout.getLayoutParams();
        // A width of 150 with marginEnd 10 gives 150*2+10 = 310; passing 0 ignores marginEnd and
        // doubles the current width instead.
        if (width != 0) {
            layoutParams.width = width * 2 +marginEnd;
        }else {
            layoutParams.width = layoutParams.width *2;
        }
        layout.setLayoutParams(layoutParams);
        return layoutParams;
    }

    /**
     * 设置viewholder的itemview
     *
     * @param type viewType
     * @return 对应的布局资源id
     */
    protected abstract int setView(int type);

    /**
     * 初始化viewholder
     *
     * @param baseViewHolder 新创建的viewholder
     */
    protected abstract void initView(BaseViewHolder baseViewHolder);

    /**
     * 将数据包装成 viewholder
     *
     * @param baseViewHolder viewholder
     * @param t              数据，不需要数据时为null
     * @param position       位置
     */
    protected abstract void onBindDataToView(BaseViewHolder baseViewHolder, T t, int position);



}
