/*
 * Shows one book's detail page: a blurred cover header, book facts, tags, reading-guide notes, a
 * paged media carousel, recommendations, comments, and buttons for favouriting, shelving, tests,
 * e-book reading and video playback. onCreate reads the bookId and optional cover url from the
 * launching intent, sets up the window and views, and subscribes to the bus. Data is fetched in
 * onResume and again after each bus message of type 6, shelf add or shelf removal, and every
 * successful response goes through updateView, which replaces bookVo, the adapters and the
 * carousel scroll listener. Clicks are routed through onClick by view id, and adding to the shelf
 * runs addReadBook, an optional re-read dialog, then addBook. Many handlers read bookVo, so they
 * assume one load has already succeeded.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.transition.Fade;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AddPlanVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CreateAcBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RereadActivityBookReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RereadActivityBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StickyNoteVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.BookAddTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.StatusCodeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CreateActivityBookstReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBookReplyMessage;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.ui.StarVideoPlayerActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.adapter.BookDetailsAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.book.manager.AddReadBookManger;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.CommentBookActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.CommentBookListActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.CommentBookManager;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.ReadlineBookActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.zhucebao.SmoothLinearLayoutManager;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.ReadCollectionMsgActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter.ReadBookdelrecAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.DensityUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.ImageUtil;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.ReadPlanManager;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.BaseTipsDialog;
import com.dorreza.primarylibrary.commentlibrary.widget.CustomTipsDialog1;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.internal.Blur;
import jp.wasabeef.blurry.internal.BlurFactor;

import me.next.tagview.TagCloudView;

/**
 * Registers itself as the click listener for most of its views, so onClick is the single place
 * where those taps are told apart by view id.
 */
public class BookDetailsActivity extends BaseFragmentActivity implements View.OnClickListener{
    private TextView txtTitle,bookNameTxt,tv_book_author,tv_book_chubanshe,tv_book_read_num,tv_nandu,bd_all_txt,tv_tv_score,tv_report_title,tv_book_des;
    private TextView book_no,exBnt,writeResultTxt,booKName,bookAuthor,addReadBtn,tv_evaluation;
    private TextView book_nump,book_cbs,book_isbn,book_score,tv_library;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsing_toolbar_layout;
    private RelativeLayout rl_detail;
    private LinearLayout detailBottom0, detailBottom1, parentGudieId_ll, tv_book_collection, bd_btn_subscribe, bd_btn_addbook, bd_btn_speak;
    private LinearLayout book_del_ll;
    private ReadBookdelrecAdapter bookdelrecAdapter;
    private MeasureListView book_del_recyview;
    private ImageView img_nav_bg,playBtn,iv_book_ico;
    private TextView avd_activenum,avd_allnum,addbookjar;
    private CardView iv_book_c;
    private LinearLayout bd_layout_comments;
    private TextView bd_no_comment,txt_ctall;

    private RecyclerView recycler_view;
    private TagCloudView search_tags,search_new_tags;
    /**
     * Latest successful getBook response, replaced on every call to updateView.
     */
    private BookResponseVo responseVo;
    /**
     * Null until the first successful load; click paths that read it either check for null, catch
     * NullPointerException, or assume a load has already finished.
     */
    private BookVo bookVo;
    /**
     * Items of the horizontal carousel; after updateView it always holds at least one entry, which
     * the page-number listener needs because it takes a modulo by its size.
     */
    private List<LinkUrlGroupVo> linkUrlGroupVos = new ArrayList<>();
    private AddReadBookManger addReadBookManger;
    private CommentBookManager commentManager;
    private SmoothLinearLayoutManager linearLayoutManager2;
    /**
     * Kept so the next updateView can remove the old listener before adding a new one; otherwise
     * each reload would stack one more listener.
     */
    private RecyclerView.OnScrollListener pageScrollListener;
    private LinearLayout parentGudieView;
    private Button ac_collectBtn;
    /**
     * Taken from the "bookId" intent extra, and 0 when the extra is missing; every request on this
     * page is keyed by it.
     */
    private Long bookId;
    private BookDetailsAdapter bookDetailsAdapter;
    private Button btn_start_read;
    /**
     * Optional cover address from the "url" extra; when it is null the cover is taken from
     * bookVo.coverUrl after each load instead.
     */
    public String  url;
    /**
     * Holds the current Glide target so onDestroy can clear it; each loadUrl call replaces it with
     * a new one.
     */
    private SimpleTarget<Drawable> coverTarget;

    /**
     * Supplies the simple class name; TAG, which is passed to the getBook and collect requests and
     * used in the log line, comes from the base class.
     */
    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, because Android throws once
        // content has been set.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_libarary_detail);
        bookId = getIntent().getLongExtra("bookId", 0);
        url = getIntent().getStringExtra("url");
        // Stores the id in the inherited arg field in the form "bookId" plus the number, for
        // example "bookId42".
        arg = "bookId"+bookId;
        // From Android 6.0 up the status bar is made translucent with dark icons; below that it is
        // kept opaque, and from Lollipop up it gets a fixed grey colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os. Build.VERSION_CODES.M){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }else {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                // 设置状态栏底色颜色
                window.setStatusBarColor(getResources().getColor(R.color.gray_7));
            }
        }

        DimensionUtil.compatNav(this, findViewById(R.id.title_bar));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The 500 ms fade enter transition is only set where the transition API exists, from
            // Lollipop up.
            Fade fade = new Fade();
            fade.setDuration(500);
            getWindow().setEnterTransition(fade);
        }
        // Only the bus subscription and views are set up here; the book data itself is first
        // requested by onResume, which always follows onCreate.
        registerRxBus();
        initView();

        // A cover passed by the caller is shown at once, before any data arrives; otherwise
        // updateView loads the book's own cover later.
        if(url!=null){
            loadUrl(url);
        }
    }

    /**
     * Loads the cover into the card and a blurred copy into the header; the placeholder shows
     * until the image is ready, and caching with ALL keeps both the source and the decoded result
     * on disk.
     */
    private void loadUrl(String url) {
        RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.cc_book_no).diskCacheStrategy(DiskCacheStrategy.ALL);
            // Glide.with the application context ties this load to the application's lifecycle,
            // not to this activity's, so onDestroy clears the target.
            Glide.with(FFApplication.instance)
                    .load(url)
                    .apply(options)
                    .into(coverTarget = new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // The sharp image goes to the card, then its bitmap is blurred with a
                            // grey overlay of alpha 125 out of 255 to become the header
                            // background.
                            iv_book_ico.setImageDrawable(resource);
                            Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            BlurFactor factor = new BlurFactor();
                            factor.color = Color.argb(125, 72, 72, 72);
                            // The blur size comes from the source bitmap, so the output keeps the
                            // cover's own dimensions.
                            factor.width = width;
                            factor.height = height;
                            factor.sampling = 2;
                            factor.radius =25 ;

                            Bitmap gussBlur= Blur.of(BookDetailsActivity.this, bitmap, factor);

                            img_nav_bg.setImageDrawable(new BitmapDrawable(gussBlur));


                        }
                    });

    }

    /**
     * Runs once from onCreate to look up views and wire listeners; nothing here depends on book
     * data, since bookVo is still null at this point.
     */
    private void initView() {
        tv_book_collection = findViewById(R.id.tv_book_collection);
        txtTitle = findViewById(R.id.txtTitleId);
        tv_library=findViewById(R.id.tv_library);
        bookNameTxt = findViewById(R.id.bookNameId);
        img_nav_bg = findViewById(R.id.img_nav_bg);
        iv_book_ico = findViewById(R.id.iv_book_ico);
        iv_book_c = findViewById(R.id.iv_book_c);
        tv_book_author = findViewById(R.id.tv_book_author);
        tv_book_chubanshe = findViewById(R.id.tv_book_chubanshe);
        tv_book_read_num = findViewById(R.id.tv_book_read_num);
        tv_nandu = findViewById(R.id.tv_nandu);
        bd_all_txt = findViewById(R.id.bd_all_txt);
        tv_tv_score = findViewById(R.id.tv_tv_score);
        rl_detail = findViewById(R.id.rl_detail);
        toolbar = findViewById(R.id.toolbar);
        collapsing_toolbar_layout = findViewById(R.id.collapsing_toolbar_layout);
        tv_book_des = findViewById(R.id.tv_book_des);
        tv_report_title = findViewById(R.id.tv_report_title);
        bd_layout_comments = findViewById(R.id.bd_layout_comments);
        bd_no_comment = findViewById(R.id.bd_no_comment);
        book_no = findViewById(R.id.book_no);
        exBnt = findViewById(R.id.exBtnId);
        exBnt.setOnClickListener(this);
        playBtn = findViewById(R.id.playBtnId);
        playBtn.setOnClickListener(this);
        addReadBtn = findViewById(R.id.addReadBtnId);
        parentGudieView = findViewById(R.id.parentGudieId);
        parentGudieId_ll = findViewById(R.id.parentGudieId_ll);
        detailBottom0 = findViewById(R.id.detailBottom0Id);
        // The first bottom bar starts visible and the second hidden; no other code shown here
        // toggles them.
        detailBottom0.setVisibility(View.VISIBLE);
        detailBottom1 = findViewById(R.id.detailBottom1Id);
        detailBottom1.setVisibility(View.GONE);

        writeResultTxt = findViewById(R.id.writeResultId);
        writeResultTxt.setOnClickListener(this);

        ac_collectBtn = findViewById(R.id.ac_collectId);
        ac_collectBtn.setOnClickListener(this);

        book_del_recyview = findViewById(R.id.book_del_recyview);
        book_del_ll = findViewById(R.id.book_del_ll);

        booKName = findViewById(R.id.book_name);
        bookAuthor = findViewById(R.id.book_author);
        book_nump = findViewById(R.id.book_nump);
        book_cbs = findViewById(R.id.book_cbs);
        book_isbn = findViewById(R.id.book_isbn);
        book_score = findViewById(R.id.book_score);
        recycler_view = findViewById(R.id.recycler_view);
        avd_activenum = findViewById(R.id.avd_activenum);
        avd_allnum = findViewById(R.id.avd_allnum);
        bd_btn_subscribe = findViewById(R.id.bd_btn_subscribe);
        bd_btn_addbook = findViewById(R.id.bd_btn_addbook);
        bd_btn_speak = findViewById(R.id.bd_btn_speak);
        txt_ctall = findViewById(R.id.txt_ctall);
        addbookjar = findViewById(R.id.addbookjar);
        tv_evaluation = findViewById(R.id.tv_evaluation);
        btn_start_read = findViewById(R.id.btn_start_read);

        // Opens the full comment list; request code 1 is also used by every other comment screen
        // started from this page.
        txt_ctall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BookDetailsActivity.this,CommentBookListActivity.class);
                // Here the id is sent as a String, whereas the CommentBookActivity launches send
                // it as a long.
                intent.putExtra("bookId",""+ bookId+"");
                startActivityForResult(intent, 1);
            }
        });

        final Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        collapsing_toolbar_layout = findViewById(R.id.collapsing_toolbar_layout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and up the status bar is translucent, so the expanded title is pushed down
            // by the status bar height to stay clear of it.
            collapsing_toolbar_layout.setExpandedTitleMarginTop(DimensionUtil.getStatusBarHeight(this));
        }
        collapsing_toolbar_layout.setExpandedTitleColor(Color.WHITE);
        collapsing_toolbar_layout.setCollapsedTitleTextColor(Color.WHITE);
        search_tags = findViewById(R.id.search_tags);
        search_new_tags = findViewById(R.id.search_new_tags);
        bd_all_txt.setOnClickListener(this);
        bd_no_comment.setOnClickListener(this);
        tv_report_title.setOnClickListener(this);
        bd_btn_subscribe.setOnClickListener(this);
        bd_btn_addbook.setOnClickListener(this);
        bd_btn_speak.setOnClickListener(this);
        btn_start_read.setOnClickListener(this);
        tv_library.setOnClickListener(this);
        // The comment manager works on the whole decor view and the id as a string; updateView
        // hands it the comment data after each load.
        commentManager = new CommentBookManager(this, getWindow().getDecorView(),""+bookId);
        // Blurs whatever drawable the layout puts in the header, using the same factor as loadUrl,
        // so the header already looks blurred before any cover arrives.
        Bitmap bitmap = ImageUtil.drawableToBitmap(img_nav_bg.getDrawable());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        BlurFactor factor = new BlurFactor();
        factor.color = Color.argb(125, 72, 72, 72);
        factor.width = width;
        factor.height = height;
        factor.sampling = 2;
        factor.radius = 25;
        Bitmap gussBlur= Blur.of(BookDetailsActivity.this, bitmap, factor);
        img_nav_bg.setImageDrawable(new BitmapDrawable(gussBlur));


        // When getCurrentUser returns 1 the exercise button is hidden; the value 0 is handled
        // later in updateView and updateAddBookView.
        if(UserInfoManager.getInstance().getCurrentUser() == 1){
            exBnt.setVisibility(View.GONE);
        }
        AppBarLayout appBarLayout = findViewById(R.id.appbarId);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // verticalOffset is 0 when fully expanded and becomes more negative as the bar
                // collapses. For a scroll range of 300, an offset of -150 gives 150.01 / 300 ≈
                // 0.50, which switches to the yellow back icon and grey library text; -30 gives
                // about 0.10 and keeps them white. The added 0.01 keeps the title alpha just above
                // zero when expanded.
                float alpha = (Math.abs(verticalOffset) + 0.01f) / appBarLayout.getTotalScrollRange();
                txtTitle.setAlpha(alpha);
                if(alpha >= 0.5){
                    mToolbar.setNavigationIcon(R.drawable.btn_back_yellow);
                    tv_library.setTextColor(getResources().getColor(R.color.gray_3));

                }else {
                    mToolbar.setNavigationIcon(R.drawable.icon_back_white);
                    tv_library.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });

        addReadBookManger = new AddReadBookManger(this);
        // On a successful add the book is marked as added locally and the labels are refreshed
        // without a reload; this needs bookVo to be loaded already.
        addReadBookManger.setAddSuccessListener(new AddReadBookManger.AddSuccessListener() {
            @Override
            public void onSuccess(CreateAcBookResponseVo vo) {
                bookVo.setHasAddBook(true);
                updateAddBookView();
            }
        });
        tv_book_collection.setOnClickListener(this);


        // The same layout manager is used by the carousel scroll listener to find the first
        // visible item, so it must stay on this RecyclerView.
        linearLayoutManager2 = new SmoothLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_view.setLayoutManager(linearLayoutManager2);
        recycler_view.setHasFixedSize(true);
    }

    /**
     * Renders one successful response. Each call rebuilds the adapters, the guide views and the
     * scroll listener from scratch, so repeated reloads replace content instead of adding to it.
     */
    private void updateView(BookResponseVo responseVo) {
        this.responseVo = responseVo;
        bookVo = responseVo.getBookVo();
        CommentVo commentVo = responseVo.getCommentVo();//评论
        commentManager.setData(commentVo);
        // Test availability follows the book's assess flag, but only when getCurrentUser returns
        // 0; for any other value the buttons keep their layout state.
        if(UserInfoManager.getInstance().getCurrentUser() == 0){

            if(responseVo.getBookVo().assess){//练习可用
                exBnt.setEnabled(true);
                exBnt.setBackgroundResource(R.drawable.read_exercises_btn);

                bd_btn_subscribe.setEnabled(true);
                tv_evaluation.setText("读后测评");

            }else {
                exBnt.setEnabled(false);
                //设置变灰图片
                exBnt.setBackgroundResource(R.drawable.shape_btn_grey7);

                bd_btn_subscribe.setEnabled(false);
                tv_evaluation.setText("暂无测评");
            }
        }

        // The e-book button is shown only when the book has a non-empty e-book url, which the
        // btn_start_read click later builds on.
        if(TextUtils.isEmpty(bookVo.geteBookUrl())){//空为无效，隐藏按钮
            btn_start_read.setVisibility(View.GONE);
        }else {//有效，显示btn
            btn_start_read.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(bookVo.getGzlibUrl())){
            tv_library.setVisibility(View.GONE);
        }else {
            tv_library.setVisibility(View.VISIBLE);
        }


        // The media link is stored as the play button's tag; the playBtnId click reads it back
        // from there.
        LinkUrlGroupVo linkUrlGroupVo = bookVo.getLinkUrlGroupVo();
        if(linkUrlGroupVo!=null){
            playBtn.setTag(linkUrlGroupVo);
            playBtn.setVisibility(View.VISIBLE);
        }else {
            playBtn.setVisibility(View.GONE);
        }

        // updateAddBookView reads bookVo, so it has to run after bookVo is assigned above.
        updateAddBookView();

        book_no.setText(responseVo.getBookVo() .bookNo);
        bookNameTxt.setText(bookVo.name);
        booKName.setText(bookVo.name);
        txtTitle.setText(bookVo.name);

        // A new adapter is made on every load; the recommendations section is hidden when the list
        // is empty, and the list itself is expected to be non-null.
        bookdelrecAdapter = new ReadBookdelrecAdapter(this);
        book_del_recyview.setAdapter(bookdelrecAdapter);
        if(bookVo.getRecommendArr().size()<=0){
            book_del_ll.setVisibility(View.GONE);
        }else {
            book_del_ll.setVisibility(View.VISIBLE);

        }
        bookdelrecAdapter.setObjects(bookVo.getRecommendArr());

        // A missing author or publisher is shown with the unknown placeholder rather than an empty
        // value.
        if (TextUtils.isEmpty(bookVo.author)) {
            tv_book_author.setText("作者:" + "未知");
        } else {
            tv_book_author.setText("作者:" + bookVo.author);
        }
        if (TextUtils.isEmpty(bookVo.publishing)) {
            tv_book_chubanshe.setText("出版社:" + "未知");
        } else {
            tv_book_chubanshe.setText("出版社:" + bookVo.publishing);
        }
        if (TextUtils.isEmpty(bookVo.author)) {
            bookAuthor.setText("作者:" + "未知");
        } else {
            bookAuthor.setText("作者:" + bookVo.author);
        }
        book_cbs.setText(bookVo.publishing);
        book_isbn.setText(bookVo.getIsbn());
        book_score.setText("× " + bookVo.difficultyIndex);

        // Waits for the next layout to count the description's lines: more than 5 lines shows the
        // full-text toggle. The listener removes itself so it runs once per load, and returning
        // false cancels that one drawing pass.
        tv_book_des.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        tv_book_des.getViewTreeObserver().removeOnPreDrawListener(this);
                        if(tv_book_des.getLineCount() > 5){
                            bd_all_txt.setVisibility(View.VISIBLE);
                        }else {
                            bd_all_txt.setVisibility(View.GONE);
                        }
                        return false;
                    }
                });
        // An empty introduction leaves whatever text the view already had.
        String introduction = bookVo.getIntroduction();
        if (!TextUtils.isEmpty(introduction)) {
            tv_book_des.setText(Html.fromHtml(introduction));
        }

        // 未传入封面地址时使用书籍封面
        if(url==null){
            // Because this runs on every updateView, the cover and its blur are loaded again after
            // each reload, replacing coverTarget.
            loadUrl(bookVo.coverUrl);
        }

        // The collected state decides both the icon and the request type stored for the next tap.
        initCollect(bookVo.isCollect);
        // Label names fill both tag clouds with the same list.
        List<String> list = new ArrayList<>();
        for (BookLabelVo vo:bookVo.getBookLabelVoArr()
                ) {
            list.add(vo.getName());
        }
        search_tags.setTags(list);
        search_new_tags.setTags(list);
        tv_book_read_num.setText(bookVo.readNo+"人读过");
        book_nump.setText(""+bookVo.readNo);
        tv_tv_score.setText("×" + bookVo.difficultyIndex);
        tv_report_title.setText("评论（" + bookVo.commentNo + "）");

        // With no comments the empty prompt is shown, and its click listener here replaces the one
        // from initView, so a tap opens the write-comment screen directly.
        if(commentVo== null){
            bd_no_comment.setVisibility(View.VISIBLE);

            bd_no_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bookVo == null){//防止空指针
                        return;
                    }
                    Intent intent = new Intent(BookDetailsActivity.this, CommentBookActivity.class);
                    intent.putExtra("bookId", bookId);
                    intent.putExtra("bookName",bookVo.name);
                    intent.putExtra("bookCover",bookVo.coverUrl);
                    startActivityForResult(intent, 1);
                }
            });
        }else {
            bd_no_comment.setVisibility(View.GONE);
        }


        // The "see all" link carries the comment count and is shown only when comment data came
        // back.
        txt_ctall.setText("查看全部"+bookVo.commentNo+"条评论");
        if(commentVo != null){
            txt_ctall.setVisibility(View.VISIBLE);
        }else {
            txt_ctall.setVisibility(View.GONE);
        }

        // 显示阅读导图
        parentGudieView.removeAllViews();
        // Old guide views are removed first so reloads do not duplicate them. Each item is
        // inflated against the parent so its layout params resolve, but it is added with its own
        // wrap-content params and a 5 dp top margin.
        final List<StickyNoteVo> stickyNoteArr = bookVo.getStickyNoteArr();

        if (stickyNoteArr != null && stickyNoteArr.size() > 0) {
            parentGudieView.setVisibility(View.VISIBLE);
            parentGudieId_ll.setVisibility(View.VISIBLE);
            for (int i = 0; i < stickyNoteArr.size(); i++) {
                StickyNoteVo vo = stickyNoteArr.get(i);
                View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.iv_item_guide_layout, parentGudieView, false);
                TextView iv_gui_title = v.findViewById(R.id.itemTitleTxtId);
                TextView iv_guild_content = v.findViewById(R.id.itemValueTxtId);

                iv_gui_title.setText(vo.getTitle());
                iv_guild_content.setText(vo.getValue());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = DensityUtil.dip2px(5);
                parentGudieView.addView(v, layoutParams);
            }

        }else {
            parentGudieView.setVisibility(View.GONE);
            parentGudieId_ll.setVisibility(View.GONE);
        }
        //图片
        LinkUrlGroupVo vo =new LinkUrlGroupVo();
        if(linkUrlGroupVo!=null){
            vo.setFileExtension(linkUrlGroupVo.getFileExtension());
            vo.setFileSize(linkUrlGroupVo.getFileSize());
            vo.setUrl(linkUrlGroupVo.getUrl());
            vo.setCoverUrl(linkUrlGroupVo.getCoverUrl());
            vo.setMediaDuration(linkUrlGroupVo.getMediaDuration());
            vo.setName(linkUrlGroupVo.getName());
        }else {
            vo.setCoverUrl(bookVo.coverUrl);
        }

        linkUrlGroupVos =bookVo.getFileUrlGroup();

        // A null or empty file group is replaced by the single fallback item; for example, a book
        // with no files and no link gets one cover-only page, and the counter reads 1 of 1.
        if(linkUrlGroupVos==null){
            linkUrlGroupVos = new ArrayList<>();
        }
        if(linkUrlGroupVos.size()<=0){
            linkUrlGroupVos.add(vo);
        }

        // A new adapter is set on every load and the carousel scrolls back to the first page,
        // matching the counter reset to "1" below.
        bookDetailsAdapter = new BookDetailsAdapter(this);

        recycler_view.setAdapter(bookDetailsAdapter);
        bookDetailsAdapter.setObjects(linkUrlGroupVos);
        recycler_view.scrollToPosition(0);
        // PagerSnapHelper.attachToRecyclerView throws IllegalStateException when the RecyclerView
        // already has an OnFlingListener, so clearing it first lets each reload attach a fresh
        // helper.
        recycler_view.setOnFlingListener(null);
        new PagerSnapHelper().attachToRecyclerView(recycler_view);
        avd_activenum.setText("1");
        avd_allnum.setText(""+linkUrlGroupVos.size());



        if (pageScrollListener != null) recycler_view.removeOnScrollListener(pageScrollListener);
        recycler_view.addOnScrollListener(pageScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState==RecyclerView.SCROLL_STATE_IDLE){//滚动停止时更新页码
                    // The page number is worked out only when scrolling stops. With 4 items and
                    // first visible position 2, i is 2 and "3" is shown; at position 3, i equals
                    // size - 1 and "4" is shown.
                    int firstVisible = linearLayoutManager2.findFirstVisibleItemPosition();
                    int i=firstVisible%linkUrlGroupVos.size();
                    if(i==0)    {//最前面的一页
                        avd_activenum.setText("1");
                    }else if(i==linkUrlGroupVos.size()-1){//最后一页
                        avd_activenum.setText(""+linkUrlGroupVos.size());
                    }else{
                        avd_activenum.setText((i+1)+"");
                    }
                }
            }
        });
    }

    /**
     * The tag holds the type sent with the next collect request: 2 when the book is already
     * collected and 1 when it is not. setBounds is required because setCompoundDrawables draws
     * with the drawable's own bounds.
     */
    private void initCollect(boolean isColl) {
        if (isColl) {
            ac_collectBtn.setTag(2);
            Drawable drawable = getResources().getDrawable(R.drawable.quan_icon_collected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ac_collectBtn.setCompoundDrawables(drawable, null, null, null);
        } else {
            ac_collectBtn.setTag(1);
            Drawable drawable = getResources().getDrawable(R.drawable.quan_icon_collect);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ac_collectBtn.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * The labels follow getHasAddBook, and a null value counts as not added; both buttons route to
     * onClick. When getCurrentUser returns 1 the main button is hidden, and any other value
     * changes nothing.
     */
    private void updateAddBookView() {
        if(UserInfoManager.getInstance().getCurrentUser() == 0) {
            addReadBtn.setVisibility(View.VISIBLE);
            if (bookVo.getHasAddBook() != null && bookVo.getHasAddBook()) {
                addReadBtn.setText("移出书架");
                addReadBtn.setOnClickListener(this);
                addReadBtn.setBackgroundResource(R.drawable.shape_btn_grey7);
                addbookjar.setText("移出书架");
                bd_btn_addbook.setOnClickListener(this);

            } else {
                addReadBtn.setText("加入书架");
                addReadBtn.setOnClickListener(this);
                addReadBtn.setBackgroundResource(R.drawable.btn_yellow_commit4);
                addbookjar.setText("加入书架");
                bd_btn_addbook.setOnClickListener(this);

            }
        }else if(UserInfoManager.getInstance().getCurrentUser() == 1){
            addReadBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }


    /**
     * Failed requests and unsuccessful responses are ignored, so the page keeps whatever it showed
     * before.
     */
    private void loadData() {
        Log.i(TAG, "loadData: "+bookId);
        CommonAppModel.getBook(bookId, TAG, new HttpResultListener<BookResponseVo>() {
            @Override
            public void onSuccess(BookResponseVo bookResponseVo) {
                if(bookResponseVo.isSuccess()){
                    updateView(bookResponseVo);
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {

            }
        });


    }

    /**
     * A bus message of type 6 triggers a reload and bus errors are swallowed; the subscription is
     * keyed by this instance so unRegisterRxBus can drop it in onDestroy.
     */
    private void registerRxBus() {
        Disposable disposable = RxBus.getIntanceBus().doSubscribe(RxBookReplyMessage.class, new Consumer<RxBookReplyMessage>() {
            @Override
            public void accept(RxBookReplyMessage message) throws Exception {
                if (message.getMsgType() == 6) {
                    loadData();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        RxBus.getIntanceBus().addSubscription(this, disposable);
    }

    private void unRegisterRxBus() {
        RxBus.getIntanceBus().unSubscribe(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            onBackPressed();
        } else if (v.getId() == R.id.ac_collectId) {
            // A null tag becomes the string "null" and only shows the failure toast; "1" asks to
            // collect and "2" asks to cancel.
            String type = ac_collectBtn.getTag() + "";
            if (TextUtils.isEmpty(type) || type.equals("null")) {
                ToastUtil.showMsg(getString(R.string.operate_fail));
                return;
            }
            final int finalType = Integer.parseInt(type);
            CommonAppModel.collect(bookId, finalType, TAG, new HttpResultListener<BookResponseVo>() {
                @Override
                public void onSuccess(BookResponseVo bookResponseVo) {
                    if (bookResponseVo.isSuccess()) {

                        // finalType 1 means the collect request succeeded, so a tap sending 1
                        // flips the icon to collected and sets the tag to 2, and the next tap
                        // sends 2 to cancel.
                        boolean isColl = finalType == 1 ? true : false;
                        if (isColl) {
                            ToastUtil.showMsg("收藏成功");
                        } else {
                            ToastUtil.showMsg("已取消");
                        }
                        initCollect(isColl);
                    }
                }

                @Override
                public void onFailed(Exception e, String msg) {

                }
            });
        } else if (v.getId() == R.id.bd_all_txt) {
            // 1000 lines is the expanded marker, so any other value counts as collapsed and the
            // first tap expands; collapsing returns to 5 lines, the same limit the pre-draw check
            // uses.
            if (tv_book_des.getMaxLines() != 1000) {
                bd_all_txt.setText("收起");
                tv_book_des.setMaxLines(1000);
            } else {
                bd_all_txt.setText("全文");
                tv_book_des.setMaxLines(5);
            }
        } else if( v.getId() == R.id.writeResultId){
            if (bookVo == null){
                return;
            }
            Intent intent = new Intent(BookDetailsActivity.this, CommentBookActivity.class);
            intent.putExtra("bookId", bookId);
            intent.putExtra("bookName",bookVo.name);
            intent.putExtra("bookCover",bookVo.coverUrl);
            startActivityForResult(intent, 1);
        }else if(v.getId() == R.id.tv_report_title){
            Intent intent = new Intent(this,CommentBookListActivity.class);
            intent.putExtra("bookId",""+bookId);
            startActivityForResult(intent, 1);
        }else if(v.getId() == R.id.exBtnId){
            // Opens the test for this book; bd_btn_subscribe does the same and is enabled only
            // when the book's assess flag is true.
            ReadPlanManager.getInstance().jumpToTest(this,""+bookId);
        } else if(v.getId() == R.id.playBtnId){
            Object obj = v.getTag();
            // The tag is set in updateView only when the book has a media link, so before that a
            // tap does nothing.
            if(obj!=null && obj instanceof LinkUrlGroupVo) {
                LinkUrlGroupVo vo = (LinkUrlGroupVo) obj;
                //视频播放
                Intent intent = new Intent(BookDetailsActivity.this,StarVideoPlayerActivity.class);
                intent.putExtra("video_url",""+vo.getUrl());
                startActivity(intent);
            }
        }else if(v.getId() == R.id.addReadBtnId) {
            // This button always takes the add path through addReadBook, whatever the shelf state.
            // Before the first load bookVo is null, so the caught NullPointerException just logs
            // and the tap does nothing.
            try {

                if (bookVo.getId() != null) {
                    addReadBook(bookVo.getId(), bookVo.getName() , AddBookChannelEnum.ACTIVITY_SEARCH_SYSTEM_BOOK.getNo());
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }

        }else if( v.getId() == R.id.tv_book_collection) {
            Intent intent = new Intent(this,ReadCollectionMsgActivity.class);
            startActivity(intent);
        }else if(v.getId() == R.id.bd_btn_subscribe){
            ReadPlanManager.getInstance().jumpToTest(this,""+bookId);
        }else if( v.getId() == R.id.bd_btn_addbook) {
            try {

                if (bookVo.getId() != null) {
                    // Switches on the shelf state: an added book is removed by its activity-book
                    // id, otherwise it goes through the add flow.
                    if (bookVo.getHasAddBook() != null && bookVo.getHasAddBook()) {

                        delBooKById(bookVo.getActivityBookId());

                    } else {
                        addReadBook(bookVo.getId(), bookVo.getName() ,AddBookChannelEnum.ACTIVITY_SEARCH_SYSTEM_BOOK.getNo());

                    }
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }else if(v.getId() == R.id.bd_btn_speak){
            if (bookVo == null){//防止空指针
                return;
            }
            Intent intent = new Intent(BookDetailsActivity.this, CommentBookActivity.class);
            intent.putExtra("bookId", bookId);
            intent.putExtra("bookName",bookVo.name);
            intent.putExtra("bookCover",bookVo.coverUrl);
            startActivityForResult(intent, 1);
        }else if(v.getId() == R.id.btn_start_read){
            // The book is fetched again so the e-book url is current. The url gets the login token
            // and the URL-encoded name of the loaded book added to it; an extension of exactly
            // "TXT" opens the untitled web reader, any other opens the titled one, and missing
            // media data opens nothing.
            CommonAppModel.getBook(bookId, TAG, new HttpResultListener<BookResponseVo>() {
                @Override
                public void onSuccess(BookResponseVo bookResponseVo) {
                    if(bookResponseVo.isSuccess()){
                        String fileUrllUrl = bookResponseVo.getBookVo().geteBookUrl() + "&token=" + LoginManager.getInstance().getToken() + "&bookName=" + Uri.encode(bookVo.name);
                        if(bookResponseVo.getBookVo().geteBookMedia() != null && bookResponseVo.getBookVo().geteBookMedia().getFileExtension() != null){
                            if(bookResponseVo.getBookVo().geteBookMedia().getFileExtension().equals("TXT")){
                                H5Manager.jumpToNoTitleEbookWeb(BookDetailsActivity.this,fileUrllUrl,true);
                            } else {
                                H5Manager.jumpToTitleEbookWeb(BookDetailsActivity.this,fileUrllUrl,bookVo.name);
                            }
                        }
                    }
                }

                @Override
                public void onFailed(Exception e, String msg) {

                }
            });


        }else if(v.getId() == R.id.tv_library && bookVo.getGzlibUrl() != null){
            H5Manager.jumpToWeb(this,bookVo.getGzlibUrl());
        }
    }

    /**
     * First step of adding to the shelf: it sends one new-add plan and lets the server say whether
     * earlier reading progress exists. If it does, the user chooses continue or restart before
     * addBook; if not, the book is added straight away.
     */
    public void addReadBook(final long bookId, final String bookName , final int addBookChannel) {
        RereadActivityBookReq rereadActivityBookReq = new RereadActivityBookReq();
        rereadActivityBookReq.addPlanArr = getAddPlanJson(bookId,addBookChannel);
        CommonAppModel.rereadActivityBooks(rereadActivityBookReq, new HttpResultListener<RereadActivityBooksResponseVo>() {
            @Override
            public void onSuccess(RereadActivityBooksResponseVo vo) {
                if (vo.isSuccess()){
                    // Only the first candidate plan is used, and it is handed to the dialog with
                    // the book name for display.
                    if (vo.getAddPlanArr() != null && vo.getAddPlanArr().size() > 0){//候选
                        AddPlanVo readBook = vo.getAddPlanArr().get(0);
                        showReReadTipsDialog(readBook,bookName);
                    } else {//无候选
                        // With no candidate, a fresh new-add plan is built again and sent to
                        // create the shelf entry.
                        addBook(getAddPlanJson(bookId,addBookChannel));
                    }
                } else {//三本已满
                    // Any other failure code shows a general failure message.
                    if (vo.getStatusCode() != null && vo.getStatusCode().equals(StatusCodeEnum.READING_BOOK_NOT_EXCEED_THREE.getNo())){
                        showTipsDialog();
                    }else {
                        ToastUtil.showMsg("数据请求失败！");
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                ToastUtil.showMsg("数据请求失败！");
            }
        });
    }

    /**
     * Removes the shelf entry by its activity-book id, not the book id; the reload then refreshes
     * the shelf labels. Failures are silent.
     */
    private void delBooKById(Long activityBookId) {
        CommonAppModel.delActBook(activityBookId, new HttpResultListener<BaseResponseVo>() {
            @Override
            public void onSuccess(BaseResponseVo responseVo) {
                if (responseVo.isSuccess()){
                    ToastUtil.showMsg("已移出书架");
                    loadData();
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {

            }
        });
    }

    /**
     * Final step of adding: addPlanArr is the JSON array string from getAddPlanJson or
     * getAddPlanArr. On success the page reloads instead of updating bookVo locally.
     */
    private void addBook(String addPlanArr) {
        CreateActivityBookstReq req = new CreateActivityBookstReq();
        req.addPlanArr = addPlanArr;
        CommonAppModel.createActivityBooks(req, new HttpResultListener<CreateAcBookResponseVo>() {
            @Override
            public void onSuccess(CreateAcBookResponseVo vo) {
                if (vo.isSuccess()){
                    ToastUtil.showMsg("成功加入书架");
                    loadData();
                } else {//三本已满
                    if (vo.getStatusCode() != null && vo.getStatusCode().equals(StatusCodeEnum.READING_BOOK_NOT_EXCEED_THREE.getNo())){
                        showTipsDialog();
                    }else {
                        ToastUtil.showMsg("数据请求失败！");
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                ToastUtil.showMsg("添加失败");
            }
        });
    }

    /**
     * Shown when the server reports that the reading-book limit is reached: the left button just
     * closes, the right one opens the reading-book screen.
     */
    private void showTipsDialog(){
        final BaseTipsDialog dialog = new BaseTipsDialog(this);
        dialog.setTipsTitle("天天悦读中图书已达上限");
        dialog.setTipsContent("请删除在读图书后添加图书");
        dialog.setBtnLtxt("以后添加");
        dialog.setBtnRtxt("去删除");
        dialog.setOnBtnListener(new BaseTipsDialog.OnBtnListener() {
            @Override
            public void onBtnLClick() {
                dialog.dismiss();
            }

            @Override
            public void onBtnRClick() {
                dialog.dismiss();
                Intent intent = new Intent(BookDetailsActivity.this, ReadlineBookActivity.class);
                // 点击去删除，直接进入天天悦读中图书页面
                intent.putExtra("FROM_TIMER_SWITCH", 2);
                startActivity(intent);
            }
        });
        // Cancelable, so back or a tap outside also closes it without any action.
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * The server plan is changed in place: its add type is set before it is serialised, so the
     * request carries the server's other fields unchanged.
     */
    private void showReReadTipsDialog(final AddPlanVo vo ,String bookName){
        if(vo.isHasReadEnd()){//已读完  不提示 直接添加
            vo.setBookAddType(BookAddTypeEnum.REREAD.getNo());
            addBook(getAddPlanArr(vo));
            return;
        }else{//未读完

            String readdesc ="记忆你曾经看到第";
            // A null page number is shown as 0; for example, page 37 appends "37页" to the message.
            int secRead = (vo.getCurrentPageNo()!=null) ?  vo.getCurrentPageNo():0;
            readdesc += secRead+"页";
            final CustomTipsDialog1 customTipsDialog1 = new CustomTipsDialog1(this,bookName,readdesc,"继续阅读", "从头阅读");
            customTipsDialog1.setOnBtnListener(new CustomTipsDialog1.OnBtnListener() {
                @Override
                public void onLeftClick(View v) {
                    // 继续阅读
                    vo.setBookAddType(BookAddTypeEnum.CONTINUE_READING.getNo());
                    addBook(getAddPlanArr(vo));

                    customTipsDialog1.dismiss();
                }


                @Override
                public void onRightClick(View v) {//重新阅读
                    vo.setBookAddType(BookAddTypeEnum.REREAD.getNo());
                    addBook(getAddPlanArr(vo));

                    customTipsDialog1.dismiss();
                }
            });

            customTipsDialog1.show();
        }
    }

    /**
     * Wraps one plan in a list, so the JSON is always an array. For example, bookId 42 with a
     * channel c gives an array holding one object with id 42, channel c and the new-add type;
     * field names follow AddPlanVo's Gson mapping.
     */
    private String getAddPlanJson(long bookId,final int addBookChannel){
        List<AddPlanVo> addPlanVos= new ArrayList<>();
        AddPlanVo vo = new AddPlanVo();
        vo.setId(bookId);
        vo.setAddBookChannel(addBookChannel);
        vo.setBookAddType(BookAddTypeEnum.NEW_ADD.getNo());
        addPlanVos.add(vo);
        Gson gson = new Gson();
        return gson.toJson(addPlanVos);
    }

    /**
     * Same array form as getAddPlanJson, but keeps every field of a plan the server returned,
     * including the add type set by the dialog.
     */
    private String getAddPlanArr(AddPlanVo vo){
        List<AddPlanVo> addPlanVos= new ArrayList<>();
        addPlanVos.add(vo);
        Gson gson = new Gson();
        return gson.toJson(addPlanVos);
    }

    /**
     * Drops the bus subscription so messages no longer reach a finished page, clears the cover
     * load started on the application context, and releases the add manager.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterRxBus();
        if (coverTarget != null) {
            Glide.with(FFApplication.instance).clear(coverTarget);
        }
        addReadBookManger = null;
    }


}
