/*
 * RecyclerView adapter for a reading-plan book list. Its public field type picks one of three
 * display modes, and it shows a placeholder row whenever the list is empty. setObjects stores the
 * caller's list and calls notifyChanged, which appends an item marked Empty if the list has no
 * rows. getItemViewType returns each item's viewType, and onCreateViewHolder uses it to choose
 * between the detail row and the empty layout. In the detail row, the sign button opens a page
 * picker and then sends a sign-in request, and the undo button sends a delete request and removes
 * the row. Click handlers find their row through position tags that initView writes, so a row must
 * be bound before its clicks can resolve.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PlanBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.DeletePlanReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadPlanResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SignInResponseVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogRulerPicker;
import com.dorreza.primarylibrary.commentlibrary.widget.OnItemClickListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 *
 *  RecyclerView+item的布局控制
 */
public class ReadPlanBookRCAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Display mode, compared with HASBORROWBOOKARR, NOTBORROWBOOKARR and FINISHEDBOOKARR in both
     * holders. Any other value skips every mode branch, so the empty text and the mode-dependent
     * visibilities keep whatever a recycled view last had.
     */
    public int type;
    private List<PlanBookVo> objects = new ArrayList<PlanBookVo>();
    private OnItemClickListener mOnItemClickListener;
    private Activity mContext;
    public static final int HASBORROWBOOKARR =1;
    public static final int NOTBORROWBOOKARR = 2;
    public static final int FINISHEDBOOKARR = 3;

    /**
     * Called only after a successful sign-in, with the position captured at click time and the
     * updated item.
     */
    RPOnitemClickListener Listener;
    /**
     * 表示空布局view
     */
    public static final int Empty = 1;

    /**
     * 表示正常布局view
     */
    public static final int Normal = 0;


    public ReadPlanBookRCAdapter2( Activity context) {
        this.mContext = context;
    }
    public List<PlanBookVo> getObjects() {
        return objects;
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    /**
     * A null argument is ignored and the current list is kept. Otherwise the caller's list object
     * itself is stored. The placeholder added by notifyChanged and the removals after a delete
     * therefore change the caller's list, so that list must be mutable.
     */
    public void setObjects(List<PlanBookVo> books) {
        if (books != null) {
            this.objects = books;
            notifyChanged();
        }
    }

    /**
     * Adds a placeholder only when the list has no rows, so after a refresh there is always at
     * least one row. Once a real item exists next to it, the placeholder is not removed here.
     */
    public void notifyChanged() {
        if (objects.size() == 0) {
            PlanBookVo vo = new PlanBookVo();
            vo.viewType = Empty;
            objects.add(vo);
        }
        this.notifyDataSetChanged();
    }

    public void setListener(RPOnitemClickListener listener) {
        Listener = listener;
    }

    public PlanBookVo getItem(int position) {
        return objects.get(position);
    }

    /**
     * Only detail rows get item click and long-click listeners. The empty row has none.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType==Normal){
            View v = LayoutInflater.from(mContext).inflate(R.layout.lv_item_readplan_book_detail2, parent, false);
            ViewHolder viewHolder = new ViewHolder(v);
            setListener(parent, viewHolder, viewType);
            return viewHolder;
        }else{
                View v = LayoutInflater.from(mContext).inflate(R.layout.activity_read_plan_empty, parent, false);
                return new EmptyViewHolder(v);
        }
    }

    /**
     * Dispatches on the holder's class rather than on the item's viewType. Both come from the same
     * viewType, so the two agree.
     */
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {

        PlanBookVo vo = objects.get(position);
        if (holder instanceof  ViewHolder){
            ViewHolder vh = ( ViewHolder)holder;
            vh.initView(vo,position);
        }else {
            ((EmptyViewHolder) holder).initView(vo,position);
        }

    }

    /**
     * Reads the position from the root view's tag when the click happens, not when the listener is
     * attached. A recycled holder therefore reports the position it was last bound to.
     */
    protected void setListener( final ViewGroup parent,  final ViewHolder viewHolder, int viewType) {
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The tag is the Integer that initView stored, and it is unboxed here. A click
                    // before the first bind would find no tag.
                    int position = (int) viewHolder.getConvertView().getTag();
                    mOnItemClickListener.onItemClick(parent,  v, objects.get(position), position);
                }
            }
        });
        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = (int) viewHolder.getConvertView().getTag();
                    return mOnItemClickListener.onItemLongClick(parent, v, objects.get(position), position);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public int getItemViewType(int position) {
        return objects.get(position).viewType;
    }

    /**
     * 空布局的ViewHolder
     */
    public  class EmptyViewHolder  extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView empty_txt;
        public View getConvertView() {
            return rootView;
        }
        public EmptyViewHolder(View v) {
            super(v);
            this.rootView = v;
            empty_txt = v.findViewById(R.id.empty_txt);

        }
        /**
         * Picks the message by mode. HASBORROWBOOKARR and FINISHEDBOOKARR share the same text, and
         * NOTBORROWBOOKARR asks the user to add books.
         */
        public void initView(PlanBookVo vo, int pos){
            if (type == HASBORROWBOOKARR){
                empty_txt.setText("列表暂时空空哒~");
            }else if (type == NOTBORROWBOOKARR){
                empty_txt.setText("阅读计划是空空的，快去添加图书吧！");
            }else if (type == FINISHEDBOOKARR){
                empty_txt.setText("列表暂时空空哒~");
            }
        }
    }

    /**
     * 正常正常显示的ViewHolder
     */
    public   class ViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener{

        public View rootView;
        public TextView tv_book;
        public TextView tv_author;
        public TextView tv_tv_score;
        public ImageView iv_book;
        public Button rp_btn_sign;
        public Button rp_btn_undo;
        public LinearLayout layout_rp_center;
        public TextView rp_tip;
        public RelativeLayout layout_recommend;
        public TextView rp_recommend_txt ;

        public TextView rp_p_page;
        public TextView rp_p_title;

        public ProgressBar progressBar1;
        public RelativeLayout rp_layout_p;

        public View getConvertView() {
            return rootView;
        }
        public ViewHolder(View v) {
            super(v);
            this.rootView = v;
            iv_book = v.findViewById(R.id.iv_book);
            tv_book = v.findViewById(R.id.tv_book);
            tv_author = v.findViewById(R.id.tv_author);
            tv_tv_score = v.findViewById(R.id.tv_tv_score);

            rp_btn_sign = v.findViewById(R.id.rp_btn_sign);
            rp_btn_undo = v.findViewById(R.id.rp_btn_undo);

            layout_rp_center = v.findViewById(R.id.layout_rp_center);
            rp_tip = v.findViewById(R.id.rp_tip);
            rp_p_title = v.findViewById(R.id.rp_p_title) ;
            rp_p_page = v.findViewById(R.id.rp_p_page);
            progressBar1 = v.findViewById(R.id.progressBar1);
            rp_layout_p = v.findViewById(R.id.rp_layout_p);
            rp_recommend_txt = v.findViewById(R.id.rp_recommend_txt);
            layout_recommend= v.findViewById(R.id.layout_recommend);

            rp_btn_undo.setOnClickListener(this);
            rp_btn_sign.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The button tag holds the position set by initView during the latest bind.
            int pos = (int) v.getTag();
            PlanBookVo vo = objects.get(pos);
            if (v.getId() == R.id.rp_btn_sign) {

                // The picker is seeded with the pages read so far, given twice, plus the total
                // page count and the book name. Its chosen page comes back through ChooseResult.
                DialogRulerPicker pagePicker = new DialogRulerPicker(mContext, vo.readPagesNo,vo.readPagesNo,vo.totalPageNo,vo.getName());
                pagePicker.setListenser(new DialogRulerPicker.OnDialogRecomandTagsPicker() {
                    @Override
                    public void ChooseResult(int page) {
                        // A page at or below the current progress is rejected without a request.
                        // For example, with readPagesNo 40, choosing 40 only shows the "already
                        // signed" toast.
                        if(page <= vo.readPagesNo){
                            ToastUtil.showMsgCenter("该页码已签到");
                            return;
                        }
                        DeletePlanReq req = new DeletePlanReq();
                        req.id = vo.getId();
                        req.bookId = vo.getBookId();
                        req.readPageNo = page;
                        CommonAppModel.signIn(mContext, req, new HttpResultListener<SignInResponseVo>() {
                            @Override
                            public void onSuccess(SignInResponseVo signInResult) {
                                // On success the local item takes the sign-in number and flag, and
                                // readPagesNo takes the page from the response rather than the
                                // chosen page. notifyChanged then redraws every row.
                                if(signInResult.isSuccess()){
                                    ToastUtil.showMsgCenter("签到成功");
                                    vo.setSignInNo(signInResult.getSignInNo());
                                    vo.setIsSignIn(true);
                                    vo.readPagesNo = signInResult.readPageNo;
                                    notifyChanged();

                                    if(Listener!=null){
                                        Listener.onClick(pos,vo);
                                    }
                                }
                            }

                            @Override
                            public void onFailed(Exception exp, String msg) {

                            }
                        });
                    }
                });
                pagePicker.show();

            }else if (v.getId() == R.id.rp_btn_undo) {
                // Unlike the sign-in request, the delete request also carries the book's add
                // channel.
                DeletePlanReq req = new DeletePlanReq();
                req.id = vo.getId();
                req.bookId = vo.getBookId();
                req.addBookChannel = vo.getAddBookChannel();
                CommonAppModel.deletePlan(mContext, req, new HttpResultListener<ReadPlanResponseVo>() {
                    @Override
                    public void onSuccess(ReadPlanResponseVo deleteResult) {
                        if (deleteResult.isSuccess()) {
                            // Looks the item up again instead of trusting pos, because the list
                            // may have changed while the request was running. If the item is
                            // already gone, nothing happens.
                            int index = objects.indexOf(vo);
                            if (index < 0) {
                                return;
                            }
                            objects.remove(index);
                            // notifyItemRemoved animates the removal. notifyItemRangeChanged
                            // rebinds the rows that follow, so their tags get their new, shifted
                            // positions. notifyChanged then adds the placeholder if this was the
                            // last book.
                            notifyItemRemoved(index);
                            notifyItemRangeChanged(index, getItemCount());
                            notifyChanged();
                        }
                    }
                    @Override
                    public void onFailed(Exception exp, String msg) {
                    }
                });
            }
        }

        /**
         * Writes the position tags that both click paths read, and then sets each view's
         * visibility for the current mode. Every branch sets visibility explicitly because a
         * recycled row keeps its previous state.
         */
        public void initView(PlanBookVo vo, int pos){

            rp_btn_sign.setTag(pos);
            rp_btn_undo.setTag(pos);
            getConvertView().setTag(pos);
            CommonUtils.loadImage(iv_book, vo.getCoverUrl());
            tv_book.setText(vo.getName());
            tv_tv_score.setText("×" + vo.getDifficultyIndex());
            // The recommendation block appears only for books added through the PLAN_ADD_BOOK
            // channel. The content is prefixed with spaces to indent its first line.
            if ( vo.getAddBookChannel()== AddBookChannelEnum.PLAN_ADD_BOOK.getNo()){
                layout_recommend.setVisibility(View.VISIBLE);
                rp_recommend_txt.setText("           "+ vo.getContent());
            }else{
                layout_recommend.setVisibility(View.GONE);
            }
             if ( type == HASBORROWBOOKARR){
                rp_layout_p.setVisibility(View.VISIBLE);
                rp_p_page.setVisibility(View.VISIBLE);
                rp_tip.setVisibility(View.GONE);
                rp_btn_sign.setVisibility(View.VISIBLE);
                rp_btn_undo.setVisibility(View.GONE);

                rp_p_page.setText((vo.readPagesNo+"/"+vo.totalPageNo)+"页");
                // For 30 of 120 pages, p is 25.0. The pattern "0.00%" formats p/100 = 0.25 as
                // "25.00%", and the bar gets progress 2500. A totalPageNo of 0 makes the float
                // division infinite or NaN, and the int cast then gives Integer.MAX_VALUE or 0.
                float p = (float) vo.readPagesNo / vo.totalPageNo * 100.0F;
                DecimalFormat df = new DecimalFormat();
                String style = "0.00%";//定义要显示的数据的格式
                df.applyPattern(style);// 将格式应用于格式化器
                rp_p_title.setText("进度"+df.format(p/100));

                progressBar1.setProgress((int)(p*100));
                // Only the label changes with the sign-in state. The button stays visible and
                // clickable in both cases.
                if(!vo.getIsSignIn()){
                    rp_btn_sign.setText("签到");
                }else{
                    rp_btn_sign.setText("已签");
                }

            }else if (type == NOTBORROWBOOKARR){
                rp_layout_p.setVisibility(View.GONE);
                rp_tip.setVisibility(View.VISIBLE);
                rp_btn_sign.setVisibility(View.GONE);
                rp_btn_undo.setVisibility(View.VISIBLE);
                rp_tip.setText(vo.bookReadingMsg);

            }else if (type == FINISHEDBOOKARR){
                rp_layout_p.setVisibility(View.GONE);
                rp_tip.setVisibility(View.VISIBLE);
                rp_btn_sign.setVisibility(View.GONE);
                rp_btn_undo.setVisibility(View.GONE);
                rp_tip.setText(vo.bookReadingMsg);
            }
             // Runs after the mode branches, so for a current user value of 1 both buttons are
             // hidden in every mode.
             if(UserInfoManager.getInstance().getCurrentUser()==1){
                 rp_btn_sign.setVisibility(View.GONE);
                 rp_btn_undo.setVisibility(View.GONE);
             }
        }
    }

    /**
     * Callback the host sets through setListener to learn about a completed sign-in.
     */
    public  interface RPOnitemClickListener {
        public void onClick(int pos, Object obj);
    }


}
