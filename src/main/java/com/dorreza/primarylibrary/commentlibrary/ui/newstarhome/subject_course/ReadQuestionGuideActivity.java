/*
 * Runs a paged reading-question guide: each question in the intent's title list gets its own
 * fragment, and the previous/next buttons swap fragments in one container. When the user finishes
 * or exits, the answers are gathered from every fragment into `taskTitles` and the non-empty ones
 * are copied into `submitTitles`. Any local picture paths are uploaded first through `uploadPic`,
 * which then calls `submit` to send everything as JSON. The original title beans are updated once
 * the server accepts the answers, and the code passed along decides whether the screen closes or
 * opens the reading record sheet.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadTaskVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeReadInfoVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.TaskTitles;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitTaskTitleRecordReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UploadFileResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.fragment.ReadQuestionGuideFragment;
import com.dorreza.primarylibrary.commentlibrary.util.ExitTipsDialog;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UploadPicUtil;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadQuestionGuideActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * One fragment per title, in the same order as `titleListBeans`, so list indexes line up
     * across `fragmentList`, `taskTitles` and `titleListBeans`.
     */
    private List<ReadQuestionGuideFragment> fragmentList = new ArrayList<>();
    private TextView tv_next_question, tv_previous_question;
    private List<ReadTaskVo.DataBean.TitleListBean> titleListBeans = new ArrayList<>();
    /**
     * Index of the fragment currently shown in the container, moved by the previous/next buttons.
     */
    private int position = 0;
    /**
     * Holds each fragment's saved answer at its title's index, or null when that fragment returned
     * no data.
     */
    public List<TaskTitles> taskTitles;
    private Long taskRecordId;
    private Long themeTaskId;
    /**
     * Values start as local file paths and are replaced by server file paths as each upload
     * succeeds.
     */
    private Map<Integer, String> map = new HashMap<>(); //key是taskTitleId，value是图片地址
    private UploadPicUtil uploadPicUtil;
    private ThemeReadInfoVo.DataBean.BookListVosBean dataBean;
    /**
     * Set to true when any collected answer reports itself qualified; only the exit path reads it.
     */
    private boolean isQualified;
    /**
     * Points to the live activity; `onDestroy` clears it only if it still refers to that instance.
     */
    public static ReadQuestionGuideActivity instance;
    /**
     * Holds the same objects as the non-null entries of `taskTitles`, so changes made during
     * submission also appear there.
     */
    private List<TaskTitles> submitTitles = new ArrayList<>(); //提交的taskTitle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag and status bar mode are set before `super.onCreate` and
        // before the layout is inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);//黑色状态栏，白色背景
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_question_guide);
        titleListBeans = (List<ReadTaskVo.DataBean.TitleListBean>) getIntent().getSerializableExtra("bean");
        // The initial capacity matches the title count, but the list starts empty; `initFragment`
        // fills it with one entry per title.
        taskTitles = new ArrayList<>(titleListBeans.size());
        taskRecordId = getIntent().getLongExtra("ID_LONG", -1);
        themeTaskId = getIntent().getLongExtra("themeTaskId", -1);
        dataBean = (ThemeReadInfoVo.DataBean.BookListVosBean) getIntent().getSerializableExtra("databean");
        initView();
        initFragment();
        instance = this;
    }

    /**
     * The extra keys must match the ones `onCreate` reads. A missing "ID_LONG" or "themeTaskId" is
     * read back as -1.
     */
    public static void start(Activity activity, List<ReadTaskVo.DataBean.TitleListBean> titleListBeans, Long idLong, Long themeTaskId, ThemeReadInfoVo.DataBean.BookListVosBean dataBean) {
        Intent intent = new Intent(activity, ReadQuestionGuideActivity.class);
        intent.putExtra("bean", (Serializable) titleListBeans);
        intent.putExtra("themeTaskId", themeTaskId);
        intent.putExtra("databean", dataBean);
        intent.putExtra("ID_LONG", idLong);
        activity.startActivity(intent);
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar back arrow goes through `exit` rather than finishing directly, so unsaved
        // answers can be offered for saving.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        tv_next_question = findViewById(R.id.tv_next_question);
        tv_previous_question = findViewById(R.id.tv_previous_question);
        TextView titleNameTxtId = findViewById(R.id.titleNameTxtId);
        if (dataBean != null) {
            titleNameTxtId.setText(dataBean.getName());
        }
        tv_next_question.setOnClickListener(this);
        tv_previous_question.setOnClickListener(this);
    }

    /**
     * Builds a `TaskTitles` copy of each title's content, media and id, and builds one fragment
     * per title. It then shows the fragment at `position`, which is 0 at this point.
     */
    private void initFragment() {
        for (int i = 0; i < titleListBeans.size(); i++) {
            TaskTitles taskTitle = new TaskTitles();
            taskTitle.setContent(titleListBeans.get(i).getContent());
            taskTitle.setContentMedia(titleListBeans.get(i).getContentMedia());
            taskTitle.setTaskTitleId(titleListBeans.get(i).getTaskTitleId());
            taskTitles.add(taskTitle);
            ReadQuestionGuideFragment fragment = ReadQuestionGuideFragment.getInstance(titleListBeans.get(i));
            fragmentList.add(fragment);
        }
        addOrReplaceFragment(fragmentList.get(position), R.id.container);
        // With a single question the first page is also the last, so the next button shows the
        // record-sheet label from the start.
        if (titleListBeans.size() == 1) {
            tv_next_question.setText("生成阅读记录单");
        }
    }

    /**
     * Collects the answers as the next button does on the last page, but asks before saving. The
     * dialog appears only when at least one answer exists and one is qualified; otherwise the
     * screen simply finishes.
     */
    private void exit() {
        for (int i = 0; i < fragmentList.size(); i++) {
            ReadQuestionGuideFragment fragment = fragmentList.get(i);
            // `saveData` is called a second time when storing, so it is expected to return an
            // equivalent result on each call.
            if (fragment.saveData() == null) {
                taskTitles.set(i, null);
            } else {
                taskTitles.set(i, fragment.saveData());
            }

        }
        submitTitles.clear();
        for (int j = 0; j < taskTitles.size(); j++) {
            if (taskTitles.get(j) != null) {
                submitTitles.add(taskTitles.get(j)); //最终需要提交的bean
                if (taskTitles.get(j).isQualified()) {
                    isQualified = true;
                }

            }
        }
        if (submitTitles.size() > 0 && isQualified) {
            new ExitTipsDialog(ReadQuestionGuideActivity.this).builder()
                    .setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Code 1 makes `submit` finish this screen after a successful save
                            // instead of opening the record sheet.
                            uploadPic(1);
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onBackPressed();
                        }
                    })
                    .setContent("是否保存已完成的内容")
                    .show();
        } else {
            finish();

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key (returning true) stops the default finish, so every back press
        // goes through `exit`.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Any activity started from here, including the record sheet, releases the shared player
        // after launch.
        PlayerManager.getInstance().release();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_next_question) {
            // On the last page the button collects and submits the answers. For example, with 3
            // questions, two clicks move the position from 0 to 2, and the third click runs the
            // collection.
            if (position >= fragmentList.size() - 1) {
                for (int i = 0; i < fragmentList.size(); i++) {
                    ReadQuestionGuideFragment fragment = fragmentList.get(i);
                    if (fragment.saveData() == null) {
                        taskTitles.set(i, null);
                    } else {
                        taskTitles.set(i, fragment.saveData());
                    }

                }
                submitTitles.clear();
                for (int j = 0; j < taskTitles.size(); j++) {
                    if (taskTitles.get(j) != null) {
                        submitTitles.add(taskTitles.get(j));//最终需要提交的bean
                    }
                }
                // Code 2 tells `submit` to open the record sheet after saving; with no answers at
                // all, nothing is uploaded.
                if (submitTitles.size() > 0) {
                    uploadPic(2);
                } else {
                    ToastUtil.showMsg("请填写答案");
                }

            } else {
                tv_previous_question.setVisibility(View.VISIBLE);
                position++;
                // The label switches when the position lands on the last index, such as moving
                // from 1 to 2 with three questions.
                if (position == fragmentList.size() - 1) {
                    tv_next_question.setText("生成阅读记录单");
                }
                addOrReplaceFragment(fragmentList.get(position), R.id.container);
            }
        } else if (id == R.id.tv_previous_question) {
            // Going back always restores the "下一题" label, because the position can no longer be on
            // the last page.
            position--;
            if (position == 0) {
                tv_previous_question.setVisibility(View.GONE);
            }
            tv_next_question.setText("下一题");
            addOrReplaceFragment(fragmentList.get(position), R.id.container);
        }
    }

    /**
     * Before serializing, each submitted title whose id has a non-empty entry in `map` gets its
     * media replaced with a picture link. Both the link's URL and name are set to the uploaded
     * path. Titles without a map entry keep the media they already had.
     */
    private void submit(int code) {
        SubmitTaskTitleRecordReq req = new SubmitTaskTitleRecordReq();
        req.taskRecordId = taskRecordId;
        for (int i = 0; i < submitTitles.size(); i++) {
            if (TextUtils.isEmpty(map.get(submitTitles.get(i).getTaskTitleId()))) {
                continue;
            }

            LinkUrlGroupVo vo = new LinkUrlGroupVo();
            vo.setUrl(map.get(submitTitles.get(i).getTaskTitleId()));
            vo.setFileType(FileTypeEnum.PICTURE.getNo());
            vo.setName(map.get(submitTitles.get(i).getTaskTitleId()));
            submitTitles.get(i).setContentMedia(vo);
        }
        req.taskTitles = new Gson().toJson(submitTitles);
        Log.i(TAG, "submit: "+req.taskTitles);

        CommonAppModel.submitTaskTitleRecord(req, new HttpResultListener<BaseResponseVo>() {
            @Override
            public void onSuccess(BaseResponseVo model) {
                // `taskTitles` and `titleListBeans` share indexes, so each bean takes its answer
                // back, and unanswered slots are blanked. These updated beans are what the record
                // sheet receives.
                for (int i = 0; i < taskTitles.size(); i++) {
                    if (taskTitles.get(i)!=null){
                        titleListBeans.get(i).setContent(taskTitles.get(i).getContent());
                        titleListBeans.get(i).setContentMedia(taskTitles.get(i).getContentMedia());
                    }else {
                        titleListBeans.get(i).setContent("");
                        titleListBeans.get(i).setContentMedia(null);
                    }

                }

                if (code==1){
                    finish();
                }else {
                    ReadRecordSheetActivity.start(ReadQuestionGuideActivity.this, titleListBeans, taskRecordId, themeTaskId, dataBean);
                }


            }

            @Override
            public void onFailed(Exception error, String msg) {
                ToastUtil.showMsg(TextUtils.isEmpty(msg) ? "提交失败" : msg);
            }
        });
    }


    /**
     * Only media URLs that do not contain "http" are treated as local files needing upload; URLs
     * that already contain "http" are sent as they are. Entries are keyed by task title id, so
     * each title contributes at most one picture.
     */
    private void uploadPic(int code) {
        map.clear();
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < submitTitles.size(); i++) {
            if (submitTitles.get(i).getContentMedia() != null && submitTitles.get(i).getContentMedia().getUrl() != null)
                if (!submitTitles.get(i).getContentMedia().getUrl().contains("http")) {
                    map.put(submitTitles.get(i).getTaskTitleId(), submitTitles.get(i).getContentMedia().getUrl());
                }

        }
        if (map.size() > 0) {
            if (uploadPicUtil == null) {
                uploadPicUtil = new UploadPicUtil(this);
            }
            uploadPicUtil.setTips("生成中");
            uploadPicUtil.show();
            // Each successful upload adds one path to `strings`, and `submit` runs when the count
            // reaches the map size. For example, with two local images, the first success gives 1
            // of 2 and the second gives 2 of 2, which triggers the submit.
            for (Integer value : map.keySet()) {
                CommonAppModel.upLoadSingleFile(FileTypeEnum.PICTURE.getNo(), map.get(value), "", new HttpResultListener<UploadFileResponseVo>() {
                    @Override
                    public void onSuccess(UploadFileResponseVo model) {
                        if (model.isSuccess()) {
                            strings.add(model.filePath);
                            map.put(value, model.filePath);
                            if (strings.size() == map.size()) {
                                uploadPicUtil.finishUpload();
                                submit(code);
                            }
                        } else {
                            uploadPicUtil.finishUpload();
                            ToastUtil.showMsg("上传失败");
                        }
                    }

                    @Override
                    public void onFailed(Exception error, String msg) {
                        uploadPicUtil.finishUpload();
                        ToastUtil.showMsg(TextUtils.isEmpty(msg) ? "上传失败" : msg);

                    }
                });

            }
        }else {
            submit(code);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player and detaches its listener so it no longer calls back into
        // this destroyed screen.
        PlayerManager.getInstance().release();
        PlayerManager.getInstance().setMediaPlayerListener(null);
        if (instance == this) {
            instance = null;
        }
    }
}
