/*
 * Lists the files returned by FileManager.getFilesByType(0) and returns the tapped one to the
 * caller as an activity result. onCreate sets up the views, and getListData loads the list on a
 * background thread. It sends SUCCESS or FAILED to a Handler on the main looper, which either
 * binds the adapter through loadData or shows the load-exception layout. Tapping a row puts the
 * path, icon id, name and size under the *_RESULT keys and finishes. Long-pressing a row shows a
 * FileDialog whose OK button deletes the file and removes the row. fileBeans is assigned on the
 * background thread and read and changed on the main thread.
 */
package com.dorreza.primarylibrary.commentlibrary.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.adapter.FileListAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.dialog.FileDialog;
import com.dorreza.primarylibrary.commentlibrary.util.FileManager;
import com.dorreza.primarylibrary.commentlibrary.util.FileUtil;
import com.dorreza.primarylibrary.commentlibrary.util.bean.FileBean;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class AllFileListTwoActivity extends BaseFragmentActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private TextView titleNameTxt;
    private LinearLayout cc_layout_loadexception;
    private LinearLayout cc_layout_loading;
    private RecyclerView file_list;

    /**
     * Replaced by the list FileManager returns. The adapter wraps this same list, so removing an
     * element and calling notifyDataSetChanged updates the rows.
     */
    private List<FileBean> fileBeans = new ArrayList<>(); // 界面上显示的 数据源
    private FileListAdapter fileListAdapter;
    private FileDialog fileDialog;

    /**
     * Set on the background thread to whether any file came back; it chooses between the SUCCESS
     * and FAILED messages.
     */
    private volatile boolean isSuccess;
    private String mFileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // From API 19 on, a translucent status bar lets the content draw beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4以上版本
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_file_list);
        initViews();
    }

    /**
     * The loading, exception and list views are found before the query starts, since the handler's
     * callbacks change their visibility.
     */
    private void initViews() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleNameTxt = findViewById(R.id.titleNameTxtId);
        cc_layout_loadexception = findViewById(R.id.cc_layout_loadexception);
        cc_layout_loading = findViewById(R.id.cc_layout_loading);


        titleNameTxt.setText("文件列表");
        file_list = findViewById(R.id.file_list);
        // Created once and reused by every long press; cancelled in onDestroy.
        if (fileDialog == null) {
            fileDialog = new FileDialog(this);
        }

        getListData();
    }

    /**
     * Called on the main thread by the handler. Each call installs a layout manager and a fresh
     * adapter over fileBeans; with no items, only the exception layout is shown.
     */
    private void loadData() {

        if (fileBeans.size() > 0) {
            cc_layout_loadexception.setVisibility(View.GONE);
            cc_layout_loading.setVisibility(View.GONE);
            file_list.setVisibility(View.VISIBLE);
            file_list.setLayoutManager(new LinearLayoutManager(AllFileListTwoActivity.this));
            fileListAdapter = new FileListAdapter(fileBeans);
            file_list.setAdapter(fileListAdapter);

            fileListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The four extras go out under the *_RESULT keys, which the caller uses to
                    // read them.
                    FileBean itemBean = (FileBean) adapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_RESULT, itemBean.getPath());
                    intent.putExtra(IMAGERE_RESULT, itemBean.iconId);
                    intent.putExtra(NAMERE_RESULT, itemBean.getName());
                    intent.putExtra(SIZE_RESULT, itemBean.getSize());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            // 删除文件
            fileListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // position is captured for the OK handler, which removes that index from
                    // fileBeans. Each long press installs a new listener, so only the most recent
                    // row is targeted. The dialog cannot be dismissed with the back key.
                    final FileBean fileBean = (FileBean) adapter.getItem(position);
                    fileDialog.setCancelable(false);
                    fileDialog.show();
                    fileDialog.setOnBtnListener(new FileDialog.OnBtnListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.okBtn) {
                                // Deletes the file from storage first, then drops it from the
                                // backing list and redraws every row.
                                FileUtil.delFile(fileBean.getPath());
                                fileBeans.remove(position);
                                fileListAdapter.notifyDataSetChanged();
                            }
                        }
                    });

                    // true consumes the long press, so no item click follows it.
                    return true;
                }
            });
        } else {
            cc_layout_loadexception.setVisibility(View.VISIBLE);
            file_list.setVisibility(View.GONE);
            cc_layout_loading.setVisibility(View.GONE);
        }
    }

    /**
     * Extra keys for the result intent, shared with onActivityResult.
     */
    public static final String EXTRA_RESULT = "path_result";
    public static final String IMAGERE_RESULT = "image_result";
    public static final String NAMERE_RESULT = "name_result";
    public static final String SIZE_RESULT = "size_result";

    /**
     * Request codes for started activities; REQUEST_FILE is the only one handled. SUCCESS and
     * FAILED are the handler's message codes.
     */
    private static final int REQUEST_IMAGE = 11;
    private static final int REQ_PIC_DELETE = 12;
    private static final int REQUEST_AUDIO = 13;
    private static final int REQUEST_VIDEO = 14;
    private static final int REQUEST_FILE = 15;
    private static final int SUCCESS = 1;   //成功
    private static final int FAILED = 0;    //失败


    /**
     * Fetches files of type 0 on a new thread and reports through the handler. For example, null
     * or 0 results send FAILED and show the exception layout; 2 results send SUCCESS and loadData
     * lists them.
     */
    public void getListData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                fileBeans = FileManager.getInstance(AllFileListTwoActivity.this).getFilesByType(0);
                if (fileBeans != null && fileBeans.size() > 0) {
                    isSuccess = true;
                } else {
                    isSuccess = false;
                }
                if (isSuccess) {
                    handler.obtainMessage(SUCCESS).sendToTarget();
                } else {
                    handler.obtainMessage(FAILED).sendToTarget();
                }
            }
        }).start();
    }


    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * Runs on the main looper, so the UI changes triggered from the background thread happen on
     * the UI thread. Both branches hide the loading layout.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SUCCESS) {
                loadData();
            }

            if (msg.what == FAILED) {
                cc_layout_loadexception.setVisibility(View.VISIBLE);
                file_list.setVisibility(View.GONE);
                cc_layout_loading.setVisibility(View.GONE);
            }
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // StarVideoPlayer.backPress() gets the back key first. When it returns true, the key is
        // consumed and this activity is not closed.
        if (keyCode == KeyEvent.KEYCODE_BACK && StarVideoPlayer.backPress()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // fileDialog was created in initViews, so it is non-null at this point.
        fileDialog.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When an activity started with REQUEST_FILE returns RESULT_OK, its data intent becomes
        // this activity's result, and the activity finishes so the choice reaches this activity's
        // caller.
        if (requestCode == REQUEST_FILE && resultCode == RESULT_OK) {
            String path_result = data.getStringExtra(EXTRA_RESULT);
            String iconId_result = data.getStringExtra(IMAGERE_RESULT);
            int name_result = data.getIntExtra(NAMERE_RESULT, 0);
            long size_result = data.getIntExtra(SIZE_RESULT, 0);
            Intent intent = new Intent();
            intent.putExtra(EXTRA_RESULT, path_result);
            intent.putExtra(IMAGERE_RESULT, iconId_result);
            intent.putExtra(NAMERE_RESULT, name_result);
            intent.putExtra(SIZE_RESULT, size_result);
            setResult(RESULT_OK, data);
            finish();
        }
    }

}
