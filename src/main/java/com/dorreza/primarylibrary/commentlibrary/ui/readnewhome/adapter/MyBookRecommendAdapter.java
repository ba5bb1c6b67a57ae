/*
 * Shows a list of recommended books as cards with a cover, a name, a fixed reader-count line and a
 * check box, and reports checks and card clicks to listeners set by the host. updateData supplies
 * two parallel lists: the ActivityBookListVo items set the row count, and the BookCollectVo item
 * at the same index overwrites that row's name, cover and id at bind time. Each bound holder asks
 * the shared AddPlanBookManager singleton whether its book is already chosen, so that store must
 * be filled before binding for the selection to show.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookCollectVo;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.AddPlanBookManager;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import java.util.List;

public class MyBookRecommendAdapter extends RecyclerView.Adapter<BaseViewHolder> {



    private List<ActivityBookListVo> studentBookVoArr;
    private List<BookCollectVo> datas;
    private OnItemOnClickListener mOnItemOnClickListener;
    private OnBookCheckedChangeListener mOnBookCheckedChangeListener;

    private Activity mActivity;

    public MyBookRecommendAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Both references are kept as passed, so later changes to these lists appear at the next bind;
     * a full refresh follows.
     */
    public void updateData(List<ActivityBookListVo> vos,List<BookCollectVo> list) {
        studentBookVoArr = vos;
        datas = list;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_read_train_likebook, parent, false);
        MyBookViewHolder holder = new MyBookViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Only indexes that exist in datas are merged. For example, with five recommended items
        // and three collected books, rows 0 to 2 take their name, cover and id from datas, and
        // rows 3 and 4 keep their own. datas must be non-null here.
        if(position <= datas.size()-1){
            String bookName = datas.get(position).getName();
            String cover = datas.get(position).getCoverUrl();
            Long bookId = datas.get(position).getId();
            studentBookVoArr.get(position).setName(bookName);
            studentBookVoArr.get(position).setCoverUrl(cover);
            studentBookVoArr.get(position).setId(bookId);


        }
        holder.setViewData(studentBookVoArr.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list view rather than an error.
        return null != studentBookVoArr ? studentBookVoArr.size() : 0;
    }

    public void setOnBookCheckedChangeListener(OnBookCheckedChangeListener listener) {
        this.mOnBookCheckedChangeListener = listener;
    }

    public void setOnItemOnClickListener(OnItemOnClickListener listener) {
        this.mOnItemOnClickListener = listener;
    }

    class MyBookViewHolder extends BaseViewHolder {
        ImageView coverImg;
        TextView nameTxt;
        TextView borrowNoTxt;
        TextView readingMsgTxt;
        CheckBox readCheck;
        LinearLayout parentView;

        private BookCollectVo vos;

        public MyBookViewHolder(View view) {
            super(view);
            coverImg = view.findViewById(R.id.coverImgId);
            nameTxt = view.findViewById(R.id.nameTxtId);
            borrowNoTxt = view.findViewById(R.id.borrowNoTxtId);
            readingMsgTxt = view.findViewById(R.id.readingMsgTxtId);
            readCheck = view.findViewById(R.id.readCheckId);
            parentView = view.findViewById(R.id.parentViewId);
        }

        @Override
        public void setViewData(Object obj) {
            // Any other object type leaves the recycled views showing whatever they last held.
            if (obj != null && obj instanceof ActivityBookListVo) {
                ActivityBookListVo vo = (ActivityBookListVo) obj;
                nameTxt.setText(vo.getName() + "");

                CommonUtils.loadImage(coverImg, vo.getCoverUrl());
                borrowNoTxt.setVisibility(View.GONE);

                String readingMsg = "0" + "人和你一起阅读";
                if (!TextUtils.isEmpty(readingMsg)) {
                    readingMsgTxt.setText(readingMsg);
                } else {
                    readingMsgTxt.setText("0" + "人和你一起阅读");
                }
                // The id becomes the string key used by the plan store; a null id becomes the text
                // "null".
                String bookId = vo.getId() + "";
                // Only the view reaches the check listener, so tagging the box lets it recover the
                // bound book through buttonView.getTag().
                readCheck.setTag(vo);

                // This is attached before the checked state is restored below, so a bind that
                // flips a recycled box's state also reaches mOnBookCheckedChangeListener.
                readCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (mOnBookCheckedChangeListener != null) {
                            mOnBookCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                        }

                    }
                });

                // The box mirrors membership in AddPlanBookManager, keyed by book id, so a
                // recycled holder shows the right state for its new book.
                boolean isContains = AddPlanBookManager.getInstance().isContainsKey(bookId);
                if(isContains) {//选中
                    readCheck.setChecked(true);
                } else {
                    readCheck.setChecked(false);
                }

                // As with the check box, the item listener receives only the card view and reads
                // the book from this tag.
                parentView.setTag(vo);
                parentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemOnClickListener != null) {
                            mOnItemOnClickListener.itemOnClick(view);
                        }
                    }
                });

            }
        }
    }


    /**
     * 表格内的图书被勾选 的监听事件，可用于进行数据新增/移除
     */
    public interface OnBookCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }

    /**
     * 图书整个item被点击 的监听事件
     */
    public interface OnItemOnClickListener {
        void itemOnClick(View view);
    }
}
