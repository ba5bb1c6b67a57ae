/*
 * Shows one reading-circle post with its comments, loading it by the serialized PostsVo or the
 * long id passed in the Intent. onCreate reads the extras, builds the views, then calls loadData,
 * which fetches the post from the server and on success refills the header, the collect and like
 * buttons, the comment list (CommentNewManager) and one media section chosen by file type: a
 * picture pager, a video player or an audio bar. The field data holds the current post and is
 * replaced by each fetch; isLoadPage keeps the media section from being built twice. Comment,
 * collect, like and delete actions each send a request and, on success, post an RxBus message so
 * other screens can update. Audio playback runs through the PlayerManager singleton and a 300 ms
 * timer; players are released in onPause, and the timer and bus subscriptions are dropped in
 * onDestroy.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsPicVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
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
import com.dorreza.primarylibrary.commentlibrary.ui.comment.CommentNewManager;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageInfo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.PicBrowserActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.other.labelview.PictureTagLayout3;
import com.dorreza.primarylibrary.commentlibrary.util.AnimationUtil;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DensityUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.MediaTimeUtils;
import com.dorreza.primarylibrary.commentlibrary.util.MultiClickUtils;
import com.dorreza.primarylibrary.commentlibrary.util.ReprotDelDialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogComment;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarVideoPlayer;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarVideoPlayerStandard;
import com.google.android.material.appbar.AppBarLayout;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 阅读圈内容详情
 */
public class ReadCircleItemDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Post being shown. It starts as the Intent's copy, or null when only an id was passed, and is
     * replaced by the server copy after each successful fetch. Handlers that build requests check
     * it for null first.
     */
    private PostsVo data;
    /**
     * Created on the first tap on the comment button and reused afterwards, so text typed there
     * stays until a post succeeds and clears it.
     */
    DialogComment dialogComment;
    private AppBarLayout appBarLayout;
    private RelativeLayout layout_pics;
    private ImageView expandImg;
    private LinearLayout titleHeadView;
    private CircleImageView titleImage;
    private TextView titleNameTxt;
    private Toolbar mToolbar;
    private ViewPager pic_pager;
    private TextView pic_count;

    private TextView cid_comment, cid_collect,zanTxt;
    private RelativeLayout zanView;
    private ImageView zanImg;
    private SamplePagerAdapter pagerAdapter;
    /**
     * One tag layout per picture, built in initPage. The pager adapter does not inflate views; it
     * hands back the view at the same position.
     */
    private List<PictureTagLayout3> viewList = new ArrayList<>();

    /**
     * Intent and saved-state key. When its value is RECOMMEND_TYPE, the first successful load
     * collapses the app bar and opens the comment dialog, then resets skipType to 0 so this
     * happens only once.
     */
    public static final String SKIPTYPE = "skipType";
    public static final int RECOMMEND_TYPE = 1;
    private int skipType = 0;

    /**
     * Pictures of the post, taken from data in initPage. The adapter's page count and the
     * imgheights length both follow this list's size.
     */
    private List<PostsPicVo> pics = new ArrayList<>();
    /**
     * Zero-based index of the page shown in the pager. initTitle keeps it and the "n/total"
     * counter in step.
     */
    private int index = 0;

    /**
     * Picture URLs in pager order, handed whole to PicBrowserActivity so the browser can page
     * through all of them from the tapped index.
     */
    private ArrayList<ImageInfo> list = new ArrayList<>();
    /**
     * Set once a media section (pictures, video or audio) has been built, so that later successful
     * loads only refresh text and buttons.
     */
    private boolean isLoadPage = false;
    /**
     * Total vertical scroll of the comment list, summed from onScrolled deltas. headHeight is the
     * distance over which the title bar fades in.
     */
    private int scrollDy = 0;
    private int headHeight = 0;

    /**
     * Endless rotation of the audio loading icon. The previous instance is ended before a new one
     * starts, so only one ever spins.
     */
    private ObjectAnimator icon_anim;
    private ImageView audioAnimView, audioLoadView;
    private TextView audioPlayTimeTxt;
    private CommentNewManager commentManager;
    private View viewHelpHead;
    private ProgressBar seekBar;
    private RelativeLayout videoParent;
    private LinearLayout audioParent;
    private StarVideoPlayerStandard videoPlayerView;
    /**
     * Keeps the seek bar's max from being set more than once per run of the progress timer, and
     * keeps the wave animation from being restarted on every tick.
     */
    private boolean isSetMaxflag;

    /**
     * Handle of the running progress interval, captured in onSubscribe. cancelProgressTimer
     * disposes it.
     */
    private Disposable progressDisposable;
    /**
     * Measured display height in pixels of each picture page, with 0 meaning not measured yet. The
     * adapter allocates it and fills each slot when that page's bitmap arrives.
     */
    private int[] imgheights;
    /**
     * Pager height in pixels, used until a page is measured and in place of any 0 entry in
     * imgheights.
     */
    private int defaultheight;
    private int maxHeight;//图片最大高度
    private int screenWidth;//屏幕宽度
    private Dialog loadDialog;
    /**
     * Post id from the Intent, or -1 when the extra is absent. Only loadData uses it, and only
     * while data is still null.
     */
    private Long intentPostId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On KitKat and later the status bar is made translucent, so the layout draws under it.
        // viewHelpHead is later sized to make room for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        StatusBarUtil.setStatusBarLightMode(this, 0, true);

        setContentView(R.layout.activity_read_circle_item_detail);

        // The post may arrive whole under "DATA" or only as an id under "ID_LONG". Either one is
        // enough, because loadData fetches the full post anyway.
        data = (PostsVo) getIntent().getSerializableExtra("DATA");
        intentPostId = getIntent().getLongExtra("ID_LONG", -1);
        skipType = getIntent().getIntExtra(SKIPTYPE, 0);

        // With neither a post nor an id there is nothing to fetch, so the screen closes before any
        // view or subscription is set up.
        if (data == null && intentPostId == -1) {
            finish();
            return;
        }
        // A recreated activity takes skipType from saved state rather than the Intent. Once the
        // one-time jump has run, the saved value is 0, so the jump does not repeat after rotation.
        if (savedInstanceState != null) {
            skipType = savedInstanceState.getInt(SKIPTYPE);
        }
        // The 450 dp cap and 300 dp default are turned into pixels here so they can be compared
        // directly with bitmap-derived heights in the pager adapter.
        maxHeight = DimensionUtil.dip2px(getApplicationContext(), 450);
        defaultheight = DimensionUtil.dip2px(getApplicationContext(), 300);
        screenWidth = DimensionUtil.getWidth(getApplicationContext());
        // initView must run before loadData, because loadData shows loadDialog, which initView
        // creates. The bus is subscribed first so that reply updates are not lost.
        registerRxBus();
        initView();
        loadData();
    }

    /**
     * Listens for reply-comment events. Type 6 only marks the post as having information. Every
     * other type is passed to commentManager, which is null until the first successful fetch, so
     * such events that arrive before then are dropped.
     */
    private void registerRxBus() {
        Disposable disposable = RxBus.getIntanceBus().doSubscribe(RxReplyCommentMessage.class,
                new Consumer<RxReplyCommentMessage>() {
                    @Override
                    public void accept(RxReplyCommentMessage msg) throws Exception {
                        int type = msg.getMsgType();
                        long voId = msg.getVoId();
                        if (type == 6) {//资讯
                            if (data != null) {
                                data.setHasInformat(true);
                            }
                        } else {
                            ReplyVo replyVo = msg.getReplyVo();
                            if (commentManager != null) {
                                commentManager.updateItemData(type, voId, replyVo);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors from the bus stream are swallowed, so a failing handler does not
                    // crash the screen.
                    @Override
                    public void accept(Throwable e) throws Exception {

                    }
                });
        // The subscription is stored under this activity as key, which lets unRegisterRxBus in
        // onDestroy drop it without keeping the Disposable here.
        RxBus.getIntanceBus().addSubscription(this, disposable);
    }

    private void unRegisterRxBus() {
        RxBus.getIntanceBus().unSubscribe(this);
    }

    /**
     * Looks up views, wires the click listeners and sets the initial sizes. It does not depend on
     * the post, so it can run before any data arrives.
     */
    private void initView() {
        appBarLayout = findViewById(R.id.appbar);

        expandImg = findViewById(R.id.expandImgId);
        expandImg.setOnClickListener(this);
        titleHeadView = findViewById(R.id.titleHeadViewId);

        titleImage = findViewById(R.id.titleImageId);
        titleNameTxt = findViewById(R.id.titleNameTxtId);
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        pic_pager = findViewById(R.id.pic_pager);
        layout_pics = findViewById(R.id.layout_pics);
        pic_count = findViewById(R.id.pic_count);
        videoParent = findViewById(R.id.videoParentId);
        videoPlayerView = findViewById(R.id.videoPlayerId);
        audioParent = findViewById(R.id.audioParentId);
        audioAnimView = findViewById(R.id.audioAnimViewId);
        audioLoadView = findViewById(R.id.audioLoadViewId);
        audioPlayTimeTxt = findViewById(R.id.curTimeTxtId);
        seekBar = findViewById(R.id.seekBarId);

        cid_comment = findViewById(R.id.cid_comment);
        cid_collect = findViewById(R.id.cid_collect);
        zanView = findViewById(R.id.zanViewId);
        zanImg= findViewById(R.id.zanImgId);
        zanTxt=findViewById(R.id.zanTxtId);
        cid_comment.setOnClickListener(this);
        cid_collect.setOnClickListener(this);
        zanView.setOnClickListener(this);

        // The pager starts at the default height. It changes once the current picture's bitmap is
        // measured in the adapter.
        ViewGroup.LayoutParams lp = pic_pager.getLayoutParams();
        lp.height = defaultheight;
        pic_pager.setLayoutParams(lp);

        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        // Stops every video player once the app bar is fully collapsed, so a video does not keep
        // playing out of view.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // alpha is the fraction of the app bar scrolled away. With a range of 600 px, an
                // offset of -600 gives 600.01/600 ≥ 1 and releases the videos, while -599 gives
                // about 0.998 and does not. The zero-range check avoids dividing by zero when the
                // bar cannot scroll.
                float alpha = 0;
                if (appBarLayout.getTotalScrollRange() != 0) {
                    alpha = (Math.abs(verticalOffset) + 0.01f) / appBarLayout.getTotalScrollRange();
                }
                if (alpha >= 1) {
                    try {
                        StarVideoPlayer.releaseAllVideos();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Modal loading indicator shown during the post fetch. Back can cancel it, but the request
        // keeps going and its callback still runs.
        loadDialog = DialogUtil1.creatRequestDialog(this, "正在加载…");
        //返回可取消
        loadDialog.setCancelable(true);

        // Scroll distance over which the title header fades in: 45 + 12 dp, converted to pixels.
        headHeight = DensityUtil.dip2px(45 + 12);

        viewHelpHead = findViewById(R.id.viewHelpHeadId);

        // Sizes the head spacer to the status bar height plus 50 dp. initVideo later hides it for
        // portrait video and shows it for landscape or missing thumbnails.
        int statusHeight = DimensionUtil.getStatusBarHeight(this);
        int height = statusHeight + DensityUtil.dip2px(50);
        viewHelpHead.getLayoutParams().height=height;
    }


    /**
     * Fills the header from the post, builds a fresh CommentNewManager, and attaches the title
     * fade to its list. It runs after every successful fetch, each time with a new manager.
     */
    private void initData() {
        if (data == null) {
            return;
        }

        AccountVo accountVo = data.getAccountVo();
        if (accountVo != null) {
            titleNameTxt.setText(accountVo.nickname);
            if (accountVo.sexType == SexTypeEnum.MALE.getNo()) {
                CommonUtils.loadImage(titleImage, accountVo.headUrl);
            } else {
                CommonUtils.loadImage(titleImage, accountVo.headUrl);
            }
        }

        // The manager gets the post id as a string, the post itself and the window's root view,
        // and handles the comment list inside this screen.
        commentManager = new CommentNewManager(this, getWindow().getDecorView(), String.valueOf("" + data.getId()), data, true);
        commentManager.type = ContentTypeEnum.POSTINGS_COMMENT.getNo();

        // Restarts the scroll total, because the listener below is attached to a freshly built
        // comment list.
        scrollDy = 0;

        // When the manager has no list view, no fade listener is attached and the title header
        // keeps its current alpha.
        if (commentManager.book_info_comments == null) {
            return;
        }

        commentManager.book_info_comments.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The header's alpha rises with total scroll until headHeight, then stays at 1.
                // For example, with headHeight 171 px and scrollDy 85, alpha is 85.01/171, about
                // 0.5.
                scrollDy += dy;
                float alpha = 1;
                if (scrollDy < headHeight) {
                    alpha = (scrollDy + 0.01f) / headHeight;
                }
                titleHeadView.setAlpha(alpha);
            }
        });
    }

    /**
     * Fetches the post by id and, on success, rebuilds every part of the screen that depends on
     * it. The order matters: initData must create commentManager before updateComment uses it
     * below.
     */
    private void loadData() {
        // Uses the id of the post already held when there is one. Otherwise it uses the Intent id,
        // which onCreate guarantees is not -1 in that case.
        Long postid = null;
        if (data == null) {
            postid = intentPostId;
        } else {
            postid = data.getId();
        }
        loadDialog.show();

        CommonAppModel.getPostings(postid, new HttpResultListener<PostingsResponseVo>() {

            @Override
            public void onSuccess(PostingsResponseVo respV) {
                // Callbacks that arrive after the activity started finishing are ignored
                // completely, including the new data, so no view is touched on a closing screen.
                if (loadDialog != null && !isFinishing()) {
                    loadDialog.dismiss();
                    if (respV.isSuccess()) {
                        data = respV.getPostsVo();
                        initData();
                        initCollect(data.getIsCollect());
                        initLike();
                        // The media section is built only once. Refetches update header, buttons
                        // and comments but leave the pager or player in place.
                        if (!isLoadPage) {
                            // A missing file type is treated as pictures. Types matching none of
                            // the three branches get no media section.
                            int type = data.getFileType() != null ? data.getFileType() : FileTypeEnum.PICTURE.getNo();
                            if (type == FileTypeEnum.PICTURE.getNo()) {
                                initPage();
                            } else if (type == FileTypeEnum.VIDEO.getNo()) {
                                initVideo();
                            } else if (type == FileTypeEnum.AUDIO_FREQUENCY.getNo()) {
                                initAudio();
                            }
                        }

                        commentManager.updateComment(false);
                        // The recommend jump runs only after comments are loaded. performClick
                        // goes through onClick, so the login check still applies.
                        if (skipType == RECOMMEND_TYPE) {
                            appBarLayout.setExpanded(false);
                            cid_comment.performClick();
                            skipType = 0;
                        }
                    } else {

                        // A server response that is not a success closes the screen after 400 ms.
                        // expandImg is used here only to post to the main thread.
                        expandImg.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onBackPressed();
                            }
                        }, 400);
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String errorMsg) {

                // A network failure only hides the dialog and leaves the screen as it is, without
                // data.
                if (loadDialog != null && !isFinishing()) {
                    loadDialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows the video area and prepares the player from the first file URL. isLoadPage is set
     * before the URL check, so a post without a URL is not retried on the next load.
     */
    private void initVideo() {
        isLoadPage = true;
        videoParent.setVisibility(View.VISIBLE);
        String url = null;
        if (data.getPostsPicVoArr() != null && data.getPostsPicVoArr().size() > 0) {
            url = data.getPostsPicVoArr().get(0).getFileUrl();
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // mediaDuration is in seconds and the formatter takes milliseconds, so 75 becomes 75000
        // before it is formatted for the total-time label.
        int time = (data.getMediaDuration() != null ? data.getMediaDuration() * 1000 : 0);
        videoPlayerView.getVideoTotalTimeTxt().setText(MediaTimeUtils.stringForTime(time));
        videoPlayerView.setUp(url, 0, " ");
        // Without a thumbnail, the placeholder image and the 203 dp landscape height are used, and
        // the head spacer is shown.
        if (TextUtils.isEmpty(data.getThumbnailUrl())) {
            viewHelpHead.setVisibility(View.VISIBLE);
            videoParent.getLayoutParams().height = DensityUtil.dip2px(203);
            videoPlayerView.getThumbImageView().setImageResource(com.dorreza.primarylibrary.R.drawable.cc_book_no);
        } else {
            // The thumbnail's shape sets the player height. A 720×1280 image is portrait: 450 dp,
            // spacer hidden. A 1280×720 or square image gets 203 dp with the spacer shown.
            CommonUtils.loadImgByOriginal(data.getThumbnailUrl(), new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                    int weight = resource.getWidth();
                    int height = resource.getHeight();
                    if (height > weight) {
                        viewHelpHead.setVisibility(View.GONE);
                        videoParent.getLayoutParams().height = DensityUtil.dip2px(450);
                    } else {
                        viewHelpHead.setVisibility(View.VISIBLE);
                        videoParent.getLayoutParams().height = DensityUtil.dip2px(203);
                    }
                    videoPlayerView.getThumbImageView().setImageBitmap(resource);
                }
            });
        }
    }

    /**
     * Shows the audio bar with its length and makes a tap on it toggle playback of the first file
     * URL through audioPlay. As with video, isLoadPage is set before the URL check.
     */
    private void initAudio() {
        audioParent.setVisibility(View.VISIBLE);
        isLoadPage = true;
        String url = null;
        if (data.getPostsPicVoArr() != null && data.getPostsPicVoArr().size() > 0) {
            url = data.getPostsPicVoArr().get(0).getFileUrl();
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Duration stays in seconds and is shown with a double-quote suffix, so 42 reads as 42''.
        int time = (data.getMediaDuration() != null ? data.getMediaDuration() : 0);
        audioPlayTimeTxt.setText(time + "''");
        final String finalUrl = url;
        audioParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audioPlay(finalUrl);
            }
        });
    }

    /**
     * Builds the picture pager from the post's files, or shrinks the app bar to the status bar
     * plus toolbar when there are none. isLoadPage is set only in the first case.
     */
    private void initPage() {
        pics = data.getPostsPicVoArr();

        // The view list is rebuilt so that its size matches pics, because the adapter indexes both
        // with the same position.
        viewList.clear();

        if (pics != null) {
            for (int i = 0; i < pics.size(); i++) {
                PictureTagLayout3 pictureTagLayout3 = new PictureTagLayout3(ReadCircleItemDetailActivity.this);
                viewList.add(pictureTagLayout3);
            }
        }

        // The app bar wraps its content, so it follows the pager height as pages are measured and
        // swiped.
        if (pics != null && pics.size() > 0) {
            ViewGroup.LayoutParams layoutParams = appBarLayout.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            appBarLayout.setLayoutParams(layoutParams);

            layout_pics.setVisibility(View.VISIBLE);
            list.clear();
            for (int i = 0; i < pics.size(); i++) {
                ImageInfo info = new ImageInfo();
                info.url = pics.get(i).getFileUrl();
                list.add(info);
            }
            initTitle(index);
            pagerAdapter = new SamplePagerAdapter();
            pic_pager.setAdapter(pagerAdapter);
            pic_pager.addOnPageChangeListener(new GuidePageChangeListener());
            pic_pager.setCurrentItem(index);
            pagerAdapter.notifyDataSetChanged();
            isLoadPage = true;
        } else {
            // With no pictures, the bar keeps room only for the translucent status bar (KitKat and
            // later) and the toolbar.
            int statusBarHeight = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                statusBarHeight = DimensionUtil.getStatusBarHeight(this.getApplicationContext());
            }

            ViewGroup.LayoutParams layoutParams = appBarLayout.getLayoutParams();
            layoutParams.height = statusBarHeight + mToolbar.getHeight();
            appBarLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Stores the page index and shows it one-based, so index 1 of 5 pictures reads "2/5".
     */
    private void initTitle(int onlyIndex) {
        index = onlyIndex;
        pic_count.setText((index + 1) + "/" + pics.size());
    }

    /**
     * Resizes the pager smoothly while swiping and updates the counter when a page settles. It
     * reads imgheights, which the adapter allocates in getCount before any page can be scrolled.
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int position1) {
            // The last page has no next page to blend toward, so its height is left as it is.
            if (position == imgheights.length - 1) {
                return;
            }
            // Height is blended linearly by swipe offset, with unmeasured pages counted as
            // defaultheight. With heights 600 and 900 at offset 0.25, the result is 600×0.75 +
            // 900×0.25 = 675 px.
            float tempsum = (imgheights[position] == 0 ? defaultheight : imgheights[position]) * (1 - positionOffset);
            float sum = (int) (tempsum + (imgheights[position + 1] == 0 ? defaultheight : imgheights[position + 1]) * positionOffset);
            ViewGroup.LayoutParams lp = pic_pager.getLayoutParams();
            lp.height = (int) sum;
            pic_pager.setLayoutParams(lp);
        }

        @Override
        public void onPageSelected(int position) {
            initTitle(position);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    /**
     * Serves the prebuilt tag layouts, loads each picture a second time as a bitmap to measure it,
     * and records the resulting height for the resize logic.
     */
    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The heights array is reallocated whenever its length differs from the picture count.
            // Measurements made before a size change are dropped, and those pages fall back to
            // defaultheight.
            if (imgheights == null || imgheights.length != pics.size()) {
                imgheights = null;
                imgheights = new int[pics.size()];
            }
            return pics.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            // Pages are taken from viewList by position rather than created here. destroyItem
            // removes them from the container so they can be added again later.
            final PictureTagLayout3 photoView = viewList.get(position);
            // 加载图片
            photoView.loadData(pics.get(position), false);
            // The tag carries the position to the click handler, which opens the full-screen
            // browser at that index with every URL.
            photoView.setTag(position);

            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentIndex = (int) v.getTag();
                    Intent intent = new Intent(ReadCircleItemDetailActivity.this, PicBrowserActivity.class);
                    intent.putExtra("data", list);
                    intent.putExtra("index", currentIndex);
                    intent.putExtra("isEdit", false);
                    startActivity(intent);

                }
            });

            // The bitmap is needed here only for its size. The target draws it into the page's own
            // image view and then sizes the label layer.
            Glide.with(getApplicationContext()).asBitmap().load(pics.get(position).getFileUrl()).into(new ImageViewTarget<Bitmap>(photoView.imageView) {
                @Override
                protected void setResource(final Bitmap resource) {
                    // A missing or zero-width bitmap is skipped: it would divide by zero below,
                    // and the page keeps the default height.
                    if (resource == null || resource.getWidth() == 0) {
                        return;
                    }
                    // Height is the screen width scaled by the image's height-to-width ratio,
                    // capped at maxHeight. When the cap applies, par is the width left unused.
                    // Example: screen 1080 px, cap 1350 px, 1000×2000 image gives ratio 2 and 2160
                    // px, so it is capped to 1350 with par = 1080 − 675 = 405. An 800×640 image
                    // gives 864 px and par 0.
                    float proportion = resource.getHeight() / (resource.getWidth() * 1.0f);
                    int par = 0;
                    int h = (int) (screenWidth * proportion);
                    if (h > maxHeight) {
                        h = maxHeight;
                        par = screenWidth - (int) (maxHeight / proportion);
                    }
                    imgheights[position] = h;
                    // Only the current page resizes the pager at once. Other pages' heights take
                    // effect through the page-change listener when swiped to.
                    if (position == pic_pager.getCurrentItem()) {
                        ViewGroup.LayoutParams lp = pic_pager.getLayoutParams();
                        lp.height = imgheights[position];
                        pic_pager.setLayoutParams(lp);
                    }

                    photoView.imageView.setImageBitmap(resource);

                    // The label layer is sized to the picture's drawn area, its width reduced by
                    // par, so that labels line up with the image.
                    photoView.setLabelViewParent(photoView.imageView.getWidth() - par, imgheights[position]);
                    photoView.loadLabelView();
                }
            });

            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping the
            // existing ones.
            return POSITION_NONE;
        }


    }

    /**
     * Toggles playback of url on the shared player. Same URL and playing: pause. Same URL and
     * paused: resume. Otherwise the previous playback's animation is stopped (only when the URL
     * differs) and url is loaded from the network, with this screen's listener installed.
     */
    private void audioPlay(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        String playUrl = PlayerManager.getInstance().getPlayUrl();
        boolean isPlaying = false;

        if (!TextUtils.isEmpty(playUrl) && playUrl.equals(url)) {
            isPlaying = true;
        }

        // isPlaying here means only that the player's current URL matches, so a different post's
        // audio playing elsewhere is not paused but replaced below.
        if (PlayerManager.getInstance().isPlaying() && isPlaying) {
            stopAnim();
            PlayerManager.getInstance().pause();
        } else {
            if (isPlaying) {
                // Resuming skips the loading spinner and the reload. Only the timer restarts, and
                // it brings back the wave animation once it sees a positive duration.
                if (PlayerManager.getInstance().isPauseState()) {
                    PlayerManager.getInstance().start();
                    startProgressTimer();
                    return;
                }
            } else {
                // The previous owner of the player is told to stop its animation. This screen's
                // own onStopLastAnim resets its bar when another screen does the same.
                PlayerManager.getInstance().stopLastAnim();
            }

            // The spinner runs until the first timer tick after start that sees a positive
            // duration and switches to the wave animation.
            startLoadAnim();
            PlayerManager.getInstance().playNet(this, url);
            PlayerManager.getInstance().setMediaPlayerListener(new PlayerManager.MediaPlayerListener() {
                @Override
                public void onError(String msg) {
                    resetProgressAndTime();
                }

                @Override
                public void onPrepared() {
                    // Playback starts only once the stream is prepared, and the progress timer
                    // starts with it.
                    PlayerManager.getInstance().start();
                    startProgressTimer();
                }

                @Override
                public void onComplete() {
                    resetProgressAndTime();
                }

                @Override
                public void onBufferingUpdate(int percent) {
                }

                @Override
                public void onStopLastAnim() {
                    resetProgressAndTime();
                }
            });
        }
    }

    /**
     * Runs an interval on the main thread that mirrors the player's position into the seek bar. It
     * must be restarted after every start or resume, because pause and the reset paths cancel it.
     */
    private void startProgressTimer() {

        // Clearing the flag and cancelling the old interval lets the new run set the max again and
        // keeps only one interval alive.
        isSetMaxflag = false;
        cancelProgressTimer();

        // The first tick fires at once and then every 300 ms. Ticks taken while the player is not
        // playing leave the bar unchanged.
        Observable.interval(0, 300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        progressDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (PlayerManager.getInstance().isPlaying()) {
                            int progress = PlayerManager.getInstance().getCurrentPosition();
                            int duration = PlayerManager.getInstance().getDuration();
                            // The max is set from the first positive duration and the spinner
                            // gives way to the wave. For example, with max 42000 ms and position
                            // 21000, the bar stands half full.
                            if (duration > 0 && !isSetMaxflag) {
                                startAnim();
                                seekBar.setMax(duration);
                                isSetMaxflag = true;
                            }

                            seekBar.setProgress(progress);

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Disposes the progress interval if one is live. Repeated calls, or calls before any timer
     * started, do nothing.
     */
    private void cancelProgressTimer() {
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
    }

    /**
     * Shared end state for error, completion and loss of the player to another screen: no ticking,
     * an empty bar and the static icon.
     */
    private void resetProgressAndTime() {
        cancelProgressTimer();
        seekBar.setProgress(0);
        stopAnim();
    }

    /**
     * Swaps the wave icon for the spinner and turns it 0–359° once a second, linearly and without
     * end, until stopAnim or another startLoadAnim ends it.
     */
    private void startLoadAnim() {
        audioAnimView.setVisibility(View.GONE);
        audioLoadView.setVisibility(View.VISIBLE);

        if (icon_anim != null) {
            icon_anim.end();
        }

        icon_anim = ObjectAnimator.ofFloat(audioLoadView, "rotation", 0, 359);
        icon_anim.setRepeatCount(ValueAnimator.INFINITE);
        icon_anim.setDuration(1000);
        icon_anim.setInterpolator(new LinearInterpolator());
        icon_anim.start();
    }

    /**
     * Shows the wave icon and plays its frames. The drawable must be an AnimationDrawable; any
     * other drawable in the layout would fail the cast.
     */
    private void startAnim() {
        audioAnimView.setVisibility(View.VISIBLE);
        audioLoadView.setVisibility(View.GONE);
        if (audioAnimView != null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) audioAnimView.getDrawable();
            animationDrawable.start();
        }
    }

    /**
     * Puts the wave back on its first frame and stops it, and ends the spinner, so the bar looks
     * idle whichever state it was in.
     */
    private void stopAnim() {
        audioAnimView.setVisibility(View.VISIBLE);
        audioLoadView.setVisibility(View.GONE);
        if (audioAnimView != null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) audioAnimView.getDrawable();
            animationDrawable.selectDrawable(0);
            animationDrawable.stop();
        }
        if (icon_anim != null) {
            icon_anim.end();
        }
    }

    /**
     * The report button works without login. Comment, collect and like first need either a current
     * user id other than 0 or a true result from isHasDefaultStudentWithTips.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.expandImgId) {
            reportDel(data);
            return;
        }

        if (UserInfoManager.getInstance().getCurrentUser() == 0 && !UserInfoManager.getInstance().isHasDefaultStudentWithTips()) {
            return;
        } else {
            if (v.getId() == R.id.cid_comment) {
                // The dialog's listener captures data at submit time, so a comment sent before the
                // post loads shows a failure toast instead of a request.
                if (dialogComment == null) {
                    dialogComment = new DialogComment(this);
                    dialogComment.setListenser(new DialogComment.OnDialogComment() {
                        @Override
                        public void ChooseResult(String content) {
                            if (data == null) {
                                ToastUtil.showMsg("提交失败~");
                                return;
                            }
                            postComment(content);
                        }
                    });
                }
                dialogComment.show();
            } else if (v.getId() == R.id.cid_collect) {

                if (data == null) {
                    ToastUtil.showMsg("提交失败~");
                    return;
                }
                // The collect button gets its tag only after the post loads, so taps before then
                // do nothing. The tag is the request type to send next.
                if (cid_collect.getTag() == null) {
                    return;
                }
                postCollect((Integer) cid_collect.getTag());

            } else if (v.getId() == R.id.zanViewId) {
                postLike();
            }
        }
    }

    /**
     * Sends collectType (1 to collect, 2 to remove) for this post. On success it flips the button
     * and broadcasts msgType 1 or 2 with the post id. Failures change nothing.
     */
    private void postCollect(final int collectType) {

        CollectReq req = new CollectReq();
        req.id = data.getId();
        req.collectType = collectType;
        req.contentType = ContentTypeEnum.POSTINGS.getNo();

        CommonAppModel.collect(req, new HttpResultListener<BookResponseVo>() {
            @Override
            public void onSuccess(BookResponseVo respV) {
                if (respV.isSuccess()) {
                    // The button is refreshed from the type just sent, not from the server:
                    // sending 1 shows the collected state and stores tag 2 for the next tap.
                    initCollect(collectType == 1);

                    RxPostCollectMessage postCollectMessage = new RxPostCollectMessage();
                    if (collectType == 1) {
                        postCollectMessage.setMsgType(1);
                    } else {
                        postCollectMessage.setMsgType(2);
                    }
                    postCollectMessage.setVoId(data.getId());
                    RxBus.getIntanceBus().post(postCollectMessage);
                }
            }

            @Override
            public void onFailed(Exception e, String errorMsg) {

            }
        });
    }

    /**
     * Checks the text, posts it as a comment on this post, and on success clears the dialog, bumps
     * the count, reloads the list and broadcasts message type 3 with the post id. Failures are
     * silent.
     */
    private void postComment(String content) {

        if (TextUtils.isEmpty(content)) {
            ToastUtil.showMsg("请输入评论内容！");
            return;
        }
        // The 200 limit counts Java chars (UTF-16 units), so a character outside the BMP uses two
        // of them.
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
            public void onSuccess(CommentResponseVo respV) {

                if (respV.isSuccess()) {
                    dialogComment.clear();
                    commentManager.addCommentNum();
                    commentManager.updateComment(false);

                    RxReadCircleMessage rxReadCircleMessage = new RxReadCircleMessage();
                    rxReadCircleMessage.setMsgType(3);
                    rxReadCircleMessage.setPostsVoId(data.getId());
                    RxBus.getIntanceBus().post(rxReadCircleMessage);
                }
            }

            @Override
            public void onFailed(Exception e, String errorMsg) {
            }
        });

    }


    /**
     * Sets the collect button's look and stores the next request type in its tag: 2 (remove) when
     * collected, 1 (collect) when not.
     */
    private void initCollect(boolean isCollect) {
        if (isCollect) {
            cid_collect.setTag(2);
            Drawable drawable = getResources().getDrawable(R.drawable.quan_icon_collected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            cid_collect.setCompoundDrawables(drawable, null, null, null);
            cid_collect.setTextColor(getResources().getColor(R.color.yellow_1));
        } else {
            cid_collect.setTag(1);
            Drawable drawable = getResources().getDrawable(R.drawable.quan_icon_collect);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            cid_collect.setCompoundDrawables(drawable, null, null, null);
            cid_collect.setTextColor(getResources().getColor(R.color.gray_2));
        }

    }

    /**
     * Shows the like state from data: likeStatus 1 means liked, and any other value shows the
     * unliked icon and grey text.
     */
    private void initLike() {
        if (data.likeStatus == 1) {
            zanImg.setBackgroundResource(R.drawable.icon_liked_m);
            zanTxt.setTextColor(getResources().getColor(R.color.red_1));
        } else {
            zanImg.setBackgroundResource(R.drawable.icon_like_m);
            zanTxt.setTextColor(getResources().getColor(R.color.gray_2));
        }

        // A zero count shows the word "点赞" instead of the digit 0.
        if (data.getLikeNo() == 0) {
            zanTxt.setText("点赞");
        } else {
            zanTxt.setText(data.getLikeNo() + "");
        }
    }

    /**
     * Sends the like or unlike request for this post and updates local state only when the server
     * confirms it.
     */
    private void postLike() {
        if (data == null) {
            ToastUtil.showMsg("提交失败~");
            return;
        }
        final BookLikeReq req = new BookLikeReq();
        req.id = data.getId();
        req.contentType = ContentTypeEnum.POSTINGS.getNo();

        // Any status other than 1 counts as not liked. The local count and status follow the
        // request only after the server confirms; a reply that finds them so already (a second tap
        // before the first reply) changes nothing.
        if (data.getLikeStatus() == 1) {
            req.likeType = 2;//Type 点赞类型：1-点赞，2-取消点赞
        } else {
            req.likeType = 1;//1 点赞
        }

        CommonAppModel.bookLike(this, req, new HttpResultListener<LikeResponseVo>() {
            @Override
            public void onSuccess(LikeResponseVo respV) {
                // Both sides compare equal only while data is still in the state the request was
                // built from. Example: status 1 and type 2 make both true, so status becomes 2 and
                // the count drops from 8 to 7.
                if (respV.isSuccess() && (data.likeStatus == 1) == (req.likeType == 2)) {
                    if (data.likeStatus == 1) {
                        data.likeStatus = 2;
                        data.likeNo--;
                    } else {
                        data.likeStatus = 1;
                        data.likeNo++;
                    }
                    initLike();
                    // The broadcast type follows the new state, 1 for liked and 2 for unliked. The
                    // scale animation plays only on a new like.
                    int msgType = 2;//1-点赞 2-取消点赞
                    if (data.likeStatus == 1) {
                        AnimationUtil.scaleViewAnim(zanImg);
                        msgType = 1;
                    }

                    RxReadCircleMessage rxReadCircleMessage = new RxReadCircleMessage();
                    rxReadCircleMessage.setMsgType(msgType);
                    rxReadCircleMessage.setPostsVoId(data.getId());
                    RxBus.getIntanceBus().post(rxReadCircleMessage);
                }
            }

            @Override
            public void onFailed(Exception e, String errorMsg) {
            }
        });

    }

    /**
     * Opens the shared report/delete dialog for the post. After a delete it broadcasts message
     * type 5 with the post id and closes the screen.
     */
    private void reportDel(PostsVo postsVo) {
        // The dialog opens only when isFastClick returns true, so quick repeated taps are ignored.
        if (!MultiClickUtils.isFastClick()) {
            return;
        }

        ReprotDelDialogUtil.reportDelDialog(postsVo, this, new ReportDelVoListener() {
            @Override
            public void onDelSuccess() {
                RxReadCircleMessage rxReadCircleMessage = new RxReadCircleMessage();
                rxReadCircleMessage.setMsgType(5);
                rxReadCircleMessage.setPostsVoId(data.getId());
                RxBus.getIntanceBus().post(rxReadCircleMessage);
                finish();
            }

            @Override
            public void onReplyEvent() {

            }
        });
    }

    /**
     * Saves skipType so a recreated screen neither repeats a jump already done nor loses one still
     * pending.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SKIPTYPE, skipType);
    }

    /**
     * Leaving the foreground stops both the shared audio player and every video. Coming back does
     * not restart them; a tap is needed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        PlayerManager.getInstance().release();
        try {
            StarVideoPlayer.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back is offered to the video player first. If it reports the press handled, the activity
     * stays open.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (StarVideoPlayer.backPress()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ends the progress interval and drops the bus subscriptions registered under this activity,
     * so neither calls into it after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelProgressTimer();
        unRegisterRxBus();
    }
}
