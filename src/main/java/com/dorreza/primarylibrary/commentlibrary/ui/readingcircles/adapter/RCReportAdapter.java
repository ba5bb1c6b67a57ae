/*
 * Lists report reasons, each with a selected or unselected mark and its informantName text.
 * updateData swaps in a new list and redraws. The mark is read from each bean's isCheckFlag on
 * every bind, so changing the flags and refreshing updates the marks. Recycled rows reuse the
 * holder kept in the view's tag.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;

import java.util.List;

public class RCReportAdapter extends BaseAdapter {

    private List<RcReportBean> reportBeens;
    private Context context;

    public RCReportAdapter(Context context){
        this.context = context;
    }

    public void updateData(List<RcReportBean> list) {
        this.reportBeens = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is not asked for rows before updateData
        // supplies a list.
        return reportBeens!=null?reportBeens.size():0;
    }

    @Override
    public Object getItem(int position) {
        return reportBeens!=null?reportBeens.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_item_rc_report, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        initView(viewHolder,reportBeens.get(position));

        return convertView;
    }

    private void initView(ViewHolder viewHolder,RcReportBean rc) {

        // Both branches set the image, so a recycled row never keeps the previous row's selection
        // mark.
        if(rc.isCheckFlag)
            viewHolder.statusImg.setImageResource(R.drawable.select_true);
        else
            viewHolder.statusImg.setImageResource(R.drawable.select_false);
        // String concatenation turns a null name into the text "null" instead of failing.
        viewHolder.itemReportTxt.setText(""+rc.informantName);
    }

    public class ViewHolder{

        public TextView itemReportTxt;
        public ImageView statusImg;

        public ViewHolder(View rootView) {
            itemReportTxt =  rootView.findViewById(R.id.itemReportTxtId);
            statusImg = rootView.findViewById(R.id.statusImgId);
        }
    }
}
