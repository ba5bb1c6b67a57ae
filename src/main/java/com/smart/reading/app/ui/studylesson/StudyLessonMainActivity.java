/*
 * Shows a lesson theme record whose id comes from the launching intent, fetching it again on every
 * resume and laying it out as stacked sections inside studyResParentView. On success, generateData
 * sorts the record's link groups by file type and builds the head, video, picture, audio,
 * other-file, book list and end sections in that order. Each section view is tagged and only
 * inflated when no child with that tag exists, so later loads reuse existing views, while the end
 * section's content is rewritten on every load. isRemoveView clears the container once after the
 * first load or after an error screen, isUpdateBg limits background work to the first load, and
 * headHeight caches the measured head height. Any activity started from here, and destroying this
 * one, releases the shared PlayerManager.
 */
package com.smart.reading.app.ui.studylesson;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AddBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BackgroundColorVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MainResourceVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PlayerStyleSiteVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeRecordResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeRecordVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.ui.StarVideoPlayerActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.SubjectCommentListActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DensityUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.GradientBgColorUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.smart.reading.app.R;
import com.smart.reading.app.ui.studylesson.adapter.AddBookListAdapter;
import com.smart.reading.app.ui.studylesson.adapter.AudioListAdapter;
import com.smart.reading.app.ui.studylesson.adapter.LessonFileAdapter;
import com.smart.reading.app.ui.studylesson.adapter.PictureListAdapter;
import com.smart.reading.app.ui.studylesson.adapter.StudyTaskAdapter;
import com.smart.reading.app.ui.studylesson.bean.FootInfoVo;
import com.smart.reading.app.ui.studylesson.bean.HeadInfoVo;
import com.smart.reading.app.ui.studylesson.bean.MedaPicFileInfoVo;
import com.smart.reading.app.ui.studylesson.bean.StudyInfoBaseVo;

import java.util.ArrayList;
import java.util.List;

public class StudyLessonMainActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Record id read from the "ID_LONG" extra; -1 means none was given, and loadData then only
     * hides the error layout and requests nothing.
     */
    private long id = -1;
    //加载异常
    private LinearLayout cc_layout_loadexception;
    private ImageView load_img;
    private TextView loadResultTxt;

    private ImageView themeResIcon;
    //头部区域布局
    private View headParentView;
    private TextView nickNameTxt;
    private LinearLayout timeEndTipView;
    private TextView themeContentTxt;
    private ImageView titleImg;
    private TextView titleName;
    private ImageView statusImg;
    private ImageView headImg;
    private ImageView endImg;
    //主体区域
    private LinearLayout studyResParentView;
    //背景部分
    private LinearLayout bgParentView;
    /**
     * True until the first addStudyHead call, so the head and foot images and the background
     * gradient are applied once per activity instance and not on each reload.
     */
    private boolean isUpdateBg = true;
    /**
     * Starts true and is set true again by showLoadException; generateData clears every child of
     * studyResParentView only while it is true, then resets it, so later successful reloads keep
     * and reuse the tagged section views.
     */
    private boolean isRemoveView = true;
    //查看评论按钮
    private Button kankanbutton;
    /**
     * Subject theme id taken from the last successful response; it stays null until one arrives
     * and is what the comment button passes on.
     */
    private Long subId;
    private ImageView btnBack;
    /**
     * Created in initView and cancelable; shown before each request and dismissed in the callbacks
     * or, failing that, in onDestroy.
     */
    private Dialog loadDialog;
    /**
     * Replaced only when a response carries a non-empty book list, so an empty list in a later
     * response keeps the earlier books.
     */
    private List<AddBookListVo> addBookListVos = new ArrayList<>();


    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flag is set before super.onCreate and only on API 19 and up, where the
        // translucent status flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_study_lesson_main);
        // Falls back to -1 when the extra is missing, which loadData treats as nothing to load.
        id = getIntent().getLongExtra("ID_LONG", -1);
        // No request is made here; the first load happens in onResume, which always follows
        // onCreate.
        initView();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Looks up every view, wires the back and comment buttons to onClick and builds the loading
     * dialog; it must run before loadData, since both callbacks and all section builders use these
     * fields.
     */
    private void initView() {
        DimensionUtil.compatNav(this, findViewById(R.id.title_bar));
        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        // 加载异常
        cc_layout_loadexception = this.findViewById(R.id.cc_layout_loadexception);
        load_img = findViewById(R.id.load_img);
        loadResultTxt = findViewById(R.id.noDataTips);
        themeResIcon = findViewById(R.id.themeResIconId);
        headParentView = findViewById(R.id.headParentId);
        nickNameTxt = findViewById(R.id.nickNameTxtId);
        timeEndTipView = findViewById(R.id.timeEndTipViewId);
        themeContentTxt = findViewById(R.id.themeContentTxtId);
        titleImg = findViewById(R.id.titleImgId);
        titleName = findViewById(R.id.titleName);
        statusImg = findViewById(R.id.statusImgId);
        headImg = findViewById(R.id.headImgId);
        endImg = findViewById(R.id.endImgId);
        studyResParentView = findViewById(R.id.studyResParentId);
        bgParentView = findViewById(R.id.bgParentViewId);
        kankanbutton = findViewById(R.id.kankanbutton);
        kankanbutton.setOnClickListener(this);
        //加载
        loadDialog = DialogUtil1.creatRequestDialog(this, "正在加载中...");
        loadDialog.setCancelable(true);

    }

    /**
     * Hides the error layout first, so a retry from that layout starts from a clean screen even
     * when the id check returns early.
     */
    private void loadData() {
        cc_layout_loadexception.setVisibility(View.GONE);

        if (id == -1) {
            return;
        }
        loadDialog.show();
        // Both callbacks return at once if the activity is finishing, so no view of a closing
        // screen is touched; the dialog is then left to onDestroy.
        CommonAppModel.subjectThemeRecord(id, new HttpResultListener<ThemeRecordResponseVo>() {
            @Override
            public void onSuccess(ThemeRecordResponseVo themeRecordResponseVo) {
                if (isFinishing()) {
                    return;
                }
                loadDialog.dismiss();
                // A response that arrives but is not marked successful is turned into a no-data
                // CustomException, so it reaches the same error screen as a failed request, with
                // its own tip text.
                if (themeRecordResponseVo.isSuccess()) {
                    // subId is stored before any view is built, so the comment button has the
                    // theme id as soon as the page shows.
                    subId = themeRecordResponseVo.getThemeRecordVo().getSubjectThemeId();
                    generateData(themeRecordResponseVo);
                } else {
                    CustomException customException = new CustomException();
                    customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    customException.setExceptionTips("暂无数据");
                    showLoadException(customException);
                }
            }

            @Override
            public void onFailed(Exception ex, String tag) {
                if (isFinishing()) {
                    return;
                }
                loadDialog.dismiss();
                // Only a CustomException reaches the error screen; any other exception just closes
                // the dialog and leaves the screen as it was.
                if (ex != null) {
                    if (ex instanceof CustomException) {
                        showLoadException((CustomException) ex);
                    }
                }
            }
        });
    }


    /**
     * Picks the error image and text from the exception type: no network and load failure use
     * string resources, while no data shows the exception's own tip; any other type shows the
     * layout with its image and text unchanged.
     */
    private void showLoadException(CustomException ex) {
        int loadResult = ex.getExceptionType();
        String errorMsg = ex.getExceptionTips();
        cc_layout_loadexception.setVisibility(View.VISIBLE);
        if (loadResult == FFOkHttpHelper.EXCEPTION_NO_NETWORKER) {
            load_img.setImageResource(R.drawable.star_no_network_status);
            loadResultTxt.setText(FFApplication.instance.getString(R.string.no_newworker_status));
        } else if (loadResult == FFOkHttpHelper.EXCEPTION_NO_DATA) {
            load_img.setImageResource(R.drawable.img_nothing);
            loadResultTxt.setText(errorMsg);
        } else if (loadResult == FFOkHttpHelper.EXCEPTION_LOAD_FAIL) {
            load_img.setImageResource(R.drawable.star_load_fail);
            loadResultTxt.setText(FFApplication.instance.getString(R.string.loading_data_fail));
        }
        // Set so that the next successful load removes the old section views before rebuilding
        // them.
        isRemoveView = true;
        // Tapping the error image re-runs loadData; the listener is replaced on each error.
        load_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    /**
     * Reloading on every resume refreshes the record after returning from the video player or the
     * comment list, and it is where the first load starts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Copies head fields into a HeadInfoVo and end fields into a FootInfoVo, groups the link URLs
     * by file type, then builds the sections in display order; everything here runs on the
     * callback thread used by HttpResultListener.
     */
    private void generateData(ThemeRecordResponseVo themeRecordResponseVo) {
        ThemeRecordVo themeRecordVo = themeRecordResponseVo.getThemeRecordVo();
        MainResourceVo mainResourceVo = themeRecordVo.getMainResourceVo();
        BackgroundColorVo backgroundColorVo = mainResourceVo.getBackgroundColor();
        HeadInfoVo headInfoVo = new HeadInfoVo();
        headInfoVo.itemType = StudyInfoBaseVo.HEAD_TYPE;
        headInfoVo.subjectThemeTypeName = themeRecordVo.getSubjectThemeTypeName();
        headInfoVo.content = themeRecordVo.getContent();
        headInfoVo.company = themeRecordVo.getCompany();
        headInfoVo.num = themeRecordVo.getNum();
        headInfoVo.nickname = themeRecordVo.getNickname();
        headInfoVo.titlePictureVo = themeRecordVo.getTitlePicture();
        headInfoVo.statusBackgroundUrl = mainResourceVo.getStatusBackgroundUrl();
        headInfoVo.headFileUrl = mainResourceVo.getHeadFileUrl();
        headInfoVo.fontColor = mainResourceVo.getFontColor();
        titleName.setText(themeRecordVo.getName());
        //解析课的路径
        List<LinkUrlGroupListVo> linkUrlGroupListVoArr = themeRecordVo.getLinkUrlGroupListVoArr();
        // Each file type keeps only the last group of that type met in the loop, since a later
        // match overwrites the variable.
        MedaPicFileInfoVo picFileInfoVo = null;
        MedaPicFileInfoVo mp3FileInfoVo = null;
        MedaPicFileInfoVo videoFileVo = null;
        MedaPicFileInfoVo otherFileInfoVo = null;
        if (linkUrlGroupListVoArr != null) {
            List<LinkUrlGroupListVo> linkUrlGroupListVos = themeRecordVo.getLinkUrlGroupListVoArr();
            for (LinkUrlGroupListVo linkUrlGroupListVo : linkUrlGroupListVos) {
                Integer fileType = linkUrlGroupListVo.getFileType();
                // Groups without a file type are skipped and give no section.
                if (fileType == null) {
                    continue;
                }
                //音频
                if (fileType.equals(FileTypeEnum.AUDIO_FREQUENCY.getNo())) {
                    mp3FileInfoVo = getMediaPicFileVo(linkUrlGroupListVo.getLinkUrlGroupVoArr(), StudyInfoBaseVo.MP3_FILE_TYPE);
                } else if (fileType.equals(FileTypeEnum.VIDEO.getNo())) {
                    //视频
                    videoFileVo = getMediaPicFileVo(linkUrlGroupListVo.getLinkUrlGroupVoArr(), StudyInfoBaseVo.VIDEO_FILE_TYPE);
                    // Only the video entry gets the player frame image and the cover position,
                    // which addVideoWidget uses to place the cover inside that frame.
                    videoFileVo.playerStyleUrl = themeRecordVo.getPlayerStyleUrl();
                    videoFileVo.playerStyleSite = mainResourceVo.getPlayerStyleSite();
                } else if (fileType.equals(FileTypeEnum.PICTURE.getNo())) {
                    //照片
                    picFileInfoVo = getMediaPicFileVo(linkUrlGroupListVo.getLinkUrlGroupVoArr(), StudyInfoBaseVo.PIC_FILE_TYPE);
                } else {
                    // Any non-null file type other than audio, video or picture lands here, and
                    // only this entry carries the font colour that the file adapter uses.
                    otherFileInfoVo = getMediaPicFileVo(linkUrlGroupListVo.getLinkUrlGroupVoArr(), StudyInfoBaseVo.OTHER_FILE_TYPE);
                    otherFileInfoVo.fontColor = mainResourceVo.getFontColor();
                }
            }
        }
        // An empty or missing list keeps the books from an earlier load, since the field is not
        // cleared.
        if (themeRecordResponseVo.getAddBookListVos() != null && themeRecordResponseVo.getAddBookListVos().size() > 0) {
            addBookListVos = themeRecordResponseVo.getAddBookListVos();
        }
        //结束部分
        FootInfoVo footInfoVo = new FootInfoVo();
        footInfoVo.itemType = StudyInfoBaseVo.END_TYPE;
        footInfoVo.readingSteps = themeRecordVo.getReadingSteps();
        footInfoVo.taskRecordVoArr = themeRecordVo.getTaskRecordVoArr();
        footInfoVo.taskListTitleFileUrl = mainResourceVo.getTaskListTitleFileUrl();
        footInfoVo.fontColor = mainResourceVo.getFontColor();
        footInfoVo.taskGroundColor = mainResourceVo.getTaskGroundColor();

        // Clearing here, before any add call, is what lets the tag checks in the add methods
        // inflate fresh views after an error or on the first load.
        if (isRemoveView) {
            isRemoveView = false;
            studyResParentView.removeAllViews();
        }
        // The call order fixes the section order on a fresh build; because each section is
        // appended only when its tagged view is absent, a section whose type first appears on a
        // later load is added after the end section.
        addStudyHead(headInfoVo, mainResourceVo, backgroundColorVo);
        if (videoFileVo != null) {
            addVideoWidget(videoFileVo);
        }
        if (picFileInfoVo != null) {
            addPicInfoView(picFileInfoVo);
        }
        if (mp3FileInfoVo != null) {
            addMp3InfoView(mp3FileInfoVo);
        }
        if (otherFileInfoVo != null) {
            addFileInfoView(otherFileInfoVo);
        }
        // The book list section is built only when the field holds at least one book, whether from
        // this response or an earlier one.
        if (addBookListVos != null && addBookListVos.size() > 0) {
            addbookListInfoView(otherFileInfoVo);
        }
        addEndInfoView(footInfoVo);
    }


    /**
     * Shows the absolute value of num as one 16dp box per digit, followed by a tip; a negative num
     * means the theme has ended, e.g. num -12 gives boxes "1" and "2" and the tip company +
     * "前已结束", while num 5 gives one box "5" and company + "后结束".
     */
    private void addTimeView(HeadInfoVo headInfoVo) {
        timeEndTipView.removeAllViews();
        // The old boxes are removed first, so a null num leaves the row empty instead of showing
        // stale digits.
        if (headInfoVo.num == null) {
            return;
        }
        int temp = headInfoVo.num;
        boolean isEnd = false;
        if (temp < 0) {
            temp = Math.abs(temp);
            isEnd = true;
        }
        char[] charArr = String.valueOf(temp).toCharArray();
        for (char ch : charArr) {
            TextView textView = getTextView();
            textView.setText("" + ch);
            textView.setBackgroundResource(R.drawable.radiu_gray_alpha_bg);
            timeEndTipView.addView(textView);
        }
        TextView tipView = getTextView();
        tipView.setTextColor(getResources().getColor(R.color.white));
        if (isEnd) {
            tipView.setText(headInfoVo.company + "前已结束");
        } else {
            tipView.setText(headInfoVo.company + "后结束");
        }
        // The tip reuses getTextView's fixed 16dp box, so its width is switched to wrap content to
        // fit the whole text while the 16dp height stays.
        tipView.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        timeEndTipView.addView(tipView);

    }

    /**
     * Builds one 16dp by 16dp centred box with 12sp text in txt_yellow_1 and a 3dp left margin,
     * used for both digits and the tip.
     */
    private TextView getTextView() {
        TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColor(R.color.txt_yellow_1));
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(16), DensityUtil.dip2px(16));
        layoutParams.leftMargin = DensityUtil.dip2px(3);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Wraps a group's URL list with the section item type; the list reference itself is stored,
     * not a copy.
     */
    private MedaPicFileInfoVo getMediaPicFileVo(List<LinkUrlGroupVo> linkUrlGroupListVo, int type) {
        MedaPicFileInfoVo mediaPicFileInfoVo = new MedaPicFileInfoVo();
        mediaPicFileInfoVo.itemType = type;
        mediaPicFileInfoVo.linkUrlGroupListVo = linkUrlGroupListVo;
        return mediaPicFileInfoVo;
    }


    /**
     * Zero until the head image has been measured once; later rebuilds reuse this value instead of
     * loading the image again.
     */
    private int headHeight;

    /**
     * The whole body is inside a try, so a failure such as a null title picture or an unparsable
     * font colour prints the stack trace and skips the rest of the head without stopping the other
     * sections.
     */
    private void addStudyHead(final HeadInfoVo headInfoVo, MainResourceVo mainResourceVo, BackgroundColorVo backgroundColorVo) {
        try {
            //更新背景
            if (isUpdateBg) {
                isUpdateBg = false;
                //头部图片
                if (mainResourceVo != null) {
                    CommonUtils.loadImgNoPl(headImg, mainResourceVo.getHeadFileUrl());
                    //尾部图片
                    CommonUtils.loadImgNoPl(endImg, mainResourceVo.getFootFileUrl());
                }
                GradientBgColorUtil.gradient(bgParentView, backgroundColorVo.getUp(), backgroundColorVo.getDown());
            }
            // With a cached height the head is resized at once; otherwise the height is set later,
            // when the original head image has loaded.
            if (headHeight > 0) {
                if (headParentView.getLayoutParams() != null) {
                    headParentView.getLayoutParams().height = headHeight;
                }
            } else {
                //获取头部高度
                CommonUtils.loadImgByOriginal(headInfoVo.headFileUrl, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int height = resource.getHeight();
                        try {
                            headHeight = DensityUtil.dip2px(height / 2);
                            headParentView.getLayoutParams().height = headHeight;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

            // The nickname is shown followed by the suffix "发布".
            nickNameTxt.setText(headInfoVo.nickname + "发布");
            CommonUtils.loadImgByOriginal(statusImg, headInfoVo.statusBackgroundUrl, 2);
            addTimeView(headInfoVo);
            //主题
            CommonUtils.loadImgByOriginal(titleImg, headInfoVo.titlePictureVo.getUrl(), 2);
            // The theme text keeps its layout colour when no font colour is given.
            if (!TextUtils.isEmpty(headInfoVo.fontColor)) {
                themeContentTxt.setTextColor(Color.parseColor(headInfoVo.fontColor));
            }
            themeContentTxt.setText("" + headInfoVo.content);
            // The theme title icon only shows when its URL is non-empty, and is hidden otherwise
            // so an old icon does not linger.
            if (!TextUtils.isEmpty(mainResourceVo.getThemeTitleFileUrl())) {
                themeResIcon.setVisibility(View.VISIBLE);
                CommonUtils.loadImgByOriginal(themeResIcon, mainResourceVo.getThemeTitleFileUrl(), 2);
            } else {
                themeResIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one video card per URL in the group, tagged "videoParentView" plus its index; cards
     * whose tag already exists are skipped, so a reload with more videos only adds the new indexes
     * and existing cards keep their first data.
     */
    private void addVideoWidget(MedaPicFileInfoVo themeRecordVo) {
        if (themeRecordVo.linkUrlGroupListVo == null) {
            return;
        }
        for (int i = 0; i < themeRecordVo.linkUrlGroupListVo.size(); i++) {
            final LinkUrlGroupVo videoVo = themeRecordVo.linkUrlGroupListVo.get(i);
            View childView = studyResParentView.findViewWithTag("videoParentView" + i);
            if (childView == null) {
                View videoParentView = LayoutInflater.from(
                        getApplicationContext()).inflate(R.layout.item_theme_record_video_item,
                        studyResParentView, false);
                videoParentView.setTag("videoParentView" + i);
                final ImageView videoIconImg = videoParentView.findViewById(R.id.videoIconId);
                final ImageView videoCoverImg = videoParentView.findViewById(R.id.videoCoverId);
                String playerStyleUrl = themeRecordVo.playerStyleUrl;
                final PlayerStyleSiteVo playerStyleSite = themeRecordVo.playerStyleSite;
                // The frame image is sized to half its pixel dimensions, then the cover is placed
                // with playerStyleSite values halved the same way, any missing value counting as
                // 0; e.g. xSize 40 gives a left margin of dip2px(20). The cover image is requested
                // only inside this callback, after the frame is ready.
                CommonUtils.loadImgByOriginal(playerStyleUrl, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        videoIconImg.getLayoutParams().width = DensityUtil.dip2px(width / 2);
                        videoIconImg.getLayoutParams().height = DensityUtil.dip2px(height / 2);
                        videoIconImg.setImageBitmap(resource);
                        if (playerStyleSite != null) {
                            int sitex = DensityUtil.dip2px(playerStyleSite.getxSize() != null ? playerStyleSite.getxSize() / 2 : 0);
                            int sitey = DensityUtil.dip2px(playerStyleSite.getySize() != null ? playerStyleSite.getySize() / 2 : 0);
                            int coverWidth = DensityUtil.dip2px(playerStyleSite.getWidth() != null ? playerStyleSite.getWidth() / 2 : 0);
                            int coverHeight = DensityUtil.dip2px(playerStyleSite.getHigh() != null ? playerStyleSite.getHigh() / 2 : 0);
                            videoCoverImg.getLayoutParams().width = coverWidth;
                            videoCoverImg.getLayoutParams().height = coverHeight;
                            // This cast needs the cover's parent in the card layout to be a
                            // RelativeLayout.
                            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) videoCoverImg.getLayoutParams();
                            relativeLayoutParams.setMargins(sitex, sitey, 0, 0);
                        }
                        CommonUtils.loadImgNoPlaceholder(videoCoverImg, videoVo.getCoverUrl());
                    }
                });
                // Tapping the cover opens the video player with this item's URL; the startActivity
                // override then releases the shared player.
                videoCoverImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(StudyLessonMainActivity.this, StarVideoPlayerActivity.class);
                        intent.putExtra("video_url", "" + videoVo.getUrl());
                        startActivity(intent);
                    }
                });
                // Each video card fills the width with 15dp side margins and a 20dp gap below.
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) params;
                linearLayoutParams.setMargins(DensityUtil.dip2px(15), 0, DensityUtil.dip2px(15), DensityUtil.dip2px(20));
                studyResParentView.addView(videoParentView, params);
            }
        }

    }


    /**
     * Builds the picture section once; its adapter gets the URL list only at creation, so later
     * loads do not change the pictures shown.
     */
    private void addPicInfoView(MedaPicFileInfoVo medaPicFileInfoVo) {
        View childView = studyResParentView.findViewWithTag("picParentView");
        if (childView == null) {
            View picParentView = LayoutInflater.from(
                    getApplicationContext()).inflate(R.layout.item_theme_record_pic,
                    studyResParentView, false);
            picParentView.setTag("picParentView");
            MeasureListView picList = picParentView.findViewById(R.id.picListViewId);
            PictureListAdapter pictureListAdapter = new PictureListAdapter(this);
            picList.setAdapter(pictureListAdapter);
            pictureListAdapter.updateData(medaPicFileInfoVo.linkUrlGroupListVo);

            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) params;
            linearLayoutParams.setMargins(0, 0, 0, DensityUtil.dip2px(20));
            studyResParentView.addView(picParentView, params);
        }
    }

    /**
     * Builds the audio section once, like the picture section; the audio list is set only when the
     * view is first inflated.
     */
    private void addMp3InfoView(MedaPicFileInfoVo medaPicFileInfoVo) {
        View childView = studyResParentView.findViewWithTag("mp3ParentView");
        if (childView == null) {
            View mp3ParentView = LayoutInflater.from(
                    getApplicationContext()).inflate(R.layout.item_theme_record_mp3,
                    studyResParentView, false);
            mp3ParentView.setTag("mp3ParentView");
            MeasureListView mp3List = mp3ParentView.findViewById(R.id.audioListViewId);
            AudioListAdapter audioListAdapter = new AudioListAdapter(this);
            mp3List.setAdapter(audioListAdapter);
            audioListAdapter.updateData(medaPicFileInfoVo.linkUrlGroupListVo);

            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) params;
            linearLayoutParams.setMargins(0, 0, 0, DensityUtil.dip2px(20));
            studyResParentView.addView(mp3ParentView, params);
        }
    }


    /**
     * Builds the other-file section once; the font colour is given to the adapter before the data
     * so items are drawn with it.
     */
    private void addFileInfoView(MedaPicFileInfoVo medaPicFileInfoVo) {
        View childView = studyResParentView.findViewWithTag("fileParentView");
        if (childView == null) {
            View fileParentView = LayoutInflater.from(
                    getApplicationContext()).inflate(R.layout.item_theme_record_other,
                    studyResParentView, false);
            fileParentView.setTag("fileParentView");
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) params;
            linearLayoutParams.setMargins(0, 0, 0, DensityUtil.dip2px(20));
            studyResParentView.addView(fileParentView, params);
            MeasureListView fileGdview = fileParentView.findViewById(R.id.lessonFileGdViewId);
            LessonFileAdapter fileAdapter = new LessonFileAdapter(this);
            fileGdview.setAdapter(fileAdapter);
            fileAdapter.setFontColor(medaPicFileInfoVo.fontColor);
            fileAdapter.updateData(medaPicFileInfoVo.linkUrlGroupListVo);

        }

    }

    /**
     * Builds a horizontal book list once; the adapter gets the addBookListVos reference at
     * creation, so a later reassignment of the field is not seen by an existing adapter.
     */
    private void addbookListInfoView(MedaPicFileInfoVo medaPicFileInfoVo) {
        View childView = studyResParentView.findViewWithTag("bookListInfoView");
        if (childView == null) {
            View bookListInfoView = LayoutInflater.from(
                    getApplicationContext()).inflate(R.layout.activity_list_read,
                    studyResParentView, false);
            bookListInfoView.setTag("bookListInfoView");
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) params;
            linearLayoutParams.setMargins(DensityUtil.dip2px(20), DensityUtil.dip2px(20), DensityUtil.dip2px(20), DensityUtil.dip2px(20));
            studyResParentView.addView(bookListInfoView, params);
            RecyclerView bookListRecyclerView = bookListInfoView.findViewById(R.id.addbook_recycler_view);
            AddBookListAdapter adapter = new AddBookListAdapter(this, addBookListVos);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            bookListRecyclerView.setLayoutManager(linearLayoutManager);
            // Marks the list size as fixed, letting RecyclerView skip re-measuring itself when
            // items change.
            bookListRecyclerView.setHasFixedSize(true);
            bookListRecyclerView.setAdapter(adapter);
        }

    }


    /**
     * Unlike the other sections, only the list and its adapter are created once; the background,
     * title image, reading steps and task list are rewritten on every call, so task data stays
     * current across resumes.
     */
    private void addEndInfoView(FootInfoVo footInfoVo) {
        View childView = studyResParentView.findViewWithTag("endParentView");
        if (childView == null) {
            childView = LayoutInflater.from(
                    getApplicationContext()).inflate(R.layout.item_theme_record_end,
                    studyResParentView, false);
            childView.setTag("endParentView");
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) params;
            linearLayoutParams.setMargins(0, 0, 0, DensityUtil.dip2px(45));
            studyResParentView.addView(childView, params);
            MeasureListView taskListView = childView.findViewById(R.id.taskListViewId);
            StudyTaskAdapter studyTaskAdapter = new StudyTaskAdapter(this);
            taskListView.setAdapter(studyTaskAdapter);
        }
        MeasureListView mediaListView = childView.findViewById(R.id.taskListViewId);
        // The adapter is read back from the list so both the new and the reused view take the same
        // update path below.
        StudyTaskAdapter studyTaskAdapter = (StudyTaskAdapter) mediaListView.getAdapter();
        final LinearLayout readParentView = childView.findViewById(R.id.readParentId);
        final ImageView taskTitleImg = childView.findViewById(R.id.taskTitleImgId);
        TextView readingStepsTxt = childView.findViewById(R.id.readingStepsTxtId);
        // The task panel gets the up and down gradient colours, with an extra dip2px(5) argument;
        // without a task colour it keeps its layout background.
        if (footInfoVo.taskGroundColor != null) {
            GradientBgColorUtil.gradient(readParentView, footInfoVo.taskGroundColor.getUp(), footInfoVo.taskGroundColor.getDown(), DensityUtil.dip2px(5));
        }
        if (footInfoVo.taskListTitleFileUrl != null) {
            // The title image is sized to half its pixel size and the panel's top margin is half
            // that height, e.g. an 80 px tall bitmap gives height dip2px(40) and a margin of half
            // of that, so the panel starts at the title's middle; the cast needs readParentView
            // inside a FrameLayout.
            CommonUtils.loadImgByOriginal(footInfoVo.taskListTitleFileUrl.getUrl(), new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    try {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        taskTitleImg.getLayoutParams().width = DensityUtil.dip2px(width / 2);
                        taskTitleImg.getLayoutParams().height = DensityUtil.dip2px(height / 2);
                        taskTitleImg.setImageBitmap(resource);
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) readParentView.getLayoutParams();
                        layoutParams.setMargins(0, taskTitleImg.getLayoutParams().height / 2, 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        }
        // An unparsable colour string throws IllegalArgumentException from Color.parseColor, which
        // is caught here so the steps and tasks still get filled.
        if (!TextUtils.isEmpty(footInfoVo.fontColor)) {
            try {
                readingStepsTxt.setTextColor(Color.parseColor(footInfoVo.fontColor));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        readingStepsTxt.setText("" + footInfoVo.readingSteps);
        studyTaskAdapter.setFontColor(footInfoVo.fontColor);
        studyTaskAdapter.updateData(footInfoVo.taskRecordVoArr);
    }

    /**
     * Every startActivity call made on this activity, including the video player and the comment
     * list, releases the shared player right after the start.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        PlayerManager.getInstance().release();
    }

    /**
     * The local id is the clicked view's id and shadows the record id field.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.kankanbutton) {
            Intent intent = new Intent(this, SubjectCommentListActivity.class);
            // subId is null until a load has succeeded, and is sent as it is.
            intent.putExtra("subId", subId);
            intent.putExtra("type", ContentTypeEnum.THEME_COMMENT.getNo());
            startActivity(intent);
        }

    }

    /**
     * The dialog is closed before super.onDestroy, while the window still exists; the player is
     * then released and its listener cleared, so it does not keep a callback into this activity.
     */
    @Override
    protected void onDestroy() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        super.onDestroy();
        PlayerManager.getInstance().release();
        PlayerManager.getInstance().setMediaPlayerListener(null);
    }

}
