/*
 * Lets the user write a short text share about one book, add a star rating, and send it to the
 * server. onCreate reads the book id, name, cover and channel from intent extras under the public
 * key constants. It then calls initView, which wires the views and the publish button, and
 * initData, which fills in the name and cover. A text watcher keeps a remaining-characters counter
 * up to date. postComment checks the trimmed text against the same 200-character limit, builds the
 * request, and closes the screen when the response reports success.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.SxjShareBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SxjShareBookReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;

/**
 * 图书分享时编辑
 */

public class BookCustomShareEditActivity extends BaseActivity {
    /**
     * Intent extra keys that callers use when starting this screen; onCreate reads each value
     * once.
     */
    public final static String BOOK_ID = "book_Id";
    public final static String BOOK_NAME = "book_name";
    public final static String BOOK_COVER = "book_cover";
    public final static String BOOK_CHANNEL = "book_channel";
    private ImageView bookImg;
    private TextView bookNameTxt;
    private EditText shareContentEdit;
    private TextView limitTxt;

    /**
     * Set from the BOOK_CHANNEL extra, or -1 when the extra is absent, and sent unchanged in the
     * share request.
     */
    private int addBookChannel;
    private long bookId;
    private String bookName;
    private String bookCover;
    private RatingBar rb_star;

    /**
     * One limit serves both the live counter and the check in postComment, so the two always
     * agree.
     */
    private final int LIMIT_TOTAL = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Applied only on API 19 and above, where the translucent status flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_libarary_share_edit);

        // Missing extras fall back to 0 for the id and -1 for the channel. Name and cover are null
        // when absent, and initData skips null values.
        bookId = getIntent().getLongExtra(BOOK_ID, 0);
        bookName = getIntent().getStringExtra(BOOK_NAME);
        bookCover = getIntent().getStringExtra(BOOK_COVER);
        addBookChannel = getIntent().getIntExtra(BOOK_CHANNEL,-1);

        initView();
        initData();
    }

    public void initView() {
        DimensionUtil.compatNav(getApplicationContext(), findViewById(R.id.title_bar_layout));
        NavBarManager navBarManager = new NavBarManager(BookCustomShareEditActivity.this);
        navBarManager.setTitle("分享内容");
        navBarManager.setRight("发布");
        bookImg = findViewById(R.id.bookImgId);
        bookNameTxt = findViewById(R.id.bookNameTxtId);
        shareContentEdit = findViewById(R.id.shareContentEditId);
        // Attaching the watcher does not fire it, so the counter keeps its layout text until the
        // first edit.
        shareContentEdit.addTextChangedListener(mTextWatcher);
        limitTxt = findViewById(R.id.limitTxtId);
        rb_star = findViewById(R.id.rb_star);
        // Publishing goes through postComment, which does its own validation before anything is
        // sent.
        navBarManager.btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postComment();
            }
        });
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts the trimmed length, as postComment does. The value goes negative past the
            // limit: 205 trimmed characters shows -5.
            int total = LIMIT_TOTAL - s.toString().trim().length();
            limitTxt.setText(total + "");
        }
    };

    private void initData() {
        // Empty or null values leave whatever the layout already shows.
        if (!TextUtils.isEmpty(bookName)) {
            bookNameTxt.setText(bookName);
        }
        if (!TextUtils.isEmpty(bookCover)) CommonUtils.loadImage(bookImg, bookCover);
    }

    private void postComment() {
        // The trimmed text is what gets checked and sent, so leading and trailing whitespace never
        // counts toward the limit.
        String str = shareContentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            ToastUtil.showMsg("请输入评论");
            return;
        }
        // Only lengths above 200 are rejected; exactly 200 characters is accepted.
        if (str.length() > LIMIT_TOTAL) {
            ToastUtil.showMsg("超过字数限制");
            return;
        }

        SxjShareBookReq req = new SxjShareBookReq();
        req.id = bookId;
        req.content = str;
        req.addBookChannel = addBookChannel;
        // The rating is doubled before the cast, so half stars are kept. For example, 3.5 stars
        // gives markNo 7.
        req.markNo = (int) (rb_star.getRating() * 2);
        CommonAppModel.sxjShareBook(req, new HttpResultListener<SxjShareBookResponseVo>() {
            @Override
            public void onSuccess(SxjShareBookResponseVo response) {
                // Only a successful response shows the toast and closes the screen; otherwise the
                // editor stays open with the text kept.
                if (response.isSuccess()) {
                    ToastUtil.showMsg("分享成功");
                    finish();
                }
            }

            @Override
            public void onFailed(Exception e, String errorMsg) {
            }
        });
    }
}
