/*
 * ListView adapter that lets the user pick RPBookListVo books for a reading plan. Each row shows
 * the cover, name, author, difficulty and an optional in-library label. Tapping a row's checkbox
 * flips the item's isChoose flag and adds it to or removes it from ChooseBookManager. It then
 * calls refresh on the host Activity, so that Activity must implement this class's
 * OnChooseLisenter. Row views are cached in a ViewHolder kept in each row view's tag.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.app.Activity;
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

public class ReadPlanChooseAdapter2 extends BaseAdapter implements View.OnClickListener {

    private List<RPBookListVo> objects = new ArrayList<RPBookListVo>();

    public List<RPBookListVo> getObjects() {
        return objects;
    }

    /**
     * Copies the books into the adapter's own list, and null is ignored. Selection state lives in
     * each item's isChoose flag, so the same objects keep their checks across calls.
     */
    public void setObjects(List<RPBookListVo> books) {
        if (books != null) {
            this.objects.clear();
            this.objects.addAll(books);
            this.notifyDataSetChanged();
        }
    }
    private Activity mContext;

    /**
     * Read on every getView call, so a change shows after the next notifyDataSetChanged.
     */
    public boolean isShowInLib = true;



    /**
     * Channel value passed to ChooseBookManager.addChoose when a book is checked.
     */
    public int mChannel;

    public ReadPlanChooseAdapter2(Activity context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public RPBookListVo getItem(int i) {
        return objects.get(i);
    }

    /**
     * Returns 0 for every row, so item ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.lv_item_readplan_book, viewGroup, false);

            ViewHolder holder = new ViewHolder();
            holder.rp_check = view.findViewById(R.id.rp_check);
            holder.iv_book = view.findViewById(R.id.iv_book);
            holder.tv_book = view.findViewById(R.id.tv_book);
            holder.tv_author = view.findViewById(R.id.tv_author);
            holder.tv_score_name = view.findViewById(R.id.tv_score_name);
            holder.tv_tv_score = view.findViewById(R.id.tv_tv_score);
            holder.tv_tv_inlib = view.findViewById(R.id.tv_tv_inlib);
            holder.rp_btn_undo= view.findViewById(R.id.rp_btn_undo);
            holder.rp_btn_undo.setVisibility(View.INVISIBLE);

            // Only an initial state, because each bind overrides it from isShowInLib.
            holder.tv_tv_inlib.setVisibility(View.VISIBLE);


            AutoUtils.autoSize(view);
            view.setTag(holder);
        }

        final ViewHolder holder = (ViewHolder) view.getTag();
        RPBookListVo bkVo = objects.get(i);
        holder.rp_btn_undo.setTag(bkVo);

        CommonUtils.loadImage(holder.iv_book,bkVo.getCoverUrl());
        holder.tv_author.setText(bkVo.getAuthor());

        holder.tv_book.setText(bkVo.getName());

        // The label text always matches the item's isInLib flag, whether or not the label is
        // shown.
        if(bkVo.isInLib){
            holder.tv_tv_inlib.setText("在馆");
        }else{
            holder.tv_tv_inlib.setText("非在馆");
        }
        if(isShowInLib){
            holder.tv_tv_inlib.setVisibility(View.VISIBLE);
        }else{
            holder.tv_tv_inlib.setVisibility(View.GONE);
        }
        holder.tv_tv_score.setText("×" + bkVo.getDifficultyIndex());

        // The checkbox is reset from the item on every bind because rows are recycled. Its tag
        // holds the item itself, so onClick needs no position lookup. The listener is set on every
        // bind but is always this adapter.
        holder.rp_check.setChecked(bkVo.isChoose);
        holder.rp_check.setTag(bkVo);
        holder.rp_check.setOnClickListener(this);



        return view;
    }



    @Override
    public void onClick(View view) {

        // Flips the tagged item's isChoose, then adds it with mChannel when it is now checked or
        // removes it when unchecked. The host refresh and notifyDataSetChanged then redraw every
        // checkbox from the items' flags.
        if (view.getId() == R.id.rp_check){

            RPBookListVo vo= (RPBookListVo)view.getTag();

            vo.isChoose=!vo.isChoose;
            if(vo.isChoose){
                ChooseBookManager.addChoose(vo,mChannel);
            }else{
                ChooseBookManager.removeChoose(vo);
            }
            ((OnChooseLisenter)mContext).refresh();
            notifyDataSetChanged();
        }

    }

    /**
     * Implemented by the host Activity, which onClick reaches by casting the context passed to the
     * constructor.
     */
    public interface OnChooseLisenter{
        public void refresh();
    }
    /**
     * View cache for one row, created with the view and kept in its tag.
     */
    static  class ViewHolder {
        CheckBox rp_check;
        ImageView iv_book;
        TextView tv_book;
        TextView tv_author;
        TextView tv_tv_score;
        TextView tv_tv_inlib;
        TextView tv_score_name;
        Button rp_btn_undo;


    }
}
