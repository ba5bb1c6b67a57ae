/*
 * Shows the files returned by FileManager.getFilesType() in a list and hands the one the user taps
 * back to the caller as an activity result. onCreate builds the views, then getListData queries
 * the files on a worker thread and posts SUCCESS or FAILED to a main-looper Handler. On SUCCESS
 * the handler calls loadData to bind the adapter; on FAILED it shows the load-exception layout. A
 * tap returns the file's path, icon id, name and size under the public *_RESULT keys and finishes.
 * A long press opens a FileDialog whose OK button deletes the file from storage and removes its
 * row. The fileBeans list is assigned on the worker thread, then read and changed on the main
 * thread.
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

public class AllFileListActivity extends BaseFragmentActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private TextView titleNameTxt;
    private LinearLayout cc_layout_loadexception;
    private LinearLayout cc_layout_loading;
    private RecyclerView file_list;

    /**
     * Replaced as a whole in getListData by the list FileManager returns. The adapter is built on
     * this same list object, so a removal in the long-press handler appears once
     * notifyDataSetChanged is called.
     */
    private List<FileBean> fileBeans = new ArrayList<>(); // 界面上显示的 数据源
    private FileListAdapter fileListAdapter;
    private FileDialog fileDialog;

    /**
     * Written on the worker thread in getListData: true when the query returned at least one file.
     * It picks which message is sent to the handler.
     */
    private volatile boolean isSuccess;
    private String mFileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 19 and above the status bar is made translucent, so the layout can draw under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4以上版本
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_file_list);
        initViews();
    }

    /**
     * Looks up every view before getListData starts the background query, because the handler's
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
        // One dialog is created per activity and reused for every long press; onDestroy cancels
        // it.
        if (fileDialog == null) {
            fileDialog = new FileDialog(this);
        }

        getListData();


    }

    /**
     * Runs on the main thread from the handler. A non-empty list gets a vertical
     * LinearLayoutManager and a new adapter; an empty one shows the exception layout instead.
     */
    private void loadData() {

        if (fileBeans.size() > 0) {
            cc_layout_loadexception.setVisibility(View.GONE);
            cc_layout_loading.setVisibility(View.GONE);
            file_list.setVisibility(View.VISIBLE);
            file_list.setLayoutManager(new LinearLayoutManager(AllFileListActivity.this));
            fileListAdapter = new FileListAdapter(fileBeans);
            file_list.setAdapter(fileListAdapter);

            fileListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The result intent carries four extras that the caller reads back with the
                    // same *_RESULT keys.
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
                    // The listener set below is replaced on each long press, so OK always acts on
                    // the row that was pressed last. Its position is captured here and used as the
                    // removal index. setCancelable(false) keeps the back key from dismissing the
                    // dialog.
                    final FileBean fileBean = (FileBean) adapter.getItem(position);
                    fileDialog.setCancelable(false);
                    fileDialog.show();
                    fileDialog.setOnBtnListener(new FileDialog.OnBtnListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.okBtn) {
                                // The file is deleted from storage first. Then it is removed from
                                // the backing list, and the whole list is redrawn.
                                FileUtil.delFile(fileBean.getPath());
                                fileBeans.remove(position);
                                fileListAdapter.notifyDataSetChanged();
                            }
                        }
                    });

                    // Returning true consumes the long press, so the item-click handler does not
                    // also return a result.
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
     * Keys of the extras in the result intent; onActivityResult reads them too.
     */
    public static final String EXTRA_RESULT = "path_result";
    public static final String IMAGERE_RESULT = "image_result";
    public static final String NAMERE_RESULT = "name_result";
    public static final String SIZE_RESULT = "size_result";


    /**
     * Request codes for started activities; only REQUEST_FILE is checked in onActivityResult.
     * SUCCESS and FAILED are the message what values the handler tests.
     */
    private static final int REQUEST_IMAGE = 11;
    private static final int REQ_PIC_DELETE = 12;
    private static final int REQUEST_AUDIO = 13;
    private static final int REQUEST_VIDEO = 14;
    private static final int REQUEST_FILE = 15;
    private static final int SUCCESS = 1;   //成功
    private static final int FAILED = 0;    //失败


    /**
     * Queries the files off the main thread and reports the outcome through the handler. For
     * example, a null list or a list of 0 files gives FAILED, which shows the exception layout; 3
     * files give SUCCESS and loadData.
     */
    public void getListData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                fileBeans = FileManager.getInstance(AllFileListActivity.this).getFilesType();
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
     * Bound to the main looper, so messages sent from the worker thread are handled on the UI
     * thread. Either branch hides the loading layout.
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
        // The back key is first offered to StarVideoPlayer.backPress(). If that returns true, the
        // key is consumed and the activity stays open.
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
        // fileDialog is set in initViews during onCreate, so it is non-null here.
        fileDialog.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For a result from an activity started with REQUEST_FILE and RESULT_OK, the incoming data
        // intent is set as this activity's result, and the activity finishes, passing the pick on
        // to its own caller.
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
