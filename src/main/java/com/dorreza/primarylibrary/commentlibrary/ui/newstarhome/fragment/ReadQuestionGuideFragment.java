/*
 * Shows one reading question passed in as a serialized bean and lets the student answer with text,
 * a single picture, or both, then hands the answer back through saveData. onCreateView inflates
 * the layout once and calls initView, which wires the click handlers and runs initData; initData
 * picks the visible answer inputs from the bean's allowed submit types and prefills an earlier
 * answer, then generateData displays the question's own media. Picture picking runs skipChoiceRes,
 * then a permission check or request, then onChoose, and finally onActivityResult, which writes
 * the chosen path into the shared linkUrlGroupVo and into the bean. The bean is changed in place,
 * and saveData compares the current inputs against it.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.apis.aboutres.adapter.AudioListAdapter;
import com.dorreza.primarylibrary.commentlibrary.apis.aboutres.adapter.LessonFileAdapter;
import com.dorreza.primarylibrary.commentlibrary.apis.aboutres.bean.MedaPicFileInfoVo;
import com.dorreza.primarylibrary.commentlibrary.apis.aboutres.bean.StudyInfoBaseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadTaskVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.SubmitFileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.TaskTitles;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.lib.multi_image_selector.MultiImageSelectorActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.StarVideoPlayerActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageInfo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.PicBrowserActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import java.util.ArrayList;
import java.util.List;

public class ReadQuestionGuideFragment extends BaseFragment implements View.OnClickListener {
    private EditText et_answer;
    private ImageView iv_select_pic;
    private ImageView camera_img;
    private RelativeLayout rl_img;
    private ImageView picDelId;
    /**
     * Holds the picture answer; initData replaces it with the bean's saved media when there is
     * one, and onActivityResult overwrites its url, type and name, so a new pick reuses that same
     * object.
     */
    private LinkUrlGroupVo linkUrlGroupVo = new LinkUrlGroupVo();
    private Dialog loadDialog;
    private TextView tv_content;
    //试题
    private ReadTaskVo.DataBean.TitleListBean titleListBean;
    /**
     * Request code that onActivityResult matches to recognise the image selector's result.
     */
    private static final int REQUEST_IMAGE = 11;
    //音频相关
    private MeasureListView audioListView;
    //视频相关
    private RelativeLayout rl_video;
    private ImageView start;
    private ImageView videoCoverId;
    //文本附件
    private MeasureListView lessonFileGdViewId;
    private ImageView image;
    /**
     * Stores the bean under the key "bean"; initData reads it back with the same key, so both must
     * change together.
     */
    public static ReadQuestionGuideFragment getInstance(ReadTaskVo.DataBean.TitleListBean bean) {
        ReadQuestionGuideFragment fragment = new ReadQuestionGuideFragment();
        Bundle args = new Bundle();
        args.putSerializable("bean",bean);
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is cached in mContentView; on a later call it is detached from its old
        // parent before being returned, because a view can have only one parent, and initView runs
        // only on first inflation so listeners and data are not set up twice.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_read_question_guide, null);
            initView(mContentView);
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    /**
     * Looks up every view first, because initData, called at the end, writes into them; this
     * fragment is the click listener for the picture picker, the delete button and the question
     * image.
     */
    private void initView(View view) {
        tv_content = view.findViewById(R.id.tv_content);
        et_answer = view.findViewById(R.id.et_answer);
        iv_select_pic = view.findViewById(R.id.iv_select_pic);
        camera_img = view.findViewById(R.id.camera_img);
        rl_img = view.findViewById(R.id.rl_img);
        picDelId = view.findViewById(R.id.picDelId);
        audioListView = view.findViewById(R.id.audioListViewId);
        rl_video = view.findViewById(R.id.rl_video);
        start = view.findViewById(R.id.start);
        videoCoverId = view.findViewById(R.id.videoCoverId);
        lessonFileGdViewId = view.findViewById(R.id.lessonFileGdViewId);
        image = view.findViewById(R.id.image);

        iv_select_pic.setOnClickListener(this);
        picDelId.setOnClickListener(this);
        image.setOnClickListener(this);
        initData();
    }
    private String content;
    private Integer taskTitleId;
    /**
     * Images handed to PicBrowserActivity; generateData adds one entry only when the question's
     * media is a picture.
     */
    private ArrayList<ImageInfo> list = new ArrayList<>();
    private void initData()  {
        // Without arguments there is no question, so the views keep their layout defaults.
        if(getArguments() == null){
            return ;
        }
        titleListBean = (ReadTaskVo.DataBean.TitleListBean) getArguments().getSerializable("bean");
        Log.i(TAG, "initData: "+titleListBean.getContent());
        if(titleListBean == null){
            return ;
        }
        tv_content.setText(titleListBean.getTitle());
        // The submit types decide the inputs: both PICTURE and TEXT, or a null or empty list, show
        // the text box and picker; PICTURE alone hides the text box; TEXT alone hides the picker.
        // A non-empty list holding neither leaves the layout defaults. When saved media exists,
        // the picker is hidden and the preview shown; for example a list of only PICTURE with
        // saved url "x" hides et_answer, shows rl_img, loads "x" into camera_img and sets picPath
        // to "x".
        if(titleListBean.getSubmitFileTypeList()!=null&&titleListBean.getSubmitFileTypeList().size()!=0){
            if (titleListBean.getSubmitFileTypeList().contains(SubmitFileTypeEnum.PICTURE.getNo()) && titleListBean.getSubmitFileTypeList().contains(SubmitFileTypeEnum.TEXT.getNo())) {
                et_answer.setVisibility(View.VISIBLE);
                iv_select_pic.setVisibility(View.VISIBLE);
                if(titleListBean.getContentMedia() != null){
                    linkUrlGroupVo = titleListBean.getContentMedia();
                    rl_img.setVisibility(View.VISIBLE);
                    iv_select_pic.setVisibility(View.GONE);
                    if (titleListBean.getContentMedia().getUrl() != null) {
                        CommonUtils.loadImageLocal(getActivity(), camera_img, titleListBean.getContentMedia().getUrl());
                        // picPath keeps the url of the picture that existed when the screen
                        // opened; saveData compares it with the current media url to detect a
                        // change.
                        picPath = titleListBean.getContentMedia().getUrl();
                    }
                }
                if(titleListBean.getContent() != null){
                    et_answer.setText(titleListBean.getContent());
                }
            } else {
                if (titleListBean.getSubmitFileTypeList().contains(SubmitFileTypeEnum.PICTURE.getNo())) {
                    et_answer.setVisibility(View.GONE);
                    iv_select_pic.setVisibility(View.VISIBLE);
                    if(titleListBean.getContentMedia() != null){
                        linkUrlGroupVo = titleListBean.getContentMedia();
                        rl_img.setVisibility(View.VISIBLE);
                        iv_select_pic.setVisibility(View.GONE);
                        if (titleListBean.getContentMedia().getUrl() != null) {
                            CommonUtils.loadImageLocal(getActivity(), camera_img, titleListBean.getContentMedia().getUrl());
                            picPath = titleListBean.getContentMedia().getUrl();
                        }
                    }
                } else if (titleListBean.getSubmitFileTypeList().contains(SubmitFileTypeEnum.TEXT.getNo())) {
                    et_answer.setVisibility(View.VISIBLE);
                    iv_select_pic.setVisibility(View.GONE);
                    if (titleListBean.getContent() != null) {
                        et_answer.setText(titleListBean.getContent());
                    }
                }
            }
        } else {
            et_answer.setVisibility(View.VISIBLE);
            iv_select_pic.setVisibility(View.VISIBLE);
            if (titleListBean.getContentMedia() != null) {
                linkUrlGroupVo = titleListBean.getContentMedia();
                rl_img.setVisibility(View.VISIBLE);
                iv_select_pic.setVisibility(View.GONE);
                if (titleListBean.getContentMedia().getUrl() != null) {
                    CommonUtils.loadImageLocal(getActivity(), camera_img, titleListBean.getContentMedia().getUrl());
                    picPath = titleListBean.getContentMedia().getUrl();
                }
            }
            if (titleListBean.getContent() != null) {
                et_answer.setText(titleListBean.getContent());
            }
        }
        generateData(titleListBean);
    }

    /**
     * Routes the question's single title media by file type: audio goes to the audio list, video
     * to the video block, other files to the file list, and pictures straight into the image view
     * and list. Only one branch can match, and rl_video is hidden explicitly when the media is not
     * a video.
     */
    private void generateData(ReadTaskVo.DataBean.TitleListBean listBean) {
        LinkUrlGroupVo audioInfo = null;
        LinkUrlGroupVo videoInfo = null;
        MedaPicFileInfoVo fileInfo = null;
        if(listBean.getTitleMedia() != null){
            if (listBean.getTitleMedia().getFileType().equals(FileTypeEnum.AUDIO_FREQUENCY.getNo())) {
                audioInfo = listBean.getTitleMedia();
            } else if (listBean.getTitleMedia().getFileType().equals(FileTypeEnum.VIDEO.getNo())) {
                videoInfo = listBean.getTitleMedia();
            } else if (listBean.getTitleMedia().getFileType().equals(FileTypeEnum.OTHER.getNo())) {
                List<LinkUrlGroupVo> infos = new ArrayList<>();
                infos.add(listBean.getTitleMedia());
                // Wraps the one file in a MedaPicFileInfoVo tagged OTHER_FILE_TYPE, the shape
                // addFileInfoView expects.
                fileInfo = getMediaPicFileVo(infos, StudyInfoBaseVo.OTHER_FILE_TYPE);
            } else if (listBean.getTitleMedia().getFileType().equals(FileTypeEnum.PICTURE.getNo())) {
                image.setVisibility(View.VISIBLE);
                LinkUrlGroupVo vo = listBean.getTitleMedia();
                ImageInfo info = new ImageInfo();
                info.url = vo.getUrl();
                list.add(info);
                CommonUtils.loadImageLocal(getActivity(),image,listBean.getTitleMedia().getUrl());
            }}
        if (videoInfo != null) {
            rl_video.setVisibility(View.VISIBLE);
            addVideoWidget(videoInfo);
        } else {
            rl_video.setVisibility(View.GONE);
        }

        if (audioInfo != null){
            List<LinkUrlGroupVo> infos = new ArrayList<>();
            infos.add(audioInfo);
            addMp3InfoView(infos);
        }
        if (fileInfo != null){
            addFileInfoView(fileInfo);
        }
    }

    /**
     * fontColor is not set here, so addFileInfoView passes whatever MedaPicFileInfoVo holds by
     * default.
     */
    private MedaPicFileInfoVo getMediaPicFileVo(List<LinkUrlGroupVo> linkUrlGroupListVos, int itemType) {
        MedaPicFileInfoVo medaPicFileInfoVo = new MedaPicFileInfoVo();
        medaPicFileInfoVo.itemType = itemType;
        medaPicFileInfoVo.linkUrlGroupListVo = linkUrlGroupListVos;
        return medaPicFileInfoVo;
    }

    /**
     * Loads the cover image and makes the play button open StarVideoPlayerActivity with the url
     * under "video_url"; the "" + concatenation turns a null url into the string "null" instead of
     * passing null.
     */
    private void addVideoWidget( final LinkUrlGroupVo videoInfoVo) {
        CommonUtils.loadImgNoPlaceholder(videoCoverId,videoInfoVo.getCoverUrl());
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getActivity(), StarVideoPlayerActivity.class);
                mIntent.putExtra("video_url", "" + videoInfoVo.getUrl());
                getActivity().startActivity(mIntent);
            }
        });
    }
    /**
     * A new adapter is created and attached on each call, and here it receives a one-item list.
     */
    private void addMp3InfoView(List<LinkUrlGroupVo> mp3Info) {
        AudioListAdapter adapter = new AudioListAdapter(getActivity());
        audioListView.setAdapter(adapter);
        adapter.updateData(mp3Info);
    }
    private void addFileInfoView(MedaPicFileInfoVo mediaPicFileInfo) {
        LessonFileAdapter adapter = new LessonFileAdapter(getActivity());
        lessonFileGdViewId.setAdapter(adapter);
        adapter.setFontColor(mediaPicFileInfo.fontColor);
        adapter.updateData(mediaPicFileInfo.linkUrlGroupListVo);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_select_pic) {
            skipChoiceRes();
        } else if (id == R.id.picDelId) {
            // saveData reads the bean's media, so clearing it removes the picture from the answer;
            // linkUrlGroupVo and picPath keep their old values until a new pick.
            titleListBean.setContentMedia(null);
            rl_img.setVisibility(View.GONE);
            iv_select_pic.setVisibility(View.VISIBLE);
        } else if (id == R.id.image) {
            // Opens the question picture read-only, since isEdit is false.
            Intent intent = new Intent(getActivity(), PicBrowserActivity.class);
            intent.putExtra("data", list);
            intent.putExtra("isEdit", false);
            startActivity(intent);
        }
    }
    /**
     * From API 23 both WRITE_EXTERNAL_STORAGE and CAMERA must be granted before the picker opens.
     * If either is missing, an explanation dialog appears when the system asks for a rationale,
     * otherwise the request goes out directly; both routes ask for READ, WRITE and CAMERA with
     * request code 2. Below API 23 the picker opens at once.
     */
    private void skipChoiceRes() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteContactsPermission = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int hasReadContactsPermission = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.CAMERA);
            if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED&&hasReadContactsPermission == PackageManager.PERMISSION_GRANTED) {
                onChoose(getActivity());
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)|| ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                    showAlert("使用该项功能您需要同意我们访问您的存储，相机服务权限，如果您取消将无法正常使用该功能,请点击确定后同意",
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 2);
                }
            }
        } else {
            onChoose(getActivity());
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked and the request code is ignored; for example results
        // [GRANTED, DENIED, DENIED] still open the picker.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onChoose(getActivity());
        }
    }
    /**
     * Asks the selector for exactly one image with a camera option; calling the fragment's
     * startActivityForResult routes the result to this fragment's onActivityResult.
     */
    private void onChoose(Activity activity) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra("show_camera", true);
        // max select image amount
        intent.putExtra("max_select_count", 1);
        // select mode
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }
    private String picPath = "";
    /**
     * Returns null when no question is loaded, or when the text is empty and there is no media
     * url. Otherwise it fills a TaskTitles with the id, text and current media, and sets qualified
     * to true when the text differs from the bean's stored content, or when a picture existed at
     * open and is now removed or has another url. For example a null stored content and a
     * picture-only answer give "" against null, so qualified is true; a first-time picture leaves
     * picPath "", so only the text decides.
     */
    public TaskTitles saveData() {
        if(titleListBean == null)
            return null;
        TaskTitles taskTitles = new TaskTitles();
        taskTitleId = titleListBean.getTaskTitleId();
        content = et_answer.getText().toString();
        if(TextUtils.isEmpty(content)&&(titleListBean.getContentMedia()==null||titleListBean.getContentMedia().getUrl()==null)){
            taskTitles= null;
        }else {
            if(!content.equals(titleListBean.getContent())){
                taskTitles.setQualified(true);
            }if (!TextUtils.isEmpty(picPath)){
                if(titleListBean.getContentMedia()==null){
                    taskTitles.setQualified(true);
                } else if(!titleListBean.getContentMedia().getUrl().equals(picPath)){
                    taskTitles.setQualified(true);
                }
            }
            taskTitles.setTaskTitleId(taskTitleId);
            taskTitles.setContent(content);
            taskTitles.setContentMedia(titleListBean.getContentMedia());
        }
        return taskTitles;
    }

    public boolean isQualified ;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // 获取返回的图片列表
            final List<String> path = data.getStringArrayListExtra("select_result");
            // An empty selection leaves the inputs as they were; only the first path is used
            // because the selector allows one image.
            if (path.size() > 0) {
                linkUrlGroupVo.setUrl(path.get(0));
                linkUrlGroupVo.setFileType(FileTypeEnum.PICTURE.getNo());
                linkUrlGroupVo.setName(path.get(0));
                // Attaching the object to the bean is what makes saveData include the new picture.
                titleListBean.setContentMedia(linkUrlGroupVo);
                CommonUtils.loadImageLocal(getActivity(),camera_img,path.get(0));
                rl_img.setVisibility(View.VISIBLE);
                iv_select_pic.setVisibility(View.GONE);
            }
        }
    }
    /**
     * OK requests the given permissions with the same code 2 as the direct request, so
     * onRequestPermissionsResult handles both; cancel only dismisses, and nothing opens until the
     * next tap.
     */
    private void showAlert(String msg, final String[] permissions) {
        final DialogUtil dialogUtil = new DialogUtil();
        dialogUtil.showDialog(getActivity(), "权限说明", msg, new DialogUtil.OkOrCancelClickListener() {
            @Override
            public void clickOk() {
                ReadQuestionGuideFragment.this.requestPermissions(permissions, 2);
                dialogUtil.dimiss();
            }
            @Override
            public void clickCanel() {
                dialogUtil.dimiss();
            }
        });
    }
}
