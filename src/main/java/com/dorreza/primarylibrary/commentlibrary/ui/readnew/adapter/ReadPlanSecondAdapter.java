/*
 * Binds a list of recommendation groups to a list view. Each row shows the group's name and a
 * nested MeasureListView of that group's books. getView inflates a row only when no recycled view
 * is given, caches its child views in a ViewHolder through the view's tag, and on every bind the
 * holder builds a new ReadPlanSecondItemAdapter over the group's book list, so the nested rows
 * always match the group now shown.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.readplanbean.RecommendBookListVo;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ReadPlanSecondAdapter extends BaseAdapter {

    Activity mContext;
    private List<RecommendBookListVo> objects=new ArrayList<>();
    /**
     * Holds the child adapter created by the most recently bound row; each initView call replaces
     * it.
     */
    private ReadPlanSecondItemAdapter readPlanSecondItemAdapter;

    public List<RecommendBookListVo> getObjects() {
        return objects;
    }

    /**
     * A null list is ignored and the current list kept; otherwise the given list reference itself
     * is stored, not copied, and the view is refreshed.
     */
    public void setObjects(List<RecommendBookListVo> objects) {
        if(objects==null){
            return ;
        }
        this.objects = objects;
        notifyDataSetChanged();
    }

    public ReadPlanSecondAdapter(Activity mContext) {
        this.mContext=mContext;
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
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A recycled view already carries its holder as the tag, which saves repeated findViewById
        // lookups; AutoUtils.autoSize runs only on a newly inflated view.
        if(view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.activity_read_plan_second_item,viewGroup,false);
            holder = new ViewHolder(view);
            view.setTag(holder);
            AutoUtils.autoSize(view);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        final RecommendBookListVo obj = objects.get(position);
        holder.initView(obj);
        return view;
    }

    class ViewHolder{
        public View rootView;
        public TextView arps_item_tv;
        public MeasureListView  arps_item_listview;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.arps_item_tv=rootView.findViewById(R.id.arps_item_tv);
            this.arps_item_listview=rootView.findViewById(R.id.arps_item_listview);

        }

        public void initView(RecommendBookListVo obj) {
            arps_item_tv.setText(obj.getRecommendName());
            // A new child adapter is made on every bind because a recycled row may now show a
            // different group.
            readPlanSecondItemAdapter = new ReadPlanSecondItemAdapter(mContext,obj.getRecommendBookArr());
            arps_item_listview.setAdapter(readPlanSecondItemAdapter);
        }

    }
}
