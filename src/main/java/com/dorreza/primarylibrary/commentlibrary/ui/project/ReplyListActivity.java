/*
 * Shows all replies to one comment, named by the intent extras "commentId", "type" and,
 * optionally, "accountVo", and lets the user post a new reply. Replies load page by page through
 * CommonAppModel.replyList, with the timestamp of the last reply received used as the cursor for
 * the next page. The LoadUtil pull callbacks choose between reloading from the start and
 * appending. replyToatalVoArr is the same list the adapter displays, so every add or remove is
 * followed by notifyDataSetChanged. For theme-subject content, new and deleted replies are also
 * posted on RxBus with message type 1 or 2 and the comment id.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyResponseVo;
import com.dorreza.primarylibrary.commentlibrary.event.ReportDelVoListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxSubjectTaskMessage;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.ReprotDelDialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReplyListActivity extends BaseActivity implements View.OnClickListener{


    private ReplyCommentAdapter replyCommentAdapter;
    private EditText replyEdit;
    private Button commitBtn;
    private ListView replyListView;
    private int pageNo;
    private int type;
    private String commentId;
    /**
     * Replaced by the response list on a fresh load and then handed to the adapter, so the
     * activity and the adapter keep referring to the same list.
     */
    private List<ReplyVo> replyToatalVoArr = new ArrayList<ReplyVo>();
    private LoadUtil loadUtil;

    /**
     * 最后一条已加载回复的时间戳，用于分页
     */
    private Long timestamp;

    /**
     * Stays null when the "accountVo" extra is missing or is not an AccountVo; it is copied onto a
     * reply before the delete dialog opens.
     */
    private AccountVo taskAccountVo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE,true);
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed when the screen opens, even though the reply box is on it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_replylist_comment);
        initRes();
    }

    protected void initRes() {
        new NavBarManager(this).txt_title.setText("所有回复");

		commitBtn = findViewById(R.id.replyCommitBtnId);
		commitBtn.setOnClickListener(this);
		replyEdit = findViewById(R.id.replyEditId);
		replyListView = findViewById(R.id.replyListViewId);

		replyCommentAdapter = new ReplyCommentAdapter(this);
		replyListView.setAdapter(replyCommentAdapter);


        Serializable sAccount = getIntent().getSerializableExtra("accountVo");
        // Any other kind of extra is ignored.
        if (sAccount != null && sAccount instanceof AccountVo) {
            taskAccountVo = (AccountVo) sAccount;
        }
        commentId = getIntent().getStringExtra("commentId");
        // Without a "type" extra, the content is treated as a book comment.
        type = getIntent().getIntExtra("type", ContentTypeEnum.BOOK_COMMENT.getNo());


        loadUtil = new LoadUtil(this, new LoadUtil.onLoadListener() {
            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {

                // Pulling from the top clears the list and calls refreshData(false), which resets
                // the cursor to 0 and replaces the list. Any other direction calls
                // refreshData(true), which appends the page after the current cursor.
                boolean isTop = direction == LoadUtil.LoadUtilRefreshLayoutDirection.TOP ? true : false;
                if (isTop) {
                    replyToatalVoArr.clear();
                    replyCommentAdapter.notifyDataSetChanged();
                }

                refreshData(!isTop);
            }

            @Override
            public void OnLoadException() {

            }
        });
        replyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only theme-subject replies open the delete dialog on tap. The position indexes
                // replyToatalVoArr directly, which matches the rows because the adapter shares
                // that list.
                if (type == ContentTypeEnum.THEME_SUBJECT.getNo()) {
                    delReplyDialog(replyToatalVoArr.get(position));
                }
            }
        });
		// The first load goes through the append path. timestamp is still null here, so the
		// request carries a null timestamp and the result is added to the empty list.
		refreshData(true);
	}

    private void refreshData( boolean isMore) {

        // Without a commentId nothing is requested and the list stays empty.
        if (commentId != null) {
            loadReply(isMore);
        }
    }

    private void loadReply(final boolean isMore) {

        if (!isMore) {
            // A fresh load starts the cursor at 0.
            timestamp = new Long(0);
        }

        if (commentId == null) {
            return;
        }

        ReplyListReq req = new ReplyListReq();
        // commentId must be a decimal number, or parseLong throws NumberFormatException.
        req.id = Long.parseLong(commentId);
        req.contentType = type;
        req.timestamp = timestamp;
        CommonAppModel.replyList(req, new HttpResultListener<ReplyListResponseVo>() {
            @Override
            public void onSuccess(ReplyListResponseVo response) {

                // The load indicator is cleared even when the server reports failure, in which
                // case the list is left as it was.
                loadUtil.showLoadSuccess();
                if (response.isSuccess()) {

                    List<ReplyVo> replyVoArr = response.getReplyVoArr();
                    // The cursor moves to the last reply's timestamp. An empty page leaves it
                    // unchanged.
                    if (replyVoArr != null && replyVoArr.size() > 0) {
                        //只用最后一条数据的时间戳
                        timestamp = replyVoArr.get(replyVoArr.size() - 1).timestamp;
                    }

                    // When appending, an empty or null page tells LoadUtil that there is no more
                    // data. When not appending, the response list replaces the old one, and a null
                    // list becomes empty.
                    if (isMore) { //加载更多的数据
                        if (replyVoArr != null && replyVoArr.size() > 0) {
                            replyToatalVoArr.addAll(replyVoArr);
                        } else {
                            loadUtil.setNoMoreData();
                        }
                    } else {
                        replyToatalVoArr = replyVoArr != null ? replyVoArr : new ArrayList<ReplyVo>();
                    }
                    // Passes the activity's own list, so later additions and removals reach the
                    // adapter without another setObjects call.
                    replyCommentAdapter.setObjects(replyToatalVoArr);
                }
            }

            @Override
            public void onFailed(Exception exception, String message) {
                loadUtil.showLoadException(exception);
            }
        });
    }

    private void postComment(String commentContent) {

        if (commentId == null) {
            return;
        }

        ReplyReq req = new ReplyReq();
        req.id = Long.parseLong(commentId);
        req.contentType = type;
        req.content = commentContent;

        CommonAppModel.reply(this, req, new HttpResultListener<ReplyResponseVo> () {
            @Override
            public void onSuccess(ReplyResponseVo response) {

                if (response.isSuccess()) {
                    List<ReplyVo> list = new ArrayList<ReplyVo>();
                    ReplyVo replyVo = response.getReplyVo();
					list.add(replyVo);

                    replyVo = response.getReplyVo();
                    if (replyVo != null) {
                        // The new reply is placed at the top of the list.
                        if (replyToatalVoArr.size() > 0) {
                            replyToatalVoArr.add(0, replyVo);
                        } else {
                            replyToatalVoArr.add(replyVo);
                        }
                    }
                    // 清空文本
                    replyEdit.setText("");
                    replyCommentAdapter.notifyDataSetChanged();
                    //刷新操作
                    if (type == ContentTypeEnum.THEME_SUBJECT.getNo()) {
                        // This message is sent whenever the post succeeds, even when the response
                        // carried no reply; in that case the message's reply is null.
                        RxSubjectTaskMessage rxbusSubjectTaskMessage = new RxSubjectTaskMessage();
                        // 1：新增回复
                        rxbusSubjectTaskMessage.setMsgType(1);
                        rxbusSubjectTaskMessage.setTaskRecordVoId(Long.parseLong(commentId));
                        rxbusSubjectTaskMessage.setReplyVo(replyVo);
                        RxBus.getIntanceBus().post(rxbusSubjectTaskMessage);
                    }
                }
            }

            // On failure nothing is shown, and the typed text stays in the box.
            @Override
            //回复失败
            public void onFailed(Exception exception, String message) {
            }
        });
    }

    private void delReplyDialog(final ReplyVo replyVo) {

        // The dialog always receives the theme-subject-comment type; it is reached only when type
        // is THEME_SUBJECT.
        int replyType = ContentTypeEnum.THEME_SUBJECT_COMMENT.getNo();
        // Attaches the account from the intent, which may be null, to the reply before it is
        // handed to the dialog.
        replyVo.issAccountVo = taskAccountVo;

        ReprotDelDialogUtil.delReplyDialog(replyVo, ReplyListActivity.this, replyType,
                new ReportDelVoListener() {
                    @Override
                    public void onDelSuccess() {
                        // remove(Object) drops the first entry equal to this reply.
                        replyToatalVoArr.remove(replyVo);
                        replyCommentAdapter.notifyDataSetChanged();
                        RxSubjectTaskMessage rxbusSubjectTaskMessage = new RxSubjectTaskMessage();
                        // 2：删除回复
                        rxbusSubjectTaskMessage.setMsgType(2);
                        rxbusSubjectTaskMessage.setTaskRecordVoId(Long.parseLong(commentId));
                        rxbusSubjectTaskMessage.setReplyVo(replyVo);
                        RxBus.getIntanceBus().post(rxbusSubjectTaskMessage);
                    }

                    @Override
                    public void onReplyEvent() {

                    }
                });
    }

    @Override
    public void onClick(View v) {
		if (v.getId() == R.id.replyCommitBtnId) {
			// After trimming, text of only spaces counts as empty, and a toast is shown instead of
			// posting.
			String commentContent = replyEdit.getText().toString().trim();
			if(TextUtils.isEmpty(commentContent)){
                Toast.makeText(getApplicationContext(), "请说点什么吧！",
                        Toast.LENGTH_SHORT).show();
            }else{
                postComment(commentContent);
            }
		}
	}
}
