/*
 * Shows recommended book-list entries as rows with a cover image, a title, a text and an optional
 * count, and passes row taps to a registered OnItemOnClickListener. setObjects swaps the backing
 * list, and getView builds each row from the item at its position. The tapped row view is what
 * reaches itemOnClick, and it carries its PickBookTjVo as the tag.
 */
package com.smart.reading.app.readedition.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.PickBookTjVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.smart.reading.app.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class BookListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private  BookListAdapter.OnItemOnClickListener mOnItemOnClickListener;
    private Activity mContext;
    /**
     * Starts as an empty list rather than null, so getCount returns 0 before setObjects is first
     * called.
     */
    private List<PickBookTjVo> objects = new ArrayList<>();
    /**
     * A null argument keeps the current list, but the list view is still told to refresh.
     */
    public void setObjects(List<PickBookTjVo> objects) {
        if (objects != null) {
           this.objects = objects;
        }
        notifyDataSetChanged();
    }

    public BookListAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int i) {
        return objects.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view passed in is ignored, and each call inflates a fresh row, so no state
        // from an earlier position can carry over.
        view = LayoutInflater.from(mContext).inflate(R.layout.booklist_item, viewGroup, false);
        BookListAdapter.ViewHolder viewHolder = new BookListAdapter.ViewHolder();
        viewHolder.booklist_imagebg = view.findViewById(R.id.booklist_imagebg);
        viewHolder.booklist_texttop = view.findViewById(R.id.booklist_texttop);
        viewHolder.booklist_textBottom = view.findViewById(R.id.booklist_textBottom);
        viewHolder.booklist_textnum = view.findViewById(R.id.booklist_textnum);
        viewHolder.booklist_ll = view.findViewById(R.id.booklist_ll);
        AutoUtils.autoSize(view);
        view.setTag(viewHolder);
        // The holder is read back here before the tag is overwritten below; after that the view's
        // tag holds the item, not the holder.
        viewHolder = (BookListAdapter.ViewHolder) view.getTag();
        PickBookTjVo pickBookTjVo = objects.get(i);
        // the item itself is handed to the click listener through the view's tag
        view.setTag(pickBookTjVo);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at click time, so one set after the rows were built
                // still gets taps; with none set, the tap is ignored.
                if (mOnItemOnClickListener != null) {
                    mOnItemOnClickListener.itemOnClick(v);
                }

            }
        });
        if (pickBookTjVo != null) {
            CommonUtils.loadImage(viewHolder.booklist_imagebg, pickBookTjVo.getBgImgUrl());
            // A null title or content leaves the layout's default text, since the row was freshly
            // inflated.
            if (pickBookTjVo.getTitle() != null)
                viewHolder.booklist_texttop.setText(pickBookTjVo.getTitle());
            if (pickBookTjVo.getContent() != null)
                viewHolder.booklist_textBottom.setText(pickBookTjVo.getContent());
            // The count area is hidden only when getCountStr is null; any string, even an empty
            // one, makes it visible and shows that string.
            if (pickBookTjVo.getCountStr() == null)
                viewHolder.booklist_ll.setVisibility(View.GONE);
            else {
                viewHolder.booklist_ll.setVisibility(View.VISIBLE);
                viewHolder.booklist_textnum.setText(pickBookTjVo.getCountStr());
            }
        }

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * Holds the row's child views, looked up once per inflate.
     */
    static class ViewHolder {
        ImageView booklist_imagebg;
        TextView booklist_texttop;
        TextView booklist_textBottom;
        TextView booklist_textnum;
        LinearLayout booklist_ll;

    }

    /**
     * Receives the tapped row view; callers get the item from v.getTag().
     */
    public interface OnItemOnClickListener {
        public void itemOnClick(View v);
    }
    public void setOnItemOnClickListener(BookListAdapter.OnItemOnClickListener mOnItemOnClickListener) {
        this.mOnItemOnClickListener = mOnItemOnClickListener;
    }
}
