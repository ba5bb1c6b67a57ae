/*
 * Feeds a list view with books, one row per RPBookListVo, showing cover, name, author and
 * difficulty, and an undo button only for books marked as chosen. The adapter keeps its own list,
 * which setObjects fills by copying. It is also the click listener of every undo button. getView
 * stores the row's book as the button's tag, so onClick can read it back, hand it to
 * ChooseBookManager.removeChoose and redraw the list.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RPBookListVo;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.ChooseBookManager;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ReadPlanSearchChooseAdapter extends BaseAdapter implements View.OnClickListener{
    private Context mContext;

    private List<RPBookListVo> objects = new ArrayList<>();

    public List<RPBookListVo> getObjects() {
        return objects;
    }

    /**
     * Null is ignored. Otherwise the adapter's own list is cleared and refilled with the given
     * items, so the caller's list object is not held.
     */
    public void setObjects(List<RPBookListVo> objects) {
        if (objects != null) {
            this.objects.clear();
            this.objects.addAll(objects);
            this.notifyDataSetChanged();
        }
    }

    public ReadPlanSearchChooseAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public RPBookListVo getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lv_item_readplan_book, parent, false);
            holder = new ViewHolder();

            holder.rp_check = convertView.findViewById(R.id.rp_check);
            holder.iv_book = convertView.findViewById(R.id.iv_book);
            holder.tv_book = convertView.findViewById(R.id.tv_book);

            holder.tv_author = convertView.findViewById(R.id.tv_author);
            holder.tv_score_name = convertView.findViewById(R.id.tv_score_name);
            holder.tv_tv_score = convertView.findViewById(R.id.tv_tv_score);

            holder.rp_btn_undo = convertView.findViewById(R.id.rp_btn_undo);
            // The listener is set once per inflated row; the book it acts on comes from the tag
            // that is set below on every bind.
            holder.rp_btn_undo.setOnClickListener(this);

            AutoUtils.autoSize(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RPBookListVo vo = objects.get(position);
        // Set on each bind because a recycled row's button still carries the tag of the book it
        // showed before.
        holder.rp_btn_undo.setTag(vo);

        // The check box is hidden in every row of this list.
        holder.rp_check.setVisibility(View.GONE);

        CommonUtils.loadImage(holder.iv_book, vo.getCoverUrl());
        holder.tv_author.setText(vo.getAuthor());
        holder.tv_book.setText(vo.getName());
        // Prefixes the difficulty with a multiplication sign, e.g. an index of 3 is shown as ×3.
        holder.tv_tv_score.setText("×"+vo.getDifficultyIndex());


        // isChoose sets the undo button's visibility on every bind, so a recycled row never keeps
        // the previous book's state.
        if (vo.isChoose) {
            holder.rp_btn_undo.setVisibility(View.VISIBLE);
        }else {
            holder.rp_btn_undo.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag is the book bound to this button at its last bind.
        RPBookListVo vo = (RPBookListVo)v.getTag();

        if (v.getId() == R.id.rp_btn_undo) {
            ChooseBookManager.removeChoose(vo);
            // Redraws all rows so that each undo button follows its book's isChoose value again.
            notifyDataSetChanged();
        }
    }

    static class ViewHolder {

        CheckBox rp_check;

        ImageView iv_book;
        TextView tv_book;
        TextView tv_author;
        TextView tv_score_name;
        TextView tv_tv_score;
        Button rp_btn_undo;


    }

}
