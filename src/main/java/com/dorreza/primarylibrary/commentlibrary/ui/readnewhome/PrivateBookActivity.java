/*
 * Shows the default student's bookshelf: a header with the name, score and avatar from
 * UserInfoManager, and a ListView of books fetched from the server on every onResume. initViews
 * builds the views, the loading dialog, the Gson parser and a footer button that opens
 * ReadAddBookActivity. initData then reads the cached current book, shows the dialog and requests
 * the reading book list. A successful reply replaces the list and builds a new
 * PrivateBookItemAdapter. The right-hand title toggles that adapter's editMode through
 * btnEditList, which does nothing until a first load has created the adapter.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingBookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter.PrivateBookItemAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadAddBookActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的书架
 * */
public class PrivateBookActivity extends BaseFragmentActivity implements View.OnClickListener{

    private TextView rasp_txt_title,private_book_right_title,readnewhome_nameid,mynewhome_sc;// 标题内容
    private ImageView rasp_btn_back;
    private CircleImageView my_private_book_id_headerimage;
    private MeasureListView private_book_listview;
    private PrivateBookItemAdapter privateBookItemAdapter;
    /**
     * Starts as an empty list; each successful load replaces it with the server's list.
     */
    private List<ActivityBookVo> activityBookVoArr;
    private Dialog loadDialog;
    /**
     * Set only when the shared preference cache holds a non-empty JSON string; otherwise it keeps
     * its previous value, which is null on first entry.
     */
    private ActivityBookVo curBookVo;
    /**
     * Created in initViews, which onCreate runs before the first onResume, so initData can always
     * use it.
     */
    private Gson mGson;
    private int mHeight;
    private RelativeLayout title_bar_layout,raps_hender;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_book);
        initViews();
        initClickListener();
    }

    private void initViews() {
        DimensionUtil.compatNav(getApplicationContext(), findViewById(R.id.title_bar_layout));
        title_bar_layout  = findViewById(R.id.title_bar_layout);
        raps_hender = findViewById(R.id.raps_hender);
        rasp_txt_title = findViewById(R.id.rasp_txt_title);
        private_book_listview = findViewById(R.id.private_book_listview);
        rasp_btn_back = findViewById(R.id.rasp_btn_back);
        private_book_right_title = findViewById(R.id.private_book_right_title);
        activityBookVoArr = new ArrayList<>();
        // One dialog is created here and reused on every reload. Being cancelable lets the user
        // close it with the back key while the request runs.
        loadDialog = DialogUtil1.creatRequestDialog(this, "正在加载…");
        loadDialog.setCancelable(true);
        // The footer is added here, before initData ever sets an adapter; older ListView versions
        // require footers to be added before setAdapter.
        View view = LayoutInflater.from(this).inflate(R.layout.private_book_footer,null);
        Button private_book_footer_button = view.findViewById(R.id.private_book_footer_button);
        private_book_footer_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(getApplicationContext(), ReadAddBookActivity.class);
                // ReadAddBookActivity reads CURTASK_TO_ADD, and this screen always sends 3.
                it.putExtra("CURTASK_TO_ADD", 3);
                startActivity(it);
            }
        });
        private_book_listview.addFooterView(view);
        // Making the header focusable and requesting focus gives it the initial focus instead of
        // another child.
        raps_hender.setFocusable(true);
        raps_hender.setFocusableInTouchMode(true);
        raps_hender.requestFocus();
        mGson = new Gson();

        readnewhome_nameid = findViewById(R.id.readnewhome_nameid);
        mynewhome_sc = findViewById(R.id.mynewhome_sc);
        my_private_book_id_headerimage = findViewById(R.id.my_private_book_id_headerimage);

        readnewhome_nameid.setText(UserInfoManager.getInstance().getDefaultStudent().getName());
        // Appending an empty string turns the score into text; passing an int directly to setText
        // would be read as a string resource id.
        mynewhome_sc.setText(UserInfoManager.getInstance().getDefaultStudent().getScore()+"");
        CommonUtils.loadImage(my_private_book_id_headerimage, UserInfoManager.getInstance().getDefaultStudent().getHeadUrl());
    }

    @Override
    protected void onResume() {
        // The list reloads each time the screen returns to the foreground, for example after
        // adding a book in ReadAddBookActivity, as well as on first display.
        super.onResume();
        initData();

    }

    private void initClickListener() {
        rasp_btn_back.setOnClickListener(this);
        private_book_right_title.setOnClickListener(this);
    }

    /**
     * 改变列表 编辑状态
     */
    public void btnEditList(){
        if (privateBookItemAdapter == null) {
            return;
        }
        privateBookItemAdapter.editMode = !privateBookItemAdapter.editMode;
        if(privateBookItemAdapter.editMode)
        {
            private_book_right_title.setText("确定");
        }else
        {
            private_book_right_title.setText("编辑");

        }
        privateBookItemAdapter.notifyDataSetChanged();
    }
    /**
     * 获取书单
     */
    private void initData() {
        // The default "" means a missing entry skips parsing entirely.
        String cache = SharePrefUtil.getString(FFApplication.instance, SharePreConfigKey.KEY_CUR_BOOK_INFO, "");
        if (!TextUtils.isEmpty(cache)) {
            curBookVo = mGson.fromJson(cache, ActivityBookVo.class);
        }
        loadDialog.show();

        // The request uses the activity record id stored in shared preferences, or 0 when none has
        // been saved.
        CommonAppModel.readingBookList(
                SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 0L),
                1, new HttpResultListener<ReadingBookListResponseVo>() {
                    @Override
                    public void onSuccess(ReadingBookListResponseVo value) {
                        // Once the activity is finishing, the reply is dropped without touching
                        // the dialog or the views.
                        if (loadDialog != null && !isFinishing()) {
                            loadDialog.dismiss();
                            if (value.isSuccess()&&activityBookVoArr!=null&&activityBookVoArr.size()>=0){
                                activityBookVoArr = value.getActivityBookVoArr();
                                // A fresh adapter is built on each load, so edit mode starts off
                                // again. The title is reset to "编辑" to match.
                                privateBookItemAdapter = new PrivateBookItemAdapter(PrivateBookActivity.this,activityBookVoArr);
                                private_book_listview.setAdapter(privateBookItemAdapter);
                                private_book_right_title.setText("编辑");
                            }
                        }
                    }
                    @Override
            public void onFailed(Exception e, String msg) {
                // On failure only the dialog is closed; the list keeps whatever it showed before.
                if (loadDialog != null && !isFinishing()) {
                    loadDialog.dismiss();
                }
            }
        });


    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rasp_btn_back) {
            finish();
        } else if (id == R.id.private_book_right_title) {
            btnEditList();
        }
    }
}
