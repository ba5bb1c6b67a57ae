/*
 * Lets a user pick up to four pictures one at a time, review or delete them in a list, then upload
 * them and submit the uploaded URLs as the result of a task record. Picture paths collect in pics,
 * which is also the list given to the adapter. The submit button sends them through uploadPic,
 * whose success path fills linkUrlGroupVos and only then calls submit. Picking needs storage and
 * camera permission on API 23 and later, so skipChoiceRes may go through a rationale dialog or a
 * permission request before the picker opens.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HeadUploadResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitTaskRecordReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.lib.multi_image_selector.MultiImageSelectorActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter.UploadReadTaskAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.TaskCompleteDialog;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UploadPicUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class UploadReadTaskActivity extends BaseFragmentActivity {
    /**
     * Task record the submission is for; -1 when the launching intent carries no ID_LONG extra.
     */
    private Long recordId;
    private Long themeTaskId;
    private RecyclerView recycler;
    private TextView tv_select_pic;
    private UploadReadTaskAdapter adapter;
    private TextView tv_submit;
    /**
     * Request code matched in onActivityResult to tell the picker's result apart from other
     * activity results.
     */
    private static final int REQUEST_IMAGE = 11;
    private UploadPicUtil uploadPicUtil;
    /**
     * Uploaded picture URLs wrapped for the request; rebuilt after each successful upload and
     * serialized to JSON in submit.
     */
    private List<LinkUrlGroupVo> linkUrlGroupVos = new ArrayList<>();
    /**
     * Local paths of the chosen pictures, in pick order; this list is handed to the adapter,
     * uploaded as a whole, and shrunk by the delete button.
     */
    private List<String> pics = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);// 状态栏 设置成白色
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_read_task);
        recordId = getIntent().getLongExtra("ID_LONG", -1);
        themeTaskId = getIntent().getLongExtra("themeTaskId",-1);
        initView();
    }

    /**
     * Launch helper; the two IDs travel under the keys onCreate reads back, ID_LONG and
     * themeTaskId.
     */
    public static void start(Activity activity,Long reciorId,Long themeTaskd){
        Intent intent = new Intent(activity, UploadReadTaskActivity.class);
        intent.putExtra("ID_LONG",reciorId);
        intent.putExtra("themeTaskId",themeTaskd);
        activity.startActivity(intent);
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        recycler = findViewById(R.id.recycler);
        tv_select_pic = findViewById(R.id.tv_select_pic);
        tv_select_pic.setOnClickListener(v -> {
            skipChoiceRes();
        });
        tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(v -> {
            // An empty list shows a message and stops, so no upload or submit runs with nothing to
            // send.
            if (pics.size() <= 0){
                ToastUtil.showMsg("你还未上传图片");
                return;
            }
            uploadPic(pics);
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UploadReadTaskAdapter(this);
        recycler.setAdapter(adapter);
        adapter.setNewData(pics);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Deleting drops the path at the tapped row and shows the pick button again,
                // because the count is now below the limit of four; e.g. with four pictures,
                // deleting one leaves three and the button reappears.
                if (view.getId() == R.id.picDelId){
                    pics.remove(position);
                    adapter.notifyDataSetChanged();
                    tv_select_pic.setVisibility(View.VISIBLE);
                }
            }
        });
    }



    /**
     * Decides whether the picker can open now. Below API 23 it opens at once. On API 23 and later
     * it opens only when both WRITE_EXTERNAL_STORAGE and CAMERA are already granted; otherwise it
     * shows the rationale dialog if the system says one should be shown for either, or requests
     * all three permissions directly with request code 2.
     */
    private void skipChoiceRes() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int REQUEST_CODE_CONTACT = 2;
            String[] permissions = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
            };
            //验证是否许可权限
            boolean isPermiss = false;
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                isPermiss = true;
            }
            if (isPermiss) {
                //是否需要开启权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    //提示一下
                    showAlert("使用该项功能您需要同意我们访问您的存储，相机服务权限，如果您取消将无法正常使用该功能,请点击确定后同意", permissions);
                } else {
                    ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_CONTACT);
                }
            } else {
                onChoose(this);
            }
        } else {
            onChoose(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the picker when the first result, READ_EXTERNAL_STORAGE in the array requested
        // here, is granted; an empty result array, as from an interrupted request, opens nothing.
        if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            onChoose(this);
        }
    }

    /**
     * Starts the image selector for a single picture with the camera option shown; its result
     * arrives in onActivityResult under REQUEST_IMAGE.
     */
    private void onChoose(Activity activity) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", 1);
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the selector's OK result is handled, so a cancelled pick leaves pics unchanged.
        // Only the first returned path is kept, matching the single-picture limit set in onChoose.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            List<String> list = data.getStringArrayListExtra("select_result");
            if (list.size() > 0){
                pics.add(list.get(0));
                adapter.setNewData(pics);
            }
            // Four pictures is the cap: once the fourth is added the pick button hides, e.g. pics
            // of size 3 plus one pick gives 4 and the button goes away.
            if (pics.size() >= 4){
                tv_select_pic.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Explains the permission need; OK requests the given permissions with the same request code 2
     * used in skipChoiceRes, and either button closes the dialog.
     */
    private void showAlert(String str,String [] permissions){
        DialogUtil dialogUtil = new DialogUtil();
        dialogUtil.showDialog(this, "权限说明", str, new DialogUtil.OkOrCancelClickListener() {
            @Override
            public void clickOk() {
                ActivityCompat.requestPermissions(UploadReadTaskActivity.this, permissions, 2);
                dialogUtil.dimiss();
            }

            @Override
            public void clickCanel() {
                dialogUtil.dimiss();
            }
        });
    }

    /**
     * Sends the task record with the uploaded picture URLs as a JSON string; it is called only
     * from the upload success path, after linkUrlGroupVos is filled.
     */
    private void submit(){
        SubmitTaskRecordReq req = new SubmitTaskRecordReq();
        req.taskRecordId = recordId;
        req.taskMediaVos = new Gson().toJson(linkUrlGroupVos);
        req.isTaskList = false;
        CommonAppModel.submitTask(req, new HttpResultListener<BaseResponseVo>() {
            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                // The completion dialog appears only when isNewSuccess holds; a response without
                // it shows nothing and leaves the page open. Both buttons close this page, the
                // invite one after opening the invite screen for this record.
                if (baseResponseVo.isNewSuccess()) {
                    new TaskCompleteDialog(UploadReadTaskActivity.this)
                            .builder()
                            .setNegativeButton("邀请同学", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 跳转到邀请同学页面
                                    InviteStudentActivity.start(UploadReadTaskActivity.this,recordId);
                                    // 销毁当前页面
                                    finish();
                                }
                            })
                            .setPositiveButton("我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            }).show();
                }
            }

            @Override
            public void onFailed(Exception e, String exceptionMsg) {
                ToastUtil.showMsg("提交失败，请重试");
            }
        });
    }


    private void uploadPic(List<String> wksLocalFiles) {
        // The uploader is built on first use and kept for later attempts.
        if (uploadPicUtil == null) {
            uploadPicUtil = new UploadPicUtil(this);
        }

        uploadPicUtil.startUploadPicFile(wksLocalFiles, new HttpResultListener<HeadUploadResponseVo>() {

            @Override
            public void onSuccess(HeadUploadResponseVo headUploadResponseVo) {

                // A refused upload or a null or empty URL list leaves the task unsubmitted, with a message.
                if (headUploadResponseVo.isSuccess() && headUploadResponseVo.pictureUrlArr != null && headUploadResponseVo.pictureUrlArr.size() > 0){
                    // Cleared first so a repeated upload replaces, rather than adds to, the URLs
                    // from an earlier attempt; each URL is tagged as a picture.
                    linkUrlGroupVos.clear();
                    for (int i = 0;i < headUploadResponseVo.pictureUrlArr.size();i++){
                        LinkUrlGroupVo linkUrlGroupVo = new LinkUrlGroupVo();
                        linkUrlGroupVo.setUrl(headUploadResponseVo.pictureUrlArr.get(i));
                        linkUrlGroupVo.setFileType(FileTypeEnum.PICTURE.getNo());
                        linkUrlGroupVos.add(linkUrlGroupVo);
                    }
                    submit();
                } else {
                    ToastUtil.showMsg("图片上传失败，请重试");
                }

            }

            @Override
            public void onFailed(Exception e, String exceptionMsg) {
                ToastUtil.showMsg("图片上传失败，请重试");
            }
        });
    }
}
