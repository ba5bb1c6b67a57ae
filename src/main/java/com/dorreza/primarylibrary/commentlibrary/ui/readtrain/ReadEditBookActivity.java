/*
 * Lets the user fill in or correct a book's details for a scanned code and submit them to the
 * server as a student-created book. On start, getBookMsg asks the server for what it already knows
 * about the code and fills the form rows that initName wires up. Picking a cover runs through a
 * permission check, the image selector, onActivityResult and upLoadPic, which stores the uploaded
 * URL in bookCover. The title bar's submit button validates the required fields and hands
 * bookCover to commitData, whose success handling depends on editType. Back and the left title
 * button both ask for confirmation before leaving.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CreateAcBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CreateStudentBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CreateStudentBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HeadUploadResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.lib.multi_image_selector.MultiImageSelectorActivity;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxReLoadAcBookSearchMessage;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxReLoadWebMessage;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.book.manager.AddReadBookManger;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.BookMsgModle;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.SearchAcBookManger;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.MultiClickUtils;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UploadPicUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.CustomTipsDialog2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadEditBookActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Maximum introduction length. The watcher shows 500 minus the current length, and commitData
     * rejects longer text using its own literal 500.
     */
    private final int LIMIT_TOTAL = 500;

    /**
     * Intent extra key for the scanned book code. The code is looked up in getBookMsg, shown
     * read-only in the book number row and sent as the request's isbn.
     */
    public static final String EXTRA_CODE = "extra_code";

    private String code = null;

    private NavBarManager navBarManager;

    private RelativeLayout coverParent;
    /**
     * Each of these parent views is one row holding an itemNameId label and an etItemId field;
     * initName fills in the label and picks out the field.
     */
    private View nameParent;
    private View noParent;
    private View pageNoParent;
    private View publisherParent;
    private View authorParent;
    private View bookNumParent;
    private TextView addCoverTxt;
    private ImageView addCoverImg;
    private ImageView arrIcon;
    private TextView limitTxt;

    // 来源类型
    public static final String EDIT_TYPE = "edit_type";
    /**
     * SXJ_TYPE and MYBOOK_TYPE both open the detail screen after a successful submit. Only
     * MYBOOK_TYPE also posts a web reload message, and only SXJ_TYPE passes is_ShowAdd false.
     * ACBOOK_TYPE and the default 0 take the other branch of commitData.
     */
    public static final int SXJ_TYPE = 1;
    public static final int MYBOOK_TYPE = 2;
    public static final int ACBOOK_TYPE = 3; //活动书库

    // 图片上下文
    private UploadPicUtil uploadPicUtil;
    /**
     * Local paths from the image selector. onActivityResult replaces the whole list, and it can
     * become null there if the result carries no list.
     */
    private ArrayList<String> pics = new ArrayList<String>();
    /**
     * URL of the uploaded cover. It is set only when an upload succeeds, so it stays null until
     * then and is sent as fileUrl as it stands.
     */
    private String bookCover;

    // EditText
    private EditText editBookName;
    /**
     * These fields stay null until initName has run for the row whose label matches them.
     */
    private EditText editIsbn;
    private EditText editPageNo;
    private EditText editAuthor;
    private EditText editpublishing;
    private EditText editWordCount;
    private EditText etBookInfoView;

    /**
     * Request code for the image selector, matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 0x0b;
    private static final int REQ_UPDATEINFO = 0x0c;

    /**
     * Stays 0 when the EDIT_TYPE extra is absent, which sends commitData down its else branch.
     */
    private int editType = 0;

    private AddReadBookManger addReadBookManger;
    /**
     * Set only in commitData's else-branch success, just before addReadBook, so the add-success
     * listener can mark it as added.
     */
    private ActivityBookListVo bookVo;


    private static final String ISBN = "ISBN";

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window flags are added before super.onCreate and setContentView. From KitKat on, the
        // status bar becomes translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_read_edit_book);
        // Both extras are read before initView and initData, because initName puts code into the
        // book number row and commitData branches on editType.
        code = getIntent().getStringExtra(EXTRA_CODE);
        editType = getIntent().getIntExtra(EDIT_TYPE, 0);
        initView();
        initData();
    }

    private void initView() {

        DimensionUtil.compatNav(getApplicationContext(), findViewById(R.id.title_bar_layout));

        navBarManager = new NavBarManager(this);
        navBarManager.setTitle("编辑图书信息");
        navBarManager.setRight("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MultiClickUtils.isFastClick()) return;
                if (pics == null || pics.size() < 0) return;
                // Name, book number and page count are required and are checked in that order, so
                // only the first empty one is reported. The book number row is prefilled with code
                // and disabled, so it is empty only when no code was passed.
                if (TextUtils.isEmpty(editBookName.getText().toString())) {
                    ToastUtil.showMsg("书名不能为空!");
                    return;
                } else if (TextUtils.isEmpty(editIsbn.getText().toString())) {
                    ToastUtil.showMsg("图书编号不能为空!");
                    return;
                } else if (TextUtils.isEmpty(editPageNo.getText().toString())) {
                    ToastUtil.showMsg("页数不能为空!");
                    return;
                }
                // Passes the current bookCover, which is null unless a cover upload has already
                // succeeded.
                commitData(bookCover);
            }
        });
        // The left title button goes through the same leave-confirmation dialog as the back key.
        navBarManager.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipsDialog();
            }
        });

        nameParent = findViewById(R.id.bookNameParentId);
        noParent = findViewById(R.id.bookNoParentId);
        pageNoParent = findViewById(R.id.bookPageNoParentId);
        authorParent = findViewById(R.id.bookAuthorParentId);
        bookNumParent = findViewById(R.id.bookNumParentId);
        publisherParent = findViewById(R.id.bookPublisherParentId);

        uploadPicUtil = new UploadPicUtil(this);

        coverParent = findViewById(R.id.coverParentId);
        coverParent.setOnClickListener(this);
        addCoverTxt = findViewById(R.id.addCoverTxtId);
        addCoverImg = findViewById(R.id.addCoverImgId);

        arrIcon = findViewById(R.id.arrIconId);

        etBookInfoView = findViewById(R.id.etBookInfoId);
        // Updates the remaining-characters label after every change to the introduction.
        etBookInfoView.addTextChangedListener(mTextWatcher);

        limitTxt = findViewById(R.id.limitTxtId);
    }

    // 初始化数据
    private void initData() {

        // Starts the lookup before the rows are wired below; its callback writes into the fields
        // that initName assigns.
        getBookMsg();

        initName(nameParent,"书名");
        initName(noParent,"图书编号");
        initName(pageNoParent,"页数");
        initName(authorParent,"作者");
        initName(bookNumParent,"字数");
        initName(publisherParent,"出版社");

        addReadBookManger = new AddReadBookManger(this);
        // When the manager reports a successful add, the book stored by commitData's else branch
        // is flagged as added.
        addReadBookManger.setAddSuccessListener(new AddReadBookManger.AddSuccessListener() {
            @Override
            public void onSuccess(CreateAcBookResponseVo responseVo) {
                bookVo.setHasAddBook(true);
            }
        });

    }

    /**
     * Sets up one row: label text, a "请填写" hint and plain text input, then keeps the row's
     * EditText in the field whose label matches exactly. Renaming a label in initData without
     * changing the matching string here leaves that field null. The book number row gets code and
     * is disabled; pages and word count switch to numeric input.
     */
    private void initName(View parent, String str) {
        TextView mName = parent.findViewById(R.id.itemNameId);
        mName.setText(str);
        EditText mDate = parent.findViewById(R.id.etItemId);
        mDate.setHint("请填写");
        mDate.setInputType(InputType.TYPE_CLASS_TEXT);

        if(str != null) {
            if(str.equals("图书编号")) {
                mDate.setText(code);
                mDate.setEnabled(false);
                editIsbn = mDate;
            } else if(str.equals("书名")) {
                editBookName = mDate;
            } else if(str.equals("出版社")) {
                editpublishing = mDate;
            } else if(str.equals("页数")) {
                editPageNo = mDate;
                editPageNo.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if(str.equals("作者")) {
                editAuthor = mDate;
            } else if(str.equals("字数")) {
                editWordCount = mDate;
                editWordCount.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }
    }

    // 提交接口
    private void commitData(String imgUrl) {

        // Integer.valueOf throws on text that does not fit in an int, for example "99999999999"
        // for pages or word count. That exception lands in the catch below, which tells the user
        // the number is not valid.
        try {
            CreateStudentBookReq Child_req = new CreateStudentBookReq();
            Child_req.pageNo = Integer.valueOf(editPageNo.getText().toString().trim());
            // For example, "0" parses to 0, so a toast is shown and no request is sent.
            if (Child_req.pageNo <= 0) {
                ToastUtil.showMsg("图书页数不能为0!");
                return;
            }
            Child_req.isbn = editIsbn.getText().toString();
            Child_req.name = editBookName.getText().toString();
            Child_req.fileUrl = imgUrl;

            // Optional fields are left unset on the request when empty. Word count is parsed only
            // when present, and a failed parse goes to the NumberFormatException catch.
            if (!TextUtils.isEmpty(editAuthor.getText().toString())) {
                Child_req.author = editAuthor.getText().toString();
            }

            if (!TextUtils.isEmpty(editWordCount.getText().toString())) {
                Child_req.wordCount = Integer.valueOf(editWordCount.getText().toString().trim());
            }

            if (!TextUtils.isEmpty(editpublishing.getText().toString())) {
                Child_req.publishing = editpublishing.getText().toString();
            }

            if (!TextUtils.isEmpty(etBookInfoView.getText().toString())) {
                Child_req.introduction = etBookInfoView.getText().toString();

                // Length is counted in Java chars: 500 passes and 501 is rejected before any
                // request is sent.
                if (Child_req.introduction.length() > 500) {
                    ToastUtil.showMsg("图书简介超过字数限制");
                    return;
                }
            }

            // SXJ_TYPE 或 MYBOOK_TYPE：创建后跳转到图书详情
            if(editType == SXJ_TYPE || editType == MYBOOK_TYPE) {
                // Both branches send the same request and differ only in their success handling. A
                // response whose isSuccess is false does nothing, and a failure shows the same
                // toast in both.
                CommonAppModel.createStudentBook(Child_req, new HttpResultListener<CreateStudentBookResponseVo>() {
                    @Override
                    public void onSuccess(CreateStudentBookResponseVo res) {
                        if (res.isSuccess()) {

                            // 刷新当活动书列表
                            RxReLoadAcBookSearchMessage loadAcBookSearchMessage = new RxReLoadAcBookSearchMessage();
                            loadAcBookSearchMessage.setReloadFlag(true);
                            RxBus.getIntanceBus().post(loadAcBookSearchMessage);

                            // Only MYBOOK_TYPE also asks web views to reload.
                            if(editType == MYBOOK_TYPE) {
                                RxReLoadWebMessage reLoadWebMessage2 = new RxReLoadWebMessage();
                                reLoadWebMessage2.setReLoadFlag(true);
                                RxBus.getIntanceBus().post(reLoadWebMessage2);
                            }

                            // Passes the new book's id and channel to the detail screen. The
                            // finish call after startActivity removes this form, so back from the
                            // details does not return to it.
                            ActivityBookListVo tempBook = res.getActivityBookListVo();
                            Intent intent = new Intent(getApplicationContext(), BookCustomDetailsActivity2.class);
                            intent.putExtra("book_id", tempBook.getId());
                            intent.putExtra("book_Channel", tempBook.getAddBookChannel());
                            intent.putExtra("is_ShowShare", true);
                            if(editType == SXJ_TYPE) {
                                intent.putExtra("is_ShowAdd", false);
                            }
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFailed(Exception error, String msg) {
                        ToastUtil.showMsg("提交失败！");
                    }
                });
            } else {
                // 否则伸手加入活动书，直接加入书架
                CommonAppModel.createStudentBook(Child_req, new HttpResultListener<CreateStudentBookResponseVo>() {
                    @Override
                    public void onSuccess(CreateStudentBookResponseVo res) {
                        if (res.isSuccess()) {

                            // The new book is stored under the string form of its id, so id 42
                            // becomes the key "42". bookVo is assigned before addReadBook so that
                            // the add-success listener updates this same object.
                            Map map = new HashMap<String, ActivityBookListVo>();
                            bookVo = res.getActivityBookListVo();

                            String bookIsbn = bookVo.getId() + "";
                            addReadBookManger.addReadBook(bookVo.getId(), bookVo.getName(),bookVo.getAddBookChannel());

                            map.put(bookIsbn, bookVo);
                            SearchAcBookManger.getInstance().addAllMap(map);
                        }
                    }

                    @Override
                    public void onFailed(Exception error, String msg) {
                        ToastUtil.showMsg("提交失败！");
                    }
                });
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ToastUtil.showMsg("页数或字数填写有误!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads every path in pics; the selector is limited to one, and only the first returned URL
     * is kept. finishUpload runs on both success and failure. On failure, bookCover keeps its
     * previous value, either null or an earlier upload.
     */
    private void upLoadPic() {
        uploadPicUtil.startUploadPic(pics, new HttpResultListener<HeadUploadResponseVo>() {
            @Override
            public void onSuccess(HeadUploadResponseVo headUploadResponseVo) {
                uploadPicUtil.finishUpload();
                if (headUploadResponseVo.isSuccess()) {
                    List<String> picList = headUploadResponseVo.pictureUrlArr;
                    if (picList != null && picList.size() > 0) {
                        bookCover = picList.get(0);
                    }
                }
            }

            @Override
            public void onFailed(Exception error, String msg) {
                uploadPicUtil.finishUpload();
                ToastUtil.showMsg("图片提交失败,请检查后再次提交!");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // data is read only for the selector's request code with RESULT_OK. Only the first
        // selected path is previewed and uploaded, and only if that file exists.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // 获取返回的图片列表
            pics = data.getStringArrayListExtra("select_result");

            if (pics != null && pics.size() > 0) {
                addCoverTxt.setVisibility(View.GONE);
                addCoverImg.setVisibility(View.VISIBLE);

                String picPath = pics.get(0);

                File file = new File(picPath);
                if (file.exists()) {

                    Glide.with(this)
                            .load(file)
                            .into(addCoverImg);

                    // 开始上传图片
                    upLoadPic();
                }
            }
        }
    }

    /**
     * Requests a single picture with the camera option and select mode 0. The activity argument is
     * used only as the Intent's context; startActivityForResult runs on this activity.
     */
    private void onChoose(BaseActivity activity) {
        // 打开多图选择
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);

        // 是否显示相机
        intent.putExtra("show_camera", true);

        intent.putExtra("max_select_count", 1);

        // 选择模式
        intent.putExtra("select_count_mode", 0);

        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * The left button ("确定离开") closes the dialog and finishes the screen, dropping all input. The
     * right button only closes the dialog, so the user can keep editing.
     */
    private void showTipsDialog() {

        final CustomTipsDialog2 customTipsDialog2 = new CustomTipsDialog2(this, "图书信息还没提交,\n确定要离开吗？", "确定离开", "继续填写");
        customTipsDialog2.setOnBtnListener(new CustomTipsDialog2.OnBtnListener() {
            @Override
            public void onLeftClick(View v) {
                customTipsDialog2.dismiss();
                finish();
            }

            @Override
            public void onRightClick(View v) {
                customTipsDialog2.dismiss();
            }
        });

        customTipsDialog2.show();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.coverParentId) {

            // On M and later, the picker opens only when all three permissions are granted. If
            // none of them needs a rationale, as when they have never been asked for, they are
            // requested directly with code 2. Otherwise showAlert explains first and then requests
            // the same set. Below M the picker opens at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(ReadEditBookActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(ReadEditBookActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(ReadEditBookActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    onChoose(this);
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(ReadEditBookActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) && !ActivityCompat.shouldShowRequestPermissionRationale(ReadEditBookActivity.this, Manifest.permission.CAMERA) && !ActivityCompat.shouldShowRequestPermissionRationale(ReadEditBookActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(ReadEditBookActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 2);
                } else {
                    showAlert();
                }
            } else {
                onChoose(this);
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key shows the confirmation dialog instead of reaching super, so leaving happens
        // only through the dialog's left button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showTipsDialog();
            return false;
        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * Fills only the fields whose fetched value is non-null and leaves the others as typed.
     * Numbers are turned into text, so 120 becomes "120". Setting the introduction also fires the
     * watcher, so the remaining count updates. The fetched fileUrl is only displayed and does not
     * set bookCover, so only an uploaded picture's URL reaches commitData.
     */
    private void getBookMsg() {

        CommonAppModel.getScanBookMsg(code, new HttpResultListener<BookMsgModle>() {
            @Override
            public void onSuccess(BookMsgModle res) {


                if (res.isSuccess()) {
                    if (res.getBookInfoVo() != null) {

                        String name = res.getBookInfoVo().getName();
                        String fileUrl = res.getBookInfoVo().getFileUrl();
                        Integer pageNo = res.getBookInfoVo().getPageNo();
                        String author = res.getBookInfoVo().getAuthor();
                        Integer wordCount = res.getBookInfoVo().getWordCount();
                        String publishing = res.getBookInfoVo().getPublishing();
                        String introduction = res.getBookInfoVo().getIntroduction();

                        if(name != null) {
                            editBookName.setText(name);
                        }

                        if(pageNo!= null) {
                            editPageNo.setText(pageNo+"");
                        }

                        if(author != null) {
                            editAuthor.setText(author);
                        }

                        if(wordCount != null) {
                            editWordCount.setText(wordCount+"");
                        }

                        if(publishing != null) {
                            editpublishing.setText(publishing);
                        }

                        if(introduction != null) {
                            etBookInfoView.setText(introduction);
                        }

                        if(fileUrl != null) {
                            addCoverTxt.setVisibility(View.GONE);
                            addCoverImg.setVisibility(View.VISIBLE);
                            CommonUtils.loadImage(addCoverImg, fileUrl);
                        }

                    }

                }
            }

            @Override
            public void onFailed(Exception error, String msg) {
                // Shows the message text passed in by the failure callback.
                ToastUtil.showMsg(msg);
            }


        });
    }

    /**
     * OK requests the same three permissions with the same request code 2 used in onClick. Cancel
     * only closes the explanation.
     */
    private void showAlert() {
        final DialogUtil dialogUtil = new DialogUtil();
        dialogUtil.showDialog(this, "权限说明", "我们需要这个权限来为您提供相册服务,请点击确定后同意", new DialogUtil.OkOrCancelClickListener() {
            @Override
            public void clickOk() {
                ActivityCompat.requestPermissions(ReadEditBookActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 2);
                dialogUtil.dimiss();
            }

            @Override
            public void clickCanel() {
                dialogUtil.dimiss();
            }
        });
    }

    /**
     * Only afterTextChanged does any work.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Remaining = 500 minus the current length, so 480 characters show "20". Nothing here
            // caps the input, so 520 characters show "-20".
            int total = LIMIT_TOTAL - s.length();
            limitTxt.setText("" + total);
        }
    };

}
