/*
 * Shows one book's details, fetched by the id and channel from the intent, with a blurred copy of
 * its cover as the background and buttons to share the book or add it to reading. onCreate reads
 * the extras, initView wires the views and sets the first button visibility, and loadData's reply
 * fills activityBookListVo. updateView renders that book, and the add button and the add-success
 * callback read it later. The add button's label, listener and visibility depend on the current
 * user type and on whether the book is already added. Books on channel 205 are first created as
 * student books and then added with the id the server returns.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CreateAcBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CreateStudentBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.SxjBookInfoResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CreateStudentBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SxjBookInfoReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.manager.AddReadBookManger;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ImageUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;

import jp.wasabeef.blurry.internal.Blur;
import jp.wasabeef.blurry.internal.BlurFactor;

public class BookCustomDetailsActivity2 extends BaseFragmentActivity implements View.OnClickListener  {

    /**
     * Intent key for the book id as a long; a missing value defaults to 0.
     */
    public static final String BOOK_ID = "book_id";   // 图书 id
    /**
     * Intent key for the channel code as an int; a missing value gives -1, and 205 changes both
     * the share visibility and the add flow.
     */
    public static final String BOOK_CHANNEL = "book_Channel";//channelCode
    /**
     * Intent key for whether the add button may show when sharing is enabled; defaults to true.
     */
    public static final String IS_SHOWADD= "is_ShowAdd";//是否显示添加按钮
    /**
     * Intent key for the share flag; defaults to false.
     */
    public static final String IS_SHOWSHARE= "is_ShowShare";//是否显示分享按钮
    private NavBarManager navBarManager;
    private ImageView bgImg;
    private ImageView ivBookImg;

    private TextView bookNameTxt;
    private TextView bookAuthorTxt;
    private TextView publisherTxt;

    private LinearLayout introParent;
    private TextView tvBookDesTxt;
    private TextView bdAllTxt;

    private Button shareBtn;
    private Button addBookBtn;

    /**
     * Book returned by loadData; it is null until the first successful reply and is read by the
     * add button and the add-success callback.
     */
    private ActivityBookListVo activityBookListVo;
    private AddReadBookManger addReadBookManger;
    private String bookName;
    private String coverUrl;
    private long bookId;
    private int  addBookChannel;

    private boolean isShowShare = false;
    private boolean isShowAdd = true;


    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Requests a see-through status bar on API 19 and above so the layout can draw under it;
        // the flag is added before super.onCreate and setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_libarary_custom_detail2);
        bookId = getIntent().getLongExtra(BOOK_ID, 0);
        addBookChannel = getIntent().getIntExtra(BOOK_CHANNEL, -1);
        isShowShare = getIntent().getBooleanExtra(IS_SHOWSHARE, false);
        isShowAdd = getIntent().getBooleanExtra(IS_SHOWADD, true);
        initView();
        loadData();
    }

    private void initView() {

        DimensionUtil.compatNav(getApplicationContext(), findViewById(R.id.title_bar_layout));

        navBarManager = new NavBarManager(this);
        navBarManager.setBackgroundColor(getResources().getColor(R.color.status_titlebar_background));
        navBarManager.setTitle("图书详情");

        bgImg           = findViewById(R.id.bgImgId);
        ivBookImg       = findViewById(R.id.ivBookImgId);

        bookNameTxt     = findViewById(R.id.bookNameTxtId);
        bookAuthorTxt   = findViewById(R.id.bookAuthorTxtId);
        publisherTxt    = findViewById(R.id.publisherTxtId);

        introParent     = findViewById(R.id.introParentId);
        tvBookDesTxt    = findViewById(R.id.tvBookDesTxtId);
        bdAllTxt        = findViewById(R.id.bdAllTxtId);

        bdAllTxt.setOnClickListener(this);

        shareBtn        = findViewById(R.id.shareBtnId);
        shareBtn.setOnClickListener(this);

        addBookBtn      = findViewById(R.id.addBookBtnId);

        // Sets the first visibility of both buttons from the share and add flags;
        // updateAddBookView later overrides the add button for user types 0 and 1.
        if(isShowShare){
            shareBtn.setVisibility(View.VISIBLE);
            //当配置中设置可添加 , 才可显示
            if(isShowAdd){
                addBookBtn.setVisibility(View.VISIBLE);
            }else{
                addBookBtn.setVisibility(View.GONE);
            }
        }else{
            shareBtn.setVisibility(View.GONE);
            addBookBtn.setVisibility(View.GONE);
        }

        addReadBookManger = new AddReadBookManger(this);
        // After a successful add, the book is marked as added locally, so the button switches to
        // its grey, non-clickable state without refetching.
        addReadBookManger.setAddSuccessListener(new AddReadBookManger.AddSuccessListener() {
            @Override
            public void onSuccess(CreateAcBookResponseVo mCreateAcBookResponseVo) {
                activityBookListVo.setHasAddBook(true);
                updateAddBookView();
            }
        });

        //channelCode 为 205 时不显示分享按钮
        if(addBookChannel == 205){
            shareBtn.setVisibility(View.GONE);
        }else{
            shareBtn.setVisibility(View.VISIBLE);
        }
    }

    private void loadUrl(String url) {

        // Shows a placeholder until the cover arrives, and caches both the original and the
        // transformed image on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.cc_book_no)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Loads through the application instance, so the request is not tied to this activity's
        // lifecycle.
        Glide.with(FFApplication.instance)
                .load(url)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable item, Transition<? super Drawable> transition) {

                        ivBookImg.setImageDrawable(item);

                        // The ready drawable is converted to a bitmap so the blur can work on its
                        // pixels; the width and height come from it so the blurred output matches
                        // the cover's size.
                        Bitmap srcBmp = ImageUtil.drawableToBitmap(item);
                        int width = srcBmp.getWidth();
                        int height = srcBmp.getHeight();

                        BlurFactor factor = new BlurFactor();
                        // The blur is tinted grey at alpha 125 of 255, about half opacity, and
                        // uses sampling 2 and radius 25; the result becomes the background image
                        // behind the cover.
                        factor.color = Color.argb(125, 72, 72, 72);
                        factor.width = width;
                        factor.height = height;
                        factor.sampling = 2;
                        factor.radius = 25;

                        Bitmap tmp = Blur.of(BookCustomDetailsActivity2.this, srcBmp, factor);
                        bgImg.setImageDrawable(new BitmapDrawable(tmp));
                    }
                });
    }

    private void updateView(){

        // Nothing is drawn until loadData has stored a book.
        if(activityBookListVo == null){
            return;
        }

        bookName = activityBookListVo.getName();
        // Concatenation with "" turns the value into a string before setText.
        bookNameTxt.setText("" + bookName);

        String authorName = activityBookListVo.getAuthor();
        // An empty or missing author shows as "未知" after the "作者: " prefix.
        if(TextUtils.isEmpty(authorName)){
            authorName = "未知";
        }
        bookAuthorTxt.setText("作者: " + authorName);
        publisherTxt.setText("" + activityBookListVo.getPublishing());

        // The introduction block is hidden when there is no text; otherwise the text is rendered
        // as HTML, so tags in it are formatted rather than shown.
        if(TextUtils.isEmpty(activityBookListVo.getIntroduction())){
            introParent.setVisibility(View.GONE);
        }else{
            introParent.setVisibility(View.VISIBLE);
            tvBookDesTxt.setText(Html.fromHtml(activityBookListVo.getIntroduction()));
        }

        // The cover URL is kept for the share screen as well as being loaded here.
        coverUrl = activityBookListVo.getCoverUrl();
        loadUrl(coverUrl);
        updateAddBookView();
    }

    /**
     * 更新添加按钮的状态
     */
    private void updateAddBookView(){
        // User type 0 always sees the add button: a hasAddBook of true shows "已加入" in grey with no
        // listener, while false or null shows the yellow add button wired to onClick. Type 1 hides
        // it, and any other value leaves the visibility set in initView.
        if(UserInfoManager.getInstance().getCurrentUser() == 0){
            addBookBtn.setVisibility(View.VISIBLE);
            if(activityBookListVo.getHasAddBook() != null && activityBookListVo.getHasAddBook()){
                addBookBtn.setText("已加入");
                addBookBtn.setOnClickListener(null);
                addBookBtn.setBackgroundResource(R.drawable.shape_btn_grey8);
            }else{
                addBookBtn.setText("加入天天悦读");
                addBookBtn.setOnClickListener(this);
                addBookBtn.setBackgroundResource(R.drawable.btn_yellow_commit2);
            }
        }else if(UserInfoManager.getInstance().getCurrentUser() == 1){
            addBookBtn.setVisibility(View.GONE);
        }

    }

    private void loadData() {

        // The request carries the id and channel from the intent; with no extras it sends id 0 and
        // channel -1.
        SxjBookInfoReq req = new SxjBookInfoReq();
        req.id = bookId;
        req.addBookChannel = addBookChannel;

        CommonAppModel.sxjBookInfo(req, new HttpResultListener<SxjBookInfoResponseVo>() {
            @Override
            public void onSuccess(SxjBookInfoResponseVo response) {
                // Only a successful reply replaces the book and redraws; an unsuccessful one keeps
                // the previous state and shows a failure toast, and a network failure shows the
                // message from the listener.
                if(response.isSuccess()){
                    activityBookListVo = response.getActivityBookListVo();
                    updateView();
                }else{
                    ToastUtil.showMsg("获取图书信息失败");
                }
            }

            @Override
            public void onFailed(Exception error, String msg) {
                ToastUtil.showMsg(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.shareBtnId) { //分享
            Intent intent = new Intent(BookCustomDetailsActivity2.this, BookCustomShareEditActivity.class);
            // The share screen gets the id, the channel, and the name and cover saved by
            // updateView; before the first reply, the name and cover are still null.
            intent.putExtra("book_Id", bookId);
            intent.putExtra("book_name", bookName);
            intent.putExtra("book_cover", coverUrl);
            intent.putExtra("book_channel", addBookChannel);
            startActivity(intent);

        } else if (id == R.id.addBookBtnId) {
            // For channel 205 the book is first created as a student book; every other channel
            // adds the loaded book directly with its own id, name and channel.
            if(addBookChannel == 205){ //是否是205code
                is205commitData();
            }else{
                addReadBookManger.addReadBook(activityBookListVo.getId(),activityBookListVo.getName(),
                        activityBookListVo.getAddBookChannel());
            }
        }
    }

    private void is205commitData(){

        try {
            CreateStudentBookReq req = new CreateStudentBookReq();
            // addId is the intent's book id, and addBookChannel is 205, since only that channel
            // reaches here.
            req.addId = bookId;
            req.addBookChannel = addBookChannel;

            CommonAppModel.createStudentBook(req, new HttpResultListener<CreateStudentBookResponseVo>() {
                @Override
                public void onSuccess(CreateStudentBookResponseVo response) {

                    // The add uses the id and channel from the created record but the name of the
                    // book already shown; an unsuccessful reply, or one without a book, does
                    // nothing.
                    if(response.isSuccess() && response.getActivityBookListVo() != null){
                        Long   id           = response.getActivityBookListVo().getId();
                        Integer channelCode = response.getActivityBookListVo().getAddBookChannel();
                        addReadBookManger.addReadBook(id,activityBookListVo.getName(),channelCode);
                    }
                }

                @Override
                public void onFailed(Exception error, String msg) {
                    // A network failure only shows the listener's message, and nothing is added.
                    ToastUtil.showMsg(msg);
                }

            });
        }catch (Exception e){
            // Exceptions thrown while building or sending the request are printed, and the click
            // has no further effect.
            e.printStackTrace();
        }
    }
}
