/*
 * Binds one post (a PostsVo) into a list row: the constructor looks up each child view once and
 * sets up a three-column picture grid and a list for a teacher comment, then setViewData fills the
 * views for every post the recycled row is reused for. Each bind first hides the media areas and
 * shows only the one the post's file type selects, keeps the audio animation in step with
 * PlayerManager, and tags the clickable views with the post before pointing their clicks at this
 * holder. A long press on the post text opens a copy popup built by initPopupWindow.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.apis.RecyclerViewSpacesItemDecoration;
import com.dorreza.primarylibrary.commentlibrary.apis.adapter.TecherCommentAdapter;
import com.dorreza.primarylibrary.commentlibrary.apis.model.WorkCommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.UserRemarkTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageInfo;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.OnItemContentClickListener;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.ReadCirclePicAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.ClipboardUtil;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.LogicUtil;
import com.dorreza.primarylibrary.commentlibrary.util.MediaTimeUtils;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.util.thumbnail.ThumbnailManger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The holder is itself the click listener for the tagged views and the grid's items, so every
 * click lands in one place; both handlers are empty here and a subclass can override them.
 */
public class CommonPostViewHolder extends BaseViewHolder implements View.OnClickListener , OnItemContentClickListener  {
    private Activity mActivity;
    private View rootView;
    private LinearLayout markNoParent;
    private RatingBar starRb;
    private CircleImageView headerImg;
    private TextView nickNameTxt;
    private TextView timeTxt;
    private TextView remarkTxt;
    private TextView remarkIcon;
    private TextView commentTitleTxt;
    private TextView commentTxt;
    private RelativeLayout zanView;
    private ImageView zanImg;
    private TextView zanTxt;
    private TextView replyTxt;
    private ImageView reportDelImg;

    private LinearLayout bookLayout;
    private TextView bookNameTxt;
    private ImageView bookImg;

    private RelativeLayout audioParent;
    protected ImageView audioAnimView;
    protected ImageView audioLoadView;
    private TextView audioTimeView;

    private RelativeLayout videoParent;
    private ImageView videoCoverImg;
    private TextView videoTimeTxt;

    private LinearLayout work_tab;
    private TextView work_tab_name;

    private RecyclerView teh_comment_list;
    private RecyclerView imgListView;
    private ReadCirclePicAdapter recomandLikeAdapter;
    private TextView class_score;
    /**
     * One list instance is reused and handed to the grid adapter; it is cleared and refilled on
     * each picture bind, so it only ever holds the current post's pictures.
     */
    public ArrayList<ImageInfo> list = new ArrayList<>();
    private TecherCommentAdapter techerCommentAdapter;

    /**
     * The Activity is kept for the layout managers, and later for inflating the popup and for
     * resources and the clipboard.
     */
    public CommonPostViewHolder(View itemView, Activity activity) {
        super(itemView);
        this.mActivity=activity;
        rootView=itemView.findViewById(R.id.rootViewId);
        markNoParent=itemView.findViewById(R.id.markNoParentId);
        starRb=itemView.findViewById(R.id.starRbId);
        headerImg=itemView.findViewById(R.id.headerImgId);
        nickNameTxt=itemView.findViewById(R.id.nickNameTxtId);
        timeTxt=itemView.findViewById(R.id.timeTxtId);
        remarkTxt=itemView.findViewById(R.id.remarkTxtId);
        remarkIcon=itemView.findViewById(R.id.remarkIconId);
        commentTitleTxt=itemView.findViewById(R.id.commentTitleTxtId);
        commentTxt=itemView.findViewById(R.id.commentTxtId);
        zanView=itemView.findViewById(R.id.zanViewId);
        zanImg=itemView.findViewById(R.id.zanImgId);
        zanTxt=itemView.findViewById(R.id.zanTxtId);
        replyTxt=itemView.findViewById(R.id.replyTxtId);
        reportDelImg=itemView.findViewById(R.id.reportDelImgId);

        bookLayout=itemView.findViewById(R.id.bookLayoutId);
        bookNameTxt=itemView.findViewById(R.id.bookNameTxtId);
        bookImg=itemView.findViewById(R.id.bookImgId);

        audioParent=itemView.findViewById(R.id.audioParentId);
        audioAnimView=itemView.findViewById(R.id.audioAnimViewId);
        audioLoadView=itemView.findViewById(R.id.audioLoadViewId);
        audioTimeView=itemView.findViewById(R.id.audioTimeViewId);

        videoParent=itemView.findViewById(R.id.videoParentId);
        videoCoverImg=itemView.findViewById(R.id.videoCoverImgId);
        videoTimeTxt=itemView.findViewById(R.id.videoTimeTxtId);

        //评论tab
        work_tab = itemView.findViewById(R.id.work_tab);
        work_tab_name = itemView.findViewById(R.id.work_tab_name);
        teh_comment_list = itemView.findViewById(R.id.teh_comment_list);
        teh_comment_list.setLayoutManager(new LinearLayoutManager(mActivity));
        //图片
        imgListView=itemView.findViewById(R.id.imgListViewId);
        // Keeps the picture grid out of nested scrolling with the enclosing list.
        imgListView.setNestedScrollingEnabled(false);
        GridLayoutManager layoutStaggeredGridLayoutManager = new GridLayoutManager(mActivity, 3);

        // Ten units of space below and to the right of each picture cell, keyed by side in the map
        // given to RecyclerViewSpacesItemDecoration.
        Integer decorationLength = 10;
        HashMap<String, Integer> decorationMap = new HashMap<>();
        decorationMap.put("bottom_decoration", decorationLength);
        decorationMap.put("right_decoration", decorationLength);
        RecyclerViewSpacesItemDecoration recyclerViewSpacesItemDecoration = new RecyclerViewSpacesItemDecoration(decorationMap);
        imgListView.addItemDecoration(recyclerViewSpacesItemDecoration);
        imgListView.setLayoutManager(layoutStaggeredGridLayoutManager);
        recomandLikeAdapter=new ReadCirclePicAdapter();
        imgListView.setAdapter(recomandLikeAdapter);
        class_score = itemView.findViewById(R.id.class_score);

    }

    @Override
    public void setViewData(Object obj) {
        // Anything that is not a PostsVo, null included, returns at once and leaves the row
        // showing whatever it was bound to before.
        if(obj==null ||!(obj instanceof PostsVo) )
        {
            return;
        }

        PostsVo postsVo=(PostsVo)obj;
        if(postsVo.commentTargetVo!=null)
        {
            bookLayout.setVisibility(View.VISIBLE);
            bookNameTxt.setText(postsVo.commentTargetVo.getName());
            CommonUtils.loadImage(bookImg,postsVo.commentTargetVo.getPictureUrl());
        }else {
            bookLayout.setVisibility(View.GONE);
        }
        CommonUtils.loadImage2(headerImg,postsVo.getAccountVo().headUrl);
        nickNameTxt.setText(postsVo.getAccountVo().nickname);
        // The read duration is appended only when it is non-null; for example a duration of 15
        // adds " · 阅读了15分钟" after the time text.
        timeTxt.setText(postsVo.getTime()+ (null==postsVo.getReadDuration()?"":(" · 阅读了"+postsVo.getReadDuration()+"分钟") ));
        if(!TextUtils.isEmpty(postsVo.getSigninContent())){
            commentTitleTxt.setVisibility(View.VISIBLE);
            commentTitleTxt.setText(postsVo.getSigninContent());
        }else {
            commentTitleTxt.setVisibility(View.GONE);
        }


        if(!TextUtils.isEmpty(postsVo.getContent()))
        {
            commentTxt.setText(postsVo.getContent());
            commentTxt.setVisibility(View.VISIBLE);
        }else {
            commentTxt.setVisibility(View.GONE);
        }
        Integer userRemarkType=postsVo.getUserRemarkType();
        // A teacher remark type shows only the icon; any other type shows the text remark, and
        // only when it is non-empty and UserInfoManager reports a current user of 1.
        if(userRemarkType!=null && userRemarkType.equals(UserRemarkTypeEnum.TEACHER.getNo()))
        {
            remarkIcon.setVisibility(View.VISIBLE);
            remarkTxt.setVisibility(View.GONE);
        }else {
            remarkIcon.setVisibility(View.GONE);
            String userRemark=postsVo.getUserRemark();
            if(!TextUtils.isEmpty(userRemark) && UserInfoManager.getInstance().getCurrentUser()==1)
            {
                remarkTxt.setVisibility(View.VISIBLE);
                remarkTxt.setText(userRemark);
            }else {
                remarkTxt.setVisibility(View.GONE);
            }
        }


        // All three media areas are hidden first because the holder is recycled; at most one
        // branch below shows its area again, so nothing from the previous post stays visible.
        audioParent.setVisibility(View.GONE);
        videoParent.setVisibility(View.GONE);
        imgListView.setVisibility(View.GONE);
        // A missing media duration counts as 0, and a missing file type falls back to the picture
        // layout.
        int duration=postsVo.getMediaDuration()!=null?postsVo.getMediaDuration():0;
        int typeNo=postsVo.getFileType()!=null?postsVo.getFileType():FileTypeEnum.PICTURE.getNo();
        if(typeNo==FileTypeEnum.PICTURE.getNo())
        {
            list.clear();
            // Each picture's file URL becomes one ImageInfo; the grid stays hidden when the post
            // has no pictures, though the adapter is still given the emptied list.
            for (int i = 0; i <postsVo.getPostsPicVoArr().size() ; i++)
            {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.url =postsVo.getPostsPicVoArr().get(i).getFileUrl();
                list.add(imageInfo);
            }
            recomandLikeAdapter.setmImgUrls(list);
            if(postsVo.getPostsPicVoArr().size()>0)
            {
                imgListView.setVisibility(View.VISIBLE);
                // A finger lifted on the grid also clicks the whole row; returning false lets the
                // grid still handle the same touch for its own items.
                imgListView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction()==MotionEvent.ACTION_UP)
                        {
                            rootView.performClick();
                        }

                        return false;
                    }
                });
            }
        }else if(typeNo==FileTypeEnum.VIDEO.getNo())
        {
            videoParent.setVisibility(View.VISIBLE);
            CommonUtils.loadImgNoPlaceholder(videoCoverImg, postsVo.getThumbnailUrl());
            // The stored duration is scaled by 1000 before formatting, so a value of 65 is passed
            // as 65000.
            videoTimeTxt.setText(MediaTimeUtils.stringForTime(duration*1000));

        }else if(typeNo==FileTypeEnum.AUDIO_FREQUENCY.getNo())
        {
            audioParent.setVisibility(View.VISIBLE);
            // The audio file is the first entry of the picture array; an empty or null array gives
            // a null URL, which can never match the playing URL below.
            String audioUrl=postsVo.getPostsPicVoArr()!=null && postsVo.getPostsPicVoArr().size()>0?postsVo.getPostsPicVoArr().get(0).getFileUrl():null;
            // With no stored duration, ThumbnailManger is given the time view and the audio URL to
            // fill the time in; otherwise the scaled duration is formatted and followed by two
            // single quotes.
            if(postsVo.getMediaDuration()==null || postsVo.getMediaDuration()==0)
            {
                ThumbnailManger.getInstance().disPlayThumbnailAndDuration(null,audioTimeView,audioUrl,2);
            }else {
                String timeTxt=MediaTimeUtils.stringForSeconds(duration*1000);
                audioTimeView.setText(timeTxt+"''");

            }
            // The animation runs only when the player is playing and its URL equals this row's
            // audio URL; every other row is reset to the still first frame, so a reused row never
            // keeps animating for another post.
            String srcUrl = PlayerManager.getInstance().getPlayUrl();
            if (PlayerManager.getInstance().isPlaying() && !TextUtils.isEmpty(srcUrl) && srcUrl.equals(audioUrl)) {
                startAnim();
            } else {
                stopAnim();
            }
        }

        // A count of 0 shows a label instead of the number, so a post with no comments reads "评论"
        // rather than "0"; the like count follows the same rule with "点赞".
        if (postsVo.getCommentNo() == 0) {
            replyTxt.setText("评论");
        } else {
            replyTxt.setText(""+postsVo.getCommentNo());
        }
        if (postsVo.getLikeNo() == 0) {
            zanTxt.setText("点赞");
        } else {
            zanTxt.setText("" + postsVo.getLikeNo());
        }

        if (postsVo.likeStatus == 1) {//已点赞
            zanImg.setBackgroundResource(R.drawable.icon_liked_m);
        } else {
            zanImg.setBackgroundResource(R.drawable.icon_like_m);
        }

        // The star row appears only for a mark above 0; LogicUtil.getStar turns the mark into the
        // rating shown.
        if( postsVo.getMarkNo()!=null && postsVo.getMarkNo()>0){
            markNoParent.setVisibility(View.VISIBLE);
            starRb.setRating(LogicUtil.getStar(postsVo.getMarkNo()));
        }else {
            markNoParent.setVisibility(View.GONE);
        }

        if(postsVo.getReadWorkName()!= null && !postsVo.getReadWorkName().equals("")){
            work_tab.setVisibility(View.VISIBLE);
            work_tab_name.setText(postsVo.getReadWorkName());
        }else {
            work_tab.setVisibility(View.GONE);
        }

        // At most one teacher comment is shown: a list of three is cut to a view of its first
        // element, and an empty list hides the comment list.
        if(postsVo.getWorkCommentVos() != null){
            List<WorkCommentVo> workCommentVos = postsVo.getWorkCommentVos();
            if(postsVo.getWorkCommentVos().size() > 1){
                workCommentVos = postsVo.getWorkCommentVos().subList(0, 1);
            }
            if(workCommentVos != null && workCommentVos.size() > 0){
                teh_comment_list.setVisibility(View.VISIBLE);
                // A new adapter is made on every bind, so the list never shows comments from the
                // post the row held before.
                techerCommentAdapter = new TecherCommentAdapter(workCommentVos);
                teh_comment_list.setAdapter(techerCommentAdapter);
            }else {
                teh_comment_list.setVisibility(View.GONE);
            }
        }else {
            teh_comment_list.setVisibility(View.GONE);
        }

        // A non-empty read score is shown with "分" appended, for example "90" becomes "90分".
        if(postsVo.getReadScore() != null && !postsVo.getReadScore().equals("")){
            class_score.setVisibility(View.VISIBLE);
            class_score.setText(postsVo.getReadScore()+"分");
        }else {
            class_score.setVisibility(View.GONE);
        }


        // Each clickable view carries the post under R.id.tag_PostVo, so the single onClick can
        // tell which post was clicked from the view alone.
        bookLayout.setTag(R.id.tag_PostVo, postsVo);
        reportDelImg.setTag(R.id.tag_PostVo, postsVo);
        zanView.setTag(R.id.tag_PostVo, postsVo);
        replyTxt.setTag(R.id.tag_PostVo, postsVo);
        rootView.setTag(R.id.tag_PostVo, postsVo);
        videoCoverImg.setTag(R.id.tag_PostVo, postsVo);
        audioParent.setTag(R.id.tag_PostVo, postsVo);

        // Listeners are set again on every bind; each points at this holder.
        bookLayout.setOnClickListener(this);
        reportDelImg.setOnClickListener(this);
        zanView.setOnClickListener(this);
        replyTxt.setOnClickListener(this);
        rootView.setOnClickListener(this);
        audioParent.setOnClickListener(this);
        videoCoverImg.setOnClickListener(this);

        recomandLikeAdapter.setOnItemContentClickListener(this);

        // A long press on the content opens the copy popup under commentTxt. Being long-clickable,
        // the content takes the row's taps, so it hands a tap on to the row as the grid does.
        commentTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rootView.performClick();
            }
        });
        commentTxt.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                initPopupWindow();
                // The overload taking a gravity exists from KitKat on and anchors the popup to the
                // top end of the text; older versions fall back to the plain drop-down.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mPopupWindow.showAsDropDown(commentTxt, 0, 0, Gravity.TOP | Gravity.END);
                } else {
                    mPopupWindow.showAsDropDown(commentTxt);
                }
                // Returning true consumes the long press, so the tap handler above does not also
                // click the row.
                return true;
            }
        });

    }

    /**
     * Needs audioAnimView's drawable to be an AnimationDrawable, or the cast fails; the loading
     * view is hidden whenever the animation view is shown.
     */
    protected void startAnim() {
        audioAnimView.setVisibility(View.VISIBLE);
        audioLoadView.setVisibility(View.GONE);
        if (audioAnimView != null) {
            AnimationDrawable drawable = (AnimationDrawable) audioAnimView.getDrawable();
            drawable.start();
        }
    }

    /**
     * Selecting frame 0 before stopping leaves the icon on its first frame instead of wherever the
     * animation stopped.
     */
    protected void stopAnim() {
        audioAnimView.setVisibility(View.VISIBLE);
        audioLoadView.setVisibility(View.GONE);
        if (audioAnimView != null) {
            AnimationDrawable drawable = (AnimationDrawable) audioAnimView.getDrawable();
            drawable.selectDrawable(0);
            drawable.stop();
        }
    }

    /**
     * Created on the first long press and reused for later ones.
     */
    private PopupWindow mPopupWindow;

    /**
     * A new content view is inflated on each call, but the window is built only once, with the
     * content view from the first call; focusable is true, so the popup takes focus while shown.
     */
    private void initPopupWindow() {
        View contentView = mActivity.getLayoutInflater().inflate(R.layout.layout_popup_window, null);
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        }
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable with no bitmap is set together with outside touchability; some
        // platform versions need a background before a touch outside the popup dismisses it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), (Bitmap) null));

        TextView tv_copy = contentView.findViewById(R.id.tv_copy);
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text as it stands on screen when tapped, then closes the popup.
                ClipboardUtil.copy(mActivity, "" + commentTxt.getText().toString());
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Receives clicks from every tagged view; it does nothing here.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Receives taps on grid items from ReadCirclePicAdapter; it does nothing here.
     */
    @Override
    public void onItemContentClick(int position, Object obj) {

    }
}
