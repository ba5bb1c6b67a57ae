/*
 * RecyclerView adapter that shows a comment list held by the screen. updateData stores the list
 * and redraws. onCreateViewHolder inflates one row layout and wraps it in a CommentViewHolder, and
 * onBindViewHolder hands that holder the comment at the position. setViewData fills the row and
 * wires a click that forwards the comment to the listener. The listener is read when the click
 * happens, so it may be set before or after binding.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListCommentVo;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import java.util.List;

/**
 * Comments of a book list: the writer's head and nickname, the text and its time. A tap on a row
 * hands its comment to the listener (the screen offers deleting one's own).
 */
public class BookListItemCommentAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Activity mActivity;
    /**
     * Null until updateData is first called; getItemCount reports 0 until then, so nothing is
     * bound before data arrives.
     */
    private List<BookListCommentVo> commentVoArr;
    /**
     * May stay null, in which case taps on rows do nothing.
     */
    private OnBookListItemClickListener mListener;

    public BookListItemCommentAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Keeps the caller's list itself, so the screen's later inserts and removals show after a
     * notify.
     */
    public void updateData(List<BookListCommentVo> arr) {
        this.commentVoArr = arr;
        notifyDataSetChanged();
    }

    public void setOnBookListItemClickListener(OnBookListItemClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but left unattached, as
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.lv_item_booklist_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The holder receives the comment as an Object and casts it back in setViewData.
        holder.setViewData(commentVoArr.get(position));
    }

    @Override
    public int getItemCount() {
        return commentVoArr != null ? commentVoArr.size() : 0;
    }

    /**
     * Callback that receives the comment of the row that was tapped.
     */
    public interface OnBookListItemClickListener {
        void OnBookListItemClick(BookListCommentVo commentVo);
    }

    /**
     * A non-static inner class, so its click handler can reach the adapter's current mListener.
     */
    class CommentViewHolder extends BaseViewHolder {
        private ImageView headImg;
        private TextView nameTxt;
        private TextView contentTxt;
        private TextView timeTxt;

        CommentViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused for every comment later bound to it.
            headImg = itemView.findViewById(R.id.headImgId);
            nameTxt = itemView.findViewById(R.id.nameTxtId);
            contentTxt = itemView.findViewById(R.id.contentTxtId);
            timeTxt = itemView.findViewById(R.id.timeTxtId);
        }

        @Override
        public void setViewData(Object data) {
            final BookListCommentVo vo = (BookListCommentVo) data;
            AccountVo accountVo = vo.getAccountVo();
            // A comment without an account shows an empty name and passes a null address to the
            // image loader.
            nameTxt.setText(accountVo != null ? accountVo.nickname : "");
            CommonUtils.loadImage(headImg, accountVo != null ? accountVo.headUrl : null);
            contentTxt.setText(vo.getContent());
            // CommonUtils.getFormatTimeStr turns the raw timestamp into the shown text.
            timeTxt.setText(CommonUtils.getFormatTimeStr(vo.getTimestamp()));
            // Replaced on every bind, so a recycled row reports the comment it shows now, not the
            // one it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBookListItemClick(vo);
                    }
                }
            });
        }
    }
}
