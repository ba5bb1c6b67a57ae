/*
 * Supplies grid cells for a list of ActivityBookListVo books, each showing a cover and a name, and
 * opens the book's detail screen when a cell is tapped. While the public editMode flag is set,
 * each cell also shows a delete icon. Tapping that icon shows a shared confirmation dialog; on OK,
 * the adapter asks the server to delete the book and drops it from the list once the response
 * reports success. The host activity toggles editMode and calls notifyDataSetChanged so the
 * visible cells redraw.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.dialog.PrivateBookDialog;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for the home book list. While editMode is true each cell shows a delete icon.
 */
public class MyBookHomeAdapter extends BaseAdapter {
    public boolean editMode = false;
    private List<ActivityBookListVo> objects = new ArrayList<>();
   Activity mContext;
    /**
     * Created lazily on the first getView that has a non-null context, then reused for every
     * cell's delete tap.
     */
    private PrivateBookDialog privateBookDialog;
    /**
     * Caches the three child views of one my_book_home_item cell so that getView can refill
     * recycled cells without new lookups.
     */
    class ViewHolder {
        public ImageView mybookhome_image;
        public TextView mybookhome_title;
        public  ImageView delimage;
        public View rootView;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.mybookhome_image = rootView.findViewById(R.id.mybookhome_image);
            this.delimage= rootView.findViewById(R.id.delimage);
            this.mybookhome_title = rootView.findViewById(R.id.mybookhome_title);
        }

        public void initView(ActivityBookListVo vo) {

            CommonUtils.loadImage(mybookhome_image, vo.getCoverUrl());
            mybookhome_title.setText(vo.getName());
        }
    }
    class ViewHolder1 {
    }
    public MyBookHomeAdapter(Activity context) {
        this.mContext = context;
    }

    public List<ActivityBookListVo> getObjects() {
        return objects;
    }


    /**
     * Keeps the caller's list object itself, not a copy, so removals in delBooKById change that
     * list too. A null argument is ignored and the current list stays.
     */
    public void setObjects(List<ActivityBookListVo> objects) {
        if (objects != null) {
            this.objects = objects;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.objects.size();
    }

    @Override
    public Object getItem(int position) {
        return this.objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids shift when a book is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // BaseAdapter reports a single view type by default, so only the default branches run and
        // every cell uses my_book_home_item.
        int type = getItemViewType(position);
        ViewHolder holder = null;
        if (convertView == null) {
            switch (type) {
                default:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.my_book_home_item, parent, false);
                    convertView.setTag(new ViewHolder(convertView));
                    // Scales the freshly inflated cell with AutoUtils; recycled cells were already
                    // scaled and skip this step.
                    AutoUtils.autoSize(convertView);
            }
        }

        switch (type) {
            default:
                holder = (ViewHolder) convertView.getTag();
                // Declared final so the click listeners below capture the book at this position.
                // The listeners are reassigned on every bind, so a recycled cell never keeps an
                // older book.
                final ActivityBookListVo obj = this.objects.get(position);
                holder.initView(obj);

                if (editMode){
                    holder.delimage.setVisibility(View.VISIBLE);
                }else {
                    holder.delimage.setVisibility(View.GONE);
                }


                if (privateBookDialog == null&&mContext!=null) {
                    privateBookDialog = new PrivateBookDialog(mContext);
                }

                // The dialog is shared, so each tap replaces its button listener; OK therefore
                // deletes the book whose icon was tapped last.
                holder.delimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editMode=true;

                        privateBookDialog.setOnBtnListener(new PrivateBookDialog.OnBtnListener() {
                            @Override
                            public void onClick(View v) {
                                // Any button other than okBtn leaves the book in place.
                                if (v.getId() == R.id.okBtn) {
                                    delBooKById(obj);
                                }
                            }
                        });
                        privateBookDialog.setCancelable(false);
                        privateBookDialog.show();
                    }
                });

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, BookCustomDetailsActivity2.class);
                        intent.putExtra("book_id", obj.getId());
                        intent.putExtra("book_Channel", obj.getAddBookChannel());
                        intent.putExtra("is_ShowShare",true);
                        intent.putExtra("is_ShowAdd",false);
                        mContext.startActivity(intent);
                    }
                });
        }
        return convertView;
    }

    /**
     * Removes the book only after the server reports success. A failed request, or a response with
     * isSuccess false, leaves the grid unchanged. List.remove matches the bound item using equals.
     */
    private void delBooKById(ActivityBookListVo  item ){
        CommonAppModel.delMyHomeBook(item.getId(), new HttpResultListener<BaseResponseVo>() {
            @Override
            public void onSuccess(BaseResponseVo vo) {
                if(vo.isSuccess()){
                    objects.remove(item);
                    notifyDataSetChanged();
                }
            }
            @Override
            public void onFailed(Exception exception, String message) {

            }
        });

    }

}
