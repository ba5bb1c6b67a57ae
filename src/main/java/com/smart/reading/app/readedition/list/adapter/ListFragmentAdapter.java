/*
 * Shows a ranking page as a list of categories, where each row has a title and a nested grid of
 * that category's books. getView inflates a row once and gives its grid its own
 * ListSubGridAdapter, with this adapter as the grid's item-click listener. On every bind it hands
 * the category's book list to that grid. Tapping a row's header opens ListSubActivity for that
 * category, and tapping a book in any nested grid goes through onItemClick to the book details
 * screen.
 */
package com.smart.reading.app.readedition.list.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import com.dorreza.primarylibrary.commentlibrary.commentbean.BookRankListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookRankVo;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.smart.reading.app.R;
import com.smart.reading.app.readedition.list.ListSubActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：ListFragmentAdapter
 * 类描述：排行榜的适配器
 */
public class ListFragmentAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * Starts empty, so getCount is 0 before any data arrives. setObjects keeps the caller's list
     * itself rather than a copy, so later changes to that list show on the next refresh.
     */
    private List<BookRankListVo> objects = new ArrayList<>();
    private Activity mContext;

    public ListFragmentAdapter(Activity context) {
        this.mContext = context;
    }

    /**
     * A null list keeps the current data but still triggers a refresh, so passing null just
     * redraws the rows already held.
     */
    public void setObjects(List<BookRankListVo> datas) {
        if (datas != null) {
            objects = datas;
        }
        notifyDataSetChanged();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated row builds its grid adapter and listener; a recycled row keeps
        // the ones it already has. That is why the bind step below reads the adapter back from the
        // grid instead of creating a new one.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lv_item_sort_list, parent, false);
            holder.book_allrel = convertView.findViewById(R.id.book_allrel);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.gv_sort = convertView.findViewById(R.id.gv_sort);
            holder.sort_icon = convertView.findViewById(R.id.sort_icon);
            ListSubGridAdapter sortSubAdapter = new ListSubGridAdapter(mContext);
            holder.gv_sort.setAdapter(sortSubAdapter);
            // One listener serves every row's grid. onItemClick tells the grids apart by the
            // AdapterView it receives, not by row position.
            holder.gv_sort.setOnItemClickListener(this);
            AutoUtils.autoSize(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BookRankListVo obj = objects.get(position);
        List<BookRankVo> bookRankVos = obj.getBookRankVos();
        // A null type name clears whatever title the recycled view showed last.
        if (obj.getTypeVo().getName() != null)
            holder.tv_title.setText(obj.getTypeVo().getName());
        else
            holder.tv_title.setText("");
        // The cast holds because every grid gets a ListSubGridAdapter when its row is inflated.
        ListSubGridAdapter gridAdapter = (ListSubGridAdapter) holder.gv_sort.getAdapter();
        gridAdapter.setList(bookRankVos);

        // A new listener is set on each bind, so a recycled row opens the category it now shows,
        // not the one it showed when first used.
        holder.book_allrel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = obj.getTypeVo().getId().intValue();
                String title = obj.getTypeVo().getName();
                Intent intent = new Intent(mContext, ListSubActivity.class);
                // The category id goes as an int extra under IDTYPE and the name under TITLENAME;
                // the name may be null here.
                intent.putExtra("IDTYPE", id);
                intent.putExtra("TITLENAME", title);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }


    public int getCount() {
        return objects.size();
    }

    public Object getItem(int position) {
        return objects.get(position);
    }

    /**
     * Every row reports id 0, so only positions identify rows.
     */
    public long getItemId(int position) {
        return 0;
    }

    /**
     * 排行榜书本点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // parent is the grid that was tapped, so its own adapter resolves the position to a book
        // in that category.
        ListSubGridAdapter adapter = (ListSubGridAdapter) parent.getAdapter();
        BookRankVo resultsBean = (BookRankVo) adapter.getItem(position);
        // getItem returns null for the blank padding cells the grid adapter can add after its
        // books, so tapping such a cell does nothing.
        if (resultsBean != null) {
            Intent intent = new Intent(mContext, BookDetailsActivity.class);
            intent.putExtra("bookId", resultsBean.getId());
            intent.putExtra("url", resultsBean.getFileUrl());
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(mContext, view.findViewById(R.id.bookcover), "bookcover");
            mContext.startActivity(intent);
        }

    }

    static class ViewHolder {
        ImageView sort_icon;
        TextView tv_title;
        RelativeLayout book_allrel;
        GridView gv_sort;
    }
}
