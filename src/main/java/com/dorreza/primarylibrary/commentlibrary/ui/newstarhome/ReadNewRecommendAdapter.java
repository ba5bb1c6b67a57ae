/*
 * RecyclerView adapter for recommended books. Each row shows the name, cover, first label, reading
 * message and a must-read mark, plus a checkbox whose state is taken from AddPlanBookManager by
 * book id. Row clicks and checkbox changes are passed to optional listeners set from outside. The
 * book is set as the clicked view's tag, so a listener can fetch the item from the view it
 * receives. updateData swaps in a new list and redraws every row.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.AddPlanBookManager;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import java.util.List;

public class ReadNewRecommendAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    /**
     * Stays null until updateData is called; getItemCount then reports 0, so onBindViewHolder is
     * never reached with a null list.
     */
    private List<ActivityBookListVo> recomendBookArr;

    public ReadNewRecommendAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps a reference to the caller's list and redraws all rows.
     */
    public void updateData(List<ActivityBookListVo> arr) {
        this.recomendBookArr = arr;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_read_train_likebook, parent, false);
        return new RecommendViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        final ActivityBookListVo book = recomendBookArr.get(position);

        holder.setViewData(book);
    }

    @Override
    public int getItemCount() {
        return recomendBookArr != null ? recomendBookArr.size() : 0;
    }

    class RecommendViewHolder extends BaseViewHolder {

        private TextView titleNameTxt;
        private TextView switchTxt;
        private TextView bookDetailTxt;
        private TextView themeTxt;

        private int index = 0;
        private View itemParent1;
        private View itemParent2;
        private List<ActivityBookListVo> recomendBookListArr;
        int size = 0;
        int pageNo = 0;
        int leftNum = 0;

        public RecommendViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setViewData(Object data) {
            // Null data or data of any other type leaves the row unchanged.
            if (data == null || !(data instanceof ActivityBookListVo)) return;
            updateView((ActivityBookListVo) data, itemView);
        }


        private void updateView(final ActivityBookListVo item, View convertView) {

            // Child views are looked up on every bind rather than cached in the holder.
            TextView nameTxt = convertView.findViewById(R.id.nameTxtId);
            ImageView coverImg = convertView.findViewById(R.id.coverImgId);
            TextView borrowNoTxt = convertView.findViewById(R.id.borrowNoTxtId);
            TextView labelTxt = convertView.findViewById(R.id.labelTxtId);
            TextView readingMsgTxt = convertView.findViewById(R.id.readingMsgTxtId);
            final CheckBox readCheck = convertView.findViewById(R.id.readCheckId);
            ImageView image_bidu = convertView.findViewById(R.id.image_bidu);
            View parentView = convertView.findViewById(R.id.parentViewId);
            // The book is attached as a tag so itemOnClick, which only receives the view, can read
            // it with getTag.
            parentView.setTag(item);
            parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemOnClickListener!=null){
                        mOnItemOnClickListener.itemOnClick(view);
                    }
                }
            });
            nameTxt.setText(item.getName());
            CommonUtils.loadImage(coverImg, item.getCoverUrl());

            // The borrow count is hidden for every row.
            borrowNoTxt.setVisibility(View.GONE);

            String readingMsg = item.getBookReadingNewMsg();
            // Only a default mark of exactly 1 shows the must-read image; any other value hides
            // it.
            if(item.getDefaultMark() == 1){
                image_bidu.setVisibility(View.VISIBLE);
            }else {
                image_bidu.setVisibility(View.GONE);
            }

            // Both branches set the text explicitly, because a recycled row would otherwise keep
            // the previous book's message; the same applies to the label below.
            if (!TextUtils.isEmpty(readingMsg)) {
                readingMsgTxt.setText(readingMsg);
            } else {
                readingMsgTxt.setText("");
            }
            // Only the first label is shown; a null or empty label list clears the field.
            if (item.getBookLabelStr() != null && item.getBookLabelStr().size() > 0) {
                labelTxt.setText(item.getBookLabelStr().get(0));
            } else {
                labelTxt.setText("");
            }
            // Converts the numeric id to the string key used by AddPlanBookManager, so an id of 42
            // becomes "42".
            String bookId = item.getId() + "";
            readCheck.setTag(item);
            // The listener is attached before setChecked below. Restoring the state during binding
            // therefore also calls it whenever the recycled box's previous state differs.
            readCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(mOnBookCheckedChangeListener!=null) {
                        mOnBookCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                    }
                }
            });

            // The checked state is recomputed from the manager on each bind, so it follows the
            // manager and not the recycled view.
            if (AddPlanBookManager.getInstance().isContainsKey(bookId)) {
                readCheck.setChecked(true);
            } else {
                readCheck.setChecked(false);
            }
        }

    }

    /**
     * Optional; if it is unset, checkbox changes are ignored.
     */
    private OnBookCheckedChangeListener mOnBookCheckedChangeListener;

    public interface OnBookCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }
    public void setOnBookCheckedChangeListener(OnBookCheckedChangeListener listener){
        mOnBookCheckedChangeListener = listener;
    }
    /**
     * Optional; if it is unset, row clicks are ignored.
     */
    private OnItemOnClickListener mOnItemOnClickListener;

    public interface OnItemOnClickListener {
        void itemOnClick(View itemView);
    }

    public void setOnItemOnClickListener(OnItemOnClickListener listener){
        mOnItemOnClickListener = listener;
    }
}
