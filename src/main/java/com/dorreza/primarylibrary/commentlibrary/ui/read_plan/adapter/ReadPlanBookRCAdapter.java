/*
 * Shows the books of a reading plan in a RecyclerView, each row laid out by the book's plan
 * status: not borrowed, borrowed, or anything else treated as finished. Each row has buttons for
 * the test, sign-in, reserve and undo actions. The holder sends requests through CommonAppModel
 * and, on a successful response, updates the shared PlanBookVo and refreshes the list. Row
 * positions reach click handlers through view tags written in onBindViewHolder, and whole-row
 * clicks and long clicks go to an optional OnItemClickListener. When isOld is set, every row shows
 * only the test button regardless of status.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PlanBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.PlanStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.DeletePlanReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadPlanResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReserveResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SignInResponseVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.ReadPlanManager;
import com.dorreza.primarylibrary.commentlibrary.widget.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ReadPlanBookRCAdapter  extends RecyclerView.Adapter<ReadPlanBookRCAdapter.ViewHolder> {


    /**
     * Held by reference after setObjects. The undo handler removes entries from this same list, so
     * the caller's list shrinks with it.
     */
    private List<PlanBookVo> objects = new ArrayList<>();

    public List<PlanBookVo> getObjects() {
        return objects;
    }

    private Activity mContext;
    // 创建 OnItemClickListener 成员变量
    private OnItemClickListener mOnItemClickListener;
    /**
     * Read during binding. Changing it affects only rows bound afterwards; rows already on screen
     * keep their buttons until they are rebound.
     */
    public boolean isOld;
    public ReadPlanBookRCAdapter(Activity mContext) {
        this.mContext = mContext;
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * A null list is ignored and the current items stay.
     */
    public void setObjects(List<PlanBookVo> objects) {
        if (objects != null) {
            this.objects = objects;
            notifyDataSetChanged();
        }
    }


    public PlanBookVo getItem(int position) {
        return objects.get(position);
    }



    @Override
    public ReadPlanBookRCAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 这里加载布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.lv_item_readplan_book_detail,parent,false);
        ViewHolder holder = new ViewHolder(view);
        // Listeners are attached once per holder, not once per bind. They read the position from
        // the row tag at click time, so they stay correct as the holder is rebound to other items.
        setListener(parent,holder,viewType);

        return holder;
    }

    protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType) {
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Passes the item found at the tagged index together with that index.
                    int position = (int) viewHolder.getConvertView().getTag();
                    mOnItemClickListener.onItemClick(parent, v, objects.get(position), position);
                }
            }
        });
        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = (int) viewHolder.getConvertView().getTag();
                    // The listener's return value decides whether the long click is consumed; with
                    // no listener set it is not consumed.
                    return mOnItemClickListener.onItemLongClick(parent, v, objects.get(position), position);
                }
                return false;
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        //  给ViewHolder设置元素

        final PlanBookVo vo = objects.get(position);

        // All four buttons share the holder's onClick, which finds the item through these tags.
        // The tags are rewritten on each bind because holders are reused for other positions.
        holder.rp_btn_problem.setTag(position);
        holder.rp_btn_sign.setTag(position);
        holder.rp_btn_subscribe.setTag(position);
        holder.rp_btn_undo.setTag(position);

        holder.getConvertView().setTag(position);

        CommonUtils.loadImage(holder.iv_book,vo.getCoverUrl());
        holder.tv_book.setText(vo.getName());

        // The difficulty is shown with a multiplication-sign prefix, e.g. a difficulty index of 3
        // displays as ×3.
        holder.tv_tv_score.setText("×"+vo.getDifficultyIndex());

        // The status decides labels, colors and which buttons appear. Any status that is neither
        // NOT_BORROW nor HAS_BORROW falls into the finished branch.
        if(vo.getPlanStatus()== PlanStatusEnum.NOT_BORROW.getNo()){
            holder.rp_status.setText(PlanStatusEnum.NOT_BORROW.getName());
            holder.rp_status.setBackgroundResource(R.drawable.rp_borrow);

            // Not-borrowed rows show borrowNo with a people unit in green, and offer the reserve
            // and undo buttons.
            holder.rp_yuedu_txt.setText("读过此书");
            holder.rp_readday_txt.setText(""+vo.getBorrowNo());
            holder.rp_day_txt.setText("人");


            holder.rp_yuedu_txt.setTextColor(mContext.getResources().getColor(R.color.green_1));
            holder.rp_readday_txt.setTextColor(mContext.getResources().getColor(R.color.green_1));
            holder.rp_day_txt.setTextColor(mContext.getResources().getColor(R.color.green_1));

            holder.rp_btn_problem.setVisibility(View.GONE);
            holder.rp_btn_sign.setVisibility(View.GONE);
            holder.rp_btn_subscribe.setVisibility(View.VISIBLE);
            holder.rp_btn_undo.setVisibility(View.VISIBLE);

            // A reserved book gets a disabled, grey reserve button. setBounds is required here
            // because setCompoundDrawables draws nothing for a drawable without bounds.
            if(vo.getIsReserve()){
                holder.rp_btn_subscribe.setEnabled(false);
                Drawable drawable= mContext.getResources().getDrawable(R.drawable.rp_unsubscribe);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                holder.rp_btn_subscribe.setCompoundDrawables(drawable,null,null,null);

                holder.rp_btn_subscribe.setBackgroundResource(R.drawable.btn_shape_grey);

                holder.rp_btn_subscribe.setTextColor(mContext.getResources().getColor(R.color.gray_1));

            } else{
                // Each branch sets enabled state, icon, background and color, so a recycled button
                // never carries the other branch's look.
                holder.rp_btn_subscribe.setEnabled(true);
                Drawable drawable= mContext.getResources().getDrawable(R.drawable.rp_subscribe);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                holder.rp_btn_subscribe.setCompoundDrawables(drawable,null,null,null);

                holder.rp_btn_subscribe.setBackgroundResource(R.drawable.btn_shape_green);

                holder.rp_btn_subscribe.setTextColor(mContext.getResources().getColor(R.color.green_1));
            }


        }else if(vo.getPlanStatus()== PlanStatusEnum.HAS_BORROW.getNo()){
            holder.rp_status.setText(PlanStatusEnum.HAS_BORROW.getName());
            holder.rp_status.setBackgroundResource(R.drawable.rp_debit);

            // Borrowed rows show signInNo with a day unit in blue, plus the test and sign-in
            // buttons.
            holder.rp_yuedu_txt.setText("已阅读");
            holder.rp_readday_txt.setText(""+vo.getSignInNo());
            holder.rp_day_txt.setText("天");

            holder.rp_yuedu_txt.setTextColor(mContext.getResources().getColor(R.color.bule_1));
            holder.rp_readday_txt.setTextColor(mContext.getResources().getColor(R.color.bule_1));
            holder.rp_day_txt.setTextColor(mContext.getResources().getColor(R.color.bule_1));

            holder.rp_btn_problem.setVisibility(View.VISIBLE);
            holder.rp_btn_sign.setVisibility(View.VISIBLE);
            holder.rp_btn_subscribe.setVisibility(View.GONE);
            holder.rp_btn_undo.setVisibility(View.GONE);

            // The sign-in button is disabled once isSignIn is true, so this row cannot send
            // another sign-in request until the flag is false again.
            if(!vo.getIsSignIn()){
                holder.rp_btn_sign.setEnabled(true);
                holder.rp_btn_sign.setText("签到");
            } else{
                holder.rp_btn_sign.setEnabled(false);
                holder.rp_btn_sign.setText("已签");
            }

        } else{
            // Finished rows show the day count like borrowed rows but keep only the test button
            // visible.
            holder.rp_status.setText(PlanStatusEnum.FINISHED.getName());
            holder.rp_status.setBackgroundResource(R.drawable.rp_end);

            holder.rp_yuedu_txt.setText("已阅读");
            holder.rp_readday_txt.setText(""+vo.getSignInNo());
            holder.rp_day_txt.setText("天");

            holder.rp_yuedu_txt.setTextColor(mContext.getResources().getColor(R.color.bule_1));
            holder.rp_readday_txt.setTextColor(mContext.getResources().getColor(R.color.bule_1));
            holder.rp_day_txt.setTextColor(mContext.getResources().getColor(R.color.bule_1));


            holder.rp_btn_problem.setVisibility(View.VISIBLE);
            holder.rp_btn_sign.setVisibility(View.GONE);
            holder.rp_btn_subscribe.setVisibility(View.GONE);
            holder.rp_btn_undo.setVisibility(View.GONE);
        }

        // A testScores value of -1 keeps the exercise label. Any other value is shown with a
        // points suffix, e.g. 85 gives 85分.
        if(vo.getTestScores().intValue()!=-1){
            holder.rp_btn_problem.setText(vo.getTestScores()+"分");
        } else{
            holder.rp_btn_problem.setText("习题");
        }

        // The recommendation box appears only for books added through the plan channel. Its text
        // is the item's content preceded by a fixed run of spaces.
        if(vo.getAddBookChannel() == AddBookChannelEnum.PLAN_ADD_BOOK.getNo()){
            holder.layout_recommend.setVisibility(View.VISIBLE);
            holder.rp_recommend_txt.setText("           "+vo.getContent());

        } else{

            holder.layout_recommend.setVisibility(View.GONE);
        }


        // Runs after the status branches so it overrides whatever visibility they set, leaving
        // only the test button.
        if(isOld){

            holder.rp_btn_problem.setVisibility(View.VISIBLE);
            holder.rp_btn_sign.setVisibility(View.GONE);
            holder.rp_btn_undo.setVisibility(View.GONE);
            holder.rp_btn_subscribe.setVisibility(View.GONE);

        }



    }



    @Override
    public int getItemCount() {
        return objects.size();
    }



    /**
     * Declared as a non-static inner class so onClick can reach the adapter's objects, mContext
     * and notify methods.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public View rootView;
        public ImageView iv_book;

        public TextView rp_status,rp_yuedu_txt,rp_readday_txt,rp_day_txt;
        public TextView tv_book,tv_author,tv_tv_score;

        public View getConvertView(){

            return rootView;
        }

        public Button rp_btn_problem,rp_btn_sign,rp_btn_subscribe,rp_btn_undo;

        public RelativeLayout layout_recommend;
        public TextView rp_recommend_txt;
        /**
         * Child views are looked up once per holder. All four buttons use this holder as their
         * click listener, and onClick tells them apart by view id.
         */
        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;

            iv_book =  rootView.findViewById(R.id.iv_book);

            rp_status = rootView.findViewById(R.id.rp_status);

            rp_yuedu_txt = rootView.findViewById(R.id.rp_yuedu_txt);
            rp_readday_txt = (TextView) rootView.findViewById(R.id.rp_readday_txt);
            rp_day_txt = (TextView) rootView.findViewById(R.id.rp_day_txt);

            tv_book = rootView.findViewById(R.id.tv_book);
            tv_author = rootView.findViewById(R.id.tv_author);
            tv_tv_score = (TextView) rootView.findViewById(R.id.tv_tv_score);


            rp_btn_problem = rootView.findViewById(R.id.rp_btn_problem);
            rp_btn_sign = rootView.findViewById(R.id.rp_btn_sign);
            rp_btn_subscribe = (Button) rootView.findViewById(R.id.rp_btn_subscribe);
            rp_btn_undo = (Button) rootView.findViewById(R.id.rp_btn_undo);

            rp_recommend_txt = rootView.findViewById(R.id.rp_recommend_txt);
            layout_recommend = rootView.findViewById(R.id.layout_recommend);

            rp_btn_problem.setOnClickListener(this);
            rp_btn_sign.setOnClickListener(this);
            rp_btn_subscribe.setOnClickListener(this);
            rp_btn_undo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {


            // The position comes from the button's tag set at bind time. The item is captured as
            // final so the async callbacks update that same object even if the list changes before
            // the response arrives.
            int  n = (int) v.getTag();
            final PlanBookVo vo= objects.get(n);
            if(v.getId()==R.id.rp_btn_problem){

                // The test screen is opened with the plan item's id, not the book id.
                ReadPlanManager.getInstance().jumpToTest(mContext,vo.getId()+"");

            } else if(v.getId()==R.id.rp_btn_sign){
                // Sign-in reuses the DeletePlanReq type and sends both the plan item id and the
                // book id.
                DeletePlanReq deletePlanReq = new DeletePlanReq();
                deletePlanReq.id  = vo.getId();
                deletePlanReq.bookId  = vo.getBookId();
                CommonAppModel.signIn(mContext, deletePlanReq, new HttpResultListener<SignInResponseVo>() {
                    @Override
                    public void onSuccess(SignInResponseVo response) {

                        if(response.isSuccess()){
                            // On success the item takes the server's sign-in count and its toggled
                            // flag, and the full refresh rebinds the sign-in button as disabled.
                            // On failure, or an unsuccessful response, nothing changes.
                            vo.setSignInNo(response.getSignInNo());
                            vo.setIsSignIn(!vo.getIsSignIn());
                            notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onFailed(Exception ex, String desc) {

                    }
                });

            } else if(v.getId()==R.id.rp_btn_subscribe){
                // Reserve sends only the book id, carried in BaseReq.id.
                BaseReq baseReq = new BaseReq();
                baseReq.id  = vo.getBookId();
                CommonAppModel.reserve(mContext, baseReq, new HttpResultListener<ReserveResponseVo>() {
                    @Override
                    public void onSuccess(ReserveResponseVo response) {
                        if(response.isSuccess()){
                            // The reserve button is enabled only when the book is not reserved, so
                            // this flip sets the flag to true. The refresh then greys the button
                            // out.
                            vo.setIsReserve(!vo.getIsReserve());
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailed(Exception ex, String desc) {

                    }
                });


            } else if(v.getId()==R.id.rp_btn_undo){

                // The removal looks the book up again when the response arrives, since rows may
                // have shifted meanwhile.
                DeletePlanReq deletePlanReq = new DeletePlanReq();
                // Undo also sends addBookChannel alongside the two ids.
                deletePlanReq.id  = vo.getId();
                deletePlanReq.bookId  = vo.getBookId();
                deletePlanReq.addBookChannel = vo.getAddBookChannel();
                CommonAppModel.deletePlan(mContext, deletePlanReq, new HttpResultListener<ReadPlanResponseVo>() {
                    @Override
                    public void onSuccess(ReadPlanResponseVo response) {
                        if(response.isSuccess()){

                            int pos = objects.indexOf(vo);
                            // If the item has already left the list, the response is dropped.
                            if (pos < 0) {
                                return;
                            }
                            objects.remove(pos);
                            notifyItemRemoved(pos);

                            // Rebinding from pos onward rewrites the position tags of the rows
                            // that moved up. E.g. after removing index 2 of 5, the row that was at
                            // index 3 gets tag 2, so its buttons act on the right item.
                            notifyItemRangeChanged(pos, getItemCount());
                        }
                    }

                    @Override
                    public void onFailed(Exception ex, String desc) {

                    }
                });

            }

        }
    }
}
