/*
 * Fills ListView rows with search results of activity books: cover, name, first label, latest
 * reading message and a check box. getView reuses convertView with a tagged ViewHolder and passes
 * the book at each position to initView, which fills the row. The check state comes from the
 * SearchAcBookManger singleton, keyed by the book id as a string. Check changes and row taps are
 * only forwarded to the two listeners set from outside, and each carries the book as its view tag,
 * so listeners should read the tag rather than the position.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.event.OnBookCheckedChangeListener;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.SearchAcBookManger;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ReadPlanSearchAcBookAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, but updateData may later replace it with null, which getCount
     * treats as zero rows.
     */
    private List<ActivityBookListVo> interestBookVoArr = new ArrayList<ActivityBookListVo>();
    private Context context;
    private OnBookCheckedChangeListener mOnBookCheckedChangeListener;
    private OnItemOnClickListener mOnItemOnClickListener;

    public ReadPlanSearchAcBookAdapter(Context context) {
        this.context = context;
    }


    public void updateData(List<ActivityBookListVo> interestBookVoArr) {
        this.interestBookVoArr = interestBookVoArr;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // ListView asks for at most this many rows, so getView never indexes past the list.
        return interestBookVoArr != null ? interestBookVoArr.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return interestBookVoArr != null ? interestBookVoArr.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable once the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A null convertView means a fresh row: inflate it and keep its holder in the view tag.
        // Otherwise the holder is taken back from that tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.lv_item_read_train_likebook, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        // Only reached for positions below getCount, so the list is non-null here.
        initView(holder, interestBookVoArr.get(position));
        return convertView;
    }

    /**
     * Caches the row's views so findViewById runs once per inflated row, not on every scroll.
     */
    public class ViewHolder {
        private LinearLayout parentView;
        private TextView nameTxt;
        private ImageView coverImgView;
        private TextView borrowNoTxt;
        private TextView labelTxt;
        private TextView readingMsgTxt;
        private CheckBox readCheckView;

        public ViewHolder(View view) {

            parentView = view.findViewById(R.id.parentViewId);
            nameTxt = view.findViewById(R.id.nameTxtId);
            coverImgView = view.findViewById(R.id.coverImgId);
            borrowNoTxt = view.findViewById(R.id.borrowNoTxtId);
            labelTxt = view.findViewById(R.id.labelTxtId);
            readingMsgTxt = view.findViewById(R.id.readingMsgTxtId);
            readCheckView = view.findViewById(R.id.readCheckId);
        }


    }

    private void initView(ViewHolder holder, final ActivityBookListVo vo) {

        // A null entry leaves the row as it was.
        if (vo == null) return;
        // 书名
        holder.nameTxt.setText(vo.getName());
        // 图片
        CommonUtils.loadImage(holder.coverImgView, vo.getCoverUrl());
        // Only the first label is shown. For labels ["A","B"] the row reads "A"; with no labels
        // the text is cleared so a reused row loses its old label.
        if (vo.getBookLabelStr() != null && vo.getBookLabelStr().size() > 0) {
            holder.labelTxt.setText(vo.getBookLabelStr().get(0));
        } else {
            holder.labelTxt.setText("");
        }
        // The borrow count is never shown in this list.
        holder.borrowNoTxt.setVisibility(View.GONE);

        // 内容描述
        String readMsg = vo.getBookReadingNewMsg();
        if (!TextUtils.isEmpty(readMsg)) {
            holder.readingMsgTxt.setText(readMsg);
        } else {
            holder.readingMsgTxt.setText("");
        }
        // Same string form of the id that SearchAcBookManger is keyed by.
        String key = vo.getId() + "";

        // The book travels on the tag, so the check listener can tell which book changed.
        holder.readCheckView.setTag(vo);
        // A new listener is set on every bind, replacing the one from whichever book the row
        // showed before.
        holder.readCheckView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mOnBookCheckedChangeListener != null) {
                    mOnBookCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
        // Re-derived on each bind, since a recycled check box still holds the previous row's
        // state.
        if (SearchAcBookManger.getInstance().isContainsKey(key)) {
            holder.readCheckView.setChecked(true);
        } else {
            holder.readCheckView.setChecked(false);
        }
        // The item click listener gets this view and reads the book from its tag.
        holder.parentView.setTag(vo);
        holder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemOnClickListener != null) {
                    mOnItemOnClickListener.itemOnClick(v);
                }
            }
        });
    }

    public void setOnBookCheckedChangeListener(OnBookCheckedChangeListener onBookCheckedChangeListener) {
        mOnBookCheckedChangeListener = onBookCheckedChangeListener;
    }

    /**
     * Optional: while it is null, row taps do nothing.
     */
    public void setOnItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        mOnItemOnClickListener = onItemOnClickListener;
    }

    /**
     * Callback for row taps; the view passed in carries the tapped book as its tag.
     */
    public interface OnItemOnClickListener {
        void itemOnClick(View view);
    }

}
