/*
 * Shows a lesson's submitted works in two sections, the current student's own works first and then
 * the classmates' works, each row with its media, like state and up to two inline replies.
 * updateData flattens both input lists into totalRecordVoArr and stamps each record with a type,
 * and classmates also with a pos, so one shared row layout can switch its content at bind time;
 * placeholder records with ids -1 and -2 stand in for an empty section. The inner holder binds
 * rows and handles every tap (like, reply, expand, report/delete, audio, picture, file). It edits
 * the shared lists and records in place, then notifies the adapter. Audio goes through the
 * PlayerManager singleton, whose callbacks call findPlayItem so that the row holding the playing
 * URL is rebound. File links are downloaded when no local copy exists and are then opened through
 * an intent.
 */
package com.smart.reading.app.ui.studylesson.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskSubmitRecordVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.download.DownLoadObserver;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.download.DownloadInfo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.download.DownloadManager;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookLikeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LikeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyResponseVo;
import com.dorreza.primarylibrary.commentlibrary.event.ReportDelVoListener;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageInfo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.PicBrowserActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.project.ReplyListActivity;
import com.dorreza.primarylibrary.commentlibrary.util.AnimationUtil;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.FileOpenUtil;
import com.dorreza.primarylibrary.commentlibrary.util.FileUtil;
import com.dorreza.primarylibrary.commentlibrary.util.FileUtils;
import com.dorreza.primarylibrary.commentlibrary.util.MediaTimeUtils;
import com.dorreza.primarylibrary.commentlibrary.util.MultiClickUtils;
import com.dorreza.primarylibrary.commentlibrary.util.ReprotDelDialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.util.thumbnail.ThumbnailManger;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogComment;
import com.dorreza.primarylibrary.commentlibrary.widget.DownLoadProgressDialog;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarVideoPlayerStandard;
import com.nineoldandroids.animation.ObjectAnimator;
import com.smart.reading.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 作业
 */
public class TaskSubmitRecordAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Flat list the RecyclerView actually displays: own works first (only the first one while
     * collapsed, all of them once expanded), then the classmates' works or their placeholder. It
     * is public, so outside changes show up on the next refresh.
     */
    public List<TaskSubmitRecordVo> totalRecordVoArr = new ArrayList<>();
    /**
     * Most recently opened reply dialog, shared by all holders; postComment clears whichever
     * dialog this points to when a reply succeeds.
     */
    private DialogComment dialogComment;

    /**
     * The full list of the student's own works, kept even while only the first is shown; it
     * decides whether the more button appears and supplies the rows inserted on expand. After an
     * empty update it holds only the -1 placeholder.
     */
    private List<TaskSubmitRecordVo> myRecordVoArr = new ArrayList<TaskSubmitRecordVo>();

    private Activity mActivity;
    /**
     * These four values are written into each record's type field and checked in setViewData;
     * every row uses the same view holder and layout whatever its type.
     */
    private static final int MY_TASK_TYPE = 1;
    private static final int OTHER_TASK_TYPE = 2;
    private static final int MY_NO_TASK_TYPE = 3;
    private static final int OTHER_NO_TASK_TYPE = 4;
    /**
     * While false, only the first own work is listed. Only the more button sets it, to true, and
     * nothing here sets it back, so every later updateData also lists all own works.
     */
    private boolean isExpandFlag = false; // 是否展开

    /**
     * Rebuilds the display list from scratch. Example: 3 own works and 5 classmates' works give 6
     * rows while collapsed (own #0, then classmates 0 to 4) and 8 rows once expanded; two empty or
     * null lists give just the 2 placeholder rows.
     */
    public void updateData(List<TaskSubmitRecordVo> myRecordVoArr, List<TaskSubmitRecordVo> recordVoArr) {
        this.myRecordVoArr = myRecordVoArr;
        totalRecordVoArr.clear();

        // A null list and an empty list both take the placeholder branch.
        if (myRecordVoArr != null && myRecordVoArr.size() > 0) { // 我的作品
            for (TaskSubmitRecordVo myVo : myRecordVoArr) {
                // The type is written onto the caller's own record objects, so they are changed in
                // place rather than copied.
                myVo.type = MY_TASK_TYPE;
            }
            if (!isExpandFlag) {
                totalRecordVoArr.add(myRecordVoArr.get(0));
            } else {
                totalRecordVoArr.addAll(myRecordVoArr);
            }
        } else {
            // The placeholder with id -1 keeps the "my works" header and its empty-state hint on
            // screen. Storing it in myRecordVoArr as well gives size 1, which keeps the more
            // button hidden.
            TaskSubmitRecordVo taskVo = new TaskSubmitRecordVo();
            taskVo.type = MY_NO_TASK_TYPE;
            taskVo.setId(-1L);
            // A new list is made instead of adding to the argument, which may be null.
            this.myRecordVoArr = new ArrayList<>();
            this.myRecordVoArr.add(taskVo);
            totalRecordVoArr.add(taskVo);
        }

        if (recordVoArr != null && recordVoArr.size() > 0) {// 同学们的作品
            int size = recordVoArr.size();
            for (int j = 0; j < size; j++) {
                TaskSubmitRecordVo taskSubmitRecordVo = recordVoArr.get(j);
                // pos is the index within the classmates' list, not the adapter position. It lets
                // binding show the section header only on the first classmate row, however many
                // own rows sit above it.
                taskSubmitRecordVo.pos = j;
                taskSubmitRecordVo.type = OTHER_TASK_TYPE;
            }
            totalRecordVoArr.addAll(recordVoArr);
        } else {
            // The placeholder with id -2 carries the classmates' header and their empty-state
            // hint.
            TaskSubmitRecordVo taskVo = new TaskSubmitRecordVo();
            taskVo.type = OTHER_NO_TASK_TYPE;
            taskVo.setId(-2L);
            totalRecordVoArr.add(taskVo);
        }
        // A full refresh is used because the number of rows and their order can both change.
        notifyDataSetChanged();
    }

    public TaskSubmitRecordAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout; setViewData shows or hides its parts for each record
        // type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_task_submit_item, parent, false);
        return new TaskListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The adapter position is passed on because own-work rows show their header only at
        // position 0, which is always the first own record since that section comes first.
        holder.setViewData(totalRecordVoArr.get(position), position);
    }

    @Override
    public int getItemCount() {
        return totalRecordVoArr != null ? totalRecordVoArr.size() : 0;
    }

    /**
     * One holder per recycled row. Its fields are the row's child views, and a single onClick
     * dispatches on the view id, reading the bound record back from the view's tag.
     */
    class TaskListViewHolder extends BaseViewHolder implements View.OnClickListener {
        private RelativeLayout zanView;
        private ImageView zanImg;
        private TextView zanTxt;
        private TextView replyTxt;

        /**
         * 更多
         */
        private TextView moreView;
        /**
         * 举报/删除
         */
        private ImageView reportDelImg;
        // 评论列表
        private LinearLayout reply_layout;
        /**
         * Shows at most two replies through its own LessonTaskReplyAdapter; the full list opens in
         * ReplyListActivity.
         */
        private MeasureListView reply_list;
        private TextView reply_more;
        /**
         * titleParent 标题父布局, contentParentView 主布局
         */
        private LinearLayout titleParent, contentParentView;
        /**
         * taskTitleTxt 标题名称, noTaskInfoTxt 无作业显示的提示
         */
        private TextView taskTitleTxt, noTaskInfoTxt;
        private RelativeLayout fileParentId;
        private TextView file_name;
        private TextView file_size;
        private ImageView file_image;
        private CircleImageView iv_header;
        private TextView tv_nick_name;
        private TextView tv_time;

        // 语音
        private RelativeLayout layout_audio;
        private TextView audioTimeView;
        private ImageView audioAnimView;
        private ImageView audioLoadView;

        // 视频
        private StarVideoPlayerStandard videoPlayer;

        // 图片
        private RelativeLayout layout_pic;
        private ImageView img_pics;
        private TextView txt_pic_no;

        // 文字
        private TextView tv_content;
        /**
         * Rotation animator for the loading spinner, kept so it can be ended before a new one
         * starts or when playback stops.
         */
        private ObjectAnimator icon_anim;// 加载动画

        public TaskListViewHolder(View itemView) {
            super(itemView);

            fileParentId = itemView.findViewById(R.id.fileParentId);
            file_image = itemView.findViewById(R.id.file_image);
            file_name = itemView.findViewById(R.id.file_name);
            file_size = itemView.findViewById(R.id.file_size);
            titleParent = itemView.findViewById(R.id.titleParentId);
            taskTitleTxt = itemView.findViewById(R.id.taskTitleTxtId);
            noTaskInfoTxt = itemView.findViewById(R.id.noTaskInfoTxtId);

            contentParentView = itemView.findViewById(R.id.contentParentViewId);

            iv_header = itemView.findViewById(R.id.iv_header);
            tv_nick_name = itemView.findViewById(R.id.tv_nick_name);
            tv_time = itemView.findViewById(R.id.tv_time);

            layout_audio = itemView.findViewById(R.id.audioParentId);
            audioAnimView = itemView.findViewById(R.id.audioAnimViewId);
            audioLoadView = itemView.findViewById(R.id.audioLoadViewId);
            audioTimeView = itemView.findViewById(R.id.audioTimeViewId);

            // showAudio replaces this listener with its own whenever an audio link is bound;
            // onClick has no branch for this id.
            layout_audio.setOnClickListener(this);

            videoPlayer = itemView.findViewById(R.id.videoPlayerId);

            layout_pic = itemView.findViewById(R.id.layout_pic);
            img_pics = itemView.findViewById(R.id.img_pics);
            txt_pic_no = itemView.findViewById(R.id.txt_pic_no);

            tv_content = itemView.findViewById(R.id.tv_content);
            zanView = itemView.findViewById(R.id.zanViewId);
            zanImg = itemView.findViewById(R.id.zanImgId);
            zanTxt = itemView.findViewById(R.id.zanTxtId);
            replyTxt = itemView.findViewById(R.id.replyTxtId);
            zanView.setOnClickListener(this);
            replyTxt.setOnClickListener(this);
            reportDelImg = itemView.findViewById(R.id.reportDelImgId);
            reportDelImg.setOnClickListener(this);

            // 评论
            reply_layout = itemView.findViewById(R.id.reply_layout);
            reply_list = itemView.findViewById(R.id.reply_list);
            // Each holder gets its own reply adapter, which later code casts back from
            // reply_list.getAdapter().
            reply_list.setAdapter(new LessonTaskReplyAdapter(mActivity));
            reply_more = itemView.findViewById(R.id.reply_more);
            reply_more.setOnClickListener(this);

            moreView = itemView.findViewById(R.id.moreViewId);
        }

        @Override
        public void setViewData(Object o) {

        }

        @Override
        public void setViewData(Object o, int position) {
            // instanceof is already false for null, so only TaskSubmitRecordVo objects get past
            // this check.
            if (o != null && o instanceof TaskSubmitRecordVo) {
                final TaskSubmitRecordVo vo = (TaskSubmitRecordVo) o;
                if (vo.type == MY_TASK_TYPE) { // 自己作品
                    contentParentView.setVisibility(View.VISIBLE); // 内容可见
                    if (position == 0) { // 第一个item显示标题栏
                        taskTitleTxt.setText("我的作品");
                        titleParent.setVisibility(View.VISIBLE);
                        noTaskInfoTxt.setVisibility(View.GONE);

                        // Example: 3 own works while collapsed shows the button; after expanding,
                        // or with only one work, it is hidden.
                        if (myRecordVoArr.size() > 1 && !isExpandFlag) { // 不止一条数据才显示
                            moreView.setVisibility(View.VISIBLE);
                            // The listener is attached here only; onClick's moreViewId branch
                            // expands the own-works section.
                            moreView.setOnClickListener(this);
                        } else {
                            moreView.setVisibility(View.GONE);
                        }
                    } else {
                        titleParent.setVisibility(View.GONE);
                        moreView.setVisibility(View.GONE);
                    }

                    AccountVo accountVo = vo.getAccountVo();
                    final StudentVo student = UserInfoManager.getInstance().getDefaultStudent();
                    // The report/delete icon appears only when the work's account id equals the
                    // default student's id, and it is hidden when either object is missing.
                    if (accountVo != null && student != null) {
                        if (accountVo.accountId != null && accountVo.accountId.equals(student.getId())) {
                            reportDelImg.setVisibility(View.VISIBLE);
                        } else {
                            reportDelImg.setVisibility(View.GONE);
                        }
                    } else {
                        reportDelImg.setVisibility(View.GONE);
                    }

                } else if (vo.type == OTHER_TASK_TYPE) { // 其他小朋友作品
                    contentParentView.setVisibility(View.VISIBLE); // 内容可见
                    moreView.setVisibility(View.GONE);
                    reportDelImg.setVisibility(View.GONE);
                    noTaskInfoTxt.setVisibility(View.GONE);

                    // pos 0 marks the first classmate row, whatever its adapter position.
                    if (vo.pos == 0) {
                        taskTitleTxt.setText("同学们的作品");
                        titleParent.setVisibility(View.VISIBLE);
                    } else {
                        titleParent.setVisibility(View.GONE);
                    }

                } else if (vo.type == MY_NO_TASK_TYPE) { // 自己无作品
                    taskTitleTxt.setText("我的作品");
                    noTaskInfoTxt.setText("你还没有上传作品哦~");
                    titleParent.setVisibility(View.VISIBLE);
                    noTaskInfoTxt.setVisibility(View.VISIBLE);

                    // Placeholder rows return before the media and like binding below, since they
                    // have no account, links or counts.
                    contentParentView.setVisibility(View.GONE); // 不可见
                    return;
                } else if (vo.type == OTHER_NO_TASK_TYPE) { // 同学们无作品
                    taskTitleTxt.setText("同学们的作品");
                    noTaskInfoTxt.setText("你的同学还没有上传作品");
                    titleParent.setVisibility(View.VISIBLE);
                    noTaskInfoTxt.setVisibility(View.VISIBLE);

                    contentParentView.setVisibility(View.GONE); // 不可见
                    return;
                }

                // Recycled rows may still show the last record's media, so every media block is
                // hidden first and the loop below shows only the kinds this record has.
                videoPlayer.setVisibility(View.GONE);
                layout_audio.setVisibility(View.GONE);
                layout_pic.setVisibility(View.GONE);
                fileParentId.setVisibility(View.GONE);
                // 加载头像和名称
                CommonUtils.loadImage(iv_header, vo.getAccountVo().headUrl);
                tv_nick_name.setText(vo.getAccountVo().nickname);
                // 时间
                tv_time.setText(vo.getSubmitTime());

                // Video, audio and file links each go to one shared view per row, so when a record
                // has several links of one kind, the last one bound is what stays shown.
                List<LinkUrlGroupVo> linkUrlGroupVoArr = vo.getLinkUrlGroupVoArr();
                if (linkUrlGroupVoArr != null && linkUrlGroupVoArr.size() > 0) {
                    List<String> imgUrls = new ArrayList<>();
                    for (int i = 0; i < linkUrlGroupVoArr.size(); i++) {
                        // The picture block loads the first picture link's URL. It shows the number
                        // of picture links as the count, and it runs again for each picture link
                        // found.
                        if (linkUrlGroupVoArr.get(i).getFileType() == FileTypeEnum.PICTURE.getNo()) {// 图片
                            layout_pic.setVisibility(View.VISIBLE);
                            showPicture(linkUrlGroupVoArr);
                        } else if (linkUrlGroupVoArr.get(i).getFileType() == FileTypeEnum.VIDEO.getNo()) {// 视频
                            videoPlayer.setVisibility(View.VISIBLE);
                            showVideo(linkUrlGroupVoArr.get(i));
                        } else if (linkUrlGroupVoArr.get(i).getFileType() == FileTypeEnum.AUDIO_FREQUENCY.getNo()) {//音频
                            layout_audio.setVisibility(View.VISIBLE);
                            showAudio(linkUrlGroupVoArr.get(i));
                        } else if (linkUrlGroupVoArr.get(i).getFileType() == FileTypeEnum.OTHER.getNo()) {//文件
                            fileParentId.setVisibility(View.VISIBLE);
                            loadShowFile(linkUrlGroupVoArr.get(i));
                        }
                    }
                }
                // Appending an empty string turns the value into a String before it is set.
                tv_content.setText(vo.getContent() + "");
                replyTxt.setText("回复");
                // A count of zero shows the plain like label instead of the number.
                if (vo.getLikeNo() == 0) {
                    zanTxt.setText("点赞");
                } else {
                    zanTxt.setText(vo.getLikeNo() + "");
                }
                // Status 1 means liked; commentLike writes 2 on unlike, and every value other than
                // 1 shows the empty icon.
                if (vo.getLikeStatus() == 1) {
                    zanImg.setBackgroundResource(R.drawable.icon_liked_m);
                } else {
                    zanImg.setBackgroundResource(R.drawable.icon_like_m);
                }
                // The tags let the shared onClick find the record behind the tapped view.
                replyTxt.setTag(vo);
                zanView.setTag(vo);

                reply_more.setTag(vo);
                reportDelImg.setTag(vo);

                // Example: 5 replies show the first 2 inline plus a "共5条回复" link; 2 or fewer show
                // all with no link.
                if (vo.getReplyVoArr() != null && vo.getReplyVoArr().size() > 0) {
                    reply_layout.setVisibility(View.VISIBLE);
                    int size = vo.getReplyVoArr().size();
                    List<ReplyVo> subList = new ArrayList<>();
                    if (size > 2) {
                        subList.addAll(vo.getReplyVoArr().subList(0, 2));
                        reply_more.setVisibility(View.VISIBLE);
                        reply_more.setText("共" + size + "条回复");
                    } else {
                        subList.addAll(vo.getReplyVoArr());
                        reply_more.setVisibility(View.GONE);
                    }
                    ((LessonTaskReplyAdapter) reply_list.getAdapter()).setList(subList);
                } else {
                    reply_layout.setVisibility(View.GONE);
                }

                // The inline list is a prefix of getReplyVoArr, so a tapped position is also the
                // index into the full reply list.
                reply_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        delReplyDialog(vo, position);
                    }
                });
            }
        }

        /**
         * The viewer always opens at index 0, read-only, with every picture link's URL.
         */
        private void showPicture(final List<LinkUrlGroupVo> linkUrlGroupVoArr) {
            // Only picture links are gathered, so the count and the viewer leave out video, audio
            // and file links.
            final List<LinkUrlGroupVo> picLinks = new ArrayList<>();
            for (LinkUrlGroupVo link : linkUrlGroupVoArr) {
                if (link.getFileType() == FileTypeEnum.PICTURE.getNo()) {
                    picLinks.add(link);
                }
            }
            if (picLinks.isEmpty()) {
                return;
            }
            RequestOptions options = new RequestOptions().centerCrop();
            // Glide is given the application instance, so the load is not bound to the activity's
            // lifecycle; centerCrop fills the thumbnail area.
            Glide.with(FFApplication.instance).load(picLinks.get(0).getUrl()).apply(options).into(img_pics);
            // The number shown is the count of picture links, e.g. 3 pictures show "3".
            txt_pic_no.setText(picLinks.size() + "");

            img_pics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards the click even though the method already returned when the list was
                    // empty.
                    if (picLinks.size() == 0) {
                        return;
                    }
                    Intent intent = new Intent(mActivity, PicBrowserActivity.class);
                    ArrayList<ImageInfo> mImageInfos = new ArrayList<>();
                    for (int i = 0; i < picLinks.size(); i++) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.url = picLinks.get(i).getUrl();
                        mImageInfos.add(imageInfo);
                    }
                    // Keys read by PicBrowserActivity: the URL list, the start index and a
                    // read-only flag.
                    intent.putExtra("data", mImageInfos);
                    intent.putExtra("index", 0);
                    intent.putExtra("isEdit", false);
                    mActivity.startActivity(intent);
                }
            });
        }

        private void showAudio(final LinkUrlGroupVo vo) {
            // When the server gave no duration or gave zero, ThumbnailManger works it out from the
            // URL; no image view is passed, so only the time text is filled.
            if (vo.getMediaDuration() == null || vo.getMediaDuration() == 0) {
                ThumbnailManger.getInstance().disPlayThumbnailAndDuration(null, audioTimeView,
                        vo.getUrl(), 2);
            } else {
                // Seconds are turned to milliseconds for the formatter, e.g. 7 becomes 7000, and
                // the '' suffix is appended.
                String playTime = MediaTimeUtils.stringForSeconds(vo.getMediaDuration() * 1000);
                audioTimeView.setText(playTime + "''");
            }
            // 开始动画
            String nowPlayUrl = PlayerManager.getInstance().getPlayUrl();
            // This is how playback state reaches the row: when findPlayItem rebinds it, the wave
            // animates if PlayerManager is playing this link's URL, and is otherwise reset to
            // frame 0.
            if (PlayerManager.getInstance().isPlaying() && !TextUtils.isEmpty(nowPlayUrl)
                    && nowPlayUrl.equals(vo.getUrl())) {
                startAnim();
            } else {
                stopAnim();
            }

            // The listener captures this link, so a tap plays the URL bound last rather than
            // reading it from a tag.
            layout_audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 播放语音
                    audioPlay(vo);
                }
            });
        }

        private void showVideo(LinkUrlGroupVo vo) {
            if (vo != null) {
                String playUrl = vo.getUrl();
                // Nothing else is set up unless the player accepts the URL; the title is a single
                // space.
                if (videoPlayer.setUp(playUrl, 0, " ")) {
                    boolean hasDuration = true, hasThumbnail = true;
                    // Server values are used only when both a positive duration and a cover URL
                    // exist; if either is missing, ThumbnailManger fills both the thumbnail and
                    // the time.
                    if (vo.getMediaDuration() == null || vo.getMediaDuration() <= 0) {
                        hasDuration = false;
                    }
                    if (vo.getCoverUrl() == null) {
                        hasThumbnail = false;
                    }
                    if (hasDuration && hasThumbnail) {
                        // Any exception thrown while starting the cover load is caught and
                        // printed, and the time is still set.
                        try {
                            Glide.with(FFApplication.instance).load(vo.getCoverUrl())
                                    .into(videoPlayer.getThumbImageView());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Example: 65 seconds becomes 65000 ms before formatting.
                        int milliTime = vo.getMediaDuration() * 1000; // s to ms
                        String playTime = MediaTimeUtils.stringForTime(milliTime);
                        videoPlayer.getVideoTotalTimeTxt().setText(playTime);
                    } else {
                        // 生成缩略图和时长
                        ThumbnailManger.getInstance().disPlayThumbnailAndDuration(videoPlayer.getThumbImageView(),
                                videoPlayer.getVideoTotalTimeTxt(), playUrl, 0);
                    }
                }
            }
        }

        private void loadShowFile(final LinkUrlGroupVo vo) {
            // 文件类型
            int fileIconByPath = FileUtils.getFileIconByPath(vo.getUrl());
            file_image.setImageResource(fileIconByPath);
            // 文件名
            if (vo.getName() != null) {
                file_name.setText(vo.getName());
            }
            // The name is passed as well because openFiles uses it as the local file name for the
            // cache lookup.
            fileParentId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFile(vo.getName(), vo.getUrl());
                }
            });
        }

        /**
         * Toggles playback for this link: if its URL is the one playing, it pauses; otherwise it
         * shows the spinner and calls playNet for the URL.
         */
        private void audioPlay(LinkUrlGroupVo vo) {
            String url = null;
            if (vo != null) {
                url = vo.getUrl();
            }
            // A null link or an empty URL ends here with no change to the row.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            boolean isCurrentSong = false;
            String nowPlayUrl = PlayerManager.getInstance().getPlayUrl();
            if (!TextUtils.isEmpty(nowPlayUrl) && nowPlayUrl.equals(vo.getUrl())) {
                isCurrentSong = true;
            }
            // A paused track whose URL is still the current one falls to the else branch and calls
            // playNet again.
            if (PlayerManager.getInstance().isPlaying() && isCurrentSong) {
                stopAnim();
                PlayerManager.getInstance().pause();
            } else {
                if (!isCurrentSong) { // 当前非条目item播放的音频
                    // When another URL was playing, PlayerManager is asked to stop that row's
                    // animation before the new one starts.
                    PlayerManager.getInstance().stopLastAnim();
                }
                // The spinner stays until onPrepared rebinds the row, at which point showAudio
                // sees the URL playing and swaps in the wave animation.
                startLoadAnim();
                PlayerManager.getInstance().playNet(mActivity, url);
                // Every callback refreshes the row that matches the current URL through
                // findPlayItem, which resets or advances its animation on rebind.
                PlayerManager.getInstance().setMediaPlayerListener(new PlayerManager.MediaPlayerListener() {
                    @Override
                    public void onPrepared() { // 开始播放
                        // start() is called only after preparation reports back, and the rebind
                        // that follows shows the playing state.
                        PlayerManager.getInstance().start();
                        findPlayItem();
                    }

                    @Override
                    public void onComplete() { // 播放完成
                        findPlayItem();
                    }

                    @Override
                    public void onBufferingUpdate(int percent) {

                    }

                    @Override
                    public void onError(String what) { // 播放出错
                        findPlayItem();
                    }

                    @Override
                    public void onStopLastAnim() {//停掉上一首歌曲的动画
                        findPlayItem();
                    }
                });

            }
        }

        /**
         * Hides the wave and shows the spinner; any running rotation is ended first so two
         * animators never turn the same view.
         */
        private void startLoadAnim() {
            audioAnimView.setVisibility(View.GONE);
            audioLoadView.setVisibility(View.VISIBLE);

            if (icon_anim != null) {
                icon_anim.end();
            }

            // Turns from 0 to 359 degrees once per 1000 ms, repeating forever; the linear
            // interpolator keeps the speed steady across the wrap.
            icon_anim = ObjectAnimator.ofFloat(audioLoadView, "rotation",
                    0.0f, 359.0f);
            icon_anim.setRepeatCount(ObjectAnimator.INFINITE);
            icon_anim.setDuration(1000);
            icon_anim.setInterpolator(new LinearInterpolator());
            icon_anim.start();
        }

        private void startAnim() {
            audioAnimView.setVisibility(View.VISIBLE);
            audioLoadView.setVisibility(View.GONE);

            if (audioAnimView != null) {
                // The cast expects the layout to give audioAnimView an AnimationDrawable.
                AnimationDrawable anim = (AnimationDrawable) audioAnimView.getDrawable();
                anim.start();
            }
        }

        /**
         * Ends the spinner and leaves the wave on its first frame, the idle look.
         */
        private void stopAnim() {
            audioAnimView.setVisibility(View.VISIBLE);
            audioLoadView.setVisibility(View.GONE);

            if (icon_anim != null) {
                icon_anim.end();
            }

            if (audioAnimView != null) {
                AnimationDrawable anim = (AnimationDrawable) audioAnimView.getDrawable();
                anim.selectDrawable(0); // 选择第一帧
                anim.stop();
            }
        }

        @Override
        public void onClick(View v) {
            // Only views given a tag in setViewData yield a record here; for the more button, tag
            // stays null.
            int i = v.getId();
            TaskSubmitRecordVo tag = null;
            Object obj = v.getTag();
            if (obj != null && obj instanceof TaskSubmitRecordVo) {
                tag = (TaskSubmitRecordVo) obj;
            }
            if (i == R.id.reply_more) {
                // 查看回复列表
                if (tag != null) {
                    Intent intent = new Intent(mActivity, ReplyListActivity.class);
                    if (tag.getAccountVo() != null) {
                        intent.putExtra("accountVo", tag.getAccountVo());
                    }
                    // The record id is sent as a string, with the content type that marks this as
                    // a work rather than a reply.
                    intent.putExtra("commentId", "" + tag.getId());
                    intent.putExtra("type", ContentTypeEnum.THEME_SUBJECT.getNo());
                    mActivity.startActivity(intent);
                }
            } else if (i == R.id.zanViewId) {
                // 点赞or取消
                if (tag != null) {
                    // 点赞
                    commentLike(mActivity, tag, v);
                }
            } else if (i == R.id.replyTxtId) {
                // 留言
                if (tag != null) {
                    showDialogComment(tag);
                }
            } else if (i == R.id.moreViewId) {
                // Example: 3 own works and display list [own0, c0, c1] becomes [own0, own1, own2,
                // c0, c1]; own0 is already shown, so only the sublist from index 1 is added.
                isExpandFlag = true;
                moreView.setVisibility(View.GONE);

                if (myRecordVoArr.size() > 1) {
                    // The list normally has a classmates' row or placeholder after own0, so the
                    // remaining own works go at index 1, ahead of it.
                    if (totalRecordVoArr.size() > 1) {
                        totalRecordVoArr.addAll(1, myRecordVoArr.subList(1, myRecordVoArr.size()));
                    } else {
                        totalRecordVoArr.addAll(myRecordVoArr.subList(1, myRecordVoArr.size()));
                    }
                    notifyDataSetChanged();
                }
            } else if (i == R.id.reportDelImgId) {
                // 举报删除
                reportDel(tag);
            }
        }

        /**
         * 作品举报删除
         */
        private void reportDel(final TaskSubmitRecordVo vo) {
            // Returns without acting when isFastClick reports false.
            if (!MultiClickUtils.isFastClick()) return;
            ReprotDelDialogUtil.reportDelDialog(vo, mActivity, new ReportDelVoListener() {
                @Override
                public void onDelSuccess() {
                    // The player is released because the deleted work may be the one playing.
                    PlayerManager.getInstance().release();
                    myRecordVoArr.remove(vo);
                    totalRecordVoArr.remove(vo);

                    // Deleting the last own work puts the -1 placeholder back at the top, so the
                    // "my works" header stays.
                    if (myRecordVoArr == null || myRecordVoArr.size() <= 0) {
                        TaskSubmitRecordVo taskVo = new TaskSubmitRecordVo();
                        taskVo.type = MY_NO_TASK_TYPE;
                        taskVo.setId(-1L);
                        myRecordVoArr = new ArrayList<>();
                        myRecordVoArr.add(taskVo);
                        if (totalRecordVoArr.size() > 0) {
                            totalRecordVoArr.add(0, taskVo);
                        } else {
                            totalRecordVoArr.add(taskVo);
                        }
                    } else {
                        // While collapsed, the deleted work was the only own row shown, so the
                        // next own work takes its place. Example: own [a, b, c] with list [a, c0]
                        // becomes [b, c0]. When expanded, the other own works are already in the
                        // list.
                        if (!isExpandFlag) {
                            if (totalRecordVoArr.size() > 0) {
                                totalRecordVoArr.add(0, myRecordVoArr.get(0));
                            } else {
                                totalRecordVoArr.add(myRecordVoArr.get(0));
                            }
                        }
                    }
                    notifyDataSetChanged();
                }

                @Override
                public void onReplyEvent() {

                }
            });
        }

        /**
         * 回复举报删除
         */
        private void delReplyDialog(final TaskSubmitRecordVo vo, int position) {
            // position indexes the full reply list, since the inline list is a prefix of it; the
            // work's account is attached to the reply before the dialog opens.
            final ReplyVo replyVo = vo.getReplyVoArr().get(position);
            replyVo.issAccountVo = vo.getAccountVo();
            int contentType = ContentTypeEnum.THEME_SUBJECT_COMMENT.getNo();

            ReprotDelDialogUtil.delReplyDialog(replyVo, mActivity, contentType, new ReportDelVoListener() {
                @Override
                public void onDelSuccess() {
                    vo.getReplyVoArr().remove(replyVo);
                    int n;
                    // A null count counts as 0 before the decrement; e.g. 3 becomes 2.
                    if (vo.getCommentNo() != null) {
                        n = vo.getCommentNo();
                    } else {
                        n = 0;
                    }
                    vo.setCommentNo(--n);
                    // When no replies remain, the inline list is left as is; the rebind from
                    // notifyDataSetChanged hides reply_layout instead.
                    if (vo.getReplyVoArr() != null && vo.getReplyVoArr().size() > 0) {
                        int size = vo.getReplyVoArr().size();
                        List<ReplyVo> subList = new ArrayList<>();
                        if (size > 2) {
                            subList.addAll(vo.getReplyVoArr().subList(0, 2));
                        } else {
                            subList.addAll(vo.getReplyVoArr());
                        }
                        ((LessonTaskReplyAdapter) reply_list.getAdapter()).setList(subList);
                    }
                    // The full rebind also redraws the "共N条回复" link with the new size.
                    notifyDataSetChanged();
                }

                @Override
                public void onReplyEvent() {
                }
            });
        }

        // 点赞或取消点赞
        private void commentLike(Activity mActivity, final TaskSubmitRecordVo obj, final View view) {
            // The request flips the current state: status 1 (liked) sends likeType 2 to unlike,
            // and any other status sends 1 to like.
            final BookLikeReq bookLikeReq = new BookLikeReq();
            bookLikeReq.id = obj.getId();
            bookLikeReq.contentType = ContentTypeEnum.THEME_SUBJECT.getNo();
            if (obj.getLikeStatus() == 1) {
                bookLikeReq.likeType = 2; // 取消点赞
            } else {
                bookLikeReq.likeType = 1; // 点赞
            }

            CommonAppModel.bookLike(mActivity, bookLikeReq, new HttpResultListener<LikeResponseVo>() {
                @Override
                public void onSuccess(LikeResponseVo responseVo) {
                    if (responseVo.isSuccess() && (obj.getLikeStatus() == 1) == (bookLikeReq.likeType == 2)) {
                        // The icon and text are looked up inside the tapped container, the view
                        // that carried this record's tag.
                        ImageView zanImg = view.findViewById(R.id.zanImgId);
                        TextView zanTxt = view.findViewById(R.id.zanTxtId);

                        // Local state follows the request only after the server reports success,
                        // and only if it is not so already (a second quick tap). A failed request
                        // leaves the count and icon unchanged. Example: 4 likes with status 1
                        // becomes status 2 and 3 likes.
                        if (obj.getLikeStatus() == 1) {
                            obj.setLikeStatus(2); // 取消点赞
                            obj.likeNo--;
                            zanImg.setBackgroundResource(R.drawable.icon_like_m);
                        } else {
                            obj.setLikeStatus(1); // 点赞
                            obj.likeNo++;
                            zanImg.setBackgroundResource(R.drawable.icon_liked_m);
                            AnimationUtil.scaleViewAnim(zanImg); // 点赞动画
                        }

                        if (obj.likeNo == 0) {
                            zanTxt.setText("点赞");
                        } else {
                            zanTxt.setText("" + obj.likeNo);
                        }
                    }
                }

                @Override
                public void onFailed(Exception e, String s) {

                }
            });
        }

        // 留言
        private void postComment(final String content, final TaskSubmitRecordVo vo) {
            // Posts a reply to this work; the local lists change only when the server reports
            // success.
            ReplyReq replyReq = new ReplyReq();
            replyReq.id = vo.getId();
            replyReq.contentType = ContentTypeEnum.THEME_SUBJECT.getNo();
            replyReq.content = content;

            CommonAppModel.reply(mActivity, replyReq, new HttpResultListener<ReplyResponseVo>() {

                @Override
                public void onSuccess(ReplyResponseVo replyResponseVo) {
                    if (replyResponseVo.isSuccess()) {
                        // Clears the text in the dialog currently held by dialogComment.
                        dialogComment.clear();

                        List<ReplyVo> replyVoArr = new ArrayList<>();
                        replyVoArr.add(replyResponseVo.getReplyVo());

                        if (vo.getReplyVoArr() != null) {
                            // The new reply goes to the front, so it is among the two shown
                            // inline.
                            vo.getReplyVoArr().addAll(0, replyVoArr);
                        } else {
                            vo.setReplyVoArr(replyVoArr);
                        }

                        if (vo.getReplyVoArr() != null && vo.getReplyVoArr().size() > 0) {
                            int size = vo.getReplyVoArr().size();
                            List<ReplyVo> subList = new ArrayList<>();
                            if (size > 2) {
                                subList.addAll(vo.getReplyVoArr().subList(0, 2));
                            } else {
                                subList.addAll(vo.getReplyVoArr());
                            }
                            ((LessonTaskReplyAdapter) reply_list.getAdapter()).setList(subList);
                        }
                        // The rebind makes reply_layout visible and updates the reply count link.
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailed(Exception e, String s) {

                }
            });
        }

        private void showDialogComment(final TaskSubmitRecordVo vo) {
            // A new dialog is made on every tap and stored in the shared field, so postComment's
            // clear() reaches this one.
            dialogComment = new DialogComment(mActivity);
            dialogComment.setListenser(new DialogComment.OnDialogComment() {
                @Override
                public void ChooseResult(String result) {
                    postComment(result, vo);
                }
            });
            dialogComment.show();
        }

        /**
         * Formats a byte count in steps of 1024 with two decimals; e.g. 1536 gives "1.50KB", 512
         * gives "512.00B" and 0 returns "0B".
         */
        private String FormetFileSize(long fileS) {
            DecimalFormat df = new DecimalFormat("#.00");
            String fileSizeString = "";
            String wrongSize = "0B";
            if (fileS == 0) {
                return wrongSize;
            }
            if (fileS < 1024) {
                fileSizeString = df.format((double) fileS) + "B";
            } else if (fileS < 1048576) {
                fileSizeString = df.format((double) fileS / 1024) + "KB";
            } else if (fileS < 1073741824) {
                fileSizeString = df.format((double) fileS / 1048576) + "MB";
            } else {
                fileSizeString = df.format((double) fileS / 1073741824) + "GB";
            }
            return fileSizeString;
        }
    }

    /*
     * 找到正在播放url的item并刷新
     *
     * */
    public void findPlayItem() {
        // Every link of each record is compared with the playing URL, and only the first
        // matching row is refreshed. Any exception is caught and printed.
        try {
            String playUrl = PlayerManager.getInstance().getPlayUrl();
            if (TextUtils.isEmpty(playUrl)) {
                return;
            }
            TaskSubmitRecordVo vo = null;
            int index = -1;
            if (totalRecordVoArr != null) {
                for (int i = 0; i < totalRecordVoArr.size(); i++) {
                    TaskSubmitRecordVo tempVo = totalRecordVoArr.get(i);
                    List<LinkUrlGroupVo> linkUrlGroupVoArr = tempVo.getLinkUrlGroupVoArr();
                    if (linkUrlGroupVoArr != null && linkUrlGroupVoArr.size() > 0) {
                        for (LinkUrlGroupVo link : linkUrlGroupVoArr) {
                            if (playUrl.equals(link.getUrl())) {
                                index = i;
                                vo = tempVo;
                                break;
                            }
                        }
                        if (vo != null) {
                            break;
                        }
                    }
                }
            }
            if (vo == null) {
                return;
            }
            // Rebinding the row lets showAudio pick the wave, spinner or idle state from
            // PlayerManager's current state.
            notifyItemChanged(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    List<LinkUrlGroupVo> linkUrlPic = new ArrayList<>();


    //打开文件
    private void openFile(String fileName, String url) {
        // Only these extensions open, and the check is case-sensitive; a tap on any other URL does
        // nothing.
        if (url.endsWith(".doc") || url.endsWith(".docx") || url.endsWith(".xls") || url.endsWith(".xlsx") ||
                url.endsWith(".pptx") || url.endsWith(".ppt") || url.endsWith(".pdf") || url.endsWith(".txt") ||
                url.endsWith(".rar") || url.endsWith(".zip")) {
            openFiles(fileName, url);
        }
    }

    private void openFiles(final String fileName, String url) {
        // The display name doubles as the local file name, so with no name there is no path to
        // look up or save to.
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        // A file already stored under this name opens directly with no download, even if the URL
        // differs.
        final String filePath = FileUtil.getFilePathByName(fileName);
        File file = new File(filePath);
        if (!file.exists()) {
            final DownLoadProgressDialog progressDialog = new DownLoadProgressDialog(mActivity, "正在加载中");
            progressDialog.show();
            DownloadManager.getInstance().download(url, fileName, new DownLoadObserver() {

                @Override
                public void onNext(DownloadInfo downloadInfo) {
                    super.onNext(downloadInfo);
                    if (downloadInfo.total > 0) {
                        // Percent done, e.g. 300 of 1200 bytes gives 25; the total > 0 check above
                        // prevents division by zero.
                        final long progressD = (downloadInfo.progress * 100 / downloadInfo.total);//当前进度
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.updateView((int) progressD);
                        }
                    }
                }

                @Override
                public void onComplete() {
                    // The file opens only while the progress dialog is still showing; if the
                    // dialog was already closed, the download finishes but nothing opens.
                    if (downloadInfo != null) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.updateView(100);
                            progressDialog.dismiss();
                            openFileByIntent(filePath);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // On failure the dialog closes and nothing opens.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } else {
            openFileByIntent(filePath);
        }
    }

    private void openFileByIntent(String filePath) {
        Intent intent;
        intent = FileOpenUtil.getOpenFileIntent(mActivity, filePath);
        // The read-URI permission flag is set only when some app can handle the intent; otherwise
        // a toast asks the user to install a suitable app.
        if (FileOpenUtil.isIntentExists(mActivity, intent)) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mActivity.startActivity(intent);
        } else {
            Toast.makeText(mActivity, "需要下载相关的offer软件", Toast.LENGTH_SHORT).show();
        }
    }
}
