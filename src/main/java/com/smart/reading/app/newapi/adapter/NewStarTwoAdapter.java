/*
 * A RecyclerView adapter that shows task cards with the new_star_home_fragment_item2 layout.
 * setObjects swaps in a new list and refreshes every row. Each bound row stores its position as
 * its root view's tag. One shared click listener reads that tag and passes the position and the
 * matching item to the registered OnItemContentClickListener. Rows hide the join text and the
 * button label when they are null or empty.
 */
package com.smart.reading.app.newapi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.NReadHomeVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.smart.reading.app.R;

import java.util.ArrayList;
import java.util.List;

public class NewStarTwoAdapter extends RecyclerView.Adapter<NewStarTwoAdapter.ViewHolder>{
    private Context context;
    /**
     * Starts as an empty list, so the adapter shows no rows until setObjects is called.
     */
    private List<NReadHomeVo.HomeTaskVo> data=new ArrayList<NReadHomeVo.HomeTaskVo>();
    private  OnItemContentClickListener onItemClickListener;

    /**
     * With no listener registered, row taps are ignored.
     */
    public void setOnItemContentClickListener(OnItemContentClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 向适配器中填充数据
     * @param objects    填充数据
     */
    public void setObjects(List<NReadHomeVo.HomeTaskVo> objects){
        // A null list is ignored and the current rows stay. A non-null list is held by reference,
        // not copied.
        if(objects!=null){
            data = objects;
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.new_star_home_fragment_item2,
                parent,false);

        return new ViewHolder(v);
    }

    /**
     * A single listener serves every row. It finds the item through the position tag that initView
     * stores on each row.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(onItemClickListener!=null){
                Integer position = (Integer) v.getTag();
                // The tag holds the position from the last bind, and the item is looked up in the
                // current data list at that index.
                onItemClickListener.onItemContentClick(position,data.get(position));
            }
        }
    };

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.initView(position, data.get(position));
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list. Otherwise it returns the list size.
        if (data!=null){
            return data.size();
        } else{
            return 0;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        public View rootView;

        private ImageView star_home2_image;
        private TextView star_home2_iswancheng;
        private TextView star_home2_texttitle;

        private TextView star_home2_dw;
        private TextView star_home2_time;

        public ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            star_home2_image = itemView.findViewById(R.id.star_home2_image);
            star_home2_iswancheng = itemView.findViewById(R.id.star_home2_iswancheng);
            star_home2_texttitle = itemView.findViewById(R.id.star_home2_texttitle);
            star_home2_dw = itemView.findViewById(R.id.star_home2_dw);
            star_home2_time = itemView.findViewById(R.id.star_home2_time);
        }

        public void initView(int position, NReadHomeVo.HomeTaskVo mySubjectListVo) {


            // The tag and the listener are set on every bind, because a recycled view may now
            // stand for another position.
            rootView.setTag(new Integer(position));
            rootView.setOnClickListener(listener);

            // The cover image is only loaded when the task has a picture URL.
            if (mySubjectListVo.getPicUrl() != null) {
                CommonUtils.loadImage(star_home2_image, mySubjectListVo.getPicUrl());

            }
            // INVISIBLE keeps the join text's space in the row. GONE, used for the button label
            // below, removes its space.
            if (mySubjectListVo.getJoinInfoStr() != null && !mySubjectListVo.getJoinInfoStr().equals("")) {
                star_home2_texttitle.setVisibility(View.VISIBLE);
                star_home2_texttitle.setText(mySubjectListVo.getJoinInfoStr());
            }else {
                star_home2_texttitle.setVisibility(View.INVISIBLE);
            }
            star_home2_dw.setText(mySubjectListVo.getHostUnitStr());
            star_home2_time.setText(mySubjectListVo.getOperDateStr());
            if (mySubjectListVo.getButtonText() != null && !mySubjectListVo.getButtonText().equals("")) {
                star_home2_iswancheng.setVisibility(View.VISIBLE);
                star_home2_iswancheng.setText(mySubjectListVo.getButtonText());
            } else {
                star_home2_iswancheng.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Callback for row taps. It receives the adapter position and the task item typed as Object.
     */
    public interface OnItemContentClickListener{
        void onItemContentClick(int position, Object item);
    }
}
