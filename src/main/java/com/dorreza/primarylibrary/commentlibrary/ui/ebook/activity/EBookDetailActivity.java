/*
 * Shows the details of one e-book picked by the "bookId" intent extra: a sharp cover with a
 * blurred copy as the collapsing header background, the title, author, ISBN, the introduction, a
 * one-page cover pager and a start-reading action. onCreate sets up the window, the views and the
 * event-bus subscription. onResume fetches the book info each time the screen comes to the
 * foreground, and updateView fills the views from the response; a bus message of type 6 triggers
 * the same refetch. The bookVo field, set by updateView, is the shared state that the click
 * handlers read. Adding to the shelf first asks the server for reading history, then adds the book
 * as new, re-adds it for a reread, or lets the user choose between continuing and restarting.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.ebook.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.transition.Fade;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.dorreza.primarylibrary.commentlibrary.commentbean.CreateAcBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RereadActivityBookReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RereadActivityBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ZhangyueBookInfoVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.BookAddTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.StatusCodeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CreateActivityBookstReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.EBookUrlVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBookReplyMessage;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.ui.ebook.adapter.EBookDetailsAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.ReadlineBookActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.zhucebao.SmoothLinearLayoutManager;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.ImageUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.BaseTipsDialog;
import com.dorreza.primarylibrary.commentlibrary.widget.CustomTipsDialog1;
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
 * 当下绘本页
 */

public class EBookDetailActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * 封面图片地址
     */
    public String url;
    /**
     * 标题
     */
    private TextView txtTitle;
    private TextView bookNameTxt;
    private ImageView img_nav_bg;
    private ImageView iv_book_ico;
    private TextView tv_book_author;
    private TextView tv_book_chubanshe;
    private TextView tv_book_read_num;
    private TextView bd_all_txt;
    private TextView tv_tv_score;
    private CollapsingToolbarLayout collapsing_toolbar_layout;
    private TagCloudView search_tags;
    private TagCloudView search_new_tags;
    private TextView tv_book_des;
    private TextView book_no;

    private TextView booKName;
    private TextView bookAuthor;
    private TextView book_nump;
    private TextView book_cbs;
    private TextView book_isbn;
    private RecyclerView recycler_view;
    private TextView avd_activenum;
    private TextView avd_allnum;
    private TextView tv_book_lable;//标签
    private EBookDetailsAdapter bookDetailsAdapter;

    private Integer bookId;
    private List<LinkUrlGroupVo> linkUrlGroupVos = new ArrayList<>();
    private SmoothLinearLayoutManager linearLayoutManager2;
    private RecyclerView.OnScrollListener pageScrollListener;
    private ZhangyueBookInfoVo.DataBean bookVo;
    private TextView exBnt;
    private ImageView playBtn;
    private TextView addReadBtn;
    private TextView tv_start_read;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Content transitions must be requested before setContentView, or requestFeature
            // throws; enabling them lets the Fade set below act as the enter transition.
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS); //获取到 Window 的修饰权限(权限开启)
        }
        setContentView(R.layout.activity_ebook_detail);


        // A missing extra yields 0, and the fetch still goes out with id 0; the start-read click
        // ignores a loaded book whose id is 0.
        bookId = getIntent().getIntExtra("bookId", 0);
        // When the caller passes a cover url, the image starts loading in onCreate; otherwise
        // updateView loads the cover url from the server response.
        url = getIntent().getStringExtra("url");


        arg = "bookId" + bookId;

        //沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //这个LIGHT_STATUS_BAR 作用是沉到状态栏下的空间图标颜色和背景设置，如果也是Activity背景，要是背景是浅色，图标也设置成深色，相反背景是深色就设置成浅色
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // FLAG_TRANSLUCENT_STATUS lets the header image draw under the status bar, and the
            // light-status-bar flag switches the status icons to a dark color.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            Window window = getWindow();
            //灰色
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Below Android M the light-status-bar flag is not available, so the status bar is
            // painted a fixed gray instead; setStatusBarColor itself needs Lollipop.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(getResources().getColor(R.color.gray_7));
            }
        }

        DimensionUtil.compatNav(this, findViewById(R.id.title_bar));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //初始化过渡动画
            Fade fade = new Fade();
            fade.setDuration(500);
            //配置进入动画
            getWindow().setEnterTransition(fade);
        }


        //注册rxbus
        registerRxBus();
        // initView must run before loadUrl, because loadUrl's callback writes into iv_book_ico and
        // img_nav_bg, which are looked up there.
        initView();

        if (url != null) {
            loadUrl(url);
        }
    }

    /**
     * 加载高清图
     *
     * @param url
     */
    private void loadUrl(String url) {
        // The placeholder shows until the image arrives; DiskCacheStrategy.ALL caches both the
        // source and the decoded result on disk, so later opens can skip the network.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.cc_book_no).diskCacheStrategy(DiskCacheStrategy.ALL);
        // Loading through the application context ties the request to the app's lifecycle rather
        // than this activity's, so the callback can still run after the activity is gone.
        Glide.with(FFApplication.instance).load(url).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                iv_book_ico.setImageDrawable(resource);
                //高斯模糊背景
                Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                BlurFactor factor = new BlurFactor();
                // The overlay is mid gray at about half opacity (125 of 255 alpha), which darkens
                // the blurred picture.
                factor.color = Color.argb(125, 72, 72, 72);
                factor.width = width;
                factor.height = height;
                // Sampling 2 blurs a half-size copy, so a 400x600 cover is blurred at 200x300,
                // which cuts the work; radius 25 sets how strong the blur is.
                factor.sampling = 2;
                factor.radius = 25;

                Bitmap bp = Blur.of(EBookDetailActivity.this, bitmap, factor);
                img_nav_bg.setImageDrawable(new BitmapDrawable(bp));
            }
        });
    }


    /**
     * Looks up every view, sets the click listeners, and configures the collapsing header and the
     * horizontal cover list; it runs once from onCreate, before any data arrives.
     */
    private void initView() {
        tv_start_read = findViewById(R.id.tv_start_read);
        txtTitle = findViewById(R.id.txtTitleId);
        bookNameTxt = findViewById(R.id.bookNameId);
        img_nav_bg = findViewById(R.id.img_nav_bg);
        iv_book_ico = findViewById(R.id.iv_book_ico);
        tv_book_author = findViewById(R.id.tv_book_author);
        tv_book_chubanshe = findViewById(R.id.tv_book_chubanshe);
        tv_book_read_num = findViewById(R.id.tv_book_read_num);
        bd_all_txt = findViewById(R.id.bd_all_txt);
        tv_tv_score = findViewById(R.id.tv_tv_score);
        collapsing_toolbar_layout = findViewById(R.id.collapsing_toolbar_layout);
        tv_book_des = findViewById(R.id.tv_book_des);
        book_no = findViewById(R.id.book_no);
        exBnt = findViewById(R.id.exBtnId);
        // The listeners set here all point to this activity's onClick, which picks a branch by
        // view id.
        exBnt.setOnClickListener(this);
        playBtn = findViewById(R.id.playBtnId);
        playBtn.setOnClickListener(this);
        addReadBtn = findViewById(R.id.addReadBtnId);

        tv_start_read.setOnClickListener(this);

        booKName = findViewById(R.id.book_name);
        bookAuthor = findViewById(R.id.book_author);
        book_nump = findViewById(R.id.book_nump);
        book_cbs = findViewById(R.id.book_cbs);
        book_isbn = findViewById(R.id.book_isbn);
        recycler_view = findViewById(R.id.recycler_view);
        avd_activenum = findViewById(R.id.avd_activenum);
        avd_allnum = findViewById(R.id.avd_allnum);
        tv_book_lable = findViewById(R.id.tv_book_lable);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed so the navigation arrow gets the same
                // transition-aware finish as the system back key.
                EBookDetailActivity.this.onBackPressed();
            }
        });
        //让图片占据状态栏的位置
        collapsing_toolbar_layout = findViewById(R.id.collapsing_toolbar_layout);
        // Because the header draws under the translucent status bar, the expanded title is pushed
        // down by the status bar height to stay below the status icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            collapsing_toolbar_layout.setExpandedTitleMarginTop(DimensionUtil.getStatusBarHeight(this));
        }
        //设置着色模式 并设置展开和折叠时的字体颜色
        collapsing_toolbar_layout.setExpandedTitleColor(Color.WHITE);
        collapsing_toolbar_layout.setCollapsedTitleTextColor(Color.WHITE);


        search_tags = findViewById(R.id.search_tags);
        search_new_tags = findViewById(R.id.search_new_tags);

        bd_all_txt.setOnClickListener(this);

        //高斯模糊背景
        Bitmap bitmap = ImageUtil.drawableToBitmap(img_nav_bg.getDrawable());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        BlurFactor factor = new BlurFactor();
        factor.color = Color.argb(125, 72, 72, 72);
        factor.width = width;
        factor.height = height;
        factor.sampling = 2;
        factor.radius = 25;

        Bitmap bp = Blur.of(EBookDetailActivity.this, bitmap, factor);
        img_nav_bg.setImageDrawable(new BitmapDrawable(bp));

        if (UserInfoManager.getInstance().getCurrentUser() == 1) {
            exBnt.setVisibility(View.GONE);

        }

        final AppBarLayout appBarLayout = findViewById(R.id.appbarId);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Alpha is the fraction of the header that has collapsed: verticalOffset runs from
                // 0 (expanded) down to minus the total scroll range (collapsed). With a range of
                // 400 and an offset of -200, (200 + 0.01) / 400 is about 0.5, so the title is half
                // visible and the yellow icon shows. The 0.01 keeps alpha just above 0 when fully
                // expanded.
                float alpha = (Math.abs(verticalOffset) + 0.01f) / appBarLayout.getTotalScrollRange();

                txtTitle.setAlpha(alpha);
                // From half-collapsed onward the yellow back icon is used, and below that the
                // white one.
                if (alpha >= 0.5) {
                    mToolbar.setNavigationIcon(R.drawable.btn_back_yellow);

                } else {
                    mToolbar.setNavigationIcon(R.drawable.icon_back_white);
                }
            }
        });
        // The list scrolls horizontally; setHasFixedSize tells the RecyclerView that adapter
        // changes do not change its own size, so it can skip a relayout.
        linearLayoutManager2 = new SmoothLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_view.setLayoutManager(linearLayoutManager2);
        recycler_view.setHasFixedSize(true);
    }


    /**
     * Copies the response into bookVo and the views, and rebuilds the cover pager; it runs again
     * on every successful fetch, so each step here must tolerate being repeated.
     */
    private void updateView(ZhangyueBookInfoVo result) {
        bookVo = result.getData();
        bookNameTxt.setText(bookVo.getName());
        // The name goes to three views: the header, the info section and the collapsing title.
        booKName.setText(bookVo.getName());
        txtTitle.setText(bookVo.getName());
        // An empty label leaves the view's current text as it is, including a label set by an
        // earlier refresh.
        if (!TextUtils.isEmpty(bookVo.getLabelName())) {
            tv_book_lable.setText(bookVo.getLabelName());
        }
        // Both author views follow the same rule: a null or empty author shows an 'unknown'
        // placeholder after the prefix.
        if (TextUtils.isEmpty(bookVo.getAuthor())) {
            tv_book_author.setText("作者:未知");
        } else {
            tv_book_author.setText("作者:" + bookVo.getAuthor());
        }
        if (TextUtils.isEmpty(bookVo.getAuthor())) {
            bookAuthor.setText("作者:未知");
        } else {
            bookAuthor.setText("作者:" + bookVo.getAuthor());
        }
        book_isbn.setText(bookVo.getIsbn());

        // The line count is known only after layout, so the check runs in the next pre-draw pass.
        // The listener removes itself so it fires once per refresh, and returning false skips that
        // one frame so the next draw shows the updated toggle.
        tv_book_des.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tv_book_des.getViewTreeObserver().removeOnPreDrawListener(this);

                // More than 5 lines shows the expand toggle; onClick then switches the description
                // between 5 and 1000 lines.
                if (tv_book_des.getLineCount() > 5) {
                    bd_all_txt.setVisibility(View.VISIBLE);
                } else {
                    bd_all_txt.setVisibility(View.GONE);
                }
                return false;
            }
        });


        String desc = bookVo.getIntroduction();
        if (!TextUtils.isEmpty(desc)) {
            // The introduction is parsed as HTML, so its tags render as formatting instead of
            // appearing as text.
            tv_book_des.setText(Html.fromHtml(desc));
        }
        // The cover is loaded here only when no url came with the intent; otherwise it already
        // started loading in onCreate.
        if (url == null) {
            loadUrl(bookVo.getCoverUrl());

        }


        // The tags list stays empty, so both tag views are cleared on every refresh.
        ArrayList<String> tags = new ArrayList<>();

        // The pager list is rebuilt with exactly one entry, the cover; clearing it first keeps
        // repeated refreshes from stacking duplicates.
        linkUrlGroupVos.clear();
        LinkUrlGroupVo linkUrlGroupVo = new LinkUrlGroupVo();
        linkUrlGroupVo.setCoverUrl(bookVo.getCoverUrl());
        linkUrlGroupVos.add(linkUrlGroupVo);

        search_tags.setTags(tags);
        search_new_tags.setTags(tags);

        bookDetailsAdapter = new EBookDetailsAdapter(this);
        recycler_view.setAdapter(bookDetailsAdapter);
        bookDetailsAdapter.setObjects(linkUrlGroupVos);
        recycler_view.scrollToPosition(0);
        // 页面数据会重复刷新，已绑定过的列表不能再次绑定
        if (recycler_view.getOnFlingListener() == null) {
            new PagerSnapHelper().attachToRecyclerView(recycler_view);
        }
        avd_activenum.setText("1");
        // With the single entry, the counter reads 1 of 1.
        avd_allnum.setText("" + linkUrlGroupVos.size());
        // Each refresh replaces the previous refresh's scroll listener.
        if (pageScrollListener != null) recycler_view.removeOnScrollListener(pageScrollListener);
        recycler_view.addOnScrollListener(pageScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The list always holds at least one entry by this point, so the modulo never
                    // divides by zero. With 5 entries and first visible position 3, count is 3,
                    // which is neither 0 nor the last index 4, so the label shows 4; position 4
                    // shows 5.
                    int count = linearLayoutManager2.findFirstVisibleItemPosition();
                    count = count % linkUrlGroupVos.size();
                    if (count == 0) {
                        avd_activenum.setText("1");
                    } else if (count == (linkUrlGroupVos.size() - 1)) {
                        avd_activenum.setText("" + linkUrlGroupVos.size());
                    } else {
                        avd_activenum.setText((count + 1) + "");
                    }
                }
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here reloads the book each time the activity returns to the foreground,
        // including the first start.
        loadData();
    }

    private void loadData() {
        Log.i(TAG, "loadData: " + bookId);
        CommonAppModel.getZhangyueBookInfo(bookId, new HttpResultListener<ZhangyueBookInfoVo>() {
            @Override
            public void onSuccess(ZhangyueBookInfoVo result) {
                // Responses that fail isNewSuccess are dropped without a toast; only onFailed
                // shows the failure message.
                if (result.isNewSuccess()) {
                    updateView(result);
                }
            }

            @Override
            public void onFailed(Exception e, String tag) {
                ToastUtil.showMsg("数据请求失败！");
            }
        });
    }

    /**
     * 注册rxbus
     */
    private void registerRxBus() {
        // Messages of any type other than 6 are ignored, and the error consumer swallows bus
        // errors.
        Disposable mDisposable = RxBus.getIntanceBus().doSubscribe(RxBookReplyMessage.class, new Consumer<RxBookReplyMessage>() {
                    @Override
                    public void accept(RxBookReplyMessage rxBookReplyMessage) throws Exception {
                        //根据返回值 判断要执行的动作类型
                        if (rxBookReplyMessage.getMsgType() == 6) {
                            loadData();
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        // The subscription is keyed by this activity so unRegisterRxBus can drop it in onDestroy;
        // without that the bus would keep calling loadData on a destroyed activity.
        RxBus.getIntanceBus().addSubscription(this, mDisposable);
    }

    /**
     * 解绑rxbus
     */
    private void unRegisterRxBus() {
        RxBus.getIntanceBus().unSubscribe(this);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //app返回时 默认过渡动画
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // On Lollipop and later, finishAfterTransition lets the exit play the reverse of the
            // fade set in onCreate.
            finishAfterTransition();


        }
        else{
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            onBackPressed();

        } else if (v.getId() == R.id.bd_all_txt) {
            // The max-lines value doubles as the expanded flag: 1000 means expanded, and any other
            // value (the layout's initial value or 5) means collapsed, so the first tap expands.
            if (tv_book_des.getMaxLines() != 1000) {
                bd_all_txt.setText("收起");
                tv_book_des.setMaxLines(1000);
            } else {
                bd_all_txt.setText("全文");
                tv_book_des.setMaxLines(5);
            }

        } else if (v.getId() == R.id.tv_start_read) {

            //首先判断是否有数据
            if (bookVo == null || bookVo.getId() == 0) {
                // Before the first successful fetch bookVo is null, so taps do nothing; an id of 0
                // also counts as no data.
                return;
            }
            // Only a null e-book reference shows the 'no e-book' toast; an empty string still goes
            // on to the request.
            if (bookVo.getEBookUrl() == null) {
                ToastUtil.showMsg("暂无电子书");
                return;
            }

            // The server turns the stored e-book reference plus the book id into the reading url,
            // which then opens in a web page titled with the book name.
            CommonAppModel.getEBookUrl(bookVo.getEBookUrl(), bookVo.getId(), new HttpResultListener<EBookUrlVo>() {
                @Override
                public void onSuccess(EBookUrlVo result) {
                    //这个string 其实已经是url
                    String url = result.getData();
                    H5Manager.jumpToTitleEbookWeb(EBookDetailActivity.this, url, bookVo.getName());
                }

                @Override
                public void onFailed(Exception e, String tag) {
                    // Failures here are only logged; the user sees no message.
                    Log.i(TAG, "onSuccess: " + tag);
                }
            });

        }
    }


    /**
     * Asks the server whether this book has reading history before adding it to the shelf; the
     * request carries a one-element NEW_ADD plan built by getAddPlanJson.
     */
    public void addReadBook(long bookId, String bookName, int addBookChannel) {
        RereadActivityBookReq rereadActivityBookReq = new RereadActivityBookReq();
        rereadActivityBookReq.addPlanArr = getAddPlanJson(bookId, addBookChannel);
        CommonAppModel.rereadActivityBooks(rereadActivityBookReq, new HttpResultListener<RereadActivityBooksResponseVo>() {
            @Override
            public void onSuccess(RereadActivityBooksResponseVo result) {
                if (result.isSuccess()) {
                    List<AddPlanVo> addPlanVoList = result.getAddPlanArr();
                    // No history comes back as a null or empty list, and the book is then added
                    // fresh with a newly built NEW_ADD plan.
                    if (addPlanVoList == null || addPlanVoList.size() <= 0) {
                        addBook(getAddPlanJson(bookId, addBookChannel));
                    } else {
                        // Only the first returned plan is used.
                        AddPlanVo addPlanVo = addPlanVoList.get(0);
                        showReReadTipsDialog(addPlanVo, bookName);
                    }
                } else {
                    // The status code for the reading-book limit opens the limit dialog instead of
                    // the generic failure toast; a null code falls through to the toast.
                    if (result.getStatusCode() != null && result.getStatusCode().equals(StatusCodeEnum.READING_BOOK_NOT_EXCEED_THREE.getNo())) {
                        showTipsDialog();
                    } else {
                        ToastUtil.showMsg("数据请求失败！");
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String tag) {
                ToastUtil.showMsg("数据请求失败！");
            }
        });
    }


    private void delBooKById(Long id) {
        // On success this shows a removal toast and refetches so the page reflects the change;
        // failures are ignored.
        CommonAppModel.delActBook(id, new HttpResultListener<BaseResponseVo>() {
            @Override
            public void onSuccess(BaseResponseVo result) {
                if (result.isSuccess()) {
                    ToastUtil.showMsg("已移出书架");
                    loadData();
                }
            }

            @Override
            public void onFailed(Exception e, String tag) {

            }
        });
    }


    /**
     * Sends a prepared plan JSON to create the shelf entry. Success refetches the page, and the
     * reading-limit status code opens the same limit dialog that addReadBook uses.
     */
    private void addBook(String json) {
        CreateActivityBookstReq acbReq = new CreateActivityBookstReq();
        acbReq.addPlanArr = json;
        CommonAppModel.createActivityBooks(acbReq, new HttpResultListener<CreateAcBookResponseVo>() {
            @Override
            public void onSuccess(CreateAcBookResponseVo result) {

                if (result.isSuccess()) {
                    ToastUtil.showMsg("成功加入书架");
                    loadData();
                } else {
                    if (result.getStatusCode() != null && result.getStatusCode().equals(StatusCodeEnum.READING_BOOK_NOT_EXCEED_THREE.getNo())) {
                        showTipsDialog();
                    } else {
                        ToastUtil.showMsg("数据请求失败！");
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String tag) {
                ToastUtil.showMsg("添加失败");
            }
        });
    }


    /**
     * 加入书架超过3本提示
     */
    private void showTipsDialog() {
        BaseTipsDialog dialog = new BaseTipsDialog(EBookDetailActivity.this);
        dialog.setTipsTitle("天天悦读中图书已达上限");
        dialog.setTipsContent("请删除在读图书后添加图书");
        dialog.setBtnLtxt("以后添加");
        dialog.setBtnRtxt("去删除");
        // Both buttons dismiss the dialog; the right one also opens ReadlineBookActivity with
        // FROM_TIMER_SWITCH set to 2.
        dialog.setOnBtnListener(new BaseTipsDialog.OnBtnListener() {
            @Override
            public void onBtnLClick() {
                dialog.dismiss();
            }

            @Override
            public void onBtnRClick() {
                dialog.dismiss();

                Intent myIntent = new Intent(EBookDetailActivity.this, ReadlineBookActivity.class);
                myIntent.putExtra("FROM_TIMER_SWITCH", 2);
                EBookDetailActivity.this.startActivity(myIntent);
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }


    private void showReReadTipsDialog(AddPlanVo bookvo, String bookName) {
        // A finished book is re-added as a reread without asking; an unfinished one asks whether
        // to continue from the saved page or start over.
        if (bookvo.isHasReadEnd()) {
            bookvo.setBookAddType(BookAddTypeEnum.REREAD.getNo());
            addBook(getAddPlanArr(bookvo));
        } else {
            // A null page number shows as page 0.
            String content = "记忆你曾经看到第" + (bookvo.getCurrentPageNo() == null ? 0 : bookvo.getCurrentPageNo().intValue()) + "页";

            CustomTipsDialog1 customTipsDialog1 = new CustomTipsDialog1(this, bookName, content, "继续阅读", "从头阅读");
            customTipsDialog1.setOnBtnListener(new CustomTipsDialog1.OnBtnListener() {
                @Override
                public void onLeftClick(View view) {
                    // Both buttons set the add type on the same AddPlanVo the server returned, and
                    // only then serialize it.
                    bookvo.setBookAddType(BookAddTypeEnum.CONTINUE_READING.getNo());
                    addBook(getAddPlanArr(bookvo));
                    customTipsDialog1.dismiss();
                }

                @Override
                public void onRightClick(View view) {
                    bookvo.setBookAddType(BookAddTypeEnum.REREAD.getNo());
                    addBook(getAddPlanArr(bookvo));
                    customTipsDialog1.dismiss();
                }
            });
            customTipsDialog1.show();
        }
    }


    /**
     * 构造加入书架 json
     */
    private String getAddPlanJson(long bookId, int addBookChannel) {
        List<AddPlanVo> addPlanVos = new ArrayList<>();
        AddPlanVo apv = new AddPlanVo();
        apv.setId(bookId);
        apv.setAddBookChannel(addBookChannel);
        apv.setBookAddType(BookAddTypeEnum.NEW_ADD.getNo());
        addPlanVos.add(apv);
        Gson gson = new Gson();
        // Gson turns the list into a JSON array with one object, the same single-element form that
        // getAddPlanArr sends.
        return gson.toJson(addPlanVos);
    }


    /**
     * 构造加入书架 json
     */
    private String getAddPlanArr(AddPlanVo vo) {
        List<AddPlanVo> addPlanVos = new ArrayList<>();
        // The server's own AddPlanVo is wrapped, including the add type just set, so the fields it
        // returned go back as they are.
        addPlanVos.add(vo);
        Gson gson = new Gson();
        return gson.toJson(addPlanVos);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑RxBus
        unRegisterRxBus();
    }
}
