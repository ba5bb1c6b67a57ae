/*
 * Turns a filled-in reading record sheet into an image and submits it for a task record. The
 * screen is built from the intent extras that start sets and from the default student. The submit
 * button runs skipChoiceRes, which checks permissions and then chains getBitmapByView,
 * compressImage, savePic and uploadPic, and uploadPic hands the server path to submit.
 * getBitmapByView creates the shared uploadPicUtil progress dialog that savePic and uploadPic
 * later update and close, so it must run first in the chain. savePic also sets fname, which submit
 * sends as the media name.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadTaskVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeReadInfoVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitTaskRecordReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UploadFileResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter.ReadRecordSheetAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.TaskCompleteDialog;
import com.dorreza.primarylibrary.commentlibrary.util.UploadPicUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReadRecordSheetActivity extends BaseFragmentActivity {

    private TextView tv_name, tv_time, tv_book_name, tv_book_author;
    private ImageView iv_covert;
    private RecyclerView recyclerView;
    private List<ReadTaskVo.DataBean.TitleListBean> titleListBeans = new ArrayList<>();
    /**
     * Both ids read back as -1 when the intent carries no value for them; taskRecordId is the id
     * that submit sends with the picture.
     */
    private Long taskRecordId;
    private Long themeTaskId;
    private NestedScrollView scrollView;
    private StudentVo studentVo;
    private UploadPicUtil uploadPicUtil;
    /**
     * The book whose name and author head the sheet; when it is null those two lines keep the text
     * the layout gives them.
     */
    private ThemeReadInfoVo.DataBean.BookListVosBean dataBean;

    private List<LinkUrlGroupVo> linkUrlGroupVos = new ArrayList<>();
    /**
     * Set by savePic to the generated file name (star_ plus a timestamp plus .png) and read by
     * submit as the media name, so it only has a value after a save.
     */
    private String fname;
    private ReadQuestionGuideActivity readQuestionGuideActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_record_sheet);
        // Unchecked cast of the Serializable that start put in; the list goes to the adapter
        // as-is, so a missing extra gives the adapter null.
        titleListBeans = (List<ReadTaskVo.DataBean.TitleListBean>) getIntent().getSerializableExtra("titleListBeans");
        taskRecordId = getIntent().getLongExtra("ID_LONG", -1);
        themeTaskId = getIntent().getLongExtra("themeTaskId", -1);
        dataBean = (ThemeReadInfoVo.DataBean.BookListVosBean) getIntent().getSerializableExtra("databean");
        initView();
    }

    /**
     * The extra keys here must match the ones onCreate reads; the list is cast to Serializable, so
     * the list passed in must itself be serializable, such as an ArrayList.
     */
    public static void start(Activity from, List<ReadTaskVo.DataBean.TitleListBean> titleListBeans, Long taskRecordId, Long themeTaskId,
                             ThemeReadInfoVo.DataBean.BookListVosBean dataBean) {
        Intent intent = new Intent(from, ReadRecordSheetActivity.class);
        intent.putExtra("titleListBeans", (Serializable) titleListBeans);
        intent.putExtra("ID_LONG", taskRecordId);
        intent.putExtra("themeTaskId", themeTaskId);
        intent.putExtra("databean", dataBean);
        from.startActivity(intent);

    }


    private void initView() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        scrollView = findViewById(R.id.scroll);

        tv_name = findViewById(R.id.tv_name);
        tv_time = findViewById(R.id.tv_time);
        tv_book_name = findViewById(R.id.tv_book_name);
        tv_book_author = findViewById(R.id.tv_book_author);
        iv_covert = findViewById(R.id.iv_covert);
        if (dataBean != null){
            tv_book_name.setText("阅读书目:"+dataBean.getName());
            tv_book_author.setText("数目作者:"+dataBean.getAuthor());
        }

        // The sheet is dated with today's date as year-month-day, formatted with the device's
        // default locale.
        SimpleDateFormat dataformat = new SimpleDateFormat("yyyy-MM-dd");
        String time = dataformat.format(new Date());
        tv_time.setText(time);

        // The student on the sheet is the default one from UserInfoManager; its name and head
        // image become part of the captured picture.
        studentVo = UserInfoManager.getInstance().getDefaultStudent();
        tv_name.setText(studentVo.getName());
        CommonUtils.loadImageLocal(this, iv_covert, studentVo.getHeadUrl());
        TextView bringTxtId = findViewById(R.id.tv_submit);
        ReadRecordSheetAdapter adapter = new ReadRecordSheetAdapter(this);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(titleListBeans);
        // Each tap runs the whole capture, save and upload chain again and produces a new file
        // each time.
        bringTxtId.setOnClickListener(v -> {
            skipChoiceRes();
        });
    }

    /**
     * @Description 生成记录单图片并上传，缺少权限时先申请权限
     */
    private void skipChoiceRes() {
        // From Android 6.0 storage and camera are runtime permissions, and the capture runs only
        // when both are already granted; below that they are granted at install, so the else
        // branch captures directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            //检查读写权限
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (writePermission == PackageManager.PERMISSION_GRANTED
                    && cameraPermission == PackageManager.PERMISSION_GRANTED) {
                Bitmap bitmap = getBitmapByView(scrollView);
                Bitmap bm = compressImage(bitmap);
                String path = savePic(bm);
                // savePic returns null only when the file cannot be opened, and in that case the
                // upload is skipped.
                if (path != null) uploadPic(path);
            } else {
                // shouldShowRequestPermissionRationale is true once the user has denied a
                // permission without choosing not to be asked again; then the explanation dialog
                // comes first, otherwise the system prompt appears directly. Both ask with request
                // code 2 and also include read storage.
                boolean write = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                boolean read = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
                if (write || read) {
                    showAlert("使用该项功能您需要同意我们访问您的存储，相机服务权限，如果您取消将无法正常使用该功能,请点击确定后同意", new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                    }, 2);
                }
            }
        } else {
            Bitmap bitmap = getBitmapByView(scrollView);
            Bitmap bm = compressImage(bitmap);
            String path = savePic(bm);
            if (path != null) uploadPic(path);
        }
    }


    /**
     * OK asks for the given permissions with the same request code 2 that skipChoiceRes uses;
     * either button closes the dialog.
     */
    private void showAlert(String message, String[] permissions) {
        DialogUtil dialogUtil = new DialogUtil();
        dialogUtil.showDialog(this, "权限说明", message, new DialogUtil.OkOrCancelClickListener() {
            @Override
            public void clickOk() {
                ActivityCompat.requestPermissions(ReadRecordSheetActivity.this, permissions, 2);
                dialogUtil.dimiss();
            }

            @Override
            public void clickCanel() {
                dialogUtil.dimiss();
            }
        });
    }

    /**
     * linkUrlGroupVos is cleared on each call before one entry is appended, so a second submit
     * from the same screen sends only the new entry.
     */
    private void submit(String path) {
        SubmitTaskRecordReq req = new SubmitTaskRecordReq();
        req.taskRecordId = taskRecordId;
        LinkUrlGroupVo vo = new LinkUrlGroupVo();
        vo.setFileType(FileTypeEnum.PICTURE.getNo());
        vo.setName(fname);
        vo.setUrl(path);
        linkUrlGroupVos.clear();
        linkUrlGroupVos.add(vo);
        Gson gson = new Gson();
        // taskMediaVos is sent as a JSON array string holding the single picture entry, not as a
        // list of objects.
        String json = gson.toJson(linkUrlGroupVos);

        req.taskMediaVos = json;
        req.isTaskList = true;//是否打卡列表提交标识
        CommonAppModel.submitTask(req, new HttpResultListener<BaseResponseVo>() {
            @Override
            public void onSuccess(BaseResponseVo object) {
                // The completion dialog appears only on isNewSuccess. Any other response leaves
                // this screen open with nothing shown, and a failure shows a message.
                if (object.isNewSuccess()) {
                    new TaskCompleteDialog(ReadRecordSheetActivity.this).builder()
                            .setNegativeButton("邀请同学", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Inviting opens the invite screen for the same task record
                                    // before this screen closes.
                                    InviteStudentActivity.start(ReadRecordSheetActivity.this, taskRecordId);
                                    // Both buttons also finish the question guide screen through
                                    // its static instance when one is set, so neither screen of
                                    // the record flow stays open.
                                    if (ReadQuestionGuideActivity.instance != null){
                                        ReadQuestionGuideActivity.instance.finish();
                                    }
                                    ReadRecordSheetActivity.this.finish();
                                }
                            }).setPositiveButton("我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ReadQuestionGuideActivity.instance != null){
                                ReadQuestionGuideActivity.instance.finish();
                            }
                            ReadRecordSheetActivity.this.finish();
                        }
                    }).show();
                }
            }


            @Override
            public void onFailed(Exception e, String message) {
                Toast.makeText(ReadRecordSheetActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * submit receives the server's filePath, not the local file path. The progress dialog is
     * closed on failure and on any response.
     */
    private void uploadPic(String filePath) {
        uploadPicUtil.setTips("提交中");
        CommonAppModel.upLoadSingleFile(FileTypeEnum.PICTURE.getNo(), filePath, "", new HttpResultListener<UploadFileResponseVo>() {
            @Override
            public void onSuccess(UploadFileResponseVo object) {
                uploadPicUtil.finishUpload();
                if (object.isSuccess()) {
                    String path = object.filePath;
                    submit(path);
                } else {
                    Toast.makeText(ReadRecordSheetActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
                uploadPicUtil.finishUpload();
            }
        });
    }

    /**
     * 将布局转化成bitmap
     */
    public Bitmap getBitmapByView(NestedScrollView scrollView) {
        // The progress dialog is created lazily on the first capture and reused afterwards;
        // savePic and uploadPic rely on it existing, which holds because they are reached only
        // after this method.
        if (uploadPicUtil == null) {
            uploadPicUtil = new UploadPicUtil(this);
        }
        uploadPicUtil.setTips("图片生成中");
        uploadPicUtil.show();
        int h = 0;
        Bitmap bitmap;
        // 获取scrollView实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#fee9c3"));
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    public Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // Quality steps 100, 100, 90, 80 and so on down to 0, where the loop stops whatever the
        // size. The integer division means it stops otherwise only below 101 KB. For example,
        // 103,000 bytes gives 100, so it stops.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) { //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        // The decoded bitmap keeps the JPEG quality loss, but savePic writes it again as PNG at
        // full quality, so the saved file's size is not held to the 100 KB target.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    public String savePic(Bitmap b) {
        File file;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
        //获取外部文件目录SD card
        File folder = Environment.getExternalStorageDirectory();
        //判断文件夹是否存在
        if (!folder.isDirectory()) {
            try {
                folder.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String absolutePath = folder.getAbsolutePath() + File.separator + "Pictures/";
        // The assignment inside the call stores the name in fname for submit. The timestamp has
        // one-second resolution, so two saves within the same second use the same name and the
        // second overwrites the first.
        file = new File(absolutePath, fname = "star_" + dateFormat.format(new Date()) + ".png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            boolean success = b.compress(Bitmap.CompressFormat.PNG, 100, fos);
            // The media scanner broadcast makes the saved picture visible to gallery apps.
            if (success) {
                uploadPicUtil.setTips("提交中");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                sendBroadcast(intent);
            } else {
                Toast.makeText(this, "图片生成失败", Toast.LENGTH_SHORT).show();
            }
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            uploadPicUtil.finishUpload();
            Toast.makeText(this, "图片生成失败", Toast.LENGTH_SHORT).show();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The returned local path is built from the same folder path and fname that were used to
        // open the file.
        return absolutePath + fname;
    }

}
