/*
 * Backs a list of selectable interest tags, one text view per row that shows the tag's title and
 * is styled by the item's selected flag. Tapping a row flips that flag on the shared
 * BookListInterestVo object. The flip happens only when the item is already selected or fewer than
 * maxNum items are selected; otherwise a toast reports the limit. Each tap redraws the whole list.
 * Selection state lives only in the item objects, which callers read back through getObjects.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListInterestVo;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ReadPlanAllTagsAdapter extends BaseAdapter implements View.OnClickListener {


    /**
     * Starts empty, so getCount is 0 before setObjects. The list is held by reference, not copied,
     * so selected flags changed here are visible to whoever holds the same list.
     */
    private List<BookListInterestVo> objects = new ArrayList<>();

    public List<BookListInterestVo> getObjects() {
        return objects;
    }

    /**
     * A null list is ignored: the previous items stay and no refresh is triggered.
     */
    public void setObjects(List<BookListInterestVo> objects) {
        if (objects != null) {
            this.objects = objects;
            notifyDataSetChanged();
        }
    }

    private Activity mContext;
    /**
     * Public upper bound on how many items may be selected at once, checked by canChoose; the
     * default allows 6.
     */
    public int maxNum=6;
    public ReadPlanAllTagsAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // Inflation, auto-sizing and holder creation happen only when no recycled view is passed
        // in. The holder is stored as the view's tag so reused rows skip the lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lv_item_subjects_interest, parent, false);

            ViewHolder holder = new ViewHolder();


            holder.rb_recomand = convertView.findViewById(R.id.rb_recomand);

            AutoUtils.autoSize(convertView);

            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        BookListInterestVo vo = objects.get(position);


        holder.rb_recomand.setText(vo.getTitle());

        // The row's position is kept on the view so the single shared onClick can find its item.
        // It is rewritten on every getView because recycled views move between positions.
        holder.rb_recomand.setTag(position);
        holder.rb_recomand.setOnClickListener(this);


        // Both branches set text color and background so a recycled view never keeps the previous
        // row's selected look.
        if(vo.selected){

            holder.rb_recomand.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.rb_recomand.setBackgroundResource(R.drawable.btn_yellow_circle);

        } else{
            holder.rb_recomand.setTextColor( mContext.getResources().getColor(R.color.gray_1));
            holder.rb_recomand.setBackgroundResource(R.drawable.btn_shape_grey);
        }


        return convertView;
    }


    @Override
    public void onClick(View v) {
        // Deselecting is always allowed; selecting is allowed only while canChoose is true. E.g.
        // with maxNum 6 and 6 items selected, tapping an unselected row leaves it unselected and
        // shows the toast.
        int n = (int) v.getTag();
        BookListInterestVo vo = objects.get(n);
        if(vo.selected || canChoose()){
            vo.selected = !vo.selected;
        } else{
            ToastUtil.showMsg("最多只能选"+maxNum+"条");
        }

        notifyDataSetChanged();
    }

    /**
     * Counts selected items in a full pass on every call and returns true only when the count is
     * below maxNum, so a maxNum of 0 blocks every selection.
     */
    public boolean canChoose(){

        int count = 0;
        for(int i=0;i<objects.size();i++){

            if(objects.get(i).selected){
                count++;
            }

        }
        if(count<maxNum){

            return true;
        }

        return false;
    }

    static class ViewHolder {


        TextView rb_recomand;
    }


}
