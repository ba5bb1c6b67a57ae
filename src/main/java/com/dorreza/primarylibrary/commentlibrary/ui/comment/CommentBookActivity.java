/*
 * Screen where the user writes a short review of a book, gives it a star rating and sends it. The
 * book name, id and cover come in as intent extras and fill the header. The nav bar's right button
 * calls postComment. postComment checks the trimmed text against the character limit, shows a
 * progress dialog and submits a CommentReq through CommonAppModel. A TextWatcher updates the
 * remaining-count label after every edit. The activity finishes only when the server reports
 * success; on failure the dialog closes and the text stays for another try.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.CommentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CommentBookActivity extends BaseActivity {

    private ImageView bookImg;
    private String bookCover;
    private TextView bookNameTxt;
    private String bookName;
    private Long bookId;
    private EditText commentEdit;
    private Dialog uploadDialog;
    private TextView limitTxt;
    /**
     * The send check and the counter both use this limit, and both measure the trimmed text, so
     * leading and trailing spaces never count against it.
     */
    private final int LIMIT_TOTAL = 200;
    private RatingBar rb_star;
    private CheckBox cb_share;
    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status-bar flag is set before super.onCreate and setContentView, and
        // only on API 19 and above, where the flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(this,Color.WHITE,true);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pic_comment);
        initView();
    }

    private void initView() {
        //获取intent的值
        bookName=getIntent().getStringExtra("bookName");
        // A missing or empty extra becomes "", so the header shows blank text.
        if(TextUtils.isEmpty(bookName))
            bookName="";

        // Without the extra this defaults to 0, so the request then carries id 0 rather than null.
        bookId=getIntent().getLongExtra("bookId",0);
        bookCover=getIntent().getStringExtra("bookCover");

        NavBarManager navBarManager = new NavBarManager(this);
        navBarManager.setBtnBackSrcRes(R.drawable.btn_back_yellow);
        navBarManager.setTitle("读后感");
        navBarManager.setRight("发送");
        navBarManager.setRightBgRes(R.drawable.bgg_btn);
        navBarManager.setBtnRightTextColor(getResources().getColor(R.color.white));
        navBarManager.btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This always passes an empty list, so Gson serializes pictureUrlArr as "[]".
                postComment(new ArrayList<String>());
            }
        });

        commentEdit=findViewById(R.id.commentEditId);
        commentEdit.addTextChangedListener(mTextWatcher);

        // The dialog is created once here and shown again on each send.
        uploadDialog= DialogUtil1.creatRequestDialog(this,"正在发送");

        rb_star = findViewById(R.id.rb_star);
        cb_share = findViewById(R.id.cb_share);
        limitTxt=findViewById(R.id.limitTxtId);

        bookNameTxt=findViewById(R.id.bookNameTxtId);
        bookNameTxt.setText(bookName);

        bookImg=findViewById(R.id.bookImgId);
        // The cover is loaded only when a URL was passed; otherwise the image view keeps its
        // layout default.
        if(!TextUtils.isEmpty(bookCover)) {
            CommonUtils.loadImage(bookImg, bookCover);
        }
    }


    //上传评论
    private void postComment(final List<String> imgList) {
        // Because the text is trimmed first, input made only of whitespace counts as empty and is
        // rejected.
        final String content=commentEdit.getText().toString().trim();

        if(TextUtils.isEmpty(content)){
            ToastUtil.showMsg("请输入评论");
            return;
        }
        // The length counts UTF-16 chars: 200 passes and 201 is rejected with a toast.
        if(content.length()>LIMIT_TOTAL){
            ToastUtil.showMsg("内容最多只能"+LIMIT_TOTAL+"个字");
            return;
        }

        // The dialog is shown only after both checks pass, so rejected input never leaves it open.
        uploadDialog.show();
        CommentReq commentReq=new CommentReq();
        commentReq.id=bookId;
        commentReq.contentType= CommentTypeEnum.BOOK.getNo();
        commentReq.pictureUrlArr=new Gson().toJson(imgList);//list to String
        commentReq.content=content;
        // The rating is doubled before the cast, so a rating of 3.5 sends 7 and 4.0 sends 8.
        commentReq.markNo=(int)(rb_star.getRating()*2);
        commentReq.isShare=true;//默认分享

        CommonAppModel.postComment(commentReq,new HttpResultListener<CommentResponseVo> (){
            @Override
            public void onSuccess(CommentResponseVo commentResponseVo) {
                // Dismissal is skipped once the activity is finishing, when its window may already
                // be gone.
                if(uploadDialog!=null&&!isFinishing()) {
                    uploadDialog.dismiss();
                }

                // If the response flag is false, the screen stays open with the text intact and
                // shows no message here.
                if (commentResponseVo.isSuccess()) {
                    finish();
                }

            }
            @Override
            public void onFailed(Exception e, String message) {

                if(uploadDialog!=null&&!isFinishing()) {
                    uploadDialog.dismiss();
                }
            }
        });
    }


    //显示剩余可输入字数
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // The count is the limit minus the trimmed length. For example, 180 chars shows "20",
            // and 210 chars shows "-10" until the send check rejects it.
            int number = s.toString().trim().length();

            number = LIMIT_TOTAL - number;

            limitTxt.setText(number+"");

        }
    };


}
