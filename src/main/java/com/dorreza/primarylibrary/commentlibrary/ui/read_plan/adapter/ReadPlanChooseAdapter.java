/*
 * ListView adapter that shows ActivityBookListVo books with a cover, name, author and an
 * introduction rendered from HTML. It inflates the same row layout as ReadPlanChooseAdapter2, but
 * hides the in-library label and the undo button. Each row's views are looked up once and cached
 * in a ViewHolder stored as the row view's tag, which later getView calls read back on recycling.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RPBookListVo;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.ChooseBookManager;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ReadPlanChooseAdapter extends BaseAdapter implements View.OnClickListener {

    private List<ActivityBookListVo> objects = new ArrayList<ActivityBookListVo>();

    public List<ActivityBookListVo> getObjects() {
        return objects;
    }

    /**
     * Copies the given books into the adapter's own list, so later changes to the caller's list
     * are not seen. Null is ignored, and an empty list clears the rows.
     */
    public void setObjects(List<ActivityBookListVo> books) {
        if (books != null) {
            this.objects.clear();
            this.objects.addAll(books);
            this.notifyDataSetChanged();
        }
    }
    private Activity mContext;

    public boolean isChoose = true;



    public int mChannel;

    public ReadPlanChooseAdapter(Activity context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public ActivityBookListVo getItem(int i) {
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

        // Inflation, view lookup and the hiding of the in-library label and undo button happen
        // only for a new view. The bind code below never changes those visibilities, so recycled
        // rows keep them hidden.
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

            holder.tv_tv_inlib.setVisibility(View.GONE);


            AutoUtils.autoSize(view);
            view.setTag(holder);
        }

        final ViewHolder holder = (ViewHolder) view.getTag();
        // Cover, author and name are reset on every bind because a recycled view still shows the
        // previous book.
        ActivityBookListVo bkVo = objects.get(i);
        holder.rp_btn_undo.setTag(bkVo);

        CommonUtils.loadImage(holder.iv_book,bkVo.getCoverUrl());
        holder.tv_author.setText(bkVo.getAuthor());

        holder.tv_book.setText(bkVo.getName());

        // Html.fromHtml with a flags argument exists only from Android N. Older devices use the
        // single-argument form. The introduction is displayed in the score text view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.tv_tv_score.setText(Html.fromHtml(bkVo.getIntroduction(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.tv_tv_score.setText(Html.fromHtml(bkVo.getIntroduction()));
        }



        return view;
    }



    @Override
    public void onClick(View view) {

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
