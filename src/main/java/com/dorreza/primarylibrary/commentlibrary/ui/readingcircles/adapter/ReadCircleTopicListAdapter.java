/*
 * Shows reading-circle posts in a RecyclerView and turns taps on a row into one of several
 * actions: opening a book page, the post detail, the picture browser or the video player, playing
 * audio, toggling a like, or reporting or deleting the post. updatePostsVos replaces the post list
 * as a whole. A successful delete removes one post in place, and the registered
 * ViewDataChangedListener, not this adapter, is asked to redraw. Audio goes through the
 * PlayerManager singleton, and its current URL is matched against each post's first attachment to
 * find which row to refresh. One loading animator on the adapter is shared by all holders.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter;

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
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentTargetVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsPicVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookLikeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LikeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.event.ReportDelVoListener;
import com.dorreza.primarylibrary.commentlibrary.event.ViewDataChangedListener;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxReadCircleMessage;
import com.dorreza.primarylibrary.commentlibrary.ui.StarVideoPlayerActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.base.CommonPostViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.PicBrowserActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.ReadCircleItemDetailActivity;
import com.dorreza.primarylibrary.commentlibrary.util.AnimationUtil;
import com.dorreza.primarylibrary.commentlibrary.util.MultiClickUtils;
import com.dorreza.primarylibrary.commentlibrary.util.ReprotDelDialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

public class ReadCircleTopicListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Shared by every holder. startLoadAnim ends any running one before it builds a new one, and
     * stopAnim ends it.
     */
    private ObjectAnimator icon_anim;
    /**
     * Starts empty so getItemCount works before the first update. updatePostsVos stores the
     * caller's list reference itself, so a later delete also removes the post from that caller's
     * list.
     */
    private List<PostsVo> postsVoList=new ArrayList<>();
    private Activity mContext;
    /**
     * Asked to redraw after a delete and when audio state changes. If it is null, those changes
     * are not shown until the next full rebind.
     */
    private ViewDataChangedListener viewDataChangedListener;
    public ReadCircleTopicListAdapter(Activity mContext){
        this.mContext=mContext;

    }

    /**
     * A null argument is ignored and the current data stays. Any other list becomes the backing
     * list, and every row is rebound.
     */
    public void updatePostsVos(List<PostsVo> postsVoList){
        if(postsVoList!=null) {
            this.postsVoList = postsVoList;
            notifyDataSetChanged();
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same post layout, so viewType is not consulted.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_common_post_item,parent,false);
        TopicItemViewHolder viewHolder=new TopicItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setViewData(postsVoList.get(position));
    }

    @Override
    public int getItemCount() {
        return postsVoList!=null?postsVoList.size():0;
    }

    public void setViewDataChangedListener(ViewDataChangedListener viewDataChangedListener) {
        this.viewDataChangedListener = viewDataChangedListener;
    }

    /**
     * Declared non-static so it can reach the adapter's activity, list, listener and animator.
     */
    class TopicItemViewHolder extends CommonPostViewHolder {

        public TopicItemViewHolder(View itemView) {
            super(itemView,mContext);
        }

        @Override
        public void onItemContentClick(int which, Object obj) {
            // Sends the inherited list field and the tapped index to the picture browser, with
            // isEdit false.
            Intent intent = new Intent(mContext, PicBrowserActivity.class);
            intent.putExtra("data", list);
            intent.putExtra("index", which);
            intent.putExtra("isEdit", false);
            mContext.startActivity(intent);
        }

        private void reportDel(final PostsVo vo){
            // The report/delete dialog opens only when isFastClick returns true. Otherwise the tap
            // is dropped.
            if (!MultiClickUtils.isFastClick()){
                return;
            }
            ReprotDelDialogUtil.reportDelDialog(vo, mContext, new ReportDelVoListener() {
                @Override
                public void onDelSuccess() {
                    // List.remove(Object) drops the first element equal to vo. The adapter does
                    // not notify itself here and relies on the listener to redraw.
                    postsVoList.remove(vo);
                    if(viewDataChangedListener!=null){
                        viewDataChangedListener.notifyViewDataSetChanged();
                    }
                    // Releases the shared player whichever post was playing. It then posts message
                    // type 5 with the post id on RxBus so other subscribers can react to the
                    // deletion.
                    PlayerManager.getInstance().release();
                    RxReadCircleMessage msg = new RxReadCircleMessage();
                    msg.setMsgType(5);
                    msg.setPostsVoId(vo.getId());
                    RxBus.getIntanceBus().post(msg);
                }

                @Override
                public void onReplyEvent() {

                }
            });
        }

        /**
         * Builds a like request that toggles the current state: likeStatus 1 (liked) sends
         * likeType 2, and any other status sends likeType 1. The row is updated only after the
         * server reports success.
         */
        private void postLike(final PostsVo vo, final View v) {
            final BookLikeReq likeBookReq=new BookLikeReq();
            likeBookReq.id=vo.getId();
            likeBookReq.contentType=ContentTypeEnum.POSTINGS.getNo();
            if(vo.getLikeStatus()==1){
                likeBookReq.likeType=2;
            }else{
                likeBookReq.likeType=1;
            }
            CommonAppModel.bookLike(mContext,likeBookReq, new HttpResultListener<LikeResponseVo>() {
                @Override
                public void onSuccess(LikeResponseVo likeResp) {
                    // Applies the result only if the post is still in the state the request was
                    // built from. For example, a request with likeType 2 was made while likeStatus
                    // was 1. If likeStatus is already 2, then (false)==(true) fails and the
                    // response is skipped, so the count is not toggled twice.
                    if(likeResp.isSuccess()&&(vo.likeStatus==1)==(likeBookReq.likeType==2)){
                        // Both views are looked up under the tapped view v, so v must contain
                        // zanImgId and zanTxtId.
                        ImageView zan=v.findViewById(R.id.zanImgId);
                        TextView zanTxt=v.findViewById(R.id.zanTxtId);

                        if(vo.likeStatus==1){
                            vo.likeStatus=2;
                            vo.likeNo--;
                            zan.setBackgroundResource(R.drawable.icon_like_m);
                        }else{
                            vo.likeStatus=1;
                            vo.likeNo++;
                            zan.setBackgroundResource(R.drawable.icon_liked_m);
                            // Only a new like plays the scale animation on the icon.
                            AnimationUtil.scaleViewAnim(zan);
                        }
                        // With zero likes, a fixed label is shown instead of "0".
                        if(vo.getLikeNo()==0){
                            zanTxt.setText("点赞");
                        }else{
                            zanTxt.setText(""+vo.getLikeNo());
                        }
                    }
                }
                // Failures are ignored, and the like state and icon stay as they were.
                @Override
                public void onFailed(Exception e, String msg) {
                }
            });

        }

        @Override
        public void onClick(View v) {
            // Every clickable view carries its post under the tag_PostVo key.
            PostsVo vo = (PostsVo) v.getTag(R.id.tag_PostVo);
            // Report/delete is handled before the user check below, so it works even when the
            // current user is 0.
            if(v.getId()==R.id.reportDelImgId){
                reportDel(vo);
                return;
            }

            // All later actions are skipped when the current user is 0 and
            // isHasDefaultStudentWithTips returns false.
            if (UserInfoManager.getInstance().getCurrentUser() == 0 && !UserInfoManager.getInstance().isHasDefaultStudentWithTips()){
                return;
            }
            if(v.getId()==R.id.bookLayoutId){
                CommentTargetVo commentTargetVo = vo.getCommentTargetVo();
                try {
                    // Books whose add channel equals ACTIVITY_ADD_AROUND_BOOK open the custom
                    // detail screen with sharing off. Every other case opens the standard detail
                    // screen. A null target also falls into the else branch, where getId throws;
                    // the catch prints the exception and nothing opens.
                    if (commentTargetVo != null && commentTargetVo.getAddBookChannel() != null
                            && commentTargetVo.getAddBookChannel().equals(AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo())) {
                        Intent intent = new Intent(mContext, BookCustomDetailsActivity2.class);
                        intent.putExtra("book_id", commentTargetVo.getId());
                        intent.putExtra("book_Channel", commentTargetVo.getAddBookChannel());
                        intent.putExtra("is_ShowShare",false);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, BookDetailsActivity.class);
                        intent.putExtra("bookId", vo.getCommentTargetVo().getId());
                        mContext.startActivity(intent);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if(v.getId()==R.id.zanViewId){
                postLike(vo,v);
            }else if(v.getId()==R.id.replyTxtId||v.getId()==R.id.rootViewId){
                Intent intent = new Intent(mContext, ReadCircleItemDetailActivity.class);
                intent.putExtra("DATA", vo);
                if(v.getId()==R.id.replyTxtId) {
                    intent.putExtra("skipType", 1);
                }
                mContext.startActivity(intent);
            }else if(v.getId()==R.id.audioParentId){
                // The first attachment's URL is the audio source. With no attachments url stays
                // null, and audioPlay returns at once.
                String url=null;
                if(vo.getPostsPicVoArr()!=null&&vo.getPostsPicVoArr().size()>0){
                    url=vo.getPostsPicVoArr().get(0).getFileUrl();
                }
                audioPlay(url);
            }else if(v.getId() == R.id.videoCoverImgId){
                String url=null;
                if(vo.getPostsPicVoArr()!=null&&vo.getPostsPicVoArr().size()>0){
                    url=vo.getPostsPicVoArr().get(0).getFileUrl();
                }
                Intent intent = new Intent(mContext, StarVideoPlayerActivity.class);
                // Prefixing "" turns a missing url into the text "null" rather than a null extra.
                intent.putExtra("video_url", ""+url);
                mContext.startActivity(intent);
            }
        }
        /**
         * A tap on the URL that is playing pauses it. Otherwise the loading spinner is shown and
         * playNet is called; if the URL differs from the current one, the previous row's animation
         * is stopped first. For the same URL while paused, playNet is called again rather than a
         * resume.
         */
        private void audioPlay(String playPath) {
            if (TextUtils.isEmpty(playPath)) {
                return;
            }
            String curPath=PlayerManager.getInstance().getPlayUrl();
            boolean isItSelf = false;
            if(!TextUtils.isEmpty(curPath)&&curPath.equals(playPath)){
                isItSelf=true;
            }
            if (PlayerManager.getInstance().isPlaying() && isItSelf) {
                stopAnim();
                PlayerManager.getInstance().pause();
            } else {
                if(!isItSelf) {
                    PlayerManager.getInstance().stopLastAnim();
                }
                startLoadAnim();
                PlayerManager.getInstance().playNet(mContext, playPath);
                // The listener is set again on each play request, so the latest tapped holder
                // receives the callbacks.
                PlayerManager.getInstance().setMediaPlayerListener(new PlayerManager.MediaPlayerListener() {
                    @Override
                    public void onComplete() {
                        // Completion, error and stop-last all go through findPlayItem so the row
                        // holding the current URL is redrawn.
                        findPlayItem();
                    }

                    @Override
                    public void onPrepared() {
                        // Playback starts only once preparation is done, and the spinner is
                        // swapped for the playing animation at that point.
                        PlayerManager.getInstance().start();
                        startAnim();
                    }

                    @Override
                    public void onBufferingUpdate(int percent) {

                    }

                    @Override
                    public void onError(String msg) {
                        findPlayItem();
                    }

                    @Override
                    public void onStopLastAnim() {
                        findPlayItem();
                    }
                });
            }

        }
        /**
         * Also ends the shared loading spinner after the superclass stops its own animation.
         */
        @Override
        protected void stopAnim() {
            super.stopAnim();

            if(icon_anim!=null)
                icon_anim.end();

        }
        /**
         * Hides audioAnimView and shows audioLoadView, rotating it from 0 to 359 degrees every
         * 1000 ms at constant speed. It repeats until the animator is ended.
         */
        private void startLoadAnim(){
            audioAnimView.setVisibility(View.GONE);
            audioLoadView.setVisibility(View.VISIBLE);
            if(icon_anim!=null)
                icon_anim.end();
            icon_anim = ObjectAnimator.ofFloat(audioLoadView, "rotation", 0f,359f);
            icon_anim.setRepeatCount(ObjectAnimator.INFINITE);
            icon_anim.setDuration(1000);
            icon_anim.setInterpolator(new LinearInterpolator());
            icon_anim.start();
        }
        /**
         * Scans the posts for the first one whose first attachment URL equals the player's URL and
         * asks the listener to refresh that index. For example, if post 3 matches,
         * notifyItemChanged(3) is called and the scan stops. An empty player URL does nothing, and
         * exceptions are only printed.
         */
        public void findPlayItem() {
            try {
                String audioPath = PlayerManager.getInstance().getPlayUrl();
                if (TextUtils.isEmpty(audioPath)) {
                    return;
                }
                if (postsVoList != null) {
                    for (int i = 0; i < postsVoList.size(); i++) {
                        PostsVo postsVo = postsVoList.get(i);
                        // Posts without attachments compare against "", which cannot match because
                        // an empty audioPath has already returned.
                        String url = "";
                        if (postsVo.getPostsPicVoArr() != null && postsVo.getPostsPicVoArr().size() > 0) {
                            url = postsVo.getPostsPicVoArr().get(0).getFileUrl();
                        }
                        if (audioPath.equals(url)) {
                            if (viewDataChangedListener != null) {
                                viewDataChangedListener.notifyItemChanged(i);
                            }
                            break;
                        }

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
