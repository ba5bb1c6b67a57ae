/*
 * Shows one lesson page. onResume fetches the record whose id came in the launching intent, and
 * generateData turns the response into view models. It then appends sections to a scroll container
 * in a fixed order (header, videos, pictures, audio, files, recommended books) and fills a task
 * list inside a bottom sheet. Sections are tagged and looked up before inflating, so reloads on
 * later resumes skip sections already present, while the container is emptied only on the first
 * success or after an error. Starting another screen from here, and destroying this one, releases
 * the shared player.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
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
import com.dorreza.primarylibrary.commentlibrary.commentbean.SubtitleMediaVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskRecordVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeRecordResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeRecordVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.TaskTypeEnum;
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
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.GradientBgColorUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.smart.reading.app.R;
import com.smart.reading.app.ui.studylesson.adapter.AddBookListAdapter;
import com.smart.reading.app.ui.studylesson.adapter.AudioListAdapter;
import com.smart.reading.app.ui.studylesson.adapter.LessonFileAdapter;
import com.smart.reading.app.ui.studylesson.adapter.PictureListAdapter;
import com.smart.reading.app.ui.studylesson.adapter.TaskAdapter;
import com.smart.reading.app.ui.studylesson.bean.FootInfoVo;
import com.smart.reading.app.ui.studylesson.bean.HeadInfoVo;
import com.smart.reading.app.ui.studylesson.bean.MedaPicFileInfoVo;
import com.smart.reading.app.ui.studylesson.bean.StudyInfoBaseVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程主页
 */
public class StudyLessonMainNewActivity extends BaseFragmentActivity implements View.OnClickListener {
    private ImageView btnBack;
    private LinearLayout cc_layout_loadexception;
    private ImageView load_img;
    private TextView loadResultTxt;
    private Dialog loadDialog;
    /**
     * Record id from the launching intent under ID_LONG; -1 means none was passed, and loadData
     * then sends no request.
     */
    private long id = -1;
    private LinearLayout studyResParentView;
    private LinearLayout bgParentView;
    private View headParentView;
    private ImageView headImg;
    private ImageView endImg;
    /**
     * Cleared by the first addStudyHead call, so the header image and gradient background are
     * applied only once per activity instance.
     */
    private boolean isUpdateBg = true;
    private TextView themeContentTxt;
    /**
     * Header height in pixels, 0 until the header image has been measured; once set, later loads
     * reuse it instead of loading the image again.
     */
    private int headHeight;
    /**
     * Font color of the last loaded record, handed to the task adapter and sent as the DATA extra
     * to task screens.
     */
    private String fontColor;
    /**
     * While true, the next successful load empties studyResParentView before adding sections;
     * generateData clears it and showLoadException sets it again.
     */
    private boolean isRemoveView = true;
    private Button kankanbutton;
    /**
     * Subject theme id of the last successful load, sent to the comment list; null until a load
     * succeeds.
     */
    private Long subId;
    /**
     * Recommended books; replaced only when a response carries a non-empty list, so a later empty
     * response keeps the earlier books.
     */
    private List<AddBookListVo> addBookListVos = new ArrayList<>();


    /**
     * The base class gets the simple class name as its tag.
     */
    @Override
    protected String setTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The translucent status bar flag is added before super.onCreate and setContentView, so
        // the window is drawn under the status bar from the start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_lesson_main_new);


        id = getIntent().getLongExtra("ID_LONG", -1);

        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate fetches the record again on every return to this
        // screen, which rebuilds the task list; the tag checks in the add methods keep sections
        // from being duplicated.
        loadData();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    private void initView() {

        DimensionUtil.compatNav(this, findViewById(R.id.title_bar));

        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        cc_layout_loadexception = findViewById(R.id.cc_layout_loadexception);
        load_img = findViewById(R.id.load_img);
        loadResultTxt = findViewById(R.id.noDataTips);

        headParentView = findViewById(R.id.headParentId);
        themeContentTxt = findViewById(R.id.themeContentTxtId);
        headImg = findViewById(R.id.headImgId);
        endImg = findViewById(R.id.endImgId);

        studyResParentView = findViewById(R.id.studyResParentId);
        bgParentView = findViewById(R.id.bgParentViewId);
        kankanbutton = findViewById(R.id.kankanbutton);
        kankanbutton.setOnClickListener(this);
        // Cancelable loading dialog shown for each request; onDestroy dismisses it if still
        // showing.
        loadDialog = DialogUtil1.creatRequestDialog(this, "正在加载中...");
        loadDialog.setCancelable(true);


        // behavior and nestedScrollView refer to the same bottom_sheet view: one drives expansion,
        // the other scrolls its content.
        behavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        nestedScrollView = findViewById(R.id.bottom_sheet);
        behavior.setHideable(false);
        recycle_task = findViewById(R.id.recycle_task);
        TextView tv_open1 = findViewById(R.id.tv_open1);
        // Both toggles behave the same way. Collapsing first stops any running fling and scrolls
        // the sheet back to its top, so it does not collapse while scrolled partway down.
        tv_open1.setOnClickListener(v -> {
            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                nestedScrollView.fling(0);
                nestedScrollView.smoothScrollTo(0, 0);
            } else {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        rl_head = findViewById(R.id.rl_head);
        tv_open2 = findViewById(R.id.tv_open2);

        tv_open2.setOnClickListener(v -> {
            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                nestedScrollView.fling(0);
                nestedScrollView.smoothScrollTo(0, 0);
            } else {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        // Labels and rl_head follow every state change, including drags. Only STATE_EXPANDED shows
        // 收起 and rl_head; any other state, such as dragging or settling, shows 展开 and hides
        // rl_head.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    tv_open1.setText("收起");
                    tv_open2.setText("收起");
                    rl_head.setVisibility(View.VISIBLE);
                } else {
                    tv_open1.setText("展开");
                    tv_open2.setText("展开");
                    rl_head.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

    }

    /**
     * Set once in initView and read by both toggles and the state callback.
     */
    BottomSheetBehavior behavior;
    private RelativeLayout rl_head;
    private TextView tv_open2;

    private NestedScrollView nestedScrollView;

    /**
     * Any earlier error view is hidden first. A missing id leaves the screen empty and sends no
     * request.
     */
    private void loadData() {
        cc_layout_loadexception.setVisibility(View.GONE);
        if (id == -1) {
            return;
        }
        loadDialog.show();
        CommonAppModel.subjectThemeRecordV2(id, new HttpResultListener<ThemeRecordResponseVo>() {
            @Override
            public void onSuccess(ThemeRecordResponseVo themeRecord) {
                // Callbacks can arrive after the user has left; returning early keeps a finishing
                // activity's views and dialog untouched.
                if (isFinishing()) return;
                loadDialog.dismiss();
                // A response not marked successful is shown as the no-data state with the text
                // 暂无数据.
                if (themeRecord.isSuccess()) {
                    subId = themeRecord.getThemeRecordVo().getSubjectThemeId();
                    generateData(themeRecord);
                } else {
                    CustomException e = new CustomException();
                    e.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    e.setExceptionTips("暂无数据");
                    showLoadException(e);
                }

            }

            @Override
            public void onFailed(Exception e, String message) {
                if (isFinishing()) return;
                loadDialog.dismiss();

                // Only a CustomException produces an error view; any other exception just closes
                // the dialog and leaves the screen as it was.
                if (e instanceof CustomException) {
                    showLoadException((CustomException) e);
                }

            }
        });
    }

    private RecyclerView recycle_task;

    /**
     * 显示加载异常
     */
    private void showLoadException(CustomException e) {
        int exceptionType = e.getExceptionType();
        String exceptionTips = e.getExceptionTips();
        /** 异常显示的样式 **/
        cc_layout_loadexception.setVisibility(View.VISIBLE);
        // The error layout is shown for every type, but a type other than these three keeps the
        // previous image and text.
        if (exceptionType == FFOkHttpHelper.EXCEPTION_NO_NETWORKER) { // 网络连接异常
            load_img.setImageResource(R.drawable.star_no_network_status);
            loadResultTxt.setText(FFApplication.instance.getString(R.string.no_newworker_status));
        } else if (exceptionType == FFOkHttpHelper.EXCEPTION_NO_DATA) { // 无数据异常
            load_img.setImageResource(R.drawable.img_nothing);
            loadResultTxt.setText(exceptionTips);
        } else if (exceptionType == FFOkHttpHelper.EXCEPTION_LOAD_FAIL) { // 加载异常
            load_img.setImageResource(R.drawable.star_load_fail);
            loadResultTxt.setText(FFApplication.instance.getString(R.string.loading_data_fail));
        }
        // Makes the next successful load clear the container, so a retry rebuilds all sections
        // from scratch.
        isRemoveView = true;
        // Tapping the status image retries the request.
        load_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudyLessonMainNewActivity.this.loadData();
            }
        });

    }

    /**
     * Expects the record, its main resource and its background color to be present. The header
     * model is filled from both the record and the main resource, the middle sections from the
     * link groups, and the task list from the record's task records.
     */
    private void generateData(ThemeRecordResponseVo themeRecord) {
        ThemeRecordVo themeRecordVo = themeRecord.getThemeRecordVo();
        MainResourceVo mainResourceVo = themeRecordVo.getMainResourceVo();
        BackgroundColorVo backgroundColor = mainResourceVo.getBackgroundColor();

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
        // Also kept in the field for the task list and the task screens.
        fontColor = mainResourceVo.getFontColor();

        /** 中间部分的内容 ***/
        List<LinkUrlGroupListVo> linkUrlGroupListVoArr = themeRecordVo.getLinkUrlGroupListVoArr();
        MedaPicFileInfoVo videoInfoVo = null;
        MedaPicFileInfoVo picInfoVo = null;
        MedaPicFileInfoVo mp3InfoVo = null;
        MedaPicFileInfoVo fileInfoVo = null;
        // Each group fills one slot by file type. A null type is skipped and an unrecognized type
        // is treated as a file; if two groups share a type, the later one replaces the earlier.
        if (linkUrlGroupListVoArr != null) {
            for (LinkUrlGroupListVo linkUrlGroupListItem : themeRecordVo.getLinkUrlGroupListVoArr()) {
                Integer fileType = linkUrlGroupListItem.getFileType();
                if (fileType == null) continue;
                if (fileType.equals(FileTypeEnum.AUDIO_FREQUENCY.getNo())) {//音频
                    mp3InfoVo = getMediaPicFileVo(linkUrlGroupListItem.getLinkUrlGroupVoArr(), StudyInfoBaseVo.MP3_FILE_TYPE);
                } else if (fileType.equals(FileTypeEnum.VIDEO.getNo())) {
                    videoInfoVo = getMediaPicFileVo(linkUrlGroupListItem.getLinkUrlGroupVoArr(), StudyInfoBaseVo.VIDEO_FILE_TYPE);
                    // Only the video slot carries player style, taken from the record's style URL
                    // and the main resource's style site.
                    videoInfoVo.playerStyleUrl = themeRecordVo.getPlayerStyleUrl();
                    videoInfoVo.playerStyleSite = mainResourceVo.getPlayerStyleSite();
                } else if (fileType.equals(FileTypeEnum.PICTURE.getNo())) {
                    picInfoVo = getMediaPicFileVo(linkUrlGroupListItem.getLinkUrlGroupVoArr(), StudyInfoBaseVo.PIC_FILE_TYPE);
                } else {//文件
                    fileInfoVo = getMediaPicFileVo(linkUrlGroupListItem.getLinkUrlGroupVoArr(), StudyInfoBaseVo.OTHER_FILE_TYPE);
                    fileInfoVo.fontColor = mainResourceVo.getFontColor();
                }
            }
        }
        if (themeRecord.getAddBookListVos() != null && themeRecord.getAddBookListVos().size() > 0) {
            addBookListVos = themeRecord.getAddBookListVos();
        }

        /** 底部信息 **/

        FootInfoVo footInfoVo = new FootInfoVo();
        footInfoVo.itemType = StudyInfoBaseVo.END_TYPE;
        footInfoVo.readingSteps = themeRecordVo.getReadingSteps();
        footInfoVo.taskRecordVoArr = themeRecordVo.getTaskRecordVoArr();
        footInfoVo.taskListTitleFileUrl = mainResourceVo.getTaskListTitleFileUrl();
        footInfoVo.fontColor = mainResourceVo.getFontColor();
        footInfoVo.taskGroundColor = mainResourceVo.getTaskGroundColor();

        // Later loads keep the existing sections, and the add methods below add only sections
        // whose tags are missing.
        if (isRemoveView) { //只移除一次
            isRemoveView = false;
            studyResParentView.removeAllViews();
        }

        // The header is updated on every load; sections then follow in this order: video,
        // pictures, audio, files, books.
        addStudyHead(headInfoVo, themeRecord.getThemeRecordVo().getSubtitleMedia(), backgroundColor);

        if (videoInfoVo != null) {
            addVideoWidget(videoInfoVo);
        }
        if (picInfoVo != null) {
            addPicInfoView(picInfoVo);
        }
        if (mp3InfoVo != null) {
            addMp3InfoView(mp3InfoVo);
        }
        if (fileInfoVo != null) {
            addFileInfoView(fileInfoVo);
        }
        // The book section reads addBookListVos, so a list kept from an earlier response still
        // appears here.
        if (addBookListVos != null && addBookListVos.size() > 0) {
            addbookListInfoView(fileInfoVo);
        }

        // The task list is rebuilt on every load rather than tag-checked.
        addEndInfoView(themeRecord.getThemeRecordVo().getTaskRecordVoArr());


    }

    /**
     * Builds a 16dp square TextView with centered 12sp text in txt_yellow_1 and a 3dp left margin,
     * meant for a LinearLayout parent.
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
     * Wraps one group's link list with the section item type; the list is stored as given, null
     * included.
     */
    private MedaPicFileInfoVo getMediaPicFileVo(List<LinkUrlGroupVo> linkUrlGroupListVo, int itemType) {
        MedaPicFileInfoVo mediaPicFileInfoVo = new MedaPicFileInfoVo();
        mediaPicFileInfoVo.itemType = itemType;
        mediaPicFileInfoVo.linkUrlGroupListVo = linkUrlGroupListVo;
        return mediaPicFileInfoVo;
    }

    /**
     * 添加头部
     *
     * @param vo
     */
    private void addStudyHead(HeadInfoVo vo, SubtitleMediaVo subtitleMediaVo, BackgroundColorVo backgroundColor) {

        try {
            // Runs once: puts the subtitle media image into headImg when there is one, and paints
            // the up-to-down gradient on bgParentView.
            if (isUpdateBg) {
                isUpdateBg = false;
                if (subtitleMediaVo != null) {
                    CommonUtils.loadImgNoPl(headImg, subtitleMediaVo.getUrl());
                }
                GradientBgColorUtil.gradient(bgParentView, backgroundColor.getUp(), backgroundColor.getDown());
            }

            // With a known height only the layout params change; otherwise the header image is
            // loaded at original size just to measure it.
            if (headHeight > 0) {
                ViewGroup.LayoutParams layoutParams = headParentView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = headHeight;
                }
            } else {
                // Only the bitmap's height is used. Half the pixel height is treated as dp: a
                // 301px image gives 150 by integer division, then dip2px(150).
                CommonUtils.loadImgByOriginal(vo.headFileUrl, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        int originalHeight = bitmap.getHeight();
                        try {
                            //高度取图片高度的一半
                            headHeight = DensityUtil.dip2px(originalHeight / 2);
                            ViewGroup.LayoutParams layoutParams = headParentView.getLayoutParams();
                            layoutParams.height = headHeight;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // An empty font color keeps the current text color. An invalid one makes
            // Color.parseColor throw, and the outer catch then skips the content text as well.
            if (!TextUtils.isEmpty(vo.fontColor)) {
                themeContentTxt.setTextColor(Color.parseColor(vo.fontColor));
            }
            // Concatenating with an empty string turns null content into the text null instead of
            // throwing.
            themeContentTxt.setText("" + vo.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param vo
     * @description 添加视频View
     */
    private void addVideoWidget(MedaPicFileInfoVo vo) {
        // A null link list adds no video views.
        if (vo.linkUrlGroupListVo == null) {
            return;
        }
        for (int i = 0; i < vo.linkUrlGroupListVo.size(); i++) {
            LinkUrlGroupVo videoVo = vo.linkUrlGroupListVo.get(i);
            // Each video's tag holds its index, so a reload adds only indexes not yet shown. For
            // example, going from 2 to 3 videos adds only videoParentView2.
            if (studyResParentView.findViewWithTag("videoParentView" + i) == null) {
                View videoParentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_theme_record_video_new_item, studyResParentView, false);
                videoParentView.setTag("videoParentView" + i);
                ImageView videoCover = videoParentView.findViewById(R.id.videoCoverId);
                CommonUtils.loadImgNoPlaceholder(videoCover, videoVo.getCoverUrl());
                // The player is opened through the overridden startActivity, which also releases
                // the shared player.
                videoCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(StudyLessonMainNewActivity.this, StarVideoPlayerActivity.class);
                        intent.putExtra("video_url", "" + videoVo.getUrl());
                        StudyLessonMainNewActivity.this.startActivity(intent);
                    }
                });
                LinearLayout.LayoutParams videoParentLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                videoParentLp.setMargins(0, 0, 0, DensityUtil.dip2px(13));
                studyResParentView.addView(videoParentView, videoParentLp);
            }
        }
    }

    /**
     * @param vo
     * @description 添加图片View
     */
    private void addPicInfoView(MedaPicFileInfoVo vo) {
        // One tagged view holds every picture; once it exists, later loads leave it and its data
        // unchanged.
        if (studyResParentView.findViewWithTag("picParentView") == null) {
            View picParentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_theme_record_pic, studyResParentView, false);
            picParentView.setTag("picParentView");
            MeasureListView picListView = picParentView.findViewById(R.id.picListViewId);
            PictureListAdapter pictureListAdapter = new PictureListAdapter(this);
            picListView.setAdapter(pictureListAdapter);
            pictureListAdapter.updateData(vo.linkUrlGroupListVo);

            LinearLayout.LayoutParams audioLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            audioLayoutParams.setMargins(0, 0, 0, DensityUtil.dip2px(20));
            studyResParentView.addView(picParentView, audioLayoutParams);
        }

    }

    /**
     * @param vo
     * @description 添加音频View
     */
    private void addMp3InfoView(MedaPicFileInfoVo vo) {
        // Follows the same single-tag rule as pictures; all audio links share one list adapter.
        if (studyResParentView.findViewWithTag("mp3ParentView") == null) {
            View mp3ParentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_theme_record_mp3, studyResParentView, false);
            mp3ParentView.setTag("mp3ParentView");
            MeasureListView audioListView = mp3ParentView.findViewById(R.id.audioListViewId);
            AudioListAdapter audioListAdapter = new AudioListAdapter(this);
            audioListView.setAdapter(audioListAdapter);
            audioListAdapter.updateData(vo.linkUrlGroupListVo);

            LinearLayout.LayoutParams audioLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            audioLayoutParams.setMargins(0, 0, 0, DensityUtil.dip2px(13));
            studyResParentView.addView(mp3ParentView, audioLayoutParams);
        }

    }

    /**
     * @param vo
     * @description 添加文件View
     */
    private void addFileInfoView(MedaPicFileInfoVo vo) {
        // Follows the same single-tag rule; the adapter also gets the record's font color before
        // its data.
        if (studyResParentView.findViewWithTag("fileParentView") == null) {
            View fileParentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_new_theme_record_other, studyResParentView, false);
            fileParentView.setTag("fileParentView");
            LinearLayout.LayoutParams lessonFileLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lessonFileLayoutParams.setMargins(0, 0, 0, DensityUtil.dip2px(20));
            studyResParentView.addView(fileParentView, lessonFileLayoutParams);

            MeasureListView lessonFileGridView = fileParentView.findViewById(R.id.lessonFileGdViewId);
            LessonFileAdapter lessonFileAdapter = new LessonFileAdapter(this);
            lessonFileGridView.setAdapter(lessonFileAdapter);
            lessonFileAdapter.setFontColor(vo.fontColor);
            lessonFileAdapter.updateData(vo.linkUrlGroupListVo);
        }
    }

    //课内推荐
    private void addbookListInfoView(MedaPicFileInfoVo vo) {

        // Books appear in one tagged, horizontally scrolling RecyclerView with 20dp margins on
        // every side, backed by the addBookListVos field.
        if (studyResParentView.findViewWithTag("bookListInfoView") == null) {
            View bookListView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_list_read, studyResParentView, false);
            bookListView.setTag("bookListInfoView");
            LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Params.setMargins(DensityUtil.dip2px(20), DensityUtil.dip2px(20), DensityUtil.dip2px(20), DensityUtil.dip2px(20));
            studyResParentView.addView(bookListView, Params);

            RecyclerView recyclerView = bookListView.findViewById(R.id.addbook_recycler_view);
            AddBookListAdapter homeBookListAdapter = new AddBookListAdapter(this, addBookListVos);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(homeBookListAdapter);
        }
    }

    /**
     * A new adapter and layout manager are set on every call. The click handler indexes the list
     * passed here, so positions must match the data given to setNewData.
     */
    private void addEndInfoView(List<TaskRecordVo> list) {
        taskAdapter = new TaskAdapter(this, fontColor);
        recycle_task.setLayoutManager(new LinearLayoutManager(this));
        recycle_task.setAdapter(taskAdapter);
        taskAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TaskRecordVo taskRecordVo = list.get(position);
            // Only clicks on the child whose id is R.id.C are handled.
            if (view.getId() == R.id.C) {//任务
                Integer type = taskRecordVo.getTaskType();
                // Unlocked tasks open a screen chosen by task type, passing the task record id.
                // NORMAL and RECOMMEND_BOOK also pass the font color as DATA, STAGE passes the
                // task name, and any other type does nothing.
                if (taskRecordVo.getPreTaskVo().isClick()) {
                    if (type.equals(TaskTypeEnum.NORMAL.getNo())) {

                        Intent intent = new Intent(this, LessonCustomTaskActivity.class);
                        intent.putExtra("ID_LONG", taskRecordVo.getTaskRecordId());
                        intent.putExtra("DATA","" + fontColor);
                        startActivity(intent);
                    } else if (type.equals(TaskTypeEnum.RECOMMEND_BOOK.getNo())) {
                        Intent intent = new Intent(this, LessonReadActivity.class);
                        intent.putExtra("ID_LONG", taskRecordVo.getTaskRecordId());
                        intent.putExtra("DATA", "" + fontColor);
                        startActivity(intent);
                    } else if (type.equals(TaskTypeEnum.STAGE.getNo())) {
                        Intent intent = new Intent(this, LessonBarrierActivity.class);
                        intent.putExtra("ID_LONG", taskRecordVo.getTaskRecordId());
                        intent.putExtra("name", taskRecordVo.getName());
                        startActivity(intent);
                    }
                } else {
                    // Locked tasks show their first pop text in a dialog whose two buttons both
                    // just close it; with no pop text nothing happens. The dialog helper is
                    // created on first use and reused.
                    if (taskRecordVo.getPreTaskVo().getPopText().size() > 0) {
                        if (dialogUtil == null) {
                            dialogUtil = new DialogUtil();
                        }
                        dialogUtil.showDialog(this, "提示", taskRecordVo.getPreTaskVo().getPopText().get(0), new DialogUtil.OkOrCancelClickListener() {
                            @Override
                            public void clickOk() {
                                dialogUtil.dimiss();
                            }

                            @Override
                            public void clickCanel() {
                                dialogUtil.dimiss();
                            }
                        });
                    }
                }
            }
        });
        taskAdapter.setNewData(list);
    }

    DialogUtil dialogUtil;
    private TaskAdapter taskAdapter;
    private int lastOffset;
    private int lastPosition;

    /**
     * Saves the first laid-out child's top offset and adapter position so scrollToPosition can
     * restore the same spot; with no children the old values stay.
     */
    private void getPositionAndOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recycle_task.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            //获取与该view的顶部的偏移量
            lastOffset = topView.getTop();
            //得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    private void scrollToPosition() {
        // lastPosition starts at 0, so with nothing saved this scrolls to the first item at offset
        // 0.
        if (recycle_task.getLayoutManager() != null && lastPosition >= 0) {
            ((LinearLayoutManager) recycle_task.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }

    /**
     * Every screen started from here, including the video player, task screens and comments,
     * releases the shared player right after launching.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        //跳转时释放播放器
        PlayerManager.getInstance().release();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_back) {
            finish();
        } else if (viewId == R.id.kankanbutton) {
            Intent intent = new Intent(this, SubjectCommentListActivity.class);
            intent.putExtra("subId", subId);
            intent.putExtra("type", ContentTypeEnum.THEME_COMMENT.getNo());
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window does not stay attached to a
        // destroyed activity.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        super.onDestroy();
        // Stops playback and clears the player's listener when the page goes away.
        PlayerManager.getInstance().release();
        PlayerManager.getInstance().setMediaPlayerListener(null);
    }

}
