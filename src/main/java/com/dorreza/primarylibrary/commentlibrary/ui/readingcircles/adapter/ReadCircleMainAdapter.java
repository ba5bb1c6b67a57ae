/*
 * Drives a feed of PostsVo posts in a RecyclerView, with an optional header view at position 0
 * followed by one row per post. When a header is present, each data index is the adapter position
 * minus one and getItemCount adds one. Binding skips the header and any position outside the list.
 * Rows are CircleItemViewHolder instances, whose click handler dispatches on the clicked view's id
 * to report/delete, like, reply, book detail, post detail, audio or video. Post removal and
 * playback changes are reported through ViewDataChangedListener, and the audio loading animator in
 * icon_anim is shared by all rows.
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
import com.dorreza.primarylibrary.commentlibrary.apis.WorkDelActivity;
import com.dorreza.primarylibrary.commentlibrary.apis.adapter.BaseHeadViewHoder;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentTargetVo;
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
import com.dorreza.primarylibrary.commentlibrary.ui.StarVideoPlayerActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.base.CommonPostViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.PicBrowserActivity;
import com.dorreza.primarylibrary.commentlibrary.util.AnimationUtil;
import com.dorreza.primarylibrary.commentlibrary.util.MultiClickUtils;
import com.dorreza.primarylibrary.commentlibrary.util.ReprotDelDialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

public class ReadCircleMainAdapter extends RecyclerView.Adapter<BaseViewHolder> {


    /**
     * One animator shared by every row's loading spinner. startLoadAnim ends the previous one
     * before creating a new one, so only the latest spinner rotates.
     */
    private ObjectAnimator icon_anim;
    private Activity mActivity;
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_BODY = 1;
    /**
     * Null means there is no header, and the view type, item count and data index all branch on
     * this.
     */
    private View mHeaderView;
    private List<PostsVo> postsVos = new ArrayList<>();
    private ViewDataChangedListener viewDataChangedListener;

    public ReadCircleMainAdapter(Activity activity) {
        mActivity = activity;
    }


    /**
     * Setting a header shifts every data row down by one, and notifyItemInserted(0) tells the
     * RecyclerView about the new first item.
     */
    public void addHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_BODY;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_BODY;
    }

    /**
     * Swaps the list reference without any notify call, so the caller must refresh the
     * RecyclerView afterwards. The list must be non-null because getItemCount calls size() on it
     * without a check.
     */
    public void updateItemData(List<PostsVo> list) {
        postsVos = list;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The header holder wraps the single view given to addHeaderView; every other view type
        // gets a freshly inflated post row.
        if (viewType == TYPE_HEADER && mHeaderView != null) {
            return new BaseHeadViewHoder(mHeaderView);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_common_post_item2, parent, false);
        return new CircleItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        int viewType = getItemViewType(position);

        if (viewType == TYPE_HEADER && mHeaderView != null) {
            return;
        }


        // With a header, adapter position 1 maps to postsVos index 0. Without one, positions map
        // directly.
        int dataPosition = position;
        if (mHeaderView != null) {
            dataPosition = position - 1;
        }

        // A null list or an out-of-range index leaves the holder showing whatever it was last
        // bound with.
        if (checkIndexOk(dataPosition)) {
            holder.setViewData(postsVos.get(dataPosition));
        }

    }

    @Override
    public int getItemCount() {
        return mHeaderView != null ? postsVos.size() + 1 : postsVos.size();
    }


    private boolean checkIndexOk(int position) {
        if (postsVos != null && position >= 0 && position < postsVos.size()) {
            return true;
        } else {
            return false;
        }
    }


    public void setViewDataChangedListener(ViewDataChangedListener viewDataChangedListener) {
        this.viewDataChangedListener = viewDataChangedListener;
    }


    /**
     * Post row holder that adds this feed's click handling, liking, report/delete and audio
     * playback to CommonPostViewHolder.
     */
    class CircleItemViewHolder extends CommonPostViewHolder {

        public CircleItemViewHolder(View itemView) {
            super(itemView, mActivity);
        }

        @Override
        public void onClick(View v) {
            int v_id = v.getId();

            // Each clickable view carries its PostsVo under tag_PostVo, and clicks on views
            // without one are ignored.
            Object obj = v.getTag(R.id.tag_PostVo);
            if (obj == null) return;
            if(!(obj instanceof PostsVo)) return;
            final PostsVo vo = (PostsVo) obj;

            // Report/delete is handled before the user check below, so it runs even when that
            // check would stop the other actions.
            if (v_id == R.id.reportDelImgId) {
                reportDel(vo);
                return;
            }

            // The other actions need a current user other than 0, or a default student.
            // isHasDefaultStudentWithTips is only asked when the current user is 0.
            if (UserInfoManager.getInstance().getCurrentUser() == 0 &&
                    !UserInfoManager.getInstance().isHasDefaultStudentWithTips()) {
                return;
            }

            //点赞
            if (v_id == R.id.zanViewId){
                postLike(vo,v);
                //回复
            } else if (v_id == R.id.replyTxtId){
                // skipType 1 sets this reply entry apart from the plain row click at rootViewId,
                // which sends only DATA.
                Intent intent = new Intent(mActivity, WorkDelActivity.class);
                intent.putExtra("skipType", 1);
                intent.putExtra("DATA", vo);
                mActivity.startActivity(intent);
                //书本信息
            } else if (v_id == R.id.bookLayoutId){
                CommentTargetVo commentTargetVo = vo.getCommentTargetVo();
                // Books added through ACTIVITY_ADD_AROUND_BOOK open the custom detail screen with
                // sharing hidden. Every other book with a target opens the standard detail screen by id.
                if (commentTargetVo != null && commentTargetVo.getAddBookChannel() != null && commentTargetVo.getAddBookChannel().equals(AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo())) {
                    Intent intent = new Intent(mActivity, BookCustomDetailsActivity2.class);
                    intent.putExtra("book_id", commentTargetVo.getId());
                    intent.putExtra("book_Channel", commentTargetVo.getAddBookChannel());
                    intent.putExtra("is_ShowShare", false);
                    mActivity.startActivity(intent);
                } else if (commentTargetVo != null) {
                    Intent intent = new Intent(mActivity, BookDetailsActivity.class);
                    intent.putExtra("bookId", vo.getCommentTargetVo().getId());
                    mActivity.startActivity(intent);
                }


                //item点击
            } else if (v_id == R.id.rootViewId){
                Intent intent = new Intent(mActivity, WorkDelActivity.class);
                intent.putExtra("DATA", vo);
                mActivity.startActivity(intent);

            } else if (v_id == R.id.audioParentId){
                // Audio and video both use the first attachment's file URL, and url stays null
                // when the post has no attachments.
                String url = null;
                if(vo.getPostsPicVoArr()!=null&&vo.getPostsPicVoArr().size()>0){
                    url = vo.getPostsPicVoArr().get(0).getFileUrl();
                }
                // audioPlay returns at once when the URL is null or empty.
                audioPlay(url);

            } else if (v_id == R.id.videoCoverImgId){
                String url = null;
                if(vo.getPostsPicVoArr()!=null&&vo.getPostsPicVoArr().size()>0){
                    url = vo.getPostsPicVoArr().get(0).getFileUrl();
                }
                Intent intent = new Intent(mActivity, StarVideoPlayerActivity.class);
                // The empty-string concatenation always passes a String extra, which becomes the
                // text null when url is null.
                intent.putExtra("video_url", "" + url);
                mActivity.startActivity(intent);

            }
        }


        /*==================点击图片 放大================*/
        @Override
        public void onItemContentClick(int position, Object object) {
            // Opens the image browser at the tapped position with editing turned off.
            Intent intent = new Intent(mActivity, PicBrowserActivity.class);

            intent.putExtra("data", list);
            intent.putExtra("index", position);
            intent.putExtra("isEdit", false);
            mActivity.startActivity(intent);
        }


        /**
         * 点赞
         */
        private void postLike(final PostsVo vo,final View v) {

            final BookLikeReq req = new BookLikeReq();
            req.id = vo.getId();
            req.contentType = ContentTypeEnum.POSTINGS.getNo();

            // likeStatus 1 marks a liked post (onSuccess below lowers the count from that state).
            // A liked post therefore sends likeType 2 to unlike, and any other status sends 1 to
            // like.
            if (vo.getLikeStatus() == 1) {
                req.likeType = 2;
            } else {
                req.likeType = 1;
            }

            CommonAppModel.bookLike(mActivity, req, new HttpResultListener<LikeResponseVo>() {

                @Override
                public void onSuccess(LikeResponseVo response) {
                    // Local state flips only when the server reports success and vo is still in
                    // the state the request started from. For example, a request sent with
                    // likeType 2 applies only while likeStatus is still 1, so a response for a
                    // post that has already been toggled changes nothing.
                    if (response.isSuccess() && (vo.likeStatus == 1) == (req.likeType == 2)) {

                        // Both views are searched for under the clicked zan view, so they must sit
                        // inside it.
                        final ImageView img = v.findViewById(R.id.zanImgId);
                        final TextView zanTextView = v.findViewById(R.id.zanTxtId);

                        if (vo.likeStatus == 1) {
                            vo.likeStatus = 2;
                            vo.likeNo--;
                            img.setBackgroundResource(R.drawable.icon_like_s);
                        } else {
                            vo.likeStatus = 1;
                            vo.likeNo++;
                            img.setBackgroundResource(R.drawable.icon_liked_m);
                            AnimationUtil.scaleViewAnim(img);
                        }

                        // A count of 0 shows the label 点赞 instead of a number; unliking a post
                        // whose likeNo is 1 leaves 0 and shows the label.
                        if (vo.getLikeNo() == 0) {
                            zanTextView.setText("点赞");
                        } else {
                            zanTextView.setText(vo.getLikeNo() + "");
                        }


                    }
                }

                // On failure the post's state, icon and count stay unchanged.
                @Override
                public void onFailed(Exception e, String errorInfo) {

                }
            });

        }

        /**
         * 举报或者删除帖子
         */
        private void reportDel(final PostsVo vo){
            // The dialog opens only when MultiClickUtils.isFastClick() returns true.
            if(!MultiClickUtils.isFastClick()){
                return;
            }
            ReprotDelDialogUtil.reportDelDialog(vo, mActivity, new ReportDelVoListener() {
                @Override
                public void onDelSuccess() {
                    // Removes the post from the adapter's own list, then relies on
                    // viewDataChangedListener to refresh the view, since no notify call is made
                    // here. Any playback is released afterwards.
                    postsVos.remove(vo);
                    if(viewDataChangedListener!=null){
                        viewDataChangedListener.notifyViewDataSetChanged();
                    }
                    PlayerManager.getInstance().release();
                }

                @Override
                public void onReplyEvent() {

                }
            });
        }

        /**
         * 停止动画
         */
        @Override
        protected void stopAnim() {
            // Ends the shared loading spinner on top of whatever the base class stops.
            super.stopAnim();
            if(icon_anim!=null){
                icon_anim.end();
            }
        }

        private void audioPlay(String url) {

            if (TextUtils.isEmpty(url)) {
                return;
            }

            //之前的正在播放的 url
            String lastPlayUrl = PlayerManager.getInstance().getPlayUrl();
            boolean isSamePlay = true;
            // isSamePlay stays true only when a previous URL exists and equals the requested one.
            if (TextUtils.isEmpty(lastPlayUrl) || !lastPlayUrl.equals(url)) {
                isSamePlay = false;
            }

            //正在播放中
            if (PlayerManager.getInstance().isPlaying() && isSamePlay) {
                // Tapping the item that is playing pauses it and stops its animation instead of
                // restarting it.
                stopAnim();
                PlayerManager.getInstance().pause();
            } else {
                // Switching to a different URL first asks PlayerManager to stop the previous
                // item's animation.
                if (isSamePlay == false) {
                    PlayerManager.getInstance().stopLastAnim();
                }

                // The spinner shows until onPrepared starts playback and the playing animation.
                startLoadAnim();
                PlayerManager.getInstance().playNet(mActivity, url);
                // The listener is registered after playNet is called, and its callbacks act on
                // this holder.
                PlayerManager.getInstance().setMediaPlayerListener(new PlayerManager.MediaPlayerListener() {
                    @Override
                    public void onPrepared() {
                        PlayerManager.getInstance().start();
                        startAnim();
                    }

                    @Override
                    public void onError(String errorInfo) {
                        // Error, stop and completion all find the row of the current URL and ask
                        // for it to be redrawn.
                        findPlayItem();
                    }

                    @Override
                    public void onStopLastAnim() {
                        findPlayItem();
                    }

                    @Override
                    public void onComplete() {
                        findPlayItem();
                    }

                    @Override
                    public void onBufferingUpdate(int percent) {


                    }
                });

            }

        }


        /**
         * 加载中的动画
         */
        private void startLoadAnim() {

            // Swaps the playing animation view for the loader. Ending the old animator first keeps
            // only one spinner running.
            audioAnimView.setVisibility(View.GONE);
            audioLoadView.setVisibility(View.VISIBLE);

            if(icon_anim!=null){
                icon_anim.end();
            }

            // Turns from 0 to 359 degrees once per second at constant speed, repeating until it is
            // ended.
            icon_anim = ObjectAnimator.ofFloat(audioLoadView, "rotation", 0, 359);
            icon_anim.setRepeatCount(ObjectAnimator.INFINITE);
            icon_anim.setDuration(1000);
            icon_anim.setInterpolator(new LinearInterpolator());
            icon_anim.start();
        }


        /**
         * Scans posts in list order and reports the index j of the first post whose first
         * attachment URL equals PlayerManager's current URL. If posts 2 and 5 share that URL, only
         * 2 is reported. Nothing happens when no URL is set or no listener is registered.
         */
        public void findPlayItem() {

            try {

                String lastPlayUrl = PlayerManager.getInstance().getPlayUrl();
                if (TextUtils.isEmpty(lastPlayUrl)) {
                    return;
                }
                if (postsVos != null) {
                    for (int j = 0; j < postsVos.size(); j++) {
                        PostsVo o = postsVos.get(j);
                        if(o.getPostsPicVoArr()!=null&&o.getPostsPicVoArr().size()>0){
                            String url = o.getPostsPicVoArr().get(0).getFileUrl();
                            if(lastPlayUrl.equals(url)){
                                if(viewDataChangedListener!=null){
                                    viewDataChangedListener.notifyItemChanged(j);
                                }
                                return;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


}
