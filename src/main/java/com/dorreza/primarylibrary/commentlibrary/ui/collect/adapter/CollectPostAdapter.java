/*
 * Shows a user's collected posts in a RecyclerView and handles every tap on a row: opening books,
 * post details, pictures and video, playing audio, liking and collecting or uncollecting. The
 * adapter owns the list of PostsVo, and its inner view holder reads and changes that same list, so
 * server replies from the collect call can remove rows and refresh the whole adapter. Audio goes
 * through the PlayerManager singleton, whose current URL is matched against each row's first
 * attachment to find the row to redraw when playback stops. A single spinner animator stored on
 * the adapter is shared by all holders, so only one loading spin runs at a time.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.collect.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentTargetVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsPicVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookLikeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CollectReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LikeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.ui.StarVideoPlayerActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.base.CommonPostViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.PicBrowserActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.ReadCircleItemDetailActivity;
import com.dorreza.primarylibrary.commentlibrary.util.AnimationUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogTopicReprotDel;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

public class CollectPostAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Activity used to start screens, build dialogs and start audio; the inner holders read it
     * from here.
     */
    private Activity mContext;
    /**
     * Starts empty so counts and lookups work before any data arrives; setObjects later replaces
     * it with the caller's own list.
     */
    private List<PostsVo> postsVoList;
    /**
     * Loading spinner shared by every holder; each new spin ends the previous one before it is
     * replaced.
     */
    private ObjectAnimator icon_anim;

    public CollectPostAdapter(Activity mContext) {
        this.postsVoList = new ArrayList<>();
        this.mContext = mContext;
    }

    /**
     * A null list is ignored and the current rows stay. The given list is stored by reference, so
     * rows removed after an uncollect also vanish from the caller's list.
     */
    public void setObjects(List<PostsVo> dataList){
        if(dataList!=null) {
            this.postsVoList = dataList;
            notifyDataSetChanged();
        }
    }

    /**
     * Finds the first post whose id equals postId and sets its collect flag: type 1 marks it
     * collected, type 2 uncollected. Any other type leaves the flag but still refreshes all rows;
     * an unknown id returns without a refresh.
     */
    public void updateItemData(int type,long postId){
        PostsVo existPost=null;
        if(postsVoList!=null) {
            for (PostsVo vo : postsVoList) {
                if (vo.getId() == postId) {
                    existPost = vo;
                    break;
                }
            }
        }
        if (existPost == null)
            return;
        switch (type) {
            case 1:
                existPost.setIsCollect(true);
                break;
            case 2:
                existPost.setIsCollect(false);
                break;
        }
        notifyDataSetChanged();
    }
    /**
     * Guards binding against a position outside the current list, such as one left over from a
     * list that has since shrunk.
     */
    private boolean checkIndexOk(int position) {
        return postsVoList != null && position >= 0 && position < postsVoList.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one row layout exists, so viewType is ignored and every row is a
        // CollectPostViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_common_post_item2, parent, false);
        return new CollectPostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (!checkIndexOk(position)) {
            return;
        }
        // The holder fills its own views from the post; the click handlers later read that post
        // back from the view tag.
        holder.setViewData(postsVoList.get(position));
    }

    @Override
    public int getItemCount() {
        return postsVoList != null ? postsVoList.size() : 0;
    }


    /**
     * Inner class so its handlers can reach the adapter's list, context and shared animator.
     */
    public class CollectPostViewHolder extends CommonPostViewHolder {

        public CollectPostViewHolder(View itemView) {
            super(itemView, mContext);
        }

        @Override
        public void onItemContentClick(int position, Object obj) {
            Intent intent = new Intent(mContext, PicBrowserActivity.class);
            intent.putExtra("data", list);
            intent.putExtra("index", position);
            intent.putExtra("isEdit", false);
            mContext.startActivity(intent);
        }

        @Override
        public void onClick(View view) {
            // The post for this row is read from the clicked view's tag rather than from a
            // position.
            PostsVo item = (PostsVo) view.getTag(R.id.tag_PostVo);
            int controlId = view.getId();

            // When the current user is 0 and no default student is available, every tap is dropped
            // here, before any branch runs.
            if (UserInfoManager.getInstance().getCurrentUser() == 0 &&
                    !UserInfoManager.getInstance().isHasDefaultStudentWithTips()) {
                return;
            }
            if (controlId == R.id.bookLayoutId) {
                CommentTargetVo commentTargetVo = item.getCommentTargetVo();
                try {
                    // Books added through the activity channel open the custom details screen with
                    // share hidden; all other books, or a missing channel, open the standard
                    // details screen. Any exception while building either intent is caught and
                    // printed, so a tap then does nothing.
                    if (commentTargetVo != null && commentTargetVo.getAddBookChannel() != null && commentTargetVo.getAddBookChannel().equals(AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo())) {
                        Intent intent = new Intent(mContext, BookCustomDetailsActivity2.class);
                        intent.putExtra("book_id", commentTargetVo.getId());
                        intent.putExtra("book_Channel", commentTargetVo.getAddBookChannel());
                        intent.putExtra("is_ShowShare", false);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, BookDetailsActivity.class);
                        intent.putExtra("bookId", item.commentTargetVo.getId());
                        mContext.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (controlId == R.id.reportDelImgId) {

                collectDelDialog(item);

            } else if (controlId == R.id.zanViewId) {
                postLike(item, view);
            } else if (controlId == R.id.replyTxtId) {
                Intent intent = new Intent(mContext, ReadCircleItemDetailActivity.class);
                intent.putExtra("DATA", item);
                // Same detail screen as a tap on the row itself, but with skipType 1 added.
                intent.putExtra("skipType", 1);
                mContext.startActivity(intent);
            } else if (controlId == R.id.rootViewId) {
                Intent intent = new Intent(mContext, ReadCircleItemDetailActivity.class);
                intent.putExtra("DATA", item);
                mContext.startActivity(intent);
            } else if(controlId== R.id.audioParentId) {//播放音频
               // Audio and video both use the URL of the post's first attachment; a post without
               // attachments yields null.
               String audioUrl=item.getPostsPicVoArr()!=null&&item.getPostsPicVoArr().size()>0?
                       item.getPostsPicVoArr().get(0).getFileUrl():null;
                audioPlay(audioUrl);

            }else if(controlId==R.id.videoCoverImgId){//播放视频
                String videoUrl=item.getPostsPicVoArr()!=null&&item.getPostsPicVoArr().size()>0?
                        item.getPostsPicVoArr().get(0).getFileUrl():null;
                Intent intent=new Intent(mContext, StarVideoPlayerActivity.class);
                // Appending an empty string means the extra is always passed as a String.
                intent.putExtra("video_url",videoUrl+"");
                mContext.startActivity(intent);
            }

        }


        /**
         * Toggles playback. If the player is playing and its URL equals this one, it pauses and
         * the animation stops. Otherwise the previous row's animation is stopped (only when the
         * URL differs), the spinner starts and the URL is played, so a tap on a paused row plays
         * it again.
         */
        private void audioPlay(String url){

            if(TextUtils.isEmpty(url))return;

            String playUrl=PlayerManager.getInstance().getPlayUrl();

            boolean isSelected=false;   //当前点击的音频正在播放
            if(!TextUtils.isEmpty(playUrl)){
                isSelected=playUrl.equals(url);
            }

            if(PlayerManager.getInstance().isPlaying()&&isSelected){    //暂停
                //停止动画
                stopAnim();
                PlayerManager.getInstance().pause();

            }else {                         //开始播放语音

                //停止当前一个的动画
                if(!isSelected)PlayerManager.getInstance().stopLastAnim();

                //开始加载动画
                startLoadAnim();

                PlayerManager.getInstance().playNet(mContext, url);
                // The listener is replaced on each play, so callbacks go only to the holder that
                // started the latest playback.
                PlayerManager.getInstance().setMediaPlayerListener(new PlayerManager.MediaPlayerListener() {
                    @Override
                    public void onComplete() {//播放完毕
                        //停止动画
                        findPlayItem();
                    }

                    @Override
                    public void onBufferingUpdate(int percent) {

                    }

                    @Override
                    public void onPrepared() {
                        // Playback starts only once preparation is done, and the spinner gives way
                        // to the playing animation.
                        PlayerManager.getInstance().start();
                        //开始播放动画
                        startAnim();
                    }

                    @Override
                    public void onError(String msg) {
                        // Completion, errors and a stop of the last animation all redraw the
                        // playing row, which resets its audio views when it rebinds.
                        findPlayItem();
                    }

                    @Override
                    public void onStopLastAnim() {
                        findPlayItem();
                    }
                });
            }
        }

        @Override
        protected void stopAnim() {
            // Also ends the shared spinner, because the base class's stop does not see the
            // adapter's animator.
            super.stopAnim();
            if(icon_anim!=null){
                icon_anim.end();
            }
        }

        private void startLoadAnim(){
            // The playing animation view is hidden so only the spinner shows while audio loads.
            audioAnimView.setVisibility(View.GONE);
            audioLoadView.setVisibility(View.VISIBLE);

            // Ends any spinner still running on another row before the field is reused, so two
            // spinners never run at once.
            if(icon_anim!=null){
                icon_anim.end();
            }
            //开始加载动画
            icon_anim = ObjectAnimator.ofFloat(audioLoadView, "rotation", 0.0F, 359F);
            icon_anim.setRepeatCount(ObjectAnimator.INFINITE);
            icon_anim.setDuration(1000);
            icon_anim.setInterpolator(new LinearInterpolator());
            icon_anim.start();
        }


        /**
         * Looks up the row whose first attachment URL equals the player's current URL and redraws
         * only that row; only the first match is used. No URL means nothing is refreshed, and any
         * exception is printed and ignored.
         */
        public void findPlayItem(){
            try {

                //查找当前播放的动画View
                String playUrl = PlayerManager.getInstance().getPlayUrl();

                if (TextUtils.isEmpty(playUrl)) return;
                if(postsVoList!=null) {
                    for (int i = 0; i < postsVoList.size(); i++) {
                        PostsVo vo = postsVoList.get(i);
                        String audioUrl = vo.getPostsPicVoArr() != null && vo.getPostsPicVoArr().size() > 0 ?
                                vo.getPostsPicVoArr().get(0).getFileUrl() : null;
                        if (playUrl.equals(audioUrl)) {
                            notifyItemChanged(i);
                            return;
                        }
                    }
                }

            }catch (Exception se){
                se.printStackTrace();
            }

        }
        private void collectDelDialog(final PostsVo data) {
            // No dialog is shown if the post, its author or the logged-in account is missing.
            if(data==null)return;
            AccountVo authorUser = data.getAccountVo();
            AccountVo currentAuthor = UserInfoManager.getInstance().getLoginAccountVos();
            if (authorUser == null || currentAuthor == null) {
                return;
            }
            String collectTxt = "收藏";
            // The dialog offers uncollect when the post is already collected and collect
            // otherwise.
            if(data.getIsCollect()){
                collectTxt = "取消收藏";
            }
            DialogTopicReprotDel dialogTopicReprotDel = new DialogTopicReprotDel(mContext,"要对这个帖子进行什么操作？","",collectTxt);
            dialogTopicReprotDel.setOnItemClickListener(new DialogTopicReprotDel.OnItemClickListener() {
                @Override
                public void OnItemClick(String type) {
                    // The chosen label is mapped to a request type: 2 to uncollect, 1 to collect.
                    // Any other option leaves -1 and sends no request.
                    int param = -1;
                    if(type.equals("取消收藏")){
                        param = 2;
                    }else if(type.equals("收藏")){
                        param = 1;
                    }
                    if(param>0)
                        cancelCollect(data,param);
                }
            });
            dialogTopicReprotDel.show();
        }

        /**
         * Handles both directions despite its name: collectType 1 collects and 2 uncollects. Local
         * state changes only when the server reports success; a failure or unsuccessful reply
         * changes nothing.
         */
        private void cancelCollect(final PostsVo vo, final int collectType) {
            CollectReq req = new CollectReq();
            req.id = vo.getId();
            req.collectType = collectType;
            req.contentType = ContentTypeEnum.POSTINGS.getNo();
            CommonAppModel.collect(req, new HttpResultListener<BookResponseVo>() {
                @Override
                public void onSuccess(BookResponseVo data) {
                    if (data.isSuccess()) {
                        if(collectType==1){
                            vo.setIsCollect(true);
                            ToastUtil.showMsg("收藏成功");
                        }else{
                            vo.setIsCollect(false);
                            if(postsVoList!=null){
                                // An uncollected post leaves this list, and the whole adapter is
                                // refreshed because positions after it shift.
                                postsVoList.remove(vo);
                            }
                            ToastUtil.showMsg("已取消收藏");
                            notifyDataSetChanged();
                            // The shared player is released once the list changes, so audio tied
                            // to an old row stops.
                            PlayerManager.getInstance().release();
                        }
                    }
                }

                @Override
                public void onFailed(Exception e, String msg) {

                }
            });
        }

        /**
         * likeStatus 1 means liked, so the request asks for the opposite (likeType 2 unlikes). The
         * local state and views change only after the server reports success, and only if they are
         * not already as asked (a second quick tap).
         */
        private void postLike(final PostsVo vo, final View itemView) {
            final BookLikeReq req = new BookLikeReq();
            req.id = vo.getId();
            req.contentType = ContentTypeEnum.POSTINGS.getNo();

            if (vo.getLikeStatus() == 1) { //取消点赞
                req.likeType = 2;
            } else {//点赞
                req.likeType = 1;
            }

            CommonAppModel.bookLike(mContext, req, new HttpResultListener<LikeResponseVo>() {
                @Override
                public void onSuccess(LikeResponseVo likeBookResponseVo) {
                    // The views are found by searching the subtree of the clicked view.
                    if (likeBookResponseVo.isSuccess() && (vo.likeStatus == 1) == (req.likeType == 2)) {
                        ImageView zanImg = itemView.findViewById(R.id.zanImgId);
                        TextView zanTxt = itemView.findViewById(R.id.zanTxtId);
                        if (vo.likeStatus == 1) {
                            // Example: status 1 with likeNo 5 becomes status 2 with likeNo 4 and
                            // the unliked icon.
                            vo.likeStatus = 2;
                            vo.likeNo = vo.likeNo - 1;
                            zanImg.setBackgroundResource(R.drawable.icon_like_m);
                        } else {
                            // Example: status 2 with likeNo 4 becomes status 1 with likeNo 5, the
                            // liked icon and a scale animation.
                            vo.likeStatus = 1;
                            vo.likeNo = vo.likeNo + 1;
                            zanImg.setBackgroundResource(R.drawable.icon_liked_m);
                            //执行动画
                            AnimationUtil.scaleViewAnim(zanImg);
                        }
                        // A count of zero shows the text label in place of a number.
                        if (vo.getLikeNo() == 0) {
                            zanTxt.setText("点赞");
                        } else {
                            zanTxt.setText(vo.getLikeNo() + "");
                        }
                    }

                }

                @Override
                public void onFailed(Exception e, String msg) {

                }
            });

        }

    }

}
