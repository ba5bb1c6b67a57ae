/*
 * Shows the recommended books for one title id and lets the user put each one on the reading shelf
 * or take it off. newInstance stores the id in the arguments, and onCreate reads it back.
 * onCreateView inflates the view once, and initView starts the first load. loadData fetches the
 * list, builds a fresh adapter and wires row clicks to open book details. It wires button clicks
 * to either delBooKById or addReadBook. addReadBook first asks the server whether a plan already
 * exists for the book, which may lead through showReReadTipsDialog, and then calls addBook.
 * Replies update the shared bookListVos entry at the clicked position, and the adapter is then
 * refreshed.
 */
package com.smart.reading.app.readedition;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AddPlanVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookRecommendListVos;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CreateAcBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RereadActivityBookReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RereadActivityBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.BookAddTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.StatusCodeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CreateActivityBookstReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.ReadlineBookActivity;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.BaseTipsDialog;
import com.dorreza.primarylibrary.commentlibrary.widget.CustomTipsDialog1;
import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.smart.reading.app.R;
import com.smart.reading.app.readedition.adapter.RecommendItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecommendItemFragment extends BaseFragment implements View.OnClickListener {

    private SwipyRefreshLayout swipe_layout;
    private RecyclerView read_recommend_relv;
    private RecommendItemAdapter recommendItemAdapter;
    /**
     * Starts empty and is replaced by the server list on each successful non-empty load. The same
     * list instance backs the adapter, so flag changes made here appear after
     * notifyDataSetChanged.
     */
    private List<BookListVo> bookListVos = new ArrayList<>();
    /**
     * 加载失败
     */
    private LinearLayout cc_layout_loadexception;
    /**
     * Created in initView, so loadData must only run after initView has set it.
     */
    private Dialog loadDialog;
    /**
     * Read from the arguments in onCreate and stays null if there are none. The same value is sent
     * on the first load and on every refresh.
     */
    private Long titleId;
    private Long activityBookId;

    /**
     * titleId must be non-null because putLong takes a primitive and unboxing null throws. The key
     * used here is the one onCreate reads back.
     */
    public static RecommendItemFragment newInstance(Long titleId) {
        RecommendItemFragment fragment = new RecommendItemFragment();
        Bundle args = new Bundle();
        args.putLong("RecommendItemFragment", titleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContentView is kept across view recreation, so inflation and the first load happen only
        // once. A reused view is detached from its old parent first, because a view with a parent
        // cannot be added to another one.
        if (mContentView == null) {
            //初始化
            mContentView = inflater.inflate(R.layout.new_recommend_item_fragment, null);
            initView(mContentView);
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so titleId is already set when initView triggers the
        // first load.
        Bundle bundle = getArguments();
        if (bundle != null) {
            titleId = bundle.getLong("RecommendItemFragment");
        }
    }

    private void initView(View view) {
        swipe_layout = view.findViewById(R.id.swipe_layout);
        read_recommend_relv = view.findViewById(R.id.read_recommend_relv);
        cc_layout_loadexception = view.findViewById(R.id.cc_layout_loadexception);

        // Stays hidden until a load fails or returns an empty list.
        cc_layout_loadexception.setVisibility(View.GONE);
        swipe_layout.setColorSchemeResources(R.color.bule_1);
        // A pull in either direction reloads the whole list for the same titleId, and no paging is
        // involved.
        swipe_layout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                loadData(titleId);
            }
        });
        loadDialog = DialogUtil1.creatRequestDialog(getActivity(), "正在加载…");
        // Cancelling the dialog only hides it; the request keeps running and its callback still
        // updates the views.
        loadDialog.setCancelable(true);

        loadData(titleId);
    }

    private void loadData(Long titleId) {
        loadDialog.show();
        CommonAppModel.pickRecommendListInfo(titleId, new HttpResultListener<BookRecommendListVos>() {
            @Override
            public void onSuccess(BookRecommendListVos bookRecommendListVos) {
                // The dialog is dismissed only while its activity is alive, which avoids touching
                // a window whose activity is finishing.
                if (loadDialog != null && getActivity() != null && !getActivity().isFinishing()) {
                    loadDialog.dismiss();
                }
                swipe_layout.setRefreshing(false);
                List<BookListVo> bookListVoList = bookRecommendListVos.getBookListVos();
                // An empty reply shows the failure layout and returns early, leaving the previous
                // list and adapter in place.
                if (bookListVoList.size() == 0) {
                    cc_layout_loadexception.setVisibility(View.VISIBLE);
                    return;
                }
                cc_layout_loadexception.setVisibility(View.GONE);
                // Each successful load creates a new layout manager and adapter, so both click
                // listeners are attached again to the new adapter.
                bookListVos = bookListVoList;
                read_recommend_relv.setLayoutManager(new LinearLayoutManager(getActivity()));
                recommendItemAdapter = new RecommendItemAdapter(bookListVos);
                read_recommend_relv.setAdapter(recommendItemAdapter);
                /**
                 * set onItem Click
                 * */
                recommendItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        BookListVo bookVo = (BookListVo) adapter.getItem(position);
                        Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                        intent.putExtra("bookId", bookVo.getId());
                        intent.putExtra("url", bookVo.getCoverUrl());
                        //使用共享元素转场动画
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view.findViewById(R.id.bookcover), "bookcover");
                        getActivity().startActivity(intent, options.toBundle());
                    }
                });
                // The row's child button toggles shelf membership. A book already added is removed
                // by its activity book id; otherwise it is added through the re-read check.
                recommendItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View childView, int position) {
                        BookListVo bookVo = (BookListVo) adapter.getItem(position);
                        if (bookVo == null) return;
                        if (bookVo.isHasAddBook()) {
                            //已加入则移出书架
                            if (bookVo.getActivityBookId() == null) return;
                            delBooKById(bookVo.getActivityBookId(), position);
                            return;
                        }
                        //未加入则加入书架
                        addReadBook(bookVo.getId(), bookVo.getName(), AddBookChannelEnum.ACTIVITY_SEARCH_SYSTEM_BOOK.getNo(), position);

                    }
                });
            }

            @Override
            public void onFailed(Exception e, String errorMsg) {
                loadDialog.dismiss();
                //刷新停止
                swipe_layout.setRefreshing(false);
                cc_layout_loadexception.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Wraps the book in a one-element plan array marked as a new add and sends it to
     * rereadActivityBooks. A successful reply with plans means the book has earlier progress,
     * which goes to the re-read dialog. A successful reply without plans goes straight to addBook.
     * For example, bookId 42 with no returned plans leads to addBook being sent the same single
     * new-add plan for 42.
     */
    public void addReadBook(long bookId, String bookName, int addBookChannel, int position) {
        RereadActivityBookReq req = new RereadActivityBookReq();
        String addPlanArr = getAddPlanJson(bookId, addBookChannel);
        req.addPlanArr = addPlanArr;
        CommonAppModel.rereadActivityBooks(req, new HttpResultListener<RereadActivityBooksResponseVo>() {
            @Override
            public void onSuccess(RereadActivityBooksResponseVo vo) {
                if (vo.isSuccess()) {
                    List<AddPlanVo> addPlanVos = vo.getAddPlanArr();
                    if (addPlanVos != null && addPlanVos.size() > 0) {
                        // Only the first plan is used, since the request carried exactly one book.
                        AddPlanVo planVo = addPlanVos.get(0);
                        showReReadTipsDialog(planVo, bookName, position);
                    } else {
                        // This rebuilds the same JSON that was sent in the request, so the created
                        // entry keeps the NEW_ADD type.
                        addBook(getAddPlanJson(bookId, addBookChannel), position);
                    }

                } else if (vo.getStatusCode() != null
                        && vo.getStatusCode().equals(StatusCodeEnum.READING_BOOK_NOT_EXCEED_THREE.getNo())) {
                    // The reading-book limit shows its dialog; any other unsuccessful reply a
                    // general failure message.
                    showTipsDialog();
                } else {
                    ToastUtil.showMsg("数据请求失败！");
                }


            }

            @Override
            public void onFailed(Exception e, String errorMsg) {
                ToastUtil.showMsg("数据请求失败！");
            }
        });

    }

    /**
     * On a successful reply the row at position is marked as not added and the list redrawn. The
     * row's activity book id is left as it was.
     */
    private void delBooKById(Long activityBookId, int position) {
        CommonAppModel.delActBook(activityBookId, new HttpResultListener<BaseResponseVo>() {
            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                if (baseResponseVo.isSuccess()){
                    ToastUtil.showMsg("已移出书架");
                    // position comes from the click, so it must still index the same book in
                    // bookListVos when the reply arrives.
                    bookListVos.get(position).setHasAddBook(false);
                    recommendItemAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(Exception e, String errorMsg) {

            }
        });

    }

    /**
     * Creates the shelf entry from the plan JSON. On success it stores the first returned activity
     * book id in the row, so a later button click can delete it, and it marks the row as added.
     */
    private void addBook(String addPlanArr, int position) {
        CreateActivityBookstReq req = new CreateActivityBookstReq();
        req.addPlanArr = addPlanArr;
        CommonAppModel.createActivityBooks(req, new HttpResultListener<CreateAcBookResponseVo>() {
            @Override
            public void onSuccess(CreateAcBookResponseVo vo) {
                if (vo.isSuccess()) {
                    // If no ids come back, the row is still marked added but keeps its old
                    // activity book id, which may be null and then blocks removal.
                    if (vo.getActivityBookIds() != null && vo.getActivityBookIds().size() > 0 ){
                        bookListVos.get(position).setActivityBookId(vo.getActivityBookIds().get(0));
                    }
                    bookListVos.get(position).setHasAddBook(true);
                    ToastUtil.showMsg("成功加入书架");
                    recommendItemAdapter.notifyDataSetChanged();
                } else if (vo.getStatusCode() != null
                        && vo.getStatusCode().equals(StatusCodeEnum.READING_BOOK_NOT_EXCEED_THREE.getNo())) {
                    showTipsDialog();
                } else {
                    ToastUtil.showMsg("数据请求失败！");
                }
            }

            @Override
            public void onFailed(Exception e, String errorMsg) {
                ToastUtil.showMsg("添加失败");
            }
        });
    }

    /**
     * Builds a fresh plan from only the id, the channel and the NEW_ADD type, serialized by Gson
     * as a JSON array holding that single object.
     */
    private String getAddPlanJson(long bookId, int addBookChannel) {
        List<AddPlanVo> list = new ArrayList<>();
        AddPlanVo vo = new AddPlanVo();
        vo.setId(bookId);
        vo.setAddBookChannel(addBookChannel);
        vo.setBookAddType(BookAddTypeEnum.NEW_ADD.getNo());
        list.add(vo);
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return json;
    }

    /**
     * The left button only closes the dialog. The right one closes it and opens
     * ReadlineBookActivity with the FROM_TIMER_SWITCH extra set to 2.
     */
    private void showTipsDialog() {

        final BaseTipsDialog dialog = new BaseTipsDialog(getActivity());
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
                Intent intent = new Intent(getActivity(), ReadlineBookActivity.class);
                intent.putExtra("FROM_TIMER_SWITCH", 2);
                startActivity(intent);


            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * 是否 重读阅读中提示Dialog
     *
     * @param vo
     */
    private void showReReadTipsDialog(final AddPlanVo vo, String bookName, final int position) {

        // A book read to the end skips the dialog and is always added back as a re-read.
        if (vo.isHasReadEnd()) {
            vo.setBookAddType(BookAddTypeEnum.REREAD.getNo());
            addBook(getAddPlanArr(vo), position);
            return;
        }
        String title = bookName;
        // A missing page number is shown as page 0.
        int currentPageNo = vo.getCurrentPageNo() != null ? vo.getCurrentPageNo().intValue() : 0;
        String desc = "记忆你曾经看到第" + currentPageNo + "页";
        String leftTxt = "继续阅读";
        String rightTxt = "从头阅读";
        final CustomTipsDialog1 customTipsDialog1 = new CustomTipsDialog1(getActivity(), title, desc, leftTxt, rightTxt);
        //左键继续阅读，右键从头阅读
        customTipsDialog1.setOnBtnListener(new CustomTipsDialog1.OnBtnListener() {
            @Override
            public void onLeftClick(View view) {
                // The server's own plan object is changed in place, so its other fields are sent
                // back unchanged with only the add type replaced.
                vo.setBookAddType(BookAddTypeEnum.CONTINUE_READING.getNo());
                addBook(getAddPlanArr(vo), position);
                customTipsDialog1.dismiss();
            }

            @Override
            public void onRightClick(View view) {
                vo.setBookAddType(BookAddTypeEnum.REREAD.getNo());
                addBook(getAddPlanArr(vo), position);
                customTipsDialog1.dismiss();
            }
        });
        customTipsDialog1.show();
    }

    /**
     * Unlike getAddPlanJson, this wraps an existing plan, keeping every field the server returned,
     * in a one-element JSON array.
     */
    private String getAddPlanArr(AddPlanVo vo) {
        List<AddPlanVo> list = new ArrayList<>();
        list.add(vo);
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return json;
    }
}
