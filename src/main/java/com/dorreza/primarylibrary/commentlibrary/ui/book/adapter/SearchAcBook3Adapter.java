/*
 * Backs a ListView of book rows built from ActivityBookListVo items, each with cover, name, latest
 * reading message and an add button. Tapping add shows a shared progress dialog and sends an
 * AddMyBookReq through CommonAppModel. On a successful response the item is marked as added, the
 * list is redrawn and a reload message is posted on RxBus. Taps on a row are passed to an optional
 * OnItemOnClickListener, and the row view carries its item as its tag.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AddMyBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.AddMyBookReq;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxReLoadWebMessage;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchAcBook3Adapter extends BaseAdapter {

    /**
     * May become null through updateData. getCount and getItem guard against that, so a null list
     * shows zero rows.
     */
    private List<ActivityBookListVo> interestBookVoArr = new ArrayList<>();
    private Activity mActivity;
    /**
     * Created once in the constructor and shared by every add request. It is shown before each
     * request and dismissed in both callbacks.
     */
    private Dialog sumitDialog;
    private OnItemOnClickListener mOnItemOnClickListener;

    public SearchAcBook3Adapter(Activity activity){
        this.mActivity = activity;

        sumitDialog = DialogUtil.creatRequestDialog(activity, "正在提交…");
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes to that
     * list show up after the next redraw.
     */
    public void updateData(List<ActivityBookListVo> listVo){
        this.interestBookVoArr = listVo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (interestBookVoArr !=null) ? interestBookVoArr.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (interestBookVoArr !=null) ? interestBookVoArr.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable once the data is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and builds a holder only for new rows. Recycled rows reuse the holder stored in
        // their tag, which is why initView must reset every view it touches.
        if(convertView == null){
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.lv_item_read_myhome_book, parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final ActivityBookListVo vo = interestBookVoArr.get(position);
        initView(holder, vo);
        return convertView;
    }

    private void initView(ViewHolder holder, final ActivityBookListVo vo) {
        // A null item returns before any view is set, so a recycled row keeps what it showed for
        // its last item.
        if(vo == null) return;

        holder.nameTxt.setText(vo.getName());
        CommonUtils.loadImage(holder.coverImgView, vo.getCoverUrl());

        holder.borrowNoTxt.setVisibility(View.GONE);
        String bookReadingNewMsg = vo.getBookReadingNewMsg();
        // The empty branch clears text left over from a recycled row.
        if(!TextUtils.isEmpty(bookReadingNewMsg)){
            holder.readingMsgTxt.setText(bookReadingNewMsg);
        }else{
            holder.readingMsgTxt.setText("");
        }

        // The item is stored on the row view so the listener can get it back with getTag().
        holder.parentView.setTag(vo);
        holder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemOnClickListener != null){
                    mOnItemOnClickListener.itemOnClick(v);
                }
            }
        });

        // A null flag counts as not added.
        if(vo.getHasAddMyBook() != null && vo.getHasAddMyBook()){
            holder.addMyBookBtn.setText("已添加");
            // Clears any listener a recycled row kept from an item that was not yet added.
            holder.addMyBookBtn.setOnClickListener(null);
            holder.addMyBookBtn.setBackgroundResource(R.drawable.shape_btn_grey8);
        }else{
            holder.addMyBookBtn.setText("添加");
            holder.addMyBookBtn.setBackgroundResource(R.drawable.btn_yellow_commit2);
            holder.addMyBookBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addMyBook(vo);
                }
            });
        }
    }

    /**
     * The request is built from the item's id and add channel. The dialog stays up until a
     * callback dismisses it.
     */
    private void addMyBook(final ActivityBookListVo vo){
        sumitDialog.show();
        AddMyBookReq req = new AddMyBookReq();
        req.id = vo.getId();
        req.addBookChannel = vo.getAddBookChannel();

        CommonAppModel.addMyBooks(req, new HttpResultListener<AddMyBooksResponseVo>() {
            @Override
            public void onSuccess(AddMyBooksResponseVo responseVo) {
                // The response can arrive after the activity has started finishing. In that case
                // no dialog or list update is made.
                if(sumitDialog == null || mActivity == null || mActivity.isFinishing()){
                    return;
                }
                sumitDialog.dismiss();
                // If the response is not successful, only the dialog is closed, and the button
                // still offers to add.
                if(responseVo.isSuccess()){
                    // Changes the item held in the list, so the redraw through initView switches
                    // the button to its added state.
                    vo.setHasAddMyBook(true);
                    notifyDataSetChanged();

                    // Sets the reload flag on a message posted for RxBus subscribers.
                    RxReLoadWebMessage message = new RxReLoadWebMessage();
                    message.setReLoadFlag(true);
                    RxBus.getIntanceBus().post(message);
                }
            }

            @Override
            public void onFailed(Exception e, String errorMessage) {
                if(sumitDialog == null || mActivity == null || mActivity.isFinishing()){
                    return;
                }
                sumitDialog.dismiss();
            }

        });
    }

    public void setOnItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        mOnItemOnClickListener = onItemOnClickListener;
    }

    /**
     * Receives the tapped row view, whose tag holds its ActivityBookListVo.
     */
    public interface OnItemOnClickListener{
        void itemOnClick(View view);
    }

    public class ViewHolder{

        private LinearLayout parentView;
        private TextView nameTxt;
        private ImageView coverImgView;
        private TextView borrowNoTxt;
        private TextView readingMsgTxt;
        private TextView addMyBookBtn;

        /**
         * Looks up every child view once per inflated row, so getView can rebind without searching
         * again.
         */
        public ViewHolder(View view) {

            parentView = view.findViewById(R.id.parentViewId);
            nameTxt = view.findViewById(R.id.nameTxtId);
            coverImgView = view.findViewById(R.id.coverImgId);
            borrowNoTxt = view.findViewById(R.id.borrowNoTxtId);
            readingMsgTxt = view.findViewById(R.id.readingMsgTxtId);
            addMyBookBtn = view.findViewById(R.id.addMyBookBtnId);


        }
    }



}
