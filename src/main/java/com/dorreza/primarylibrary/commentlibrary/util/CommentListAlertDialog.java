/*
 * Shows a full-width dialog anchored to the bottom that lists the comments for one subject, page
 * by page, and has an input for posting a new comment. newInstance stores the subject id in the
 * arguments. onCreateView reads it and fixes the content type, then initView wires up the list
 * manager, the load/refresh helper and the input dialog, and starts the first load. loadComment
 * keeps pageNo and commentList as shared paging state and hands the list to CommentSubjectManager.
 * A successful post publishes an RxBus message and reloads from the first page.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentResponseVo;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBookListCommentMessage;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.CommentSubjectManager;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogComment;

import java.util.ArrayList;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

public class CommentListAlertDialog extends DialogFragment implements OnLoadMoreListener {

    private LoadUtil loadUtil;
    private Dialog commitDialog;

    private Long subId;
    private int type;

    /**
     * The next page to request. It is reset to 0 on a fresh load and advanced after each
     * successful response.
     */
    private int pageNo;

    private DialogComment dialogComment;
    private CommentSubjectManager commentManager;

    /**
     * The accumulated comments. Replaced on a fresh load, appended to when loading more, and
     * always passed whole to commentManager.
     */
    private ArrayList<CommentVo> commentList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomFragmentDialog2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_comment_list, container);
        // 获取传递过来的数据
        subId = getArguments().getLong("subId");
        type = ContentTypeEnum.THEME_TASK_COMMENT.getNo();
        // view初始化
        initView(rootView);
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //与宽度相关的设置需要在：onActivityCreated()方法中调用
        Window dialogWindow=getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.LEFT;

        //设置宽度为全屏
        WindowManager manager =  getActivity().getWindowManager();
        Display display = manager.getDefaultDisplay();
        lp.width = display.getWidth();

        //设置高度
        lp.height = DensityUtil.dip2px(550);
        dialogWindow.setAttributes(lp);

        /****
         * 需要代码的方式禁用事件
         */
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(true);//点击外部是否消失
    }

    private void initView(View rootLayout) {
        dialogComment = new DialogComment(getActivity());
        commitDialog = DialogUtil.creatRequestDialog(getActivity(), "正在提交");
        commentManager = new CommentSubjectManager(getActivity(), rootLayout, subId + "", type);

        // A load error retries from page 0. A pull from the top also reloads from page 0, while
        // any other direction appends the next page.
        loadUtil = new LoadUtil(getActivity(), rootLayout, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadComment(false);
            }
            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                loadComment(direction != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
            }
        });

        TextView tvInput = rootLayout.findViewById(R.id.tv_input);
        LinearLayout llBottom = rootLayout.findViewById(R.id.ll_bottom);
        tvInput.setOnClickListener((view) -> {
            dialogComment.book_comment.setHint("发表评论:");
            dialogComment.show();

        });

        dialogComment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
            }
        });
        // The result argument is ignored, because postComment reads the text straight from the
        // input field.
        dialogComment.setListenser(new DialogComment.OnDialogComment() {
            @Override
            public void ChooseResult(String result) {
                postComment();
            }
        });


        loadComment(false);
    }

    public static CommentListAlertDialog newInstance(Long subId) {
        CommentListAlertDialog commentListAlertDialog = new CommentListAlertDialog();
        Bundle bundle = new Bundle();
        // putLong takes a primitive, so a null subId throws here when it is unboxed.
        bundle.putLong("subId", subId);
        commentListAlertDialog.setArguments(bundle);

        return commentListAlertDialog;
    }



    private void loadComment(boolean isAddList) {
        if (!isAddList) {
            pageNo = 0;
        }
        if (subId == null) {
            return;
        }

        final CommentListReq req = new CommentListReq();
        req.id = subId;
        req.contentType = type;
        req.pageNo = pageNo;

        CommonAppModel.commentList(req, new HttpResultListener<CommentListResponseVo>() {
            @Override
            public void onSuccess(CommentListResponseVo respVo) {
                // The loading view is cleared even when the response reports failure; in that case
                // the list is left unchanged.
                loadUtil.showLoadSuccess();
                if (respVo.isSuccess()) {
                    // pageNo advances on every successful response, including an empty load-more
                    // page. For example, a fresh load asks for page 0 and leaves pageNo at 1, then
                    // the next load-more asks for page 1 and leaves it at 2.
                    pageNo++;
                    if (isAddList) {
                        if (respVo.commentVoArr != null && respVo.commentVoArr.size() > 0) {
                            commentList.addAll(respVo.commentVoArr);
                        } else {
                            // An empty page while appending marks the end of the data and leaves
                            // the list unchanged.
                            loadUtil.setNoMoreData();
                        }
                    } else {
                        commentList = respVo.commentVoArr != null ? respVo.commentVoArr : new ArrayList<CommentVo>();
                    }

                    // An empty list is shown as a no-data state, and setData below still receives
                    // that empty list.
                    if (commentList.size() == 0) {
                        CustomException exception = new CustomException();
                        exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        exception.setExceptionTips("所有评论无内容");
                        loadUtil.showLoadException(exception);
                    }

                    commentManager.setData(commentList);
                }
            }

            @Override
            public void onFailed(Exception ex, String message) {
                loadUtil.showLoadException(ex);
            }
        });
    }




    private void postComment() {
        // The text is trimmed before the checks. Length counts UTF-16 chars, so 201 characters are
        // rejected and 200 pass.
        String commentStr = dialogComment.book_comment.getText().toString().trim();
        if (TextUtils.isEmpty(commentStr)) {
            ToastUtil.showMsg("请输入评论");
            return;
        }

        if (commentStr.length() > 200) {
            ToastUtil.showMsg("内容最多只能200个字");
            return;
        }

        // The progress dialog is dismissed in both the success and the failure callbacks.
        commitDialog.show();
        CommentReq req = new CommentReq();
        req.id = subId;
        req.contentType = type;
        req.content = commentStr;
        CommonAppModel.postComment(getActivity(), req, new HttpResultListener<CommentResponseVo>() {
            @Override
            public void onSuccess(CommentResponseVo respVo) {
                commitDialog.dismiss();
                if (respVo.isSuccess()) {
                    dialogComment.clear();
                    if (respVo.getCommentVo() != null) {
                        RxBookListCommentMessage msg = new RxBookListCommentMessage();
                        msg.setCommentFlag(true);
                        // Tells RxBus subscribers that a comment was added, then clears the field
                        // and reloads from page 0 so the new comment appears.
                        RxBus.getIntanceBus().post(msg);

                        dialogComment.book_comment.setText("");
                        loadComment(false);
                    } else {
                        ToastUtil.showMsg("评论失败！");
                    }
                }
            }
            @Override
            public void onFailed(Exception ex, String message) {
                commitDialog.dismiss();
            }
        });
    }


    @Override
    public void onLoadMore() {

    }

}
