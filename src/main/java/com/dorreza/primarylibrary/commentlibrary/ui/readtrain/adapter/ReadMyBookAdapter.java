/*
 * Shows a scrollable list of books, each row with cover, name, latest reading message and a check
 * box, so books can be picked for a plan. updateData swaps in the list, and onBindViewHolder hands
 * each item to MyBookViewHolder.setViewData, which fills the row. Each check box state is read
 * from the AddPlanBookManager singleton, keyed by the book id as a string. This adapter only reads
 * that manager; toggles go to the listener set through setOnBookCheckedChangeListener. Tapping a
 * row opens BookDetailsActivity for that book.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.dorreza.primarylibrary.commentlibrary.event.OnBookCheckedChangeListener;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.AddPlanBookManager;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import java.util.List;

public class ReadMyBookAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Held by reference, not copied. It stays null until updateData runs, and getItemCount treats
     * null as zero rows.
     */
    private List<ActivityBookListVo> studentBookVoArr;
    /**
     * Serves both as the Intent context and as the caller of startActivity when a row is tapped.
     */
    private Activity mActivity;

    private OnBookCheckedChangeListener mOnBookCheckedChangeListener;

    public ReadMyBookAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Replaces the whole list and redraws every row. Passing null empties the list.
     */
    public void updateData(List<ActivityBookListVo> lst) {
        studentBookVoArr = lst;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_read_train_likebook, parent, false);
        return new MyBookViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Every bind re-runs setViewData, which also re-registers the row's listeners for the
        // newly bound book.
        holder.setViewData(studentBookVoArr.get(position));
    }

    @Override
    public int getItemCount() {
        return studentBookVoArr != null ? studentBookVoArr.size() : 0;
    }

    /**
     * Row holder for the shared book row layout. Its borrow count view is always hidden in this
     * list.
     */
    class MyBookViewHolder extends BaseViewHolder {
        private ImageView coverImg;
        private TextView nameTxt;
        private TextView borrowNoTxt;
        private TextView readingMsgTxt;
        private CheckBox readCheck;
        private LinearLayout parentView;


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
            // Any object that is not a book leaves the row untouched, so a recycled row would keep
            // its previous contents.
            if (obj == null || !(obj instanceof ActivityBookListVo))
                return;
            final ActivityBookListVo vo = (ActivityBookListVo) obj;

            // Concatenating with an empty string turns a null name into the text "null" instead of
            // throwing.
            nameTxt.setText(vo.getName() + "");
            CommonUtils.loadImage(coverImg, vo.getCoverUrl());

            borrowNoTxt.setVisibility(View.GONE);

            // 内容描述
            String readMsg = vo.getBookReadingNewMsg();
            // An empty or null message clears the text, so a recycled row never shows the previous
            // book's message.
            if (!TextUtils.isEmpty(readMsg)) {
                readingMsgTxt.setText(readMsg);
            } else {
                readingMsgTxt.setText("");
            }
            // String form of the id, the same form used to look the book up in AddPlanBookManager.
            String key = vo.getId() + "";

            // The book rides on the check box tag, so the outer listener can recover it through
            // buttonView.getTag().
            readCheck.setTag(vo);
            readCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(mOnBookCheckedChangeListener != null){
                        mOnBookCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                    }
                }
            });
            // The check state is restored from the manager on every bind, because a recycled row
            // would otherwise keep the last book's state.
            if (AddPlanBookManager.getInstance().isContainsKey(key)) {
                readCheck.setChecked(true);
            } else {
                readCheck.setChecked(false);
            }
            parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // vo is captured by the click listener, so each tap opens the book that was
                    // bound to this row last.
                    Intent intent = new Intent(mActivity, BookDetailsActivity.class);
                    intent.putExtra("bookId", vo.getId());
                    mActivity.startActivity(intent);
                }
            });


        }

    }

    /**
     * Optional: while it is null, check box toggles are ignored.
     */
    public void setOnBookCheckedChangeListener(OnBookCheckedChangeListener onBookCheckedChangeListener) {
        mOnBookCheckedChangeListener = onBookCheckedChangeListener;
    }
}
