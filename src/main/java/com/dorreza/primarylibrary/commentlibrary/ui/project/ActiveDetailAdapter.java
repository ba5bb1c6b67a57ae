/*
 * Shows one list row per submitted task (TaskVo): the author's avatar, name and time, the text,
 * one picture, audio or video attachment, like and comment counts and up to two replies. getView
 * reuses row views, and each row keeps a ViewHolder in its tag. initView rebinds every widget for
 * the current TaskVo and tags the clickable views with that TaskVo, so one onClick can tell which
 * row was tapped. Posting a comment and toggling a like go through CommonAppModel; on success they
 * edit the TaskVo in place and call notifyDataSetChanged so the rows rebind. Audio goes through
 * the shared PlayerManager, whose listener callbacks drive the holder's loading and playing
 * animations.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.LikeStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.TaskStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookLikeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LikeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyResponseVo;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageInfo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.PicBrowserActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.MediaTimeUtils;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.util.thumbnail.ThumbnailManger;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogComment;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarVideoPlayerStandard;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ActiveDetailAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount works before setObjects is called. setObjects stores the caller's
     * list reference, so later changes to that list show after the next refresh.
     */
    private List<TaskVo> objects = new ArrayList<>();
    private Activity     mContext;
    /**
     * Read when a row binds and compared with TaskStatusEnum.PROCESSING to decide whether the
     * resubmit button shows. Setting it does not refresh the rows by itself.
     */
    private int          taskStatus;
    /**
     * Sent as the "ID_LONG" extra to ProjectSubmitActivity when a resubmit button is tapped.
     */
    private Long         pId;

    public ActiveDetailAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    public List<TaskVo> getObjects() {
        return objects;
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the new list replaces the old
     * one and the list view redraws.
     */
    public void setObjects(List<TaskVo> objects) {
        if (objects != null) {
            this.objects = objects;
            notifyDataSetChanged();
        }
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskId(Long Id) {
        this.pId = Id;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lv_item_active_detail, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.initView(objects.get(position));
        return convertView;
    }


    /**
     * An inner class, so it can read the adapter's mContext, taskStatus and pId and call the
     * adapter's notifyDataSetChanged. There is one holder per row view, and it is also the click
     * listener for that row's buttons.
     */
    class ViewHolder implements View.OnClickListener {
        //头像
        public CircleImageView iv_header;
        //昵称
        public TextView tv_nick_name;
        //图片
        public ImageView img_pics;

        public TextView txt_pic_no;
        //内容
        public TextView  tv_content;
        public Button    reply_reply;
        public Button    reply_zan;
        public TextView  tv_time;
        public TextView  reply_num;
        public View      rootView;
        public Button    reTaskBtn;
        private TextView userName1;
        private TextView userName2;
        public LinearLayout     replyParent1;
        public LinearLayout     replyParent2;
        public TextView         replay_txt1;
        public TextView         replay_txt2;
        public RelativeLayout   layout_pic;
        public RelativeLayout   layout_audio;//音频
        public ImageView        audioLoadView;
        public ImageView        audioAnimView;
        public TextView         audioTimeView;
        public StarVideoPlayerStandard videoPlayer;//视频的控件
        /**
         * The rotating loading spinner on the audio view. It is kept so it can be ended before a
         * new one starts and when stopAnim runs.
         */
        private ObjectAnimator icon_anim;
        /**
         * Created on the first reply tap and then reused by this holder. Its listener is replaced
         * on each tap so the text is posted for the row that was tapped.
         */
        DialogComment  dialogComment;


        public ViewHolder(View view) {
            rootView = view;
            iv_header = view.findViewById(R.id.iv_header);
            tv_nick_name = view.findViewById(R.id.tv_nick_name);
            img_pics = view.findViewById(R.id.img_pics);
            txt_pic_no = view.findViewById(R.id.txt_pic_no);
            tv_content = view.findViewById(R.id.tv_content);
            reply_reply = view.findViewById(R.id.reply_reply);
            reply_zan = view.findViewById(R.id.reply_zan);
            reTaskBtn = view.findViewById(R.id.reTaskBtnId);
            tv_time = view.findViewById(R.id.tv_time);
            reply_num = view.findViewById(R.id.reply_num);
            layout_pic = view.findViewById(R.id.layout_pic);//图片

            //音频、视频
            layout_audio = view.findViewById(R.id.audioParentId);
            videoPlayer = view.findViewById(R.id.videoPlayerId);
            audioLoadView = view.findViewById(R.id.audioLoadViewId);
            audioAnimView =view.findViewById(R.id.audioAnimViewId);
            audioTimeView = view.findViewById(R.id.audioTimeViewId);
            replay_txt1 = view.findViewById(R.id.userReply1);
            replay_txt2 = view.findViewById(R.id.userReply2);
            replyParent1 = view.findViewById(R.id.replyParent1Id);
            replyParent2 = view.findViewById(R.id.replyParent2Id);
            userName1 = view.findViewById(R.id.userName1);
            userName2 = view.findViewById(R.id.userName2);

            // Listeners are attached once per holder. The row they act on comes from the view tags
            // that initView resets on each bind.
            layout_audio.setOnClickListener(this);
            reply_reply.setOnClickListener(this);
            reply_zan.setOnClickListener(this);
            reply_num.setOnClickListener(this);
            reTaskBtn.setOnClickListener(this);
        }

        /**
         * 赋值
         */
        public void initView(final TaskVo vo) {

            // The tags must be set again on every bind because a recycled holder may now show a
            // different task. onClick reads the TaskVo back from them.
            reply_zan.setTag(vo);
            reply_reply.setTag(vo);
            reply_num.setTag(vo);
            layout_audio.setTag(vo);
            reTaskBtn.setTag(vo);

            // The resubmit button shows only when the task's author is the default student and the
            // task status is PROCESSING. If there is no default student, the button is hidden.
            Long userId = vo.getAccountVo().accountId;
            StudentVo user = UserInfoManager.getInstance().getDefaultStudent();
            if (user != null) {
                if (userId.equals(user.getId()) && taskStatus == TaskStatusEnum.PROCESSING.getNo()) {
                    reTaskBtn.setVisibility(View.VISIBLE);
                } else {
                    reTaskBtn.setVisibility(View.GONE);
                }
            } else {
                reTaskBtn.setVisibility(View.GONE);
            }

            CommonUtils.loadImage(iv_header, vo.getAccountVo().headUrl);

            tv_nick_name.setText(vo.getAccountVo().nickname);
            tv_time.setText(vo.getSubmitTime());
            if (TextUtils.isEmpty(vo.getContent())) {
                tv_content.setVisibility(View.GONE);
            } else {
                tv_content.setVisibility(View.VISIBLE);
            }
            tv_content.setText(vo.getContent());

            // The comment count is kept as plain digits on this button.
            reply_reply.setText("" + vo.getCommentNo());
            reply_zan.setText("" + vo.getLikeNo());

            // The summary line appears only when there is at least one comment. For example, 3
            // gives "共3条回复", and 0 hides the line.
            if (vo.getCommentNo() > 0) {
                reply_num.setVisibility(View.VISIBLE);
                reply_num.setText("共" + vo.getCommentNo() + "条回复");
            } else {
                reply_num.setVisibility(View.GONE);
            }

            // A likeStatus of 1 draws the liked background and any other value draws the unliked
            // one. This matches the 1/2 toggle in onClick.
            if (vo.likeStatus == 1) {
                reply_zan.setBackgroundResource(R.drawable.zaned);
            } else {
                reply_zan.setBackgroundResource(R.drawable.zan);
            }

            // fileType decides which single media area shows. Each of the picture, audio and video
            // branches also needs at least one URL in linkUrlGroup, which must be non-null because
            // size() is called on it directly.
            Integer fileType = vo.getFileType();
            if (vo.getFileType().equals(FileTypeEnum.PICTURE.getNo()) && vo.getLinkUrlGroup().size() > 0) {
                layout_pic.setVisibility(View.VISIBLE);
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop();
                // Only the first URL is loaded, cropped, as the thumbnail. txt_pic_no shows the
                // total: with 4 URLs it reads "4".
                Glide.with(FFApplication.instance)
                        .load(vo.getLinkUrlGroup().get(0))
                        .apply(requestOptions)
                        .into(img_pics);
                txt_pic_no.setText(vo.getLinkUrlGroup().size() + "");
                // The listener is replaced on every bind so it captures this row's vo. It opens
                // PicBrowserActivity with every URL wrapped as an ImageInfo, starting at index 0
                // with editing off.
                img_pics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (vo.getLinkUrlGroup() != null && vo.getLinkUrlGroup().size() != 0) {
                            Intent intent = new Intent(mContext, PicBrowserActivity.class);
                            ArrayList<ImageInfo> infos = new ArrayList<ImageInfo>();
                            for (int i = 0; i < vo.getLinkUrlGroup().size(); i++) {
                                ImageInfo info = new ImageInfo();
                                info.url = vo.getLinkUrlGroup().get(i);
                                infos.add(info);
                            }
                            intent.putExtra("data", infos);
                            intent.putExtra("index", 0);
                            intent.putExtra("isEdit", false);
                            mContext.startActivity(intent);
                        }
                    }
                });
            } else {
                layout_pic.setVisibility(View.GONE);
            }

            //音频
            if (fileType.equals(FileTypeEnum.AUDIO_FREQUENCY.getNo()) && vo.getLinkUrlGroup().size() > 0) {
                layout_audio.setVisibility(View.VISIBLE);
                // A known duration is in seconds and is multiplied by 1000 for the formatter (for
                // example 12 becomes 12000) and shown with a '' suffix. A null or zero duration
                // leaves ThumbnailManger to fill the time view from the URL, with no image view
                // and mode 2.
                if (vo.getMediaDuration() != null && vo.getMediaDuration() != 0) {
                    String audioDuration = MediaTimeUtils.stringForSeconds(vo.getMediaDuration() * 1000);
                    audioTimeView.setText(audioDuration + "''");
                } else {
                    ThumbnailManger.getInstance().disPlayThumbnailAndDuration(null, audioTimeView, vo.getLinkUrlGroup().get(0), 2);
                }
            } else {
                layout_audio.setVisibility(View.GONE);
            }

            //视频
            if (fileType.equals(FileTypeEnum.VIDEO.getNo()) && vo.getLinkUrlGroup().size() > 0) {
                videoPlayer.setVisibility(View.VISIBLE);
                String url = vo.getLinkUrlGroup().get(0);
                // The thumbnail and total time are filled in only when setUp returns true. If it
                // returns false, the player stays visible without either being set here.
                boolean setUp = videoPlayer.setUp(url, 0, " ");
                if (setUp) {
                    if (vo.getMediaDuration() != null && vo.getMediaDuration() != 0) {
                        Glide.with(FFApplication.instance).load(vo.getThumbnailUrl()).into(videoPlayer.getThumbImageView());
                        // Seconds are converted to milliseconds for stringForTime: a duration of
                        // 90 gives 90000.
                        int mediaTime = vo.getMediaDuration() * 1000;
                        videoPlayer.getVideoTotalTimeTxt().setText(MediaTimeUtils.stringForTime(mediaTime));
                    } else {
                        ThumbnailManger.getInstance().disPlayThumbnailAndDuration(videoPlayer.getThumbImageView(), videoPlayer.getVideoTotalTimeTxt(), url, 0);
                    }
                }
            }else{
                videoPlayer.setVisibility(View.GONE);
            }
            // Replies are bound last, from the same TaskVo.
            updateReply(vo);
        }


        /**
         * Fills at most two reply slots from the first two entries of replyVoArr. A null or empty
         * list hides both slots, and a single reply hides the second slot.
         */
        private void updateReply(final TaskVo vo) {
            ReplyVo replyVo1 = null;
            ReplyVo replyVo2 = null;
            if (vo.getReplyVoArr() != null && vo.getReplyVoArr().size() > 0) {
                int size = vo.getReplyVoArr().size();
                replyVo1 = vo.getReplyVoArr().get(0);
                if (size >= 2) {
                    replyVo2 = vo.getReplyVoArr().get(1);
                }
            }

            if (replyVo1 != null) {
                replyParent1.setVisibility(View.VISIBLE);
                userName1.setText(replyVo1.getAccountVo().nickname);
                replay_txt1.setText(replyVo1.content);
            } else {
                replyParent1.setVisibility(View.GONE);
            }

            if (replyVo2 != null) {
                replyParent2.setVisibility(View.VISIBLE);
                userName2.setText(replyVo2.getAccountVo().nickname);
                replay_txt2.setText(replyVo2.content);
            } else {
                replyParent2.setVisibility(View.GONE);
            }
        }

        /**
         * 发送评论
         *
         * @param comment
         */
        private void postComment(String comment, final TaskVo vo) {
            // The reply is aimed at this task by its id, with content type TASK.
            ReplyReq req = new ReplyReq();
            req.id = vo.getId();
            req.contentType = ContentTypeEnum.TASK.getNo();
            req.content = comment;

            // On success the new reply is put first in the list, so updateReply shows it in the
            // top slot. The dialog is cleared and the list is refreshed. On failure nothing
            // changes and the typed text stays in the dialog.
            CommonAppModel.reply(mContext, req, new HttpResultListener<ReplyResponseVo>() {
                @Override
                public void onSuccess(ReplyResponseVo data) {
                    if (data.isSuccess()) {
                        dialogComment.clear();
                        List<ReplyVo> replyVoArr = new ArrayList<>();
                        replyVoArr.add(data.getReplyVo());
                        if (vo.getReplyVoArr() != null) {
                            // addAll at index 0 puts the new reply ahead of the existing ones in
                            // the TaskVo's own list. When there was no list, a one-item list is
                            // stored instead.
                            vo.getReplyVoArr().addAll(0, replyVoArr);
                        } else {
                            vo.setReplyVoArr(replyVoArr);
                        }

                        // The new count comes from the task's own commentNo, e.g. 5 becomes 6.
                        int count = vo.getCommentNo() + 1;
                        vo.setCommentNo(count);
                        // Refreshing the whole adapter rebinds the visible rows, so the new count,
                        // the summary line and the reply slots come from the edited TaskVo.
                        ActiveDetailAdapter.this.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailed(Exception ex, String message) {

                }
            });
        }

        //播放音频
        private void audioPlay(TaskVo vo) {
            // Only the first URL is played. A null vo or an empty URL list returns without
            // touching the player.
            String loadUrl = null;
            if (vo != null && vo.getLinkUrlGroup().size() > 0) {
                loadUrl = vo.getLinkUrlGroup().get(0);
            }
            if (TextUtils.isEmpty(loadUrl)) {
                return;
            }

            // Tapping the clip that is now playing pauses it. Any other tap starts a new network
            // load, including a different clip or the same clip while it is not playing.
            String playUrl = PlayerManager.getInstance().getPlayUrl();
            if (PlayerManager.getInstance().isPlaying() && !TextUtils.isEmpty(playUrl) && playUrl.equals(loadUrl)) {
                PlayerManager.getInstance().stopLastAnim();
                PlayerManager.getInstance().pause();
            } else {
                startLoadAnim();
                // stopLastAnim is called while the previous listener is still installed, before
                // setMediaPlayerListener replaces it with this row's listener.
                PlayerManager.getInstance().stopLastAnim();
                PlayerManager.getInstance().playNet(mContext, loadUrl);
                PlayerManager.getInstance().setMediaPlayerListener(new PlayerManager.MediaPlayerListener() {
                    @Override
                    public void onComplete() {
                        stopAnim();
                    }

                    @Override
                    public void onPrepared() {
                        // Playback and the playing animation start only after the player reports
                        // it is prepared. Until then the loading spinner keeps turning.
                        PlayerManager.getInstance().start();
                        startAnim();
                    }

                    @Override
                    public void onBufferingUpdate(int i) {

                    }

                    @Override
                    public void onError(String string) {
                        stopAnim();
                    }

                    @Override
                    public void onStopLastAnim() {
                        stopAnim();
                    }
                });
            }
        }

        @Override
        public void onClick(View v) {
            // Every view with this listener was tagged with its row's TaskVo in initView, so vo is
            // the tapped row's task.
            final TaskVo vo = (TaskVo) v.getTag();
            int id = v.getId();
            if (id == R.id.reply_num) {
                Intent intent2 = new Intent(mContext, ReplyListActivity.class);
                intent2.putExtra("commentId", vo.getId() + "");
                intent2.putExtra("type", ContentTypeEnum.TASK.getNo());
                // Started with request code 1, so the result is delivered to the hosting activity.
                mContext.startActivityForResult(intent2, 1);
            } else if (id == R.id.reply_reply) {
                if (dialogComment == null) {
                    dialogComment = new DialogComment(mContext);
                }
                dialogComment.setListenser(new DialogComment.OnDialogComment() {
                    @Override
                    public void ChooseResult(String str) {
                        postComment(str, vo);
                    }
                });
                dialogComment.show();

            } else if (id == R.id.reply_zan) {
                final BookLikeReq req = new BookLikeReq();
                req.id = vo.getId();
                req.contentType = ContentTypeEnum.TASK.getNo();
                // The request asks for the opposite of the current state: HAS_LIKE asks for
                // UN_LIKE, and any other value asks for HAS_LIKE.
                if (vo.likeStatus.equals(LikeStatusEnum.HAS_LIKE.getNo())) {
                    req.likeType = LikeStatusEnum.UN_LIKE.getNo();
                } else {
                    req.likeType = LikeStatusEnum.HAS_LIKE.getNo();
                }
                CommonAppModel.bookLike(mContext, req, new HttpResultListener<LikeResponseVo>() {
                    @Override
                    public void onSuccess(LikeResponseVo data) {
                        // Local state follows the request only after the server confirms and only
                        // if it is not so already, e.g. liked with 10 likes becomes likeStatus 2
                        // with 9 likes. The whole list is then refreshed.
                        if (data.isSuccess() && (vo.likeStatus == 1) == (req.likeType == 2)) {
                            if (vo.likeStatus == 1) {
                                vo.likeStatus = 2;
                                vo.likeNo = vo.likeNo - 1;
                            } else {
                                vo.likeStatus = 1;
                                vo.likeNo = vo.likeNo + 1;
                            }
                            ActiveDetailAdapter.this.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailed(Exception ex, String message) {

                    }
                });
            } else if (id == R.id.reTaskBtnId) {
                // Resubmitting uses the adapter-wide pId, not the tapped row's id.
                Intent intent = new Intent(mContext, ProjectSubmitActivity.class);
                intent.putExtra("ID_LONG", pId);
                mContext.startActivity(intent);
            } else if (id == R.id.audioParentId) {
                audioPlay(vo);
            }
        }

        //加载音频tab的加载动画
        private void startLoadAnim() {
            // Hides the playing icon and shows the spinner. Any earlier animator is ended first so
            // only one runs. The spinner turns from 0 to 359 degrees every 1000 ms at a linear
            // rate and repeats until stopAnim ends it.
            audioAnimView.setVisibility(View.GONE);
            audioLoadView.setVisibility(View.VISIBLE);

            if (icon_anim != null) {
                icon_anim.end();
            }

            icon_anim = ObjectAnimator.ofFloat(audioLoadView, "rotation", 0f, 359f);
            icon_anim.setRepeatCount(ValueAnimator.INFINITE);
            icon_anim.setDuration(1000);
            icon_anim.setInterpolator(new LinearInterpolator());
            icon_anim.start();
        }

        /**
         * 音频tab的播放动画
         * 在播放器onPrepared后调用
         */
        public void startAnim() {

            // The background of audioAnimView is cast to AnimationDrawable, so the layout must
            // give it a frame animation.
            audioAnimView.setVisibility(View.VISIBLE);
            audioLoadView.setVisibility(View.GONE);

            if (audioAnimView != null) {
                ((AnimationDrawable) audioAnimView.getBackground()).start();
            }
        }

        /**
         * 停止音频tab的播放动画。音频播放结束后需要调用该方法
         */
        public void stopAnim() {
            // Ends the spinner, then resets the frame animation to its first frame and stops it,
            // so the icon rests in its idle look.
            audioAnimView.setVisibility(View.VISIBLE);
            audioLoadView.setVisibility(View.GONE);

            if (icon_anim != null) {
                icon_anim.end();
            }

            if (audioAnimView != null) {
                AnimationDrawable ad = (AnimationDrawable) audioAnimView.getBackground();
                ad.selectDrawable(0);
                ad.stop();
            }
        }
    }

}
