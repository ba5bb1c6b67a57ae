/*
 * Shows book lists in a RecyclerView, where each row has a name, source, usage count, cover and a
 * default tag. updateData swaps in the caller's list and triggers a full refresh.
 * onCreateViewHolder inflates lv_item_booklist_arr into a BookListViewHolder, and onBindViewHolder
 * passes the item to its setViewData. Tapping a row posts a MessageEvent with code 6 and the list
 * id on the default EventBus, but only while mActivity is not finishing.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.DefaultMarkEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.message.MessageEvent;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BookListItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Activity mActivity;

    /**
     * Starts as an empty list so the adapter can render zero rows before updateData is first
     * called.
     */
    private List<PickBookVo> pickBookVoArr = new ArrayList<>();

    public BookListItemAdapter(Activity activity){
        this.mActivity = activity;
    }

    /**
     * Keeps the caller's list by reference rather than copying it. A null list yields zero rows
     * because getItemCount checks for null.
     */
    public void updateData(List<PickBookVo> arr){
        this.pickBookVoArr = arr;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_booklist_arr, parent, false);

        return new BookListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        // Passes the item as an Object, and the holder checks its type before using it.
        holder.setViewData(pickBookVoArr.get(position));
    }

    @Override
    public int getItemCount() {
        return pickBookVoArr != null ? pickBookVoArr.size() : 0;
    }

    /**
     * Non-static inner class, so the click listener can read the adapter's mActivity.
     */
    class BookListViewHolder extends BaseViewHolder {

        private LinearLayout blParentView;  //总的View
        private TextView blNameTxt;         //书籍列表名
        private TextView rcFromTxt;         //来源方
        private TextView blUserNumTxt;      //使用量
        private ImageView blCoverImg;       //书籍列表封面
        private ImageView blTagImg;         //标签

        /**
         * Looks up all six child views once per holder, so later binds reuse them without
         * searching the view tree again.
         */
        public BookListViewHolder(View itemView) {
            super(itemView);

            blParentView = itemView.findViewById(R.id.blParentViewId);
            blNameTxt = itemView.findViewById(R.id.blNameTxtId);
            rcFromTxt = itemView.findViewById(R.id.rcFromTxtId);
            blUserNumTxt = itemView.findViewById(R.id.blUserNumTxtId);
            blCoverImg = itemView.findViewById(R.id.blCoverImgId);
            blTagImg = itemView.findViewById(R.id.blTagImgId);

        }

        @Override
        public void setViewData(Object data) {
            if(null != data && data instanceof PickBookVo){
                PickBookVo pickBookVo = (PickBookVo) data;

                //列表名
                isTextEmpty(blNameTxt, pickBookVo.getName());
                //推荐来源方
                isTextEmpty(rcFromTxt, pickBookVo.getRecommendUnit());
                //使用量
                blUserNumTxt.setText(pickBookVo.getUseNo() + "人在用");
                //封面
                CommonUtils.loadImage(blCoverImg, pickBookVo.getFileUrl());
                //标签
                Integer markNo = pickBookVo.getDefaultMark()!=null?pickBookVo.getDefaultMark():DefaultMarkEnum.NOT_DEFULT.getNo();
                // A null default mark is treated as NOT_DEFULT, which hides the tag. Comparing
                // intValue compares the numbers, not the Integer objects. Setting GONE in the else
                // branch keeps a recycled row from keeping a previous row's tag.
                if (markNo .intValue() == DefaultMarkEnum.DEFULT.getNo().intValue()){
                    blTagImg.setVisibility(View.VISIBLE);
                }else {
                    blTagImg.setVisibility(View.GONE);
                }
                //点击listener
                blParentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new listener is set on every bind, so it captures this row's
                        // pickBookVo. A row reused for another list therefore posts that list's
                        // id.
                        if(null != mActivity && !mActivity.isFinishing()){
                            EventBus.getDefault().post(new MessageEvent(Long.valueOf(6L), pickBookVo.getId()));
                        }
                    }
                });
            }
        }

        /**
         * Null or empty text clears the view, so a recycled row does not show
         * the previous list's name or source.
         */
        private void isTextEmpty(TextView textView, String str){
            if(!TextUtils.isEmpty(str)){
                textView.setText(str);
            }else {
                textView.setText("");
            }
        }
    }
}
