/*
 * Shows the recommended books for a title id passed in the launching intent, loaded from the
 * server on open and again on each pull-to-refresh. Tapping a row opens the book's detail screen
 * with a shared cover transition, and tapping a child view in a row starts adding that book to the
 * reading plan. Adding a book takes two requests: a check request (addReadBook), then a create
 * request (addBook). The create request is sent either directly, or after showReReadTipsDialog
 * picks how the book is re-added. Both requests carry a JSON array holding one AddPlanVo. The
 * loading dialog, swipe layout and empty/error layout are shared by every load and are reset in
 * both callbacks.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.apis.adapter.RecommendItemAdapter;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AddPlanVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookRecommendListVos;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CreateAcBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RereadActivityBookReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RereadActivityBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.BookAddTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.StatusCodeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CreateActivityBookstReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.ReadlineBookActivity;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.BaseTipsDialog;
import com.dorreza.primarylibrary.commentlibrary.widget.CustomTipsDialog1;
import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class BookRecommendListActivity extends BaseFragmentActivity {
    private TextView titleNameTxtId;
    /**
     * Book-list id read from the "DATA" extra; a missing extra gives 0. The same value is sent on
     * the first load and on every refresh.
     */
    private Long titleId;
    private String titleName;
    private SwipyRefreshLayout swipe_layout;
    private RecyclerView read_recommend_relv;
    /**
     * Holds the most recent non-empty list returned by the server; an empty response leaves the
     * earlier list and adapter in place.
     */
    private List<BookListVo> bookListVos = new ArrayList<>();
    private RecommendItemAdapter recommendItemAdapter;
    /**
     * Created once in initView before the first loadData call, because loadData shows it at the
     * start of every request, refreshes included.
     */
    private Dialog loadDialog;
    /**
     * Empty/error view: shown when a response has no books or the request fails, hidden again by
     * the next non-empty response.
     */
    private LinearLayout cc_layout_loadexception;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_recommend_list);
        initView();
    }

    private void initView() {
        titleId = getIntent().getLongExtra("DATA", 0);
        titleName = getIntent().getStringExtra("TITLE_NAME");
        swipe_layout = findViewById(R.id.swipe_layout);
        read_recommend_relv = findViewById(R.id.read_recommend_relv);
        cc_layout_loadexception = findViewById(R.id.cc_layout_loadexception);
        // Starts hidden, so the layout shows neither the list nor the error view until the first
        // response arrives.
        cc_layout_loadexception.setVisibility(View.GONE);

        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleNameTxtId = findViewById(R.id.titleNameTxtId);
        // The toolbar title is replaced only when the "TITLE_NAME" extra is non-empty; otherwise
        // the layout's default text stays.
        if (!titleName.isEmpty()) {
            titleNameTxtId.setText(titleName);
        }

        swipe_layout.setColorSchemeResources(R.color.bule_1);
        swipe_layout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
                // A pull-to-refresh reloads the same titleId; both callbacks call
                // setRefreshing(false), which stops the spinner whatever the outcome.
                loadData(titleId);
            }
        });
        loadDialog = DialogUtil1.creatRequestDialog(BookRecommendListActivity.this, "正在加载…");
        loadDialog.setCancelable(true);
        loadData(titleId);
    }

    private void loadData(Long titleId){
        loadDialog.show();
        CommonAppModel.pickRecommendListInfo(titleId, new HttpResultListener<BookRecommendListVos>() {
            @Override
            public void onSuccess(BookRecommendListVos bookRecommendListVos) {
                // Dismissal is skipped once the activity is finishing, so a late response does not
                // touch a dialog whose window is closing.
                if (loadDialog != null && !isFinishing()) {
                    loadDialog.dismiss();
                }
                swipe_layout.setRefreshing(false);
                List<BookListVo> bookListVos = bookRecommendListVos.getBookListVos();
                // An empty list shows the error view and returns before the adapter is touched, so
                // any rows from an earlier load remain.
                if (bookListVos.size()==0){
                    cc_layout_loadexception.setVisibility(View.VISIBLE);
                    return;
                }
                cc_layout_loadexception.setVisibility(View.GONE);
                BookRecommendListActivity.this.bookListVos = bookListVos;
                // The layout manager and adapter are rebuilt on every non-empty response, so both
                // click listeners below must be attached again to each new adapter.
                read_recommend_relv.setLayoutManager(new LinearLayoutManager(BookRecommendListActivity.this));
                recommendItemAdapter = new RecommendItemAdapter(bookListVos);
                read_recommend_relv.setAdapter(recommendItemAdapter);
                recommendItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        BookListVo bookListVo= ((BookListVo)adapter.getItem(position));
                        Intent intent=new Intent(BookRecommendListActivity.this, BookDetailsActivity.class);
                        intent.putExtra("bookId",bookListVo.getId());
                        intent.putExtra("url",bookListVo.getCoverUrl());
                        // The row's cover view is the shared element, named "bookcover". The
                        // detail screen receives the book id and cover URL as extras so it can
                        // show the same image during the transition.
                        ActivityOptionsCompat option = ActivityOptionsCompat.makeSceneTransitionAnimation(BookRecommendListActivity.this, view.findViewById(R.id.bookcover),"bookcover");
                        BookRecommendListActivity.this.startActivity(intent,option.toBundle());
                    }
                });
                recommendItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        BookListVo bookListVo = (BookListVo) adapter.getItem(position);
                        // Every add started from this list is tagged with the
                        // ACTIVITY_SEARCH_SYSTEM_BOOK channel number.
                        addReadBook(bookListVo.getId(),bookListVo.getName(), AddBookChannelEnum.ACTIVITY_SEARCH_SYSTEM_BOOK.getNo());

                    }
                });

            }

            @Override
            public void onFailed(Exception error, String message) {
                loadDialog.dismiss();
                swipe_layout.setRefreshing(false);
                cc_layout_loadexception.setVisibility(View.VISIBLE);
            }
        });

    }
    /**
     * Two-step add. The check request asks whether a plan already exists for the book. If one
     * does, the user chooses how to re-add it. Otherwise the book is created as NEW_ADD. A
     * READING_BOOK_NOT_EXCEED_THREE status shows the limit dialog; other failure codes show a
     * general failure message.
     */
    public void addReadBook(long id,String bookName, int addBookChannel) {
        //弹框处理
        RereadActivityBookReq rereadActivityBookReq = new RereadActivityBookReq();
        // The check request sends the same one-element NEW_ADD array that the create request at
        // the else branch below rebuilds from id and channel.
        rereadActivityBookReq.addPlanArr = getAddPlanJson(id, addBookChannel);
        CommonAppModel.rereadActivityBooks(rereadActivityBookReq, new HttpResultListener<RereadActivityBooksResponseVo>() {
            @Override
            public void onSuccess(RereadActivityBooksResponseVo responseVo) {
                if (responseVo.isSuccess()) {
                    List<AddPlanVo> addPlanArr = responseVo.getAddPlanArr();
                    // Only the first plan in the response is used, even if the server returns
                    // several.
                    if (addPlanArr != null && addPlanArr.size() > 0) {
                        AddPlanVo planVo = addPlanArr.get(0);
                        showReReadTipsDialog(planVo, bookName);
                    }else{
                        // No existing plan came back, so the book is created directly as a fresh
                        // NEW_ADD entry without asking the user.
                        addBook(getAddPlanJson(id,addBookChannel));
                    }

                } else if (responseVo.getStatusCode() != null &&
                        responseVo.getStatusCode().equals(StatusCodeEnum.READING_BOOK_NOT_EXCEED_THREE.getNo())) {
                    showTipsDialog();
                } else {
                    ToastUtil.showMsg("数据请求失败！");
                }
            }

            @Override
            public void onFailed(Exception error, String message) {
                ToastUtil.showMsg("数据请求失败！");
            }
        });
    }
    /**
     * Sends an already serialized plan array. On success it toasts; the reading-limit status code
     * opens the limit dialog; any other status or a network failure shows a failure toast.
     */
    private void addBook(String addPlanArr) {
        CreateActivityBookstReq addReq = new CreateActivityBookstReq();
        addReq.addPlanArr = addPlanArr;
        CommonAppModel.createActivityBooks(addReq, new HttpResultListener<CreateAcBookResponseVo>() {
            @Override
            public void onSuccess(CreateAcBookResponseVo responseVo) {
                if (responseVo.isSuccess()) {
                    ToastUtil.showMsg("添加成功");
                } else if (responseVo.getStatusCode() != null &&
                        responseVo.getStatusCode().equals(StatusCodeEnum.READING_BOOK_NOT_EXCEED_THREE.getNo())) {
                    showTipsDialog();
                } else {
                    ToastUtil.showMsg("数据请求失败！");
                }
            }

            @Override
            public void onFailed(Exception error, String message) {
                ToastUtil.showMsg("添加失败");
            }
        });
    }

    /**
     * Builds the array sent for a fresh add. For example, bookId 12 and channel c serialize to a
     * JSON array with one AddPlanVo carrying id 12, channel c and the NEW_ADD type number;
     * AddPlanVo fields that are not set keep their defaults.
     */
    private String getAddPlanJson(long bookId, int addBookChannel) {
        List<AddPlanVo> list = new ArrayList<>();
        AddPlanVo planVo = new AddPlanVo();
        planVo.setId(bookId);
        planVo.setAddBookChannel(addBookChannel);
        planVo.setBookAddType(BookAddTypeEnum.NEW_ADD.getNo());
        list.add(planVo);
        Gson gs = new Gson();
        return gs.toJson(list);
    }

    /**
     * 在读超限
     */
    private void showTipsDialog() {
        // The left button only closes the dialog. The right button opens ReadlineBookActivity with
        // FROM_TIMER_SWITCH set to 2, and the dialog text asks the user to delete a book they are
        // reading before adding another.
        final BaseTipsDialog dialog = new BaseTipsDialog(BookRecommendListActivity.this);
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
                Intent intent = new Intent(BookRecommendListActivity.this, ReadlineBookActivity.class);
                intent.putExtra("FROM_TIMER_SWITCH", 2);
                BookRecommendListActivity.this.startActivity(intent);
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }


    /**
     * 添加已读完图书判断
     *
     * @param planVo
     * @param bookName
     */
    private void showReReadTipsDialog(AddPlanVo planVo, String bookName) {
        // A book the server marks as finished is re-added as REREAD at once, without asking the
        // user.
        if (planVo.isHasReadEnd()) {
            planVo.setBookAddType(BookAddTypeEnum.REREAD.getNo());
            addBook(getAddPlanArr(planVo));
        } else {
            // A null page number is shown as "0"; a page of 37 turns into "37", which goes into
            // the remembered-page message.
            String currentPage = planVo.getCurrentPageNo() != null ? planVo.getCurrentPageNo().intValue() + "" : "0";
            final String des = "记忆你曾经看到第" + currentPage + "页";
            // The left button ("继续阅读") maps to CONTINUE_READING and the right button ("从头阅读") maps
            // to REREAD; each sends the create request and then closes the dialog.
            final CustomTipsDialog1 customTipsDialog1 = new CustomTipsDialog1(this, bookName, des, "继续阅读", "从头阅读");
            customTipsDialog1.setOnBtnListener(new CustomTipsDialog1.OnBtnListener() {
                // 左右按钮点击
                @Override
                public void onLeftClick(View v) {
                    // Mutates the plan object the server returned, so the other fields it came
                    // with are sent back unchanged; only the add type differs.
                    planVo.setBookAddType(BookAddTypeEnum.CONTINUE_READING.getNo());
                    addBook(getAddPlanArr(planVo));
                    customTipsDialog1.dismiss();
                }

                @Override
                public void onRightClick(View v) {
                    planVo.setBookAddType(BookAddTypeEnum.REREAD.getNo());
                    addBook(getAddPlanArr(planVo));
                    customTipsDialog1.dismiss();
                }
            });
            customTipsDialog1.show();
        }
    }

    /**
     * Unlike getAddPlanJson, this serializes the server's plan object as it is, wrapped in a
     * one-element array, instead of building a new AddPlanVo.
     */
    private String getAddPlanArr(AddPlanVo planVo) {
        List<AddPlanVo> list = new ArrayList<>();
        list.add(planVo);
        Gson gs = new Gson();
        return gs.toJson(list);
    }
}
