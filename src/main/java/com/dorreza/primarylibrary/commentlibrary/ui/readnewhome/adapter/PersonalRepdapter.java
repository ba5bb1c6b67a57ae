/*
 * Fills a list of report categories. Each row shows a name, a count with a volume suffix, and a
 * background color taken from a caller-supplied array by row position. The list and the color
 * array are always supplied together, through the constructor or setObjects. Rows whose value is
 * zero ignore the array and turn grey.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.util.StringUtils;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.ReportVo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 个人报告
 * */

public class PersonalRepdapter extends BaseAdapter {
    private List<ReportVo> readEquilibriaBookArrs = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Matches the list by index, so colors[i] paints row i. The array must be at least as long as
     * the list.
     */
    private int[] colors;
    public PersonalRepdapter(Context context, List<ReportVo> readEquilibriaBookArrs, int[] colors) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.colors=colors;
        this.readEquilibriaBookArrs=readEquilibriaBookArrs;
    }

    public List<ReportVo> getObjects() {
        return readEquilibriaBookArrs;
    }

    /**
     * A null list is ignored entirely: the old list and the old colors both stay in place and no
     * refresh happens.
     */
    public void  setObjects (List<ReportVo> readEquilibriaBookArrs, int[] colors) {
        if(readEquilibriaBookArrs!=null){
            this.readEquilibriaBookArrs = readEquilibriaBookArrs;
            this.colors=colors;
            notifyDataSetChanged();
        }

    }
    @Override
    public int getCount() {
        // Returns 0 for a null list as well as an empty one.
        if (readEquilibriaBookArrs!=null&&readEquilibriaBookArrs.size()>0) {
            return  readEquilibriaBookArrs.size();
        }
        return 0;
    }
    @Override
    public Object getItem(int position) {
        return readEquilibriaBookArrs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        if(contentView == null) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.person_rec_item, parent, false);
            contentView.setTag(new ViewHolder(contentView));
            // Scaling runs only on freshly inflated rows, so a recycled view is never resized
            // twice.
            AutoUtils.autoSize(contentView);
        }
        ViewHolder holder = (ViewHolder) contentView.getTag();
        holder.initView(readEquilibriaBookArrs.get(position), position);
        return contentView;
    }

    class ViewHolder {
        public View rootView;

        public TextView re_name;
        public TextView re_namenum;
        public LinearLayout re_ll;

        public ViewHolder(View rootView) {
            this.rootView = rootView;

            this.re_name=rootView.findViewById(R.id.re_name);
            this.re_namenum=rootView.findViewById(R.id.re_namenum);
            this.re_ll=rootView.findViewById(R.id.re_ll);
        }


        public void initView(ReportVo reportVo, int position) {
            // A zero count greys the row instead of using its color from the array. getValue must
            // be non-null, since floatValue is called on it.
            if(reportVo.getValue().floatValue()==0){
                re_ll.setBackgroundColor(Color.rgb(229,229,229));
            }else{
                re_ll.setBackgroundColor(colors[position]);
            }
            StringUtils.setStringText(re_name,reportVo.getName());
            // The number is turned into text by string concatenation and followed by the suffix,
            // so 3 becomes 3册.
            StringUtils.setStringText(re_namenum,reportVo.getValue()+"册");

        }


    }

}
