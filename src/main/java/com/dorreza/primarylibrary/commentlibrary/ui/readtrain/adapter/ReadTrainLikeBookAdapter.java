/*
 * Binds a list of books to list rows showing the cover, name, reader count, first label and latest
 * reading message, each with a check box. Data arrives through updateData, and getView reuses rows
 * through the ViewHolder kept in each row's tag. Each box's state is read from AddPlanBookManager,
 * keyed by the book id as a string. User toggles go to the OnBookCheckedChangeListener set by the
 * caller, which receives the box whose tag holds that row's book.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.AddPlanBookManager;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import java.util.List;

public class ReadTrainLikeBookAdapter extends BaseAdapter {
    /**
     * Null until updateData is called; getCount then reports zero, so getView is never asked for a
     * row.
     */
    private List<ActivityBookListVo> interestBookVoArr;
    private Context context;
    private OnBookCheckedChangeListener mOnBookCheckedChangeListener;

    public ReadTrainLikeBookAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list reference as given and redraws; passing null empties the list.
     */
    public void updateData(List<ActivityBookListVo> interestBookVoArr) {
        this.interestBookVoArr = interestBookVoArr;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return interestBookVoArr != null ? interestBookVoArr.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A null view means no recycled row is available, so one is inflated and its holder cached
        // in the tag; otherwise the cached holder is reused.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.lv_item_read_train_likebook, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        initView(viewHolder, interestBookVoArr.get(i));
        return view;
    }

    private void initView(ViewHolder viewHolder, ActivityBookListVo bookVo) {
        // A null entry returns early, so a recycled row keeps showing the previous book's content.
        if (bookVo == null) {
            return;
        }
        viewHolder.nameTxt.setText(bookVo.getName());
        CommonUtils.loadImage(viewHolder.coverImgView, bookVo.getCoverUrl());
        // The count is placed before a fixed suffix, so a borrow number of 12 gives "12" followed
        // by that text.
        viewHolder.borrowNoTxt.setText(bookVo.getBorrowNo() + "人和你一起阅读");
        // Only the first label is shown; a null or empty label list clears the text so a recycled
        // row keeps no old label.
        if (bookVo.getBookLabelStr() != null && bookVo.getBookLabelStr().size() > 0) {
            viewHolder.labelTxt.setText(bookVo.getBookLabelStr().get(0));
        } else {
            viewHolder.labelTxt.setText("");
        }
        viewHolder.readingMsgTxt.setText(bookVo.getBookReadingNewMsg());
        String key = bookVo.getId() + "";

        // The tag carries the book to listeners, which read it back from the box they receive.
        viewHolder.readCheckView.setTag(bookVo);
        viewHolder.readCheckView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mOnBookCheckedChangeListener != null) {
                    mOnBookCheckedChangeListener.onCheckedChanged(compoundButton, b);
                }
            }
        });
        // The listener is attached before the state is set, so when a recycled box changes state
        // here, the caller's listener is also notified, with the tag already pointing at this
        // row's book.
        if (AddPlanBookManager.getInstance().isContainsKey(key)) {
            viewHolder.readCheckView.setChecked(true);
        } else {
            viewHolder.readCheckView.setChecked(false);
        }
    }

    public class ViewHolder {
        private TextView nameTxt;
        private ImageView coverImgView;
        private TextView borrowNoTxt;
        private TextView labelTxt;
        private TextView readingMsgTxt;
        private CheckBox readCheckView;

        public ViewHolder(View view) {
            nameTxt = view.findViewById(R.id.nameTxtId);
            coverImgView = view.findViewById(R.id.coverImgId);
            borrowNoTxt = view.findViewById(R.id.borrowNoTxtId);
            labelTxt = view.findViewById(R.id.labelTxtId);
            readingMsgTxt = view.findViewById(R.id.readingMsgTxtId);
            readCheckView = view.findViewById(R.id.readCheckId);
        }
    }

    public void setOnBookCheckedChangeListener(OnBookCheckedChangeListener onBookCheckedChangeListener) {
        this.mOnBookCheckedChangeListener = onBookCheckedChangeListener;
    }

    public interface OnBookCheckedChangeListener {
        void onCheckedChanged(CompoundButton compoundButton, boolean b);
    }
}
