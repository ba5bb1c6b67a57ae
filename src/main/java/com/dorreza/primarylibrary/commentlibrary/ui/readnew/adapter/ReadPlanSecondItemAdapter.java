/*
 * Lists the books of one recommendation group. Each row shows the cover, title, reading-level
 * text, reader count and a horizontal list of labels, plus either a reading marker or an add
 * button chosen by the book's reading status. Tapping a row opens BookDetailsActivity with the
 * book's id and cover URL. Tapping the add button passes the book's id, its name and a channel
 * number to AddReadBookManger. Rows are recycled through a ViewHolder, and every bind reapplies
 * the data and both click listeners so that they refer to the book now shown.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.manager.AddReadBookManger;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.readplanbean.RecommendBookVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ReadPlanSecondItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<RecommendBookVo> readPlanSecondBeans = new ArrayList<>();
    private LayoutInflater inflater;
    private ReadPlanListRTagItemAdapter readPlanListRTagItemAdapter;
    private AddReadBookManger addReadBookManger;

    /**
     * The list is kept as given, so it may be null, which getCount handles. mContext must be an
     * Activity, because the add-book manager is built from a cast and any other Context throws
     * ClassCastException here.
     */
    public ReadPlanSecondItemAdapter(Context mContext, List<RecommendBookVo> readPlanSecondBeans) {
        inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.readPlanSecondBeans = readPlanSecondBeans;
        addReadBookManger = new AddReadBookManger((Activity)mContext);
    }

    public List<RecommendBookVo> getObjects() {
        return readPlanSecondBeans;
    }

    public void setObjects(List<RecommendBookVo> objects) {
        if (objects == null) {
            return;
        }
        this.readPlanSecondBeans = objects;
        notifyDataSetChanged();
    }

    /**
     * Returns 0 for a null or empty list, else the list's size.
     */
    public int getCount() {
        if (readPlanSecondBeans != null && readPlanSecondBeans.size() > 0) {
            return readPlanSecondBeans.size();
        }else{
            return 0;
        }
    }

    public Object getItem(int position) {
        return readPlanSecondBeans.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder=null;
        if(view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.activity_read_plan_second_item_body,parent,false);
            holder = new ViewHolder(view);
            view.setTag(holder);
            AutoUtils.autoSize(view);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        final RecommendBookVo obj = readPlanSecondBeans.get(position);
        //设置数据
        holder.initView(obj);

        // Both listeners are set again on each bind, replacing the previous ones, so a recycled
        // view never opens or adds the book it showed before; obj is final so the anonymous
        // listeners can capture it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BookDetailsActivity.class);
                intent.putExtra("bookId", obj.getId());
                intent.putExtra("url", obj.getCoverUrl());
                mContext.startActivity(intent);
            }
        });
        holder.private_book_item_daka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addReadBookManger.addReadBook(obj.getId(),obj.getName(), AddBookChannelEnum.ACTIVITY_SEARCH_SYSTEM_BOOK.getNo());
            }
        });
        return view;
    }

    class ViewHolder {
        public View rootView;
        public ImageView arps_item_img;//封面
        public TextView arps_item_title;//标题
        public TextView arps_item_readlev;//适读级别
        public TextView arps_item_readnum;//人数
        public RecyclerView arps_item_rlv;//标签
        public ImageView read_new_private_book_isforread;
        public  TextView  private_book_item_daka;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.arps_item_img = rootView.findViewById(R.id.arps_item_img);
            this.arps_item_title = rootView.findViewById(R.id.arps_item_title);
            this.arps_item_readlev = rootView.findViewById(R.id.arps_item_readlev);
            this.arps_item_readnum = rootView.findViewById(R.id.arps_item_readnum);
            this.arps_item_rlv = rootView.findViewById(R.id.arps_item_rlv);
            this.read_new_private_book_isforread = rootView.findViewById(R.id.read_new_private_book_isforread);
            this.private_book_item_daka = rootView.findViewById(R.id.private_book_item_daka);
        }

        public void initView(RecommendBookVo obj) {
            CommonUtils.loadImage(this.arps_item_img, obj.getCoverUrl());
            this.arps_item_title.setText(obj.getName());
            // Plain concatenation: a difficultyIndex of 3 shows the label prefix followed by 3,
            // and a null value shows as "null".
            this.arps_item_readlev.setText("适读级别: "+ obj.getDifficultyIndex());
            // For example, a readNo of 12 shows 12 followed by the suffix text.
            this.arps_item_readnum.setText(obj.getReadNo()+"人和你一起阅读");
            // Status 1 shows the marker and hides the button with INVISIBLE, which keeps its
            // space. Status 2 removes the marker with GONE and shows the button. Any other value
            // changes neither view.
            if(obj.getReadingStatus()==1){
                read_new_private_book_isforread.setVisibility(View.VISIBLE);
                private_book_item_daka.setVisibility(View.INVISIBLE);
            }else if(obj.getReadingStatus()==2){
                read_new_private_book_isforread.setVisibility(View.GONE);
                private_book_item_daka.setVisibility(View.VISIBLE);
            }
            //  标签列表样式
            readPlanListRTagItemAdapter = new ReadPlanListRTagItemAdapter(obj.getBookLabelVoArr());
            // A new horizontal layout manager and label adapter are set on every bind;
            // setHasFixedSize tells the RecyclerView that changes to its content won't change its
            // own size.
            arps_item_rlv.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            arps_item_rlv.setHasFixedSize(true);
            arps_item_rlv.setAdapter(readPlanListRTagItemAdapter);
        }

    }
}
