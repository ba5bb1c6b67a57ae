/*
 * Fills ListView rows with the books of the current reading task: cover, completion percentage
 * with a progress bar, name, page info, reading message and a status or delete icon. updateDate
 * swaps the list, and getView reuses rows through a tagged ViewHolder before initView fills them.
 * A delete-mode flag, toggled with setDelMode, decides per row whether the delete icon or the
 * status icon is visible. Delete-icon taps go to OnBookClickListener with the book on the view's
 * tag.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import java.util.List;

public class ReadTrainCurTaskBookAdapter extends BaseAdapter {

    private List<ActivityBookVo> activityBookVoArr;
    /**
     * Shared by all rows: switching it redraws the whole list so every row swaps icons at once.
     */
    private boolean isDelModeFlag = false;

    private Context context;
    private OnBookClickListener mOnBookClickListener;

    public ReadTrainCurTaskBookAdapter(Context context) {

        this.context = context;
    }

    /**
     * Replaces the book list and redraws. A null list shows no rows.
     */
    public void updateDate(List<ActivityBookVo> list) {

        this.activityBookVoArr = list;
        notifyDataSetChanged();
    }

    /**
     * Changing the mode triggers a full redraw, because initView only applies the flag while
     * binding.
     */
    public void setDelMode(boolean isDelModeFlag) {
        this.isDelModeFlag = isDelModeFlag;
        notifyDataSetChanged();
    }

    public boolean getDelMode() {
        return this.isDelModeFlag;
    }

    @Override
    public int getCount() {

        return activityBookVoArr != null ? activityBookVoArr.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when no list is set, although getCount is then zero, so ListView does
        // not ask.
        return activityBookVoArr != null ? activityBookVoArr.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row is inflated and its holder stored in the view tag; a recycled row takes its
        // holder back from that tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.lv_item_read_train_curtask_book, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only reached for positions below getCount, so the list is non-null here.
        initView(holder, activityBookVoArr.get(position));
        return convertView;
    }

    /**
     * Public view cache for one row, filled once when the row is inflated.
     */
    public class ViewHolder {
        public ImageView img_cover;
        public TextView compRatioTxt;
        public TextView nameTxt;
        public TextView bookLabelTxt;
        public TextView readMsgTxt;
        public TextView readPageTxt;
        public ImageView statusImg;
        public ImageView delImg;
        public ProgressBar redProgressBar;

        public ViewHolder(View view) {
            img_cover = view.findViewById(R.id.img_coverId);
            compRatioTxt = view.findViewById(R.id.compRatioTxtId);
            nameTxt = view.findViewById(R.id.nameTxtId);
            bookLabelTxt = view.findViewById(R.id.bookLabelTxtId);
            readMsgTxt = view.findViewById(R.id.readMsgTxtId);
            readPageTxt = view.findViewById(R.id.readPageTxtId);
            statusImg = view.findViewById(R.id.statusImgId);
            delImg = view.findViewById(R.id.delImgId);
            redProgressBar = view.findViewById(R.id.readBarId);
        }
    }

    /**
     * Every field is rewritten on each bind, so values from a recycled row do not leak into the
     * new book.
     */
    private void initView(ViewHolder holder, final ActivityBookVo vo) {
        CommonUtils.loadImage(holder.img_cover, vo.getCoverUrl());

        // The percentage text shows the raw ratio, while the progress bar below gets it cut to an
        // int and capped.
        holder.compRatioTxt.setText(vo.getCompletionRatio() + "%");

        // 进度最大为100
        int progress = (int) vo.getCompletionRatio();
        // A ratio of 130 still prints "130%", but the bar receives 100.
        if (progress > 100) {
            progress = 100;
        }
        holder.redProgressBar.setProgress(progress);

        holder.nameTxt.setText(vo.getName());
        // Page info goes into its own field first and is cleared when empty.
        String readPage = vo.getCurrentPageInfo();
        if(!TextUtils.isEmpty(readPage)) {
            holder.readPageTxt.setText(readPage);
        }else {
            holder.readPageTxt.setText("");
        }
        // 数据展示 其他/本周阅读了24页
        String readMsg = vo.getBookReadingNewMsg();
        // With a reading message, it goes in the message field and page info stays in its field.
        // Without one, page info moves into the message field and the page field is cleared, so
        // the same text never shows twice.
        if(!TextUtils.isEmpty(readMsg)){
            holder.readMsgTxt.setText(readMsg);
        }else {
            holder.readPageTxt.setText("");
            if(!TextUtils.isEmpty(readPage)) {
                holder.readMsgTxt.setText(readPage);
            }else {
                holder.readMsgTxt.setText("");
            }
        }

        // Delete mode shows the delete icon in place of the status icon, and normal mode does the
        // reverse.
        holder.delImg.setVisibility(isDelModeFlag ? View.VISIBLE : View.GONE);
        holder.statusImg.setVisibility(isDelModeFlag ? View.GONE : View.VISIBLE);


        // The book rides on the delete icon's tag, so the listener knows which book to remove.
        holder.delImg.setTag(vo);
        holder.delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBookClickListener != null) {
                    mOnBookClickListener.onClick(v);
                }
            }
        });

        // Chosen books show the selected drawable. Resource 0 clears the icon, so a recycled row
        // does not keep an old check mark.
        if(vo.isChoiceFlag){
            holder.statusImg.setImageResource(R.drawable.select_true);
        }else {
            holder.statusImg.setImageResource(0);
        }
    }

    /**
     * Optional: while it is null, taps on the delete icon do nothing.
     */
    public void setOnBookClickListener(OnBookClickListener onBookClickListener) {

        mOnBookClickListener = onBookClickListener;
    }

    /**
     * Callback for delete-icon taps; the view passed in carries the book as its tag.
     */
    public interface OnBookClickListener {

        void onClick(View view);

    }

}
