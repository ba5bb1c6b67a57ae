/*
 * Lists the comments on one recommended book list and lets the user add a comment or delete one.
 * Comments are paged by timestamp. loadData(false) resets the cursor to 0 and replaces the list,
 * while loadData(true) sends the timestamp of the last comment received and appends the results.
 * Posting runs from DialogComment into comment(), which puts the new comment at the top, posts an
 * RxBus message and reloads the first page. Deleting through ReprotDelDialogUtil removes the item
 * locally and also posts a message. commentVoArr is the list handed to the adapter, and loading,
 * posting and deleting all change it.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListCommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickBookCommentListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickBookCommentResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentReq;
import com.dorreza.primarylibrary.commentlibrary.event.ReportDelVoListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBookListCommentMessage;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.ui.book.adapter.BookListItemCommentAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.ReprotDelDialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogComment;

import java.util.ArrayList;
import java.util.List;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

public class BookListCommentActivity extends BaseFragmentActivity implements View.OnClickListener {
    private RecyclerView commentListView;
    private TextView cid_comment;
    private BookListItemCommentAdapter blItemCommentAdapter;
    private DialogComment dialogComment;
    /**
     * Put back into the comment box each time the dialog is dismissed. It stays empty, so the hint
     * set in onClick is cleared after each use.
     */
    private String hint = "";
    /**
     * Progress dialog shown while a comment is submitted; it is dismissed on both success and
     * failure.
     */
    private Dialog commitDialog;
    private List<BookListCommentVo> commentVoArr;
    private NavBarManager navBarManager;
    /**
     * Paging cursor: 0 for the first page, otherwise the timestamp of the last comment received.
     */
    private Long timestamp;

    private LoadUtil loadUtil;
    private Long pickBookId;
    private int pageNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booklist_comment);
        // The book list id comes from the "ID_LONG" extra, or 0 when the extra is absent.
        pickBookId = getIntent().getLongExtra("ID_LONG",0L);
        initView();
    }

    private void initView() {
        navBarManager = new NavBarManager(BookListCommentActivity.this);
        navBarManager.setTitle("评论");
        navBarManager.setBackgroundColor(getResources().getColor(R.color.white));
        navBarManager.setAllTextColor(getResources().getColor(R.color.gray_3));
        cid_comment = findViewById(R.id.cid_comment);
        cid_comment.setOnClickListener(this);
        commentListView = findViewById(R.id.commentListViewId);
        commentListView.setLayoutManager(new LinearLayoutManager(this));
        blItemCommentAdapter = new BookListItemCommentAdapter(this);
        // Tapping an item opens the delete dialog for that comment.
        blItemCommentAdapter.setOnBookListItemClickListener(new BookListItemCommentAdapter.OnBookListItemClickListener() {
            @Override
            public void OnBookListItemClick(BookListCommentVo commentVo) {
                delReplyDialog(commentVo);
            }
        });
        commentListView.setAdapter(blItemCommentAdapter);
        commitDialog = DialogUtil.creatRequestDialog(BookListCommentActivity.this,"正在提交");
        dialogComment = new DialogComment(BookListCommentActivity.this);
        dialogComment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogComment.book_comment.setHint(hint);
            }
        });
        // The content argument is not used; comment() reads the dialog's text box itself.
        dialogComment.setListenser(new DialogComment.OnDialogComment() {
            @Override
            public void ChooseResult(String content) {
                comment();
            }
        });
        loadUtil = new LoadUtil(BookListCommentActivity.this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadData(false);
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                // A pull from the top clears the held list and reloads the first page. A pull from
                // any other direction keeps the list and loads the next page.
                boolean refreshFlag = direction == LoadUtil.LoadUtilRefreshLayoutDirection.TOP;
                if (refreshFlag && commentVoArr != null) {
                    commentVoArr.clear();
                }
                loadData(!refreshFlag);
            }
        });
        loadData(false);
    }


    private void loadData(boolean userLoadMoreFlag) {
        if (!userLoadMoreFlag) {
            // Any call that is not a load-more starts again from the first page.
            timestamp = new Long(0L);
        }
        BasePageReq req = new BasePageReq();
        req.id = pickBookId;
        req.timestamp = timestamp;
        CommonAppModel.pickbookCommentList(req, new HttpResultListener<PickBookCommentListResponseVo>() {
            @Override
            public void onSuccess(PickBookCommentListResponseVo response) {
                loadUtil.showLoadSuccess();
                // A response without success ends the loading state but leaves the list and the
                // adapter as they were.
                if (response.isSuccess()) {
                    List<BookListCommentVo> commentVos = response.getCommentVoArr();
                    // The cursor moves only when the page has items, so an empty page leaves it at
                    // the last comment seen. For example, a page ending with a comment stamped
                    // 1500 makes the next load-more request send 1500.
                    if (commentVos!=null && commentVos.size()>0) timestamp = commentVos.get(commentVos.size()-1).getTimestamp();
                    // Load-more appends the new page, or marks the end when the page is empty. A
                    // first-page load replaces the list reference with the list from the response.
                    if (userLoadMoreFlag) {
                        if (commentVos!=null && commentVos.size()>0) {
                            commentVoArr.addAll(commentVos);
                        } else {
                            loadUtil.setNoMoreData();
                        }
                    } else {
                        commentVoArr = commentVos;
                    }
                    // If the list is empty after either path, a no-data state is shown instead of
                    // the list.
                    if (commentVoArr == null || commentVoArr.size()<=0) {
                        CustomException customException = new CustomException();
                        customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        customException.setExceptionTips("书单评论无内容");
                        loadUtil.showLoadException(customException);
                    } else {
                        blItemCommentAdapter.updateData(commentVoArr);
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String errorMsg) {
                loadUtil.showLoadException(e);
            }
        });
    }

    private void comment(){
        String str = dialogComment.book_comment.getText().toString().trim();
        // Blank or whitespace-only text is refused before the progress dialog appears.
        if (str.equals("")) {
            ToastUtil.showMsg("请输入评论");
            return;
        }
        commitDialog.show();
        CommentReq commentReq = new CommentReq();
        commentReq.id = pickBookId;
        commentReq.content = str;
        CommonAppModel.pickbookComment(commentReq, new HttpResultListener<PickBookCommentResponseVo>() {
            @Override
            public void onSuccess(PickBookCommentResponseVo response) {
                commitDialog.dismiss();
                if (response.isSuccess()) {
                    BookListCommentVo commentVo = response.getBookListCommentVo();
                    if (commentVo != null) {
                        if (commentVoArr == null) {
                            commentVoArr = new ArrayList<BookListCommentVo>();
                        }
                        // A non-empty list gets the new comment at index 0 so it shows first; an
                        // empty list just has it appended.
                        if (commentVoArr.size()>0) {
                            commentVoArr.add(0,commentVo);
                        } else {
                            commentVoArr.add(commentVo);
                        }
                        blItemCommentAdapter.notifyDataSetChanged();
                        // Lets RxBus subscribers know that a comment was added.
                        RxBookListCommentMessage message = new RxBookListCommentMessage();
                        message.setCommentFlag(true);
                        RxBus.getIntanceBus().post(message);
                        // Clears the box, then reloads the first page so the list matches the
                        // server.
                        dialogComment.book_comment.setText("");
                        loadData(false);
                    } else{
                        ToastUtil.showMsg("评论失败！");
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String errorMsg) {
                commitDialog.dismiss();
                ToastUtil.showMsg("评论失败！");
            }
        });
    }

    private void delReplyDialog(final BookListCommentVo commentVo) {
        ReprotDelDialogUtil.delBookListDialog(commentVo,this, new ReportDelVoListener() {
            @Override
            public void onDelSuccess() {
                // Removes the same object the adapter was showing, refreshes the view, then lets
                // RxBus subscribers know a comment was deleted.
                commentVoArr.remove(commentVo);
                blItemCommentAdapter.notifyDataSetChanged();
                RxBookListCommentMessage message = new RxBookListCommentMessage();
                message.setDelFlag(true);
                RxBus.getIntanceBus().post(message);
            }

            @Override
            public void onReplyEvent() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The hint is set before the dialog is shown; the dismiss listener then restores the empty
        // hint.
        if (v.getId() == R.id.cid_comment) {
            dialogComment.book_comment.setHint("发表评论:");
            dialogComment.show();
        }
    }
}
