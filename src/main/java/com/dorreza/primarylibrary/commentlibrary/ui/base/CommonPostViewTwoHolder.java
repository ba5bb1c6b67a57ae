/*
 * Binds one MyFootPrintDetailVo into a list row. The constructor looks up every child view once
 * and sets up a horizontal picture strip backed by ReadCirclePicAdapter. setViewData then picks a
 * book layout by record type, shows or hides the optional texts, and reopens at most one media
 * area (pictures, video or audio) chosen by file type. It also tags the clickable views with the
 * record under R.id.tag_PostVo and registers this holder as their listener. Long-pressing the
 * content text opens a popup that copies it, and the audio icon animates only while PlayerManager
 * is playing this row's audio URL.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageInfo;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.OnItemContentClickListener;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.ReadCirclePicAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.beanvo.MyFootPrintDetailVo;
import com.dorreza.primarylibrary.commentlibrary.util.ClipboardUtil;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.MediaTimeUtils;
import com.dorreza.primarylibrary.commentlibrary.util.thumbnail.ThumbnailManger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 帖子评论
 */

public class CommonPostViewTwoHolder extends BaseViewHolder implements View.OnClickListener, OnItemContentClickListener {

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

    private LinearLayout bookLayout; //书籍布局 type:1、2
    private TextView bookNameTxt;
    private ImageView bookImg;

    private RelativeLayout audioParent;
    protected ImageView audioAnimView;
    protected ImageView audioLoadView;
    private TextView audioTimeView;

    private RelativeLayout videoParent;
    private ImageView videoCoverImg;
    private TextView videoTimeTxt;

    private LinearLayout bookLayoutId_3; //书籍布局 type:3
    private ImageView bookImgId_3;  //书籍布局



    private RecyclerView imgListView;
    private ReadCirclePicAdapter recomandLikeAdapter;
    /**
     * Reused across binds: it is cleared and refilled on each picture bind before being passed to
     * the adapter, so it only holds the current row's pictures.
     */
    public ArrayList<ImageInfo> list = new ArrayList<>();
    /**
     * Created lazily on the first long press and reused afterwards.
     */
    private PopupWindow mPopupWindow;

    /**
     * Used to inflate the popup layout, to build its background from resources and as the
     * clipboard context.
     */
    private Activity mActivity;

    /**
     * All view lookups happen once here, so each bind only updates views and does not search the
     * item tree again.
     */
    public CommonPostViewTwoHolder(View itemView, Activity activity) {
        super(itemView);

        this.mActivity = activity;
        // 解析出item布局的view
        rootView = itemView.findViewById(R.id.rootViewId);
        markNoParent = itemView.findViewById(R.id.markNoParentId);
        starRb = itemView.findViewById(R.id.starRbId);
        headerImg = itemView.findViewById(R.id.headerImgId);
        nickNameTxt = itemView.findViewById(R.id.nickNameTxtId);
        timeTxt = itemView.findViewById(R.id.timeTxtId);
        remarkTxt = itemView.findViewById(R.id.remarkTxtId);
        remarkIcon = itemView.findViewById(R.id.remarkIconId);

        commentTitleTxt = itemView.findViewById(R.id.commentTitleTxtId);
        commentTxt = itemView.findViewById(R.id.commentTxtId);

        zanView = itemView.findViewById(R.id.zanViewId);
        zanImg = itemView.findViewById(R.id.zanImgId);
        zanTxt = itemView.findViewById(R.id.zanTxtId);
        replyTxt = itemView.findViewById(R.id.replyTxtId);

        reportDelImg = itemView.findViewById(R.id.reportDelImgId);

        bookLayout = itemView.findViewById(R.id.bookLayoutId);
        bookNameTxt = itemView.findViewById(R.id.bookNameTxtId);
        bookImg = itemView.findViewById(R.id.bookImgId);

        audioParent=itemView.findViewById(R.id.audioParentId);
        audioAnimView=itemView.findViewById(R.id.audioAnimViewId);
        audioLoadView=itemView.findViewById(R.id.audioLoadViewId);
        audioTimeView=itemView.findViewById(R.id.audioTimeViewId);

        videoParent=itemView.findViewById(R.id.videoParentId);
        videoCoverImg=itemView.findViewById(R.id.videoCoverImgId);
        videoTimeTxt=itemView.findViewById(R.id.videoTimeTxtId);

        bookLayoutId_3 = itemView.findViewById(R.id.bookLayoutId_3);
        bookImgId_3 = itemView.findViewById(R.id.bookImgId_3);


        imgListView = itemView.findViewById(R.id.imgListViewId);
        // Turning off nested scrolling keeps the horizontal strip from taking part in its parent's
        // nested scrolling.
        imgListView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        imgListView.setLayoutManager(manager);
        recomandLikeAdapter = new ReadCirclePicAdapter();
        imgListView.setAdapter(recomandLikeAdapter);

    }

    @Override
    public void setViewData(Object data) {
        // instanceof is already false for null, so null or any other type returns early and leaves
        // the recycled row showing its previous contents.
        if (data == null || !(data instanceof MyFootPrintDetailVo)) {
            return;
        }
        MyFootPrintDetailVo vo = (MyFootPrintDetailVo) data;

        // Types 1 and 2 share the book layout, and type 2 additionally hides the remark line and
        // the report/delete icon. A type outside 1 to 3 leaves these views as the last bind set
        // them.
        if(vo.getType() == 1 || vo.getType() == 2) {
            if(vo.getType() == 2) {
                remarkIcon.setVisibility(View.GONE);
                reportDelImg.setVisibility(View.GONE);
            } else {
                remarkIcon.setVisibility(View.VISIBLE);
                reportDelImg.setVisibility(View.VISIBLE);
            }
            // For types 1 and 2 the nickname view shows the creation time; type 3 clears it.
            nickNameTxt.setText(vo.getCreateTime());
            remarkIcon.setText("阅读" + vo.getDuration() + "分钟, 已读" + vo.getWordCount() + "字");
            bookLayoutId_3.setVisibility(View.GONE);
            // The book row is hidden only when both the name and the cover URL are empty strings;
            // if either has content, the row shows.
            if(vo.getBookName().equals("") && vo.getUrl().equals("")) {
                bookLayout.setVisibility(View.GONE);
            } else {
                bookLayout.setVisibility(View.VISIBLE);
                bookNameTxt.setText(vo.getBookName());
                CommonUtils.loadImage(bookImg, vo.getUrl());
            }
        } else if(vo.getType() == 3) {
            nickNameTxt.setText("");
            remarkIcon.setVisibility(View.GONE);
            reportDelImg.setVisibility(View.GONE);
            bookLayout.setVisibility(View.GONE);
            bookLayoutId_3.setVisibility(View.VISIBLE);
            CommonUtils.loadImage(bookImgId_3, vo.getUrl());
        }

        // TextUtils.isEmpty treats null and "" alike, so either hides the title view.
        if (!TextUtils.isEmpty(vo.getSigninContent())) {
            commentTitleTxt.setText(vo.getSigninContent());
            commentTitleTxt.setVisibility(View.VISIBLE);
        } else {
            commentTitleTxt.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(vo.getContent())) {
            commentTxt.setText(vo.getContent());
            commentTxt.setVisibility(View.VISIBLE);
        } else {
            commentTxt.setVisibility(View.GONE);
        }


        //语音视频图片

        audioParent.setVisibility(View.GONE);
        videoParent.setVisibility(View.GONE);
        imgListView.setVisibility(View.GONE);

        // A null media duration becomes 0, so a video without a duration shows the time formatted
        // from 0.
        int duration=(vo.getMediaDuration()!=null? vo.getMediaDuration() : 0);

        // A null file type falls back to picture, so such a record takes the picture branch and
        // shows the strip only when URLs exist.
        int fileType = vo.getFileType() != null ? vo.getFileType() : FileTypeEnum.PICTURE.getNo();

        if (fileType == FileTypeEnum.PICTURE.getNo()) //图片
        {
            // For example, three URLs give three ImageInfo entries and a visible strip; a null URL
            // list hands the adapter an empty list and the strip stays GONE.
            list.clear();
            // A null picture URL list is treated as empty.
            for (int i = 0; vo.getPictureUrlArr() != null && i < vo.getPictureUrlArr().size(); i++) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.url = vo.getPictureUrlArr().get(i);
                list.add(imageInfo);
            }
            recomandLikeAdapter.setmImgUrls(list);
            if (!list.isEmpty()) {
                imgListView.setVisibility(View.VISIBLE);
            }
        } else if (fileType == FileTypeEnum.VIDEO.getNo()) //视频
        {
            videoParent.setVisibility(View.VISIBLE);
            CommonUtils.loadImgNoPlaceholder(videoCoverImg, vo.getThumbnailUrl());
            // The duration is in seconds and is multiplied to milliseconds before formatting, for
            // example 65 becomes 65000.
            videoTimeTxt.setText(MediaTimeUtils.stringForTime(duration * 1000));
        } else if (fileType == FileTypeEnum.AUDIO_FREQUENCY.getNo()) //语音
        {
            audioParent.setVisibility(View.VISIBLE);

            // An audio record takes its URL from the first element of the picture URL list; url
            // stays null when that list is null or empty.
            String url  = null;
            if( vo.getPictureUrlArr()!=null && vo.getPictureUrlArr().size()>0){
                url = vo.getPictureUrlArr().get(0);
            }
            // When the duration is missing or zero, ThumbnailManger is asked to fill audioTimeView
            // from the URL; otherwise the formatted time gets a '' suffix.
            if (vo.getMediaDuration() == null || vo.getMediaDuration() == 0) {
                ThumbnailManger.getInstance().disPlayThumbnailAndDuration(null, audioTimeView, url, 2);
            } else {
                String tiems = MediaTimeUtils.stringForSeconds(duration * 1000);
                audioTimeView.setText(tiems + "''");
            }

            // The icon animates only if the player is playing and its URL equals this row's URL;
            // every other case resets it, so a recycled row never keeps animating for audio it no
            // longer shows.
            String playUrl = PlayerManager.getInstance().getPlayUrl();
            if (PlayerManager.getInstance().isPlaying() && !TextUtils.isEmpty(playUrl) && playUrl.equals(url)) {
                startAnim();
            } else {
                stopAnim();
            }


        }

        // Each clickable view carries the record under the same tag id, so a click handler can
        // recover the bound record from the view it receives.
        bookLayout.setTag(R.id.tag_PostVo, vo);
        reportDelImg.setTag(R.id.tag_PostVo, vo);
        zanView.setTag(R.id.tag_PostVo, vo);
        replyTxt.setTag(R.id.tag_PostVo, vo);
        rootView.setTag(R.id.tag_PostVo, vo);

        videoCoverImg.setTag(R.id.tag_PostVo, vo);
        audioParent.setTag(R.id.tag_PostVo, vo);

        bookLayout.setOnClickListener(this);
        reportDelImg.setOnClickListener(this);
        zanView.setOnClickListener(this);
        replyTxt.setOnClickListener(this);
        rootView.setOnClickListener(this);

        audioParent.setOnClickListener(this);
        videoCoverImg.setOnClickListener(this);

        // Registered on every bind, with this holder as the single listener for picture clicks.
        recomandLikeAdapter.setOnItemContentClickListener(this);


        //长按复制
        commentTxt.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                initPopupWindow();
                // The overload that takes a gravity argument requires API 19 (KITKAT); older
                // versions fall back to the default anchoring.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mPopupWindow.showAsDropDown(commentTxt, 0, 0, Gravity.END | Gravity.TOP);
                } else {
                    mPopupWindow.showAsDropDown(commentTxt);
                }
                return false;
            }
        });

    }

    /**
     * audioAnimView's drawable must be an AnimationDrawable, or the cast throws
     * ClassCastException. The loading icon is hidden whenever the animation starts.
     */
    protected void startAnim() {
        audioAnimView.setVisibility(View.VISIBLE);
        audioLoadView.setVisibility(View.GONE);
        if (audioAnimView != null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) audioAnimView.getDrawable();
            animationDrawable.start();
        }
    }

    /**
     * selectDrawable(0) returns the animation to its first frame, so a stopped icon shows the
     * resting frame rather than wherever playback stopped.
     */
    protected void stopAnim() {
        audioAnimView.setVisibility(View.VISIBLE);
        audioLoadView.setVisibility(View.GONE);
        if (audioAnimView != null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) audioAnimView.getDrawable();
            animationDrawable.selectDrawable(0);
            animationDrawable.stop();
        }
    }

    /**
     * Inflates the popup layout on every call, but the window is built only on the first call,
     * with focusable set to true.
     */
    private void initPopupWindow() {

        View contentView = mActivity.getLayoutInflater().inflate(R.layout.layout_popup_window, null);
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A non-null background drawable is what lets setOutsideTouchable dismiss the window on
        // older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), (Bitmap) null));
        contentView.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whatever commentTxt shows at click time, then closes the popup.
                ClipboardUtil.copy(mActivity,  commentTxt.getText().toString() + "");
                mPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemContentClick(int position, Object data) {

    }
}
