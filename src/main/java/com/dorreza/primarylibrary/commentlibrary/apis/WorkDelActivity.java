/*
 * Shows one reading-circle post fetched from the server and lets the user like it, collect it,
 * comment on it, copy its text, report or delete it, and play its media. onCreate accepts either a
 * serialized PostsVo under "DATA" or a long under "ID_LONG", restores skipType, subscribes to
 * RxBus and calls initView. initView binds views and starts loadData. loadData's success callback
 * stores the reply in `data`, then fills every section and builds the comment manager through
 * initData. Until that reply arrives, `data` and `commentManager` are null; the comment, collect
 * and like paths and the RxBus handler check for this. Successful changes are announced as RxBus
 * messages carrying the post id.
 */
package com.dorreza.primarylibrary.commentlibrary.apis;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.apis.adapter.TecherListAdapter;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentTargetVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.SexTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookLikeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CollectReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LikeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.PostingsResponseVo;
import com.dorreza.primarylibrary.commentlibrary.event.ReportDelVoListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxPostCollectMessage;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxReadCircleMessage;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxReplyCommentMessage;
import com.dorreza.primarylibrary.commentlibrary.ui.StarVideoPlayerActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageInfo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.PicBrowserActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.OnItemContentClickListener;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.ReadCirclePicAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.AnimationUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ClipboardUtil;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DensityUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.MediaTimeUtils;
import com.dorreza.primarylibrary.commentlibrary.util.MultiClickUtils;
import com.dorreza.primarylibrary.commentlibrary.util.ReprotDelDialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.util.thumbnail.ThumbnailManger;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogComment;
import com.nineoldandroids.animation.ObjectAnimator;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Activity that is itself the click listener for the expand, book, audio, video cover, comment,
 * collect and like views; onClick picks the action by view id.
 */
public class WorkDelActivity extends BaseActivity implements View.OnClickListener{
    /**
     * When skipType equals this value, the comment dialog opens by itself once the post has
     * loaded, and skipType then drops back to 0.
     */
    public static final int RECOMMEND_TYPE = 1;
    /**
     * Used both as the Intent extra key and as the saved-instance-state key for skipType.
     */
    public static final String SKIPTYPE = "skipType";
    /**
     * Rotation animator for the audio loading spinner; startLoadAnim replaces it each time and
     * stopAnim ends it.
     */
    private ObjectAnimator icon_anim;

    protected ImageView audioAnimView, audioLoadView;
    private TextView audioTimeView;

    /**
     * Built in initData after the post arrives, so it is null before the first successful load;
     * the RxBus handler checks for that.
     */
    private CommentClassManager commentManager;

    private RecyclerView teh_comment_list;

    private TextView class_score;
    private LinearLayout work_tab;
    private TextView work_tab_name;
    private TextView cid_comment;
    private TextView cid_collect;
    private Toolbar mToolbar;

    /**
     * Copy popup for the post text; created on the first long press and reused afterwards.
     */
    private PopupWindow mPopupWindow;

    private TextView like_num;

    private RelativeLayout zanView;
    private ImageView zanImg;
    private TextView zanTxt;

    private TecherListAdapter listAdapter;

    private LinearLayout list_teacher_line;

    /**
     * Initial value 0 means no automatic action; only RECOMMEND_TYPE triggers anything, and only
     * once, because loadData resets it after use.
     */
    private int skipType = 0;

    private ArrayList<String> mDatas = new ArrayList<>();

    private ImageView bookImg;

    private LinearLayout bookLayout;
    private TextView bookNameTxt;
    private RelativeLayout audioParent;
    private RelativeLayout videoParent;
    private ImageView videoCoverImg;
    private TextView videoTimeTxt;
    DialogComment dialogComment;

    /**
     * Holds -1 when the Intent has no "ID_LONG" extra; read only when netData is null.
     */
    private Long postId;
    private LinearLayout accountParent;

    private TextView commentNumTxtId;
    private TextView commentNumTxtIdTwo;
    private TextView commentTxt;
    private CircleImageView headerImg;
    private ImageView expandImg;
    private TextView nickNameTxt;
    private TextView timeTxt;

    private TextView commentTitleTxt;
    private ReadCirclePicAdapter picAdapter;
    private RecyclerView imgListView;


    private LinearLayout titleHeadView;
    private CircleImageView titleImage;
    private TextView titleNameTxt;

    private NestedScrollView scroll_view;

    /**
     * Server copy of the post that every view and action reads; it is replaced on each successful
     * load and mutated locally by likes and RxBus messages.
     */
    private PostsVo data;
    /**
     * Post passed in the Intent; only its id is used, to request the fresh copy that lands in
     * `data`.
     */
    private PostsVo netData;
    /**
     * Picture entries shown in the grid; the same list is passed whole to PicBrowserActivity when
     * a picture is tapped.
     */
    public ArrayList<ImageInfo> list = new ArrayList<>();
    private Dialog loadDialog;

    /**
     * Scroll distance in pixels over which the title header fades in; set to 30dp in initView.
     */
    private int headHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only exists from API 23, so the translucent status bar
        // with dark icons is applied only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 设置状态栏透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.work_del);
        // Either extra is enough: with neither one present (the id defaults to -1), the activity
        // closes before any view work or subscription happens.
        netData=(PostsVo)getIntent().getSerializableExtra("DATA");
        this.postId = getIntent().getLongExtra("ID_LONG", -1);
        if(this.netData==null && this.postId == -1)
        {
            this.finish();
            return;
        }


        // A restored value wins over the Intent, which still carries the original skipType. After
        // the dialog has auto-opened once, the saved 0 stops a recreated activity from opening it
        // again.
        if (savedInstanceState != null) {
            skipType = savedInstanceState.getInt(SKIPTYPE);
        } else {
            skipType = getIntent().getIntExtra(SKIPTYPE, 0);
        }

        // Subscribed here and released in onDestroy through unRegisterRxBus.
        registerRxBus();
        initView();


    }

    /**
     * Looks up every view and wires listeners and adapters, then starts loadData last, because its
     * callback writes to all of these fields.
     */
    private void initView() {

        scroll_view = findViewById(R.id.scroll_view);
        commentNumTxtIdTwo = findViewById(R.id.commentNumTxtIdTwo);
        mToolbar = findViewById(R.id.toolbar);
        // The toolbar arrow goes through onBackPressed, the same path as the system back button.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        expandImg = findViewById(R.id.expandImgId);
        expandImg.setOnClickListener(this);
        class_score = findViewById(R.id.class_score);
        headerImg = findViewById(R.id.headerImgId);
        nickNameTxt = findViewById(R.id.nickNameTxtId);
        timeTxt = findViewById(R.id.timeTxtId);
        work_tab = findViewById(R.id.work_tab);
        work_tab_name = findViewById(R.id.work_tab_name);
        teh_comment_list = findViewById(R.id.list_teacher);
        commentTitleTxt = findViewById(R.id.commentTitleTxtId);
        commentTxt = findViewById(R.id.commentTxtId);
        like_num = findViewById(R.id.like_num);
        accountParent = findViewById(R.id.accountParentId);
        commentNumTxtId = findViewById(R.id.commentNumTxtId);
        titleHeadView = findViewById(R.id.titleHeadViewId);
        titleImage = findViewById(R.id.titleImageId);
        titleNameTxt = findViewById(R.id.titleNameTxtId);

        imgListView = findViewById(R.id.imgListViewId);
        // Turning off nested scrolling lets the picture grid move with the outer NestedScrollView
        // instead of scrolling on its own.
        imgListView.setNestedScrollingEnabled(false);
        // Three picture columns; the spacing values go in a map under the keys that
        // RecyclerViewSpacesItemDecoration reads.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        HashMap<String, Integer> params = new HashMap<>();
        params.put("bottom_decoration", 10);
        params.put("right_decoration", 10);
        imgListView.addItemDecoration(new RecyclerViewSpacesItemDecoration(params));
        imgListView.setLayoutManager(mLayoutManager);

        picAdapter = new ReadCirclePicAdapter();
        imgListView.setAdapter(picAdapter);

        videoParent = findViewById(R.id.videoParentId);
        videoCoverImg = findViewById(R.id.videoCoverImgId);
        videoTimeTxt = findViewById(R.id.videoTimeTxtId);
        audioParent = findViewById(R.id.audioParentId);
        audioAnimView = findViewById(R.id.audioAnimViewId);
        audioLoadView = findViewById(R.id.audioLoadViewId);
        audioTimeView = findViewById(R.id.audioTimeViewId);
        bookLayout = findViewById(R.id.bookLayoutId);
        bookLayout.setOnClickListener(this);
        bookNameTxt = findViewById(R.id.bookNameTxtId);
        bookImg = findViewById(R.id.bookImgId);
        audioParent.setOnClickListener(this);
        videoCoverImg.setOnClickListener(this);
        // Only the layout manager is set here; an adapter is attached in loadData, and only when
        // the post has work comments.
        teh_comment_list.setLayoutManager(new LinearLayoutManager(this));
        cid_comment = findViewById(R.id.cid_comment);
        cid_collect = findViewById(R.id.cid_collect);
        zanView = findViewById(R.id.zanViewId);
        zanImg = findViewById(R.id.zanImgId);
        zanTxt = findViewById(R.id.zanTxtId);


        list_teacher_line = findViewById(R.id.list_teacher_line);
        cid_comment.setOnClickListener(this);
        cid_collect.setOnClickListener(this);
        zanView.setOnClickListener(this);
        // The dialog can be cancelled with back while loading; the request still runs, and its
        // callback dismisses the dialog again.
        loadDialog = DialogUtil.creatRequestDialog(this, "正在加载…");
        loadDialog.setCancelable(true);
        // Converted once to pixels so the scroll listener can compare it directly with scrollY.
        headHeight = DensityUtil.dip2px(30);

        loadData();


        // A long press on the post text opens the copy popup above it. Returning false reports the
        // press as not consumed.
        commentTxt.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                initPopupWindow();
                // 设置好参数之后再show
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mPopupWindow.showAsDropDown(commentTxt, 0, 0, Gravity.TOP | Gravity.END);
                } else {
                    mPopupWindow.showAsDropDown(commentTxt);
                }
                return false;
            }
        });


    }
    /**
     * Needs `data` to be set. It fills the title bar avatar and name, builds the comment manager
     * for this post id with the post-comment content type, and on API 23+ installs the scroll
     * listener that fades the title header in.
     */
    private void initData() {
        AccountVo accountVo = data.getAccountVo();
        if (accountVo != null) {
            titleNameTxt.setText(accountVo.nickname);
            if (accountVo.sexType == SexTypeEnum.MALE.getNo()) {
                CommonUtils.loadImage(titleImage, accountVo.headUrl);
            } else {
                CommonUtils.loadImage(titleImage, accountVo.headUrl);
            }
        }
        // The manager is rebuilt every time this runs, so each successful load starts with a fresh
        // one.
        commentManager = new CommentClassManager(this, getWindow().getDecorView(), "" + data.getId(), data, true);
        commentManager.type = ContentTypeEnum.POSTINGS_COMMENT.getNo();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Alpha changes only while scrolling down. Example with headHeight 90px:
                    // scrollY 45 gives (45 + 0.01) / 90 ≈ 0.5, and any scrollY of 90 or more gives
                    // 1. The 0.01f forces float division; integer division would stay 0 until the
                    // end. Scrolling up leaves alpha alone until the view reaches the top, where
                    // it resets to 0.
                    if (scrollY > oldScrollY) {
                        float alpha = 1;
                        if (scrollY < headHeight) {
                            alpha = (scrollY + 0.01f) / headHeight;
                        }
                        titleHeadView.setAlpha(alpha);
                    }
                    if (scrollY == 0) {
                        titleHeadView.setAlpha(0);
                    }
                }

            });
        }
    }
    /**
     * Requests the post by the Intent post's id if there is one, otherwise by postId. The success
     * callback must fill the views in order: `data` first, then initData, initLike and
     * initCollect, which all read it.
     */
    private void loadData() {
        Long id = this.netData == null ? this.postId : this.netData.getId();
        loadDialog.show();
        CommonAppModel.getPostings(id, new HttpResultListener<PostingsResponseVo>() {
            @Override
            public void onSuccess(PostingsResponseVo resp) {
                // If the activity is closing, the reply is dropped so no views of a finishing
                // screen are touched.
                if (loadDialog == null || isFinishing()) {
                    return;
                }
                loadDialog.dismiss();

                // A reply flagged as unsuccessful closes the screen after 400 ms. Posting through
                // expandImg uses that view's message queue to run the delay.
                if(!resp.isSuccess()) {
                    expandImg.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onBackPressed();
                        }
                    },400);
                    return;
                }

                // Every step below reads this field, so it has to be assigned before initData and
                // the rest run.
                data = resp.getPostsVo();

                initData();
                initLike();
                initCollect(data.getIsCollect());

                // Shows "N人赞过" (N people liked) and the comment count in two places; a null
                // comment count is shown as 0.
                like_num.setText(data.getLikeNo() + "人赞过");
                commentNumTxtId.setText((data.getCommentNo() == null ? "0" : data.getCommentNo()) + "条");
                commentNumTxtIdTwo.setText((data.getCommentNo() == null ? "0": data.getCommentNo()) + "");

                // On API 23+ the header starts invisible and the scroll listener fades it in;
                // older versions have no listener, so it stays fully visible.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    titleHeadView.setAlpha(0);
                } else {
                    titleHeadView.setAlpha(1);
                }


                if (!TextUtils.isEmpty(data.getTitle())) {
                    commentTitleTxt.setText(data.getTitle());
                    commentTitleTxt.setVisibility(View.VISIBLE);
                } else {
                    commentTitleTxt.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.getContent())) {
                    commentTxt.setText(data.getContent());
                    commentTxt.setVisibility(View.VISIBLE);
                } else {
                    commentTxt.setVisibility(View.GONE);
                }

                // The book card appears only when the post is linked to a comment target.
                if (data.commentTargetVo != null) {
                    bookLayout.setVisibility(View.VISIBLE);
                    bookNameTxt.setText(data.commentTargetVo.getName());
                    CommonUtils.loadImage(bookImg, data.commentTargetVo.getPictureUrl());
                } else {
                    bookLayout.setVisibility(View.GONE);
                }

                CommonUtils.loadImage(headerImg, data.getAccountVo().headUrl);
                nickNameTxt.setText(data.getAccountVo().nickname);
                // The time is followed by " · 阅读了N分钟" (read for N minutes) only when a read
                // duration is present.
                timeTxt.setText(data.getTime() +
                        (data.getReadDuration() == null ? "" : " · 阅读了" + data.getReadDuration() + "分钟")
                );

                if (data.getReadWorkName() != null && !data.getReadWorkName().equals("")) {
                    work_tab.setVisibility(View.VISIBLE);
                    work_tab_name.setText(data.getReadWorkName());
                } else {
                    work_tab.setVisibility(View.GONE);
                }

                // Teacher comments get a new adapter on every load; with no entries, both the list
                // and its divider line are hidden.
                if (data.getWorkCommentVos() != null && data.getWorkCommentVos().size() > 0) {
                    list_teacher_line.setVisibility(View.VISIBLE);
                    teh_comment_list.setVisibility(View.VISIBLE);
                    listAdapter = new TecherListAdapter(data.getWorkCommentVos());
                    teh_comment_list.setAdapter(listAdapter);
                } else {
                    list_teacher_line.setVisibility(View.GONE);
                    teh_comment_list.setVisibility(View.GONE);
                }


                // The avatar row is cleared first so that a second load does not stack a second
                // set of heads.
                accountParent.removeAllViews();

                // Example: 12 likers → subList(0, 8) plus the "more" icon; 5 likers → all 5 heads
                // with no extra icon; 0 likers or a null list → only the "none" placeholder.
                if (data.getLikeAccounts() != null) {
                    int likeNum = data.getLikeAccounts().size();
                    if (likeNum > 0 && likeNum <= 8) {
                        addAccountHead(data.getLikeAccounts(), false);
                    } else if (likeNum > 8) {
                        List<AccountVo> list = data.getLikeAccounts().subList(0, 8);
                        addAccountHead(list, true);
                    } else if (likeNum == 0) {
                        addAccountHead(null, true);
                    }
                } else {
                    addAccountHead(null, true);
                }

                // Media duration is in seconds and counts as 0 when the field is missing.
                int second = 0;
                if (data.getMediaDuration() != null) {
                    second = data.getMediaDuration();
                }

                // A post with no file type is treated as a picture post.
                int fileType = FileTypeEnum.PICTURE.getNo();
                if (data.getFileType() != null) {
                    fileType = data.getFileType();
                }

                if (fileType == FileTypeEnum.PICTURE.getNo()) {

                    // The list is cleared before refilling so a reload does not show duplicate
                    // pictures.
                    list.clear();

                    // The grid is made visible only when there is at least one picture; otherwise
                    // it keeps the visibility it has in the layout.
                    if (data.getPostsPicVoArr() != null && data.getPostsPicVoArr().size() > 0) {
                        imgListView.setVisibility(View.VISIBLE);
                    }
                    // The null check sits in the loop condition, so a missing picture array just
                    // skips the loop.
                    for (int i = 0; data.getPostsPicVoArr() != null && i < data.getPostsPicVoArr().size(); i++) {
                        ImageInfo info = new ImageInfo();
                        info.url = data.getPostsPicVoArr().get(i).getFileUrl();
                        list.add(info);
                    }

                    picAdapter.setmImgUrls(list);
                    // A tap opens the browser with the whole list and the tapped index, in
                    // read-only mode ("isEdit" false).
                    picAdapter.setOnItemContentClickListener(new OnItemContentClickListener() {
                        @Override
                        public void onItemContentClick(int i, Object o) {
                            Intent intent = new Intent(WorkDelActivity.this, PicBrowserActivity.class);
                            intent.putExtra("data", list);
                            intent.putExtra("index", i);
                            intent.putExtra("isEdit", false);
                            startActivity(intent);
                        }
                    });
                } else if (fileType == FileTypeEnum.VIDEO.getNo()) {
                    videoParent.setVisibility(View.VISIBLE);
                    CommonUtils.loadImgNoPlaceholder(videoCoverImg, data.getThumbnailUrl());
                    // Seconds are converted to milliseconds for the formatter; for example, 75
                    // becomes 75000.
                    videoTimeTxt.setText(MediaTimeUtils.stringForTime(second * 1000));
                } else if (fileType == FileTypeEnum.AUDIO_FREQUENCY.getNo()) {
                    audioParent.setVisibility(View.VISIBLE);
                    // A non-empty read score is shown with the "分" (points) suffix; otherwise the
                    // score view is hidden.
                    if (data.getReadScore() != null && !data.getReadScore().equals("")) {
                        class_score.setVisibility(View.VISIBLE);
                        class_score.setText(data.getReadScore() + "分");
                    } else {
                        class_score.setVisibility(View.GONE);
                    }
                    // The audio file is the first entry of the picture/file array, the same rule
                    // onClick uses to play it; the url stays null when the array is empty.
                    String url = null;
                    if (data.getPostsPicVoArr() != null && data.getPostsPicVoArr().size() > 0)
                        url = data.getPostsPicVoArr().get(0).getFileUrl();
                    //有时长字段
                    if (data.getMediaDuration() != null && data.getMediaDuration() != 0) {
                        // The duration is formatted from milliseconds and followed by two
                        // apostrophes. In the other branch, ThumbnailManger works out the duration
                        // from the file url and writes it into audioTimeView.
                        audioTimeView.setText(MediaTimeUtils.stringForSeconds(second * 1000) + "''");
                    } else {
                        //没有时长字段
                        ThumbnailManger.getInstance().disPlayThumbnailAndDuration(null, audioTimeView, url, 2);
                    }


                    // If the shared player is already playing this exact url, for example because
                    // playback started on another screen, the wave animation runs; otherwise the
                    // icon is reset to its idle frame.
                    String playingUrl = PlayerManager.getInstance().getPlayUrl();
                    if (PlayerManager.getInstance().isPlaying() && !TextUtils.isEmpty(playingUrl)
                            && playingUrl.equals(url)) {
                        startAnim();
                    } else {
                        stopAnim();
                    }

                }


                // Runs only after initData has created the manager; calling it earlier would hit a
                // null field.
                commentManager.updateComment(false);
                // performClick goes through onClick's comment branch, just as a tap would.
                // Resetting skipType keeps later reloads from opening the dialog again.
                if (skipType == RECOMMEND_TYPE) {
                    cid_comment.performClick();
                    skipType = 0;
                }
            }

            @Override
            public void onFailed(Exception e, String error) {
                // On failure the dialog is dismissed and the screen stays with whatever the layout
                // shows by default.
                if (loadDialog == null || isFinishing()) {
                    return;
                }
                loadDialog.dismiss();
            }
        });
    }


    /**
     * Saving skipType lets onCreate tell, after recreation, whether the auto-open has already
     * happened.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SKIPTYPE, skipType);

    }

    /**
     * Dispatches on the clicked view's id. The comment, collect and like branches check `data`
     * first; the media and book branches read `data` directly.
     */
    @Override
    public void onClick(View v) {


        int id = v.getId();

        if (v.getId() == R.id.expandImgId) {
            reportDel(data);
        } else if (v.getId() == R.id.cid_comment) {
            // The dialog is created once and reused. Its callback refuses to send while the post
            // is not loaded and otherwise hands the text to postComment.
            if (dialogComment == null) {
                dialogComment = new DialogComment(this);
                dialogComment.setListenser(new DialogComment.OnDialogComment() {
                    @Override
                    public void ChooseResult(String input) {
                        if (data == null) {
                            ToastUtil.showMsg("提交失败~");
                            return;
                        }
                        postComment(input);
                    }
                });
            }

            dialogComment.show();

        } else if (v.getId() == R.id.cid_collect) {
            if (data == null) {
                ToastUtil.showMsg("提交失败~");
                return;
            }
            // The tag is set by initCollect: 1 means "send collect", 2 means "send uncollect". It
            // is null before the first load, so a tap at that point does nothing.
            if (cid_collect.getTag() == null) {
                return;
            }
            postCollect((Integer) cid_collect.getTag());
        } else if (v.getId() == R.id.zanViewId) {
            postLike();
        } else if (id == R.id.audioParentId) {
            // Media url is the first file entry or null; audioPlay returns at once on a null or
            // empty url.
            String audioUrl = data.getPostsPicVoArr() != null && data.getPostsPicVoArr().size() > 0 ? data.getPostsPicVoArr().get(0).getFileUrl() : null;
            audioPlay(audioUrl);
        } else if (id == R.id.videoCoverImgId) {
            String videoUrl = data.getPostsPicVoArr() != null && data.getPostsPicVoArr().size() > 0 ? data.getPostsPicVoArr().get(0).getFileUrl() : null;
            Intent intent = new Intent(this, StarVideoPlayerActivity.class);
            intent.putExtra("video_url", "" + videoUrl);
            startActivity(intent);
        } else if (id == R.id.bookLayoutId) {
            // Books added through the ACTIVITY_ADD_AROUND_BOOK channel open the custom details
            // screen with id, channel and share hidden; all others open BookDetailsActivity. The
            // two screens use different extra keys ("book_id" and "bookId").
            CommentTargetVo commentTargetVo = data.getCommentTargetVo();
            if (commentTargetVo != null &&
                    commentTargetVo.getAddBookChannel() != null &&
                    commentTargetVo.getAddBookChannel().equals(AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo())) {
                Intent intent = new Intent(this, BookCustomDetailsActivity2.class);
                intent.putExtra("book_id", commentTargetVo.getId());
                intent.putExtra("book_Channel", commentTargetVo.getAddBookChannel());
                intent.putExtra("is_ShowShare", false);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, BookDetailsActivity.class);
                intent.putExtra("bookId", data.commentTargetVo.getId());
                startActivity(intent);
            }
        }
    }

    /**
     * collectType comes from the button tag: 1 to collect, 2 to uncollect. Only a successful reply
     * flips the button, via collectType == 1, and broadcasts the change with the post id. Failures
     * are ignored, so the UI stays unchanged. Example: tag 2 sends 2; on success
     * initCollect(false) sets the tag back to 1.
     */
    private void postCollect(final int collectType) {
        final CollectReq req = new CollectReq();
        req.id = data.getId();
        req.collectType = collectType;
        req.contentType = ContentTypeEnum.POSTINGS.getNo();
        CommonAppModel.collect(req, new HttpResultListener<BookResponseVo>() {
            @Override
            public void onSuccess(BookResponseVo resp) {

                if (resp.isSuccess()) {
                    initCollect(collectType == 1);
                    RxPostCollectMessage collectMessage = new RxPostCollectMessage();
                    if (collectType == 1) {
                        collectMessage.setMsgType(RxPostCollectMessage.COLLECT);
                    } else {
                        collectMessage.setMsgType(RxPostCollectMessage.UN_COLLECT);
                    }
                    collectMessage.setVoId(data.getId());
                    RxBus.getIntanceBus().post(collectMessage);
                }
            }

            @Override
            public void onFailed(Exception e, String error) {
            }
        });
    }

    /**
     * Rejects empty text and text longer than 200 chars (String.length counts UTF-16 units). On
     * success it clears the input, raises the count through the manager, refreshes the comment
     * list and broadcasts ADD_COMMENT for this post.
     */
    private void postComment(final String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showMsg("请输入评论内容！");
            return;
        }
        if (content.length() > 200) {
            ToastUtil.showMsg("内容最多只能200个字");
            return;
        }

        CommentReq req = new CommentReq();
        req.id = data.getId();
        req.contentType = ContentTypeEnum.POSTINGS_COMMENT.getNo();
        req.content = content;
        CommonAppModel.postComment(this, req, new HttpResultListener<CommentResponseVo>() {
            @Override
            public void onSuccess(CommentResponseVo resp) {
                if (resp.isSuccess()) {
                    // dialogComment is never null here because postComment is only called from
                    // that dialog's listener.
                    dialogComment.clear();

                    commentManager.addCommentNum();
                    commentManager.updateComment(false);
                    RxReadCircleMessage readCircleMessage = new RxReadCircleMessage();
                    readCircleMessage.setMsgType(RxReadCircleMessage.ADD_COMMENT);
                    readCircleMessage.setPostsVoId(data.getId());
                    RxBus.getIntanceBus().post(readCircleMessage);
                }
            }

            @Override
            public void onFailed(Exception e, String error) {

            }
        });
    }

    /**
     * Sets the button tag to the collectType the next tap will send, plus the icon, label and
     * colour. The "已收藏" (collected) message appears every time this runs with true, including on
     * the first load.
     */
    private void initCollect(boolean isCollected) {
        if (isCollected) {
            cid_collect.setTag(2);
            cid_collect.setText("已收藏");
            ToastUtil.showMsg("已收藏");
            Drawable drawable = getResources().getDrawable(R.drawable.quan_icon_collected);
            // setCompoundDrawables uses the drawable's own bounds, so they must be set first or
            // the icon has no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            cid_collect.setCompoundDrawables(drawable, null, null, null);
            cid_collect.setTextColor(getResources().getColor(R.color.yellow_1));
        } else {
            cid_collect.setTag(1);
            cid_collect.setText("收藏");
            Drawable drawable = getResources().getDrawable(R.drawable.quan_icon_collect);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            cid_collect.setCompoundDrawables(drawable, null, null, null);
            cid_collect.setTextColor(getResources().getColor(R.color.gray_2));
        }
    }

    /**
     * likeStatus 1 shows the filled red icon; any other value shows the grey outline. A like count
     * of 0 shows the "点赞" (like) label instead of a number.
     */
    private void initLike() {
        if (data.likeStatus == 1) {
            zanImg.setBackgroundResource(R.drawable.icon_liked_m);
            zanTxt.setTextColor(getResources().getColor(R.color.red_1));
        } else {
            zanImg.setBackgroundResource(R.drawable.icon_like_m);
            zanTxt.setTextColor(getResources().getColor(R.color.gray_2));
        }
        if (data.getLikeNo() == 0) {
            zanTxt.setText("点赞");
        } else {
            zanTxt.setText("" + data.getLikeNo());
        }

    }

    /**
     * Sends likeType 2 (unlike) when the post is currently liked and 1 (like) otherwise; the
     * outcome is applied only in the success callback.
     */
    private void postLike() {
        if (data == null) {
            ToastUtil.showMsg("提交失败~");
            return;
        }
        final BookLikeReq req = new BookLikeReq();
        req.id = data.getId();
        req.contentType = ContentTypeEnum.POSTINGS.getNo();
        if (data.getLikeStatus() == 1) {
            req.likeType = 2;
        } else {
            req.likeType = 1;
        }
        CommonAppModel.bookLike(this, req, new HttpResultListener<LikeResponseVo>() {
            @Override
            public void onSuccess(LikeResponseVo resp) {

                // likeStatus is set locally only after the server accepts the request, and it
                // follows the request built above. Status 1 means liked, status 2 means not liked,
                // and likeNo moves by one to match. A reply that finds the state already so (a
                // second tap before the first reply) changes nothing and posts no event.
                if (resp.isSuccess() && (data.likeStatus == 1) == (req.likeType == 2)) {
                    int likeType = req.likeType;
                    if (likeType == 2) {
                        data.likeStatus = 2;
                        data.likeNo--;
                    } else {
                        data.likeStatus = 1;
                        data.likeNo++;
                    }
                    initLike();
                    if (data.likeStatus == 1) {
                        // The scale animation plays only when the post has just become liked, not
                        // on unlike.
                        AnimationUtil.scaleViewAnim(zanImg);
                    }

                    RxReadCircleMessage ev = new RxReadCircleMessage();
                    // The message type is the raw likeType value, 1 or 2, not a named
                    // RxReadCircleMessage constant.
                    ev.setMsgType(likeType);
                    ev.setPostsVoId(data.getId());
                    RxBus.getIntanceBus().post(ev);

                }
            }

            @Override
            public void onFailed(Exception e, String error) {
            }
        });
    }

    /**
     * Goes on only when MultiClickUtils.isFastClick() returns true. After a successful delete it
     * broadcasts DEL_POSTSVO with the post id and closes the screen.
     */
    private void reportDel(PostsVo postsVo) {
        if (!MultiClickUtils.isFastClick()) {
            return;
        }
        ReprotDelDialogUtil.reportDelDialog(postsVo, this, new ReportDelVoListener() {
            @Override
            public void onDelSuccess() {
                RxReadCircleMessage readCircleMessage = new RxReadCircleMessage();
                readCircleMessage.setMsgType(RxReadCircleMessage.DEL_POSTSVO);
                readCircleMessage.setPostsVoId(data.getId());
                RxBus.getIntanceBus().post(readCircleMessage);
                finish();
            }

            @Override
            public void onReplyEvent() {

            }
        });
    }

    /**
     * Acts as a toggle on the shared player. If the same url is playing, it pauses and stops the
     * animation. Otherwise it shows the spinner, calls playNet, and registers a listener whose
     * onPrepared starts playback and the wave. A paused item with the same url also lands in the
     * else branch and is passed to playNet again.
     */
    private void audioPlay(String audioUrl) {

        if (TextUtils.isEmpty(audioUrl)) {
            return;
        }
        String playingUrl = PlayerManager.getInstance().getPlayUrl();
        boolean isUrlEqual = false;
        if (!TextUtils.isEmpty(playingUrl) && playingUrl.equals(audioUrl)) {
            isUrlEqual = true;
        }
        if (PlayerManager.getInstance().isPlaying() && isUrlEqual) {
            stopAnim();
            PlayerManager.getInstance().pause();
        } else {
            // Only a different url asks the player to stop the animation of whatever played
            // before.
            if (!isUrlEqual) {
                //停止上次动画
                PlayerManager.getInstance().stopLastAnim();
            }
            startLoadAnim();
            PlayerManager.getInstance().playNet(this, audioUrl);
            PlayerManager.getInstance().setMediaPlayerListener(new PlayerManager.MediaPlayerListener() {
                @Override
                public void onPrepared() {
                    PlayerManager.getInstance().start();
                    startAnim();
                }

                @Override
                public void onError(String what) {
                    stopAnim();
                }

                @Override
                public void onComplete() {
                    stopAnim();
                }

                @Override
                public void onStopLastAnim() {
                    stopAnim();
                }

                @Override
                public void onBufferingUpdate(int percent) {
                }
            });

        }
    }

    /**
     * Hides the wave, shows the spinner, and ends any earlier animator before creating a new one
     * so only one runs. It makes a full turn every 1000 ms, linear and repeating until stopAnim
     * ends it.
     */
    private void startLoadAnim() {
        audioAnimView.setVisibility(View.GONE);
        audioLoadView.setVisibility(View.VISIBLE);
        if (icon_anim != null) {
            icon_anim.end();
        }
        icon_anim = ObjectAnimator.ofFloat(audioLoadView, "rotation", 0, 359);
        icon_anim.setRepeatCount(ObjectAnimator.INFINITE);
        icon_anim.setDuration(1000);
        icon_anim.setInterpolator(new LinearInterpolator());
        icon_anim.start();
    }

    /**
     * audioAnimView's drawable must be an AnimationDrawable, or the cast throws.
     */
    protected void startAnim() {
        audioAnimView.setVisibility(View.VISIBLE);
        audioLoadView.setVisibility(View.GONE);
        if (audioAnimView != null) {
            ((AnimationDrawable) audioAnimView.getDrawable()).start();
        }
    }

    /**
     * Resets to the first frame before stopping so the icon rests on its idle image, and ends the
     * loading spinner as well.
     */
    protected void stopAnim() {
        audioAnimView.setVisibility(View.VISIBLE);
        audioLoadView.setVisibility(View.GONE);
        if (audioAnimView != null) {
            AnimationDrawable anim = (AnimationDrawable) audioAnimView.getDrawable();
            anim.selectDrawable(0);
            anim.stop();
        }
        if (icon_anim != null) {
            icon_anim.end();
        }
    }


    /**
     * With isAdd, a leading icon goes in first: "more" when a list is passed, "none" when it is
     * null. Heads are then added in reverse list order. Example: [A, B, C] with isAdd false adds C
     * with no margin, then B and A with a -13dp right margin. With isAdd true, every head gets the
     * margin.
     */
    private void addAccountHead(List<AccountVo> list, boolean isAdd) {
        if (isAdd) {
            CircleImageView header = (CircleImageView) LayoutInflater.from(
                    getApplicationContext()).inflate(R.layout.item_account_head, accountParent, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(28), DensityUtil.dip2px(28));
            header.setLayoutParams(params);
            if (list != null) {
                header.setImageResource(R.drawable.icon_head_more);
            } else {
                header.setImageResource(R.drawable.icon_head_none);
            }
            accountParent.addView(header);
        }
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                AccountVo vo = list.get(size - 1 - i);
                CircleImageView header = (CircleImageView) LayoutInflater.from(
                        getApplicationContext()).inflate(R.layout.item_account_head, accountParent, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(28), DensityUtil.dip2px(28));
                if (i != 0 || isAdd) {
                    params.rightMargin = DensityUtil.dip2px(-13);
                }
                header.setLayoutParams(params);
                accountParent.addView(header);
                CommonUtils.loadImgNoPlaceholder(header, vo.headUrl);
            }
        }
    }

    /**
     * The subscription is keyed on this activity so unSubscribe(this) can drop it.
     * POSTVO_HAS_INFORMAT marks the post; every other type is passed to the comment manager with
     * the message's id and reply. Both targets are null-checked, so messages arriving before the
     * load are ignored. Errors go to an empty consumer.
     */
    private void registerRxBus() {
        Disposable subscribe = RxBus.getIntanceBus().doSubscribe(RxReplyCommentMessage.class, new Consumer<RxReplyCommentMessage>() {
            @Override
            public void accept(RxReplyCommentMessage mMessage) throws Exception {
                int msgType = mMessage.getMsgType();
                long voId = mMessage.getVoId();
                if (msgType == RxReplyCommentMessage.POSTVO_HAS_INFORMAT) {
                    if (data != null) {
                        data.setHasInformat(true);
                    }
                } else {
                    ReplyVo replyVo = mMessage.getReplyVo();
                    if (commentManager != null) {
                        commentManager.updateItemData(msgType, voId, replyVo);
                    }
                }
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        RxBus.getIntanceBus().addSubscription(this, subscribe);
    }

    private void unRegisterRxBus() {
        // 取消注册rxbus
        RxBus.getIntanceBus().unSubscribe(this);
    }

    /**
     * Drops the RxBus subscription so no messages reach a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        unRegisterRxBus();
    }

    /**
     * The popup is created once, focusable and wrap-sized; outside touches are allowed, and a
     * background drawable is set. The copy item puts the post text on the clipboard through
     * ClipboardUtil and closes the popup.
     */
    private void initPopupWindow() {
        // 获取自定义布局文件的视图
        View popupWindow_view = getLayoutInflater().inflate(R.layout.layout_popup_window, null, false);
        if (mPopupWindow == null) {
            // 创建PopupWindow实例
            mPopupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        }
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        TextView tv_copy = popupWindow_view.findViewById(R.id.tv_copy);
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardUtil.copy(WorkDelActivity.this,""+commentTxt.getText().toString());
                mPopupWindow.dismiss();
            }
        });
    }
}
