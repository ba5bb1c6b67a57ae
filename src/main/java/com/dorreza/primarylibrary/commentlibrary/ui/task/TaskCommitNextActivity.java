/*
 * Screen for submitting a work entry with a trimmed text comment, up to MaxNum picked images and a
 * share flag. Taps on the image grid either open PicBrowserActivity on a picked image or open
 * MultiImageSelectorActivity, and both results rewrite pics and then the parallel data list. On
 * send, any pictures are uploaded first through UploadPicUtil, and the returned URLs go to
 * commitTask, which calls CommonAppModel.commitWork. On success it sends a local finish broadcast,
 * opens TaskWorkDoneListActivity and finishes.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HeadUploadResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.lib.multi_image_selector.MultiImageSelectorActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageBDInfo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageInfo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.PicBrowserActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter.PicChooseGridAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UploadPicUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.TitleBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class TaskCommitNextActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TitleBar mTb;
    private EditText etComment;
    private GridView gvTasks;
    // 多图选择
    public int MaxNum = 9;
    /**
     * Request code for the multi-image selector result; REQ_PIC_DELETE is the one for the picture
     * browser result.
     */
    private static final int REQUEST_IMAGE = 11;

    /**
     * Local paths of the chosen images, in display order; the grid adapter is built on this same
     * list instance.
     */
    private ArrayList<String> pics = new ArrayList<String>();
    UploadPicUtil uploadPicUtil;
    private long workId;
    PicChooseGridAdapter adapter;
    CheckBox cb_share;
    private static final int REQ_PIC_DELETE = 12;
    private myOnItemClickListener ilistener=new myOnItemClickListener();


    @Override
    protected String setTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int sdkInt = Build.VERSION.SDK_INT;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_task_commit_next);

        // Falls back to 0 when the launching intent carries no workId; the value is sent unchanged
        // as the request id.
        workId = getIntent().getLongExtra("workId",0);

        initViews();
    }

    private void initViews() {
        mTb = findViewById(R.id.tb);
        mTb.setOnLeftNavClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etComment = findViewById(R.id.et_comment);
        findViewById(R.id.btn_send).setOnClickListener(this);
        gvTasks = findViewById(R.id.gv_comments);



         ImageView ivBook = findViewById(R.id.iv_book);
        TextView tvBook = findViewById(R.id.tv_book);

        TextView tvAuthor = findViewById(R.id.tv_author);
        TextView tvScore = findViewById(R.id.tv_tv_score);
        TextView tvDes = findViewById(R.id.tv_des);

        uploadPicUtil = new UploadPicUtil(this);
        adapter = new PicChooseGridAdapter(this,pics);
        gvTasks.setAdapter(adapter);

        cb_share = findViewById(R.id.cb_share);

        gvTasks.setOnItemClickListener(ilistener);


    }
    /**
     * Mirrors pics one-to-one as ImageInfo entries so that a grid position is also an index into
     * this list for the picture browser.
     */
    private ArrayList<ImageInfo> data=new ArrayList<ImageInfo>();

    /**
     * Rebuilds data from scratch with type 0 for every path, so it must run after each change to
     * pics to keep the two lists aligned.
     */
    private void setList(){
        data.clear();
        for(int i=0;i<pics.size();i++){
            ImageInfo info=new ImageInfo();
            info.setUrlandType(pics.get(i),0);
            data.add(info);
        }

    }

    /**
     * Inside this method the name data means the result Intent parameter, not the ImageInfo field;
     * setList still works on the field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            List<String> paths = data.getStringArrayListExtra("select_result");
            // New selections are put in front, e.g. pics [a, b] plus selected [c] becomes [c, a,
            // b].
            pics.addAll(0,paths);
            setList();
            adapter.notifyDataSetChanged();
        }

        if (requestCode == REQ_PIC_DELETE && resultCode == RESULT_OK) {
            // The browser returns the surviving images; pics is rebuilt from each entry's souceurl
            // in returned order, and a null extra leaves pics unchanged.
            ArrayList<ImageInfo> infos=(ArrayList<ImageInfo>)data.getSerializableExtra("ImageInfos");
            if(infos!=null){
                pics.clear();
                for(int j=0;j<infos.size();j++)
                    pics.add(infos.get(j).souceurl);
                setList();
                adapter.notifyDataSetChanged();
            }
        }
    }

    private class myOnItemClickListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions inside pics are existing images; any later position starts a new
            // selection.
            if(position<pics.size()){
                Intent intent = new Intent(TaskCommitNextActivity.this, PicBrowserActivity.class);
                ImageBDInfo bdinfo = new ImageBDInfo();
                // The tapped cell's image view position on screen and its size are packed into
                // bdinfo for the browser.
                int[] location = new int[2];
                View frameLayout=view.findViewById(R.id.camera_img);
                frameLayout.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                bdinfo.x = x;
                bdinfo.y = y;
                bdinfo.width = frameLayout.getWidth();
                bdinfo.height = frameLayout.getHeight();
                // Here data is the outer ImageInfo list, built by setList.
                intent.putExtra("data", data);
                intent.putExtra("bdinfo", bdinfo);
                intent.putExtra("index", position);
                intent.putExtra("type", 3);
                startActivityForResult(intent, REQ_PIC_DELETE);
            }else{
                onChoose(TaskCommitNextActivity.this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send) {

            // Sending needs at least a non-blank comment or one picture; either alone is enough.
            if (etComment.getText().toString().trim().equals("") && pics.size()==0) {
                ToastUtil.showMsg("请说点什么");
                return;
            }

            if(pics.size()>0) {
                uploadPicUtil.startUploadPic(pics, new HttpResultListener<HeadUploadResponseVo>() {
                    @Override
                    public void onSuccess(HeadUploadResponseVo data) {
                        // The upload only counts as successful when the response is successful and
                        // holds at least one picture URL; otherwise the upload UI is closed and
                        // nothing is committed.
                        if (data.isSuccess() && data.pictureUrlArr != null && data.pictureUrlArr.size() > 0) {
                            commitTask(data.pictureUrlArr);
                        } else {
                            uploadPicUtil.finishUpload();
                            ToastUtil.showMsg("提交失败！");
                        }
                    }

                    @Override
                    public void onFailed(Exception e, String msg) {
                        // If the upload request fails, the work is still committed, with an empty
                        // picture list.
                        commitTask(new ArrayList<String>());
                    }
                });
            }
            else{
                // Opens the same upload UI that commitTask's callbacks close with finishUpload.
                uploadPicUtil.show();
                commitTask(new ArrayList<String>());
            }
        }
    }

    public void commitTask(List<String> url) {

        WorkReq req = new WorkReq();
        req.id = workId;
        // The URLs are sent as a JSON array string, e.g. ["u1","u2"], or [] when there are no
        // pictures.
        req.pictureUrlArr = new Gson().toJson(url);
        req.content = etComment.getText().toString().trim();
        req.isShare = cb_share.isChecked();

        CommonAppModel.commitWork(req, new HttpResultListener<WorkResponseVo>() {
            @Override
            public void onSuccess(WorkResponseVo data) {
                // finishUpload runs before the result is checked, so the upload UI is closed
                // whether or not the server accepted the work.
                uploadPicUtil.finishUpload();
                if (data.isSuccess()) {
                    // Local broadcast to receivers registered in this app under this action
                    // string.
                    Intent intent = new Intent("broadcast.finish.action");
                    LocalBroadcastManager.getInstance(TaskCommitNextActivity.this).sendBroadcast(intent);

                    WorkVo  item=data.getWorkVo();
                    Intent intent1=new Intent(TaskCommitNextActivity.this, TaskWorkDoneListActivity.class);
                    // The next screen gets the returned work's status under COMMIT and its id, not
                    // the id this screen was opened with.
                    intent1.putExtra("COMMIT",item.getWorkStatus());
                    intent1.putExtra("workId",item.getId());

                    startActivity(intent1);
                    finish();
                }

            }

            @Override
            public void onFailed(Exception e, String msg) {
                uploadPicUtil.finishUpload();
            }
        });
    }


    public void onChoose(Activity activity){
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", MaxNum-pics.size());
        // 设置选择模式
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }



}
