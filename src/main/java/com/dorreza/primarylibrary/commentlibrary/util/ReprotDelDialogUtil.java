/*
 * Builds the action dialogs for reading notes, posts, comments, replies, task submissions and
 * book-list comments, and carries out the delete or report action the user picks. Each public
 * entry point checks the item's runtime type and works out which action label to show: delete,
 * report, already reported, add note or none. For most types the choice depends on the item's
 * author ids and the logged-in ids from UserInfoManager. Choosing delete opens a second
 * confirmation dialog in a private helper, which calls a CommonAppModel delete endpoint and, on a
 * successful response, shows its status message and calls the listener's onDelSuccess. Choosing
 * report starts RCReportActivity with the content type and id, and reply calls onReplyEvent. No
 * state is kept between calls; each listener works only on the locals and arguments it captures.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListCommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentShowVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyNoticeVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskSubmitRecordVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentReq;
import com.dorreza.primarylibrary.commentlibrary.event.ReportDelVoListener;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.CommentBookListActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.RCReportActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.ReadCircleItemDetailActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.ReadNoteTwoActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.beanvo.MyFootPrintDetailVo;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogTopicReprotDel;

/**
 * Static methods only; every dialog and network callback gets its data from captured arguments and
 * locals.
 */
public class ReprotDelDialogUtil {

    /**
     * Reading-note footprint dialog: only a MyFootPrintDetailVo with a non-null essay status gets
     * a label, where status 1 offers delete and status 2 offers adding a note; any other status
     * leaves the label empty. Any other non-null object still gets a dialog, with all texts empty
     * and both ids left at 0.
     */
    public static void reportDelDialogs(Object dataObject, Activity mActivity, final ReportDelVoListener listener) {
        if(dataObject==null){
            return;
        }
        String subTitle="";
        String mainText="";
        String buttonText="";
        Long reportId=0L;

        Long idSign = 0L;
       if (dataObject instanceof MyFootPrintDetailVo) {
            MyFootPrintDetailVo vo = (MyFootPrintDetailVo) dataObject;
            // A null status returns before any dialog is built, which also keeps the == 1
            // comparison below from unboxing null.
            if(vo.getEssayStatus()==null){
                return;
            }
            if(vo.getEssayStatus()==1){
                buttonText="删除";
            }else if(vo.getEssayStatus()==2){
                buttonText="添加笔记";
            }
            // The activity-book id and sign-record id become the extras for the note screen; the
            // sign-record id is also what delDialogs deletes.
            reportId = vo.getActivityBookId();
            idSign=vo.getSignRecordId();

            subTitle = "对此条笔记发布内容？";
        }
        DialogTopicReprotDel del = new DialogTopicReprotDel(mActivity, subTitle, mainText, buttonText);
        // New locals are needed because reportId and idSign are reassigned above, and the
        // anonymous listener may capture only effectively final variables.
        Long finalReportId = reportId;
        Long finalIdSign = idSign;
        del.setOnItemClickListener(new DialogTopicReprotDel.OnItemClickListener() {
                @Override
                public void OnItemClick(String str) {
                    // The string the dialog reports is matched against the same labels set above,
                    // so a label changed in one place but not the other stops that action from
                    // firing.
                    if(str.equals("删除")){
                        delDialogs(dataObject,mActivity,listener);

                    }else if(str.equals("添加笔记")){
                        Intent intent = new Intent(mActivity, ReadNoteTwoActivity.class);
                        // The note screen receives SKIP_TYPE 1 plus both ids under these exact
                        // keys.
                        intent.putExtra("SKIP_TYPE", 1);
                        intent.putExtra("activityBook_Id", finalReportId);
                        intent.putExtra("signRecord_Id", finalIdSign);
                        mActivity.startActivity(intent);
                    }
                }
            });
        del.show();
    }

    /**
     * Confirmation step for deleting a footprint note. delId comes from the sign-record id, or
     * stays 0 for other types. Every click callback from this dialog sends the delete request,
     * whatever string it carries.
     */
    private static void delDialogs(Object dataObject, Activity mActivity, final ReportDelVoListener listener) {
        String subTitle="";
        String mainText="";
        String buttonText="确认删除";
        Long delId=0L;
        int contentType=ContentTypeEnum.BOOK_COMMENT.getNo();
        if(dataObject instanceof MyFootPrintDetailVo){
            MyFootPrintDetailVo detailVo=(MyFootPrintDetailVo)dataObject;
            delId=detailVo.getSignRecordId();
            subTitle="确定要删除该随笔吗？";

        }
        DialogTopicReprotDel del = new DialogTopicReprotDel(mActivity, subTitle, mainText, buttonText);
        Long finalDelId = delId;
        del.setOnItemClickListener(new DialogTopicReprotDel.OnItemClickListener() {
            @Override
            public void OnItemClick(String str) {

                // delessay takes only the id; a 0 id from a non-footprint object is still sent.
                CommonAppModel.delessay(finalDelId, new HttpResultListener<BaseResponseVo>() {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        // Only a response whose isSuccess() is true shows the server's status
                        // message and notifies the listener; a false response or an onFailed call
                        // shows nothing.
                        if (baseResponseVo.isSuccess()) {
                            ToastUtil.showMsg(baseResponseVo.getStatusMsg());
                            if (listener != null) {
                                listener.onDelSuccess();
                            }
                        }
                    }

                    @Override
                    public void onFailed(Exception e, String errorMessage) {

                    }
                });
            }
        });
        del.show();
    }

    /**
     * Action dialog for posts and comments on book screens. Delete is offered for a post the
     * viewer wrote, or for a comment the viewer wrote or whose post the viewer wrote. Otherwise
     * the label is report, unless getHasInformat() is true, which keeps the default
     * already-reported label. CommentShowVo and TaskSubmitRecordVo always get delete, and any
     * other type gets an empty label.
     */
    public static void reportDelDialog(Object dataObject, Activity mActivity, final ReportDelVoListener listener) {
        String subTitle="";
        String mainText="";
        // Already-reported is the starting label, so it survives only for items the viewer does
        // not own and has already reported.
        String buttonText="已举报";
        int reportType= ContentTypeEnum.BOOK_COMMENT.getNo();
        Long reportId=0L;

        if(dataObject==null){
            return;
        }
        // The logged-in account is only null-checked; ownership is decided by comparing author ids
        // with getDefaultID().
        AccountVo myAccount= UserInfoManager.getInstance().getLoginAccountVos();
        if (dataObject instanceof PostsVo) {
            PostsVo vo = (PostsVo) dataObject;
            AccountVo accountVo = vo.getAccountVo();
            // A missing author or no logged-in account returns without showing a dialog.
            if(accountVo==null || myAccount==null) {
                return;
            }
            boolean isOwn = false;
            // A null author id leaves isOwn false, so the item is treated as someone else's.
            if (accountVo.accountId != null) {
                isOwn = accountVo.accountId.equals(UserInfoManager.getInstance().getDefaultID());
            }

            if (isOwn ) {
                buttonText = "删除";
            } else {
                // Example: hasInformat true keeps the already-reported label; false or null gives
                // report.
                if(vo.getHasInformat()!=null) {
                    if(!vo.getHasInformat()){
                        buttonText = "举报";
                    }
                } else {
                    if(!false){
                        buttonText = "举报";
                    }
                }
            }

            reportId = vo.getId();
            // The post's id and the POSTINGS type become the extras for the report screen.
            reportType=ContentTypeEnum.POSTINGS.getNo();
            mainText = "要对这个帖子进行什么操作？";

        } else if (dataObject instanceof CommentVo) {
            CommentVo vo = (CommentVo) dataObject;
            AccountVo accountVo = vo.getAccountVo();
            if(accountVo==null || myAccount==null) {
                return;
            }
            boolean isOwn = false;
            boolean isIssuwer = false;
            if (accountVo.accountId != null) {
                isOwn = accountVo.accountId.equals(UserInfoManager.getInstance().getDefaultID());
            }
            reportType=ContentTypeEnum.BOOK_COMMENT.getNo();
            // A non-null postAccountVo makes this a post comment: the type becomes
            // POSTINGS_COMMENT and the post's author also gets delete. Example: viewer id 7,
            // comment by 9 on a post by 7, so isIssuwer is true and the label is delete.
            if(vo.postAccountVo!=null){
                if (vo.postAccountVo.accountId != null) {
                    isIssuwer = vo.postAccountVo.accountId.equals(UserInfoManager.getInstance().getDefaultID());
                }
                reportType=ContentTypeEnum.POSTINGS_COMMENT.getNo();
            }

            if (isOwn || isIssuwer) {
                buttonText = "删除";
            } else {
                if(vo.getHasInformat()!=null) {
                    if(!vo.getHasInformat()){
                        buttonText = "举报";
                    }
                } else {
                    if(!false){
                        buttonText = "举报";
                    }
                }
            }

            // Shown as "nickname:content"; Java turns a null part into the text "null".
            mainText = accountVo.nickname + ":" + vo.content;
            reportId = vo.getId();
            // This reply label is what the click handler matches to call onReplyEvent.
            subTitle = "回复";
        } else if (dataObject instanceof CommentShowVo) {
            // CommentShowVo has no ownership test: once an author and a login account exist the
            // label is delete, and reportId stays 0.
            CommentShowVo vo = (CommentShowVo) dataObject;
            AccountVo accountVo = vo.getAccountVo();
            if(accountVo==null || myAccount==null) {
                return;
            }
            buttonText = "删除";
            mainText = accountVo.nickname + ": " + vo.getContent();

        }else if(dataObject instanceof TaskSubmitRecordVo){
            // Task submissions get delete without any account check; delDialog reads their id
            // later.
            buttonText = "删除";
            mainText = "要对这个作品进行什么操作?";
        } else {
            // Unrecognised types get an empty label, so neither delete nor report is offered.
            buttonText = "";
        }
        // mainText goes in the first text slot here and subTitle in the second.
        DialogTopicReprotDel del = new DialogTopicReprotDel(mActivity, mainText, subTitle, buttonText);
        // Effectively final copies for the listener, as in reportDelDialogs.
        int finalReportType = reportType;
        Long finalReportId = reportId;
        del.setOnItemClickListener(new DialogTopicReprotDel.OnItemClickListener() {
            @Override
            public void OnItemClick(String str) {
                if(str.equals("删除")){
                    // Delete passes the original object on; delDialog works out the id and content
                    // type again instead of using reportType.
                    delDialog(dataObject,mActivity,listener);

                } else  if(str.equals("举报")){

                    Intent intent = new Intent(mActivity, RCReportActivity.class);
                    intent.putExtra("REPORT_TYPE", finalReportType);
                    intent.putExtra("REPORT_ID", finalReportId);
                    // SKIP_TYPE depends on the launching activity's class: 1 for the
                    // reading-circle detail, 2 for the book comment list or book details; from any
                    // other activity the extra is absent.
                    if(mActivity instanceof ReadCircleItemDetailActivity) {
                        intent.putExtra("SKIP_TYPE", 1);
                    } else if(mActivity instanceof CommentBookListActivity ||mActivity instanceof BookDetailsActivity ){
                        intent.putExtra("SKIP_TYPE", 2);
                    }

                    mActivity.startActivity(intent);
                }else if(str.equals("回复")){
                    if(listener!=null){
                        listener.onReplyEvent();
                    }
                }
            }
        });
        del.show();
    }
    /**
     * Same flow as reportDelDialog, except the starting report type is THEME_COMMENT instead of
     * BOOK_COMMENT. A CommentVo without a post author therefore keeps THEME_COMMENT. Delete and
     * report lead to the same delDialog and RCReportActivity.
     */
    public static void subJectDelDialog(Object dataObject, Activity mActivity, final ReportDelVoListener listener) {
        String subTitle="";
        String mainText="";
        String buttonText="已举报";
        int reportType= ContentTypeEnum.THEME_COMMENT.getNo();
        Long reportId=0L;

        if(dataObject==null){
            return;
        }
        AccountVo myAccount= UserInfoManager.getInstance().getLoginAccountVos();
        if (dataObject instanceof PostsVo) {
            PostsVo vo = (PostsVo) dataObject;
            AccountVo accountVo = vo.getAccountVo();
            if(accountVo==null || myAccount==null) {
                return;
            }
            boolean isOwn = false;
            if (accountVo.accountId != null) {
                isOwn = accountVo.accountId.equals(UserInfoManager.getInstance().getDefaultID());
            }

            if (isOwn ) {
                buttonText = "删除";
            } else {
                if(vo.getHasInformat()!=null) {
                    if(!vo.getHasInformat()){
                        buttonText = "举报";
                    }
                } else {
                    if(!false){
                        buttonText = "举报";
                    }
                }
            }

            reportId = vo.getId();
            reportType=ContentTypeEnum.POSTINGS.getNo();
            mainText = "要对这个帖子进行什么操作？";

        } else if (dataObject instanceof CommentVo) {
            CommentVo vo = (CommentVo) dataObject;
            AccountVo accountVo = vo.getAccountVo();
            if(accountVo==null || myAccount==null) {
                return;
            }
            boolean isOwn = false;
            boolean isIssuwer = false;
            if (accountVo.accountId != null) {
                isOwn = accountVo.accountId.equals(UserInfoManager.getInstance().getDefaultID());
            }
            // Without a post author the comment keeps THEME_COMMENT; with one it becomes
            // POSTINGS_COMMENT just below.
            reportType=ContentTypeEnum.THEME_COMMENT.getNo();
            if(vo.postAccountVo!=null){
                if (vo.postAccountVo.accountId != null) {
                    isIssuwer = vo.postAccountVo.accountId.equals(UserInfoManager.getInstance().getDefaultID());
                }
                reportType=ContentTypeEnum.POSTINGS_COMMENT.getNo();
            }

            if (isOwn || isIssuwer) {
                buttonText = "删除";
            } else {
                if(vo.getHasInformat()!=null) {
                    if(!vo.getHasInformat()){
                        buttonText = "举报";
                    }
                } else {
                    if(!false){
                        buttonText = "举报";
                    }
                }
            }

            mainText = accountVo.nickname + ":" + vo.content;
            reportId = vo.getId();
            subTitle = "回复";
        } else if (dataObject instanceof CommentShowVo) {
            CommentShowVo vo = (CommentShowVo) dataObject;
            AccountVo accountVo = vo.getAccountVo();
            if(accountVo==null || myAccount==null) {
                return;
            }
            buttonText = "删除";
            mainText = accountVo.nickname + ": " + vo.getContent();

        }else if(dataObject instanceof TaskSubmitRecordVo){
            buttonText = "删除";
            mainText = "要对这个作品进行什么操作?";
        } else {
            buttonText = "";
        }
        DialogTopicReprotDel del = new DialogTopicReprotDel(mActivity, mainText, subTitle, buttonText);
        int finalReportType = reportType;
        Long finalReportId = reportId;
        del.setOnItemClickListener(new DialogTopicReprotDel.OnItemClickListener() {
            @Override
            public void OnItemClick(String str) {
                if(str.equals("删除")){
                    delDialog(dataObject,mActivity,listener);

                } else  if(str.equals("举报")){

                    Intent intent = new Intent(mActivity, RCReportActivity.class);
                    intent.putExtra("REPORT_TYPE", finalReportType);
                    intent.putExtra("REPORT_ID", finalReportId);
                    if(mActivity instanceof ReadCircleItemDetailActivity) {
                        intent.putExtra("SKIP_TYPE", 1);
                    } else if(mActivity instanceof CommentBookListActivity ||mActivity instanceof BookDetailsActivity ){
                        intent.putExtra("SKIP_TYPE", 2);
                    }

                    mActivity.startActivity(intent);
                }else if(str.equals("回复")){
                    if(listener!=null){
                        listener.onReplyEvent();
                    }
                }
            }
        });
        del.show();
    }

    /**
     * Confirmation step shared by reportDelDialog and subJectDelDialog. It reads the id and the
     * server content type from the object: posts use POSTINGS, task submissions THEME_SUBJECT,
     * CommentShowVo its own content type, and CommentVo is resolved below. Every click callback
     * sends a CommentReq to CommonAppModel.deleteComment; any other type sends id 0 with
     * BOOK_COMMENT.
     */
    private static void delDialog(Object dataObject, Activity mActivity, final ReportDelVoListener listener) {
        String subTitle="";
        String mainText="";
        String buttonText="确认删除";
        Long delId=0L;
        int contentType=ContentTypeEnum.BOOK_COMMENT.getNo();
        if(dataObject instanceof PostsVo){
            PostsVo vo=(PostsVo)dataObject;
            delId=vo.getId();
            contentType=ContentTypeEnum.POSTINGS.getNo();
            subTitle="帖子删除后，相关的评论都会一起删除";
        } else if(dataObject instanceof CommentVo){
            CommentVo vo=(CommentVo)dataObject;
            delId=vo.getId();
            // Priority for CommentVo: a post author gives POSTINGS_COMMENT; otherwise the comment
            // type is matched against THEME_COMMENT, then THEME_COMMENT_REL, and falls back to
            // BOOK_COMMENT. Example: postAccountVo null and commentType equal to
            // THEME_COMMENT_REL's number gives THEME_COMMENT_REL.
            if(vo.postAccountVo!=null){
                contentType=ContentTypeEnum.POSTINGS_COMMENT.getNo();
            } else {
                // intValue() unboxes the enum number, so == compares values.
                if(vo.getCommentType()==ContentTypeEnum.THEME_COMMENT.getNo().intValue()){
                    contentType= ContentTypeEnum.THEME_COMMENT.getNo();
                } else if(vo.getCommentType()==ContentTypeEnum.THEME_COMMENT_REL.getNo().intValue()){
                    contentType=ContentTypeEnum.THEME_COMMENT_REL.getNo();
                } else {
                    contentType = ContentTypeEnum.BOOK_COMMENT.getNo();
                }
            }
            subTitle="删除评论后，该评论下所有回复都将删除";
        } else if(dataObject instanceof CommentShowVo){
            CommentShowVo vo=(CommentShowVo)dataObject;
            delId=vo.getId();
            contentType = vo.getContentType();
            subTitle="删除评论后，该评论下所有回复都将删除";

        } else if(dataObject instanceof TaskSubmitRecordVo){
            TaskSubmitRecordVo vo=(TaskSubmitRecordVo)dataObject;
            delId=vo.getId();
            contentType = ContentTypeEnum.THEME_SUBJECT.getNo();
            subTitle="删除作品后，该作品下所有回复都将删除";
        }
        // The warning text fills the first slot, the second is empty, and the button confirms the
        // deletion.
        DialogTopicReprotDel del = new DialogTopicReprotDel(mActivity, subTitle, mainText, buttonText);
        int finalContentType = contentType;
        Long finalDelId = delId;
        del.setOnItemClickListener(new DialogTopicReprotDel.OnItemClickListener() {
            @Override
            public void OnItemClick(String str) {
                // The request uses the id and type read when the dialog was built, not values
                // re-read from the object at click time.
                CommentReq req=new CommentReq();
                req.id = finalDelId;
                req.contentType = finalContentType;
                CommonAppModel.deleteComment(mActivity, req, new HttpResultListener<BaseResponseVo>() {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        if (baseResponseVo.isSuccess()) {
                            ToastUtil.showMsg(baseResponseVo.getStatusMsg());
                            if (listener != null) {
                                listener.onDelSuccess();
                            }
                        }
                    }

                    @Override
                    public void onFailed(Exception e, String errorMessage) {

                    }
                });
            }
        });
        del.show();
    }

    /**
     * Action dialog for replies. For a ReplyVo, the caller's type decides whose id marks
     * ownership: getDefaultID() for book and posting replies, and the default student's id for the
     * three theme types. The viewer gets delete when that id matches the reply author or
     * issAccountVo, and report otherwise. A ReplyNoticeVo always gets delete, and other types get
     * an empty label.
     */
    public static void delReplyDialog(Object dataObject, Activity mActivity, final int type, final ReportDelVoListener listener) {
        if(dataObject==null){
            return;
        }

        String subTitle="";
        String buttonText="删除";
        Long delId=0L;
        // This starting type stays only for objects that are neither replies nor notices, or for
        // unsupported reply types.
        int reportType= ContentTypeEnum.BOOK_COMMENT.getNo();
        AccountVo myAccount= UserInfoManager.getInstance().getLoginAccountVos();
        if(dataObject instanceof ReplyVo){
            ReplyVo vo = (ReplyVo) dataObject;
            AccountVo issAccountVo=vo.issAccountVo;
            // The caller's type is used unchanged as the report and delete content type in every
            // supported branch.
            reportType = type;
            if(type==ContentTypeEnum.BOOK_REPLY.getNo() || type==ContentTypeEnum.POSTINGS_REPLY.getNo()) {
                AccountVo accountVo = vo.getAccountVo();
                // A reply also needs issAccountVo; if any of the three is missing, no dialog is
                // shown.
                if (accountVo == null || myAccount == null || issAccountVo == null) {
                    return;
                }
                boolean isOwn = false;
                boolean isIssuwer = false;
                if (accountVo.accountId != null) {
                    isOwn = accountVo.accountId.equals(UserInfoManager.getInstance().getDefaultID());
                }
                if(issAccountVo.accountId!=null){
                    isIssuwer=issAccountVo.accountId.equals(UserInfoManager.getInstance().getDefaultID());
                }
                if (!isOwn&&!isIssuwer) {
                    buttonText = "举报";
                }

                subTitle = accountVo.nickname + ":" + vo.content;
                delId = vo.getId();

            }else if(type==ContentTypeEnum.THEME_SUBJECT_COMMENT.getNo()){
                // Theme-subject comments check ownership against the default student's id rather
                // than getDefaultID(), so a missing default student stops the dialog.
                AccountVo accountVo = vo.getAccountVo();
                StudentVo student=UserInfoManager.getInstance().getDefaultStudent();
                if (accountVo == null || student == null || issAccountVo == null) {
                    return;
                }
                boolean isOwn = false;
                boolean isIssuwer = false;
                if (accountVo.accountId != null) {
                    isOwn = accountVo.accountId.equals(student.getId());
                }
                if(issAccountVo.accountId!=null){
                    isIssuwer=issAccountVo.accountId.equals(student.getId());
                }
                if (!isOwn&&!isIssuwer) {
                    buttonText = "举报";
                }

                subTitle = accountVo.nickname + ":" + vo.content;
                delId = vo.getId();

            }else if(type==ContentTypeEnum.THEME_COMMENT.getNo()){
                // Same student-based check as the branch above; only the matched type differs, and
                // it reaches the requests through reportType.
                AccountVo accountVo = vo.getAccountVo();
                StudentVo student=UserInfoManager.getInstance().getDefaultStudent();
                if (accountVo == null || student == null || issAccountVo == null) {
                    return;
                }
                boolean isOwn = false;
                boolean isIssuwer = false;
                if (accountVo.accountId != null) {
                    isOwn = accountVo.accountId.equals(student.getId());
                }
                if(issAccountVo.accountId!=null){
                    isIssuwer=issAccountVo.accountId.equals(student.getId());
                }
                if (!isOwn&&!isIssuwer) {
                    buttonText = "举报";
                }

                subTitle = accountVo.nickname + ":" + vo.content;
                delId = vo.getId();
            }else if(type==ContentTypeEnum.THEME_COMMENT_REL.getNo()){
                AccountVo accountVo = vo.getAccountVo();
                StudentVo student=UserInfoManager.getInstance().getDefaultStudent();
                if (accountVo == null || student == null || issAccountVo == null) {
                    return;
                }
                boolean isOwn = false;
                boolean isIssuwer = false;
                if (accountVo.accountId != null) {
                    isOwn = accountVo.accountId.equals(student.getId());
                }
                if(issAccountVo.accountId!=null){
                    isIssuwer=issAccountVo.accountId.equals(student.getId());
                }
                if (!isOwn&&!isIssuwer) {
                    buttonText = "举报";
                }

                subTitle = accountVo.nickname + ":" + vo.content;
                delId = vo.getId();
            } else {
                // unsupported reply type: no action, default report type
                reportType = ContentTypeEnum.BOOK_COMMENT.getNo();
                buttonText = "";
            }
        }  else if(dataObject instanceof ReplyNoticeVo){
            // Notices skip the ownership check, so the label stays delete, and they need only an
            // author.
            ReplyNoticeVo vo=(ReplyNoticeVo)dataObject;
            AccountVo accountVo = vo.getAccountVo();
            if(accountVo==null){
                return;
            }
            subTitle=accountVo.nickname + ":" + vo.getContent();
            // The delete and report id is the notice's reply id.
            delId=vo.getReplyId();
            // The content type comes from the attached CommentShowVo, or defaults to POSTINGS
            // without one.
            if(vo.getCommentShowVo()!=null){
                reportType=vo.getCommentShowVo().getContentType();
            } else {
                reportType= ContentTypeEnum.POSTINGS.getNo();
            }
        } else {
            buttonText = "";
        }
        // subTitle holds the "nickname:content" line; the second text slot is always empty.
        DialogTopicReprotDel del = new DialogTopicReprotDel(mActivity, subTitle, "", buttonText);
        int finalReportType = reportType;
        Long finalDelId = delId;
        del.setOnItemClickListener(new DialogTopicReprotDel.OnItemClickListener() {
            @Override
            public void OnItemClick(String str) {
                if(str.equals("删除")){
                    // The resolved type is passed on, so the delete request uses the same content
                    // type the report would.
                    delReply(dataObject,mActivity,finalReportType,listener);

                } else  if(str.equals("举报")){

                    Intent intent = new Intent(mActivity, RCReportActivity.class);
                    intent.putExtra("REPORT_TYPE", finalReportType);
                    intent.putExtra("REPORT_ID", finalDelId);
                    // Only the reading-circle detail screen sets SKIP_TYPE (1) here; from other
                    // screens the extra is absent.
                    if(mActivity instanceof ReadCircleItemDetailActivity) {
                        intent.putExtra("SKIP_TYPE", 1);
                    }
                    mActivity.startActivity(intent);
                }
            }
        });
        del.show();
    }

    /**
     * Confirmation and delete request for a reply. type is whatever delReplyDialog resolved, and
     * the id is read again the same way: ReplyVo.getId, ReplyNoticeVo.getReplyId, or 0 for other
     * types.
     */
    private static void delReply(Object dataObject, Activity mActivity, int type, final ReportDelVoListener listener) {
        Long delId=0L;
        if(dataObject instanceof ReplyVo){
            delId=((ReplyVo)dataObject).getId();

        }  else if(dataObject instanceof ReplyNoticeVo){
            delId=((ReplyNoticeVo)dataObject).getReplyId();
        }
        DialogTopicReprotDel del = new DialogTopicReprotDel(mActivity, "删除回复无法恢复,确认删除?", "", "确认删除");
        Long finalDelId = delId;
        del.setOnItemClickListener(new DialogTopicReprotDel.OnItemClickListener() {
            @Override
            public void OnItemClick(String str) {
                CommentReq req=new CommentReq();
                req.id = finalDelId;
                // Example: a ReplyVo opened with type THEME_COMMENT sends THEME_COMMENT's number
                // with the reply's own id.
                req.contentType = type;
                CommonAppModel.deleteComment(mActivity, req, new HttpResultListener<BaseResponseVo>() {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        if (baseResponseVo.isSuccess()) {
                            ToastUtil.showMsg(baseResponseVo.getStatusMsg());
                            if (listener != null) {
                                listener.onDelSuccess();
                            }
                        }
                    }

                    @Override
                    public void onFailed(Exception e, String errorMessage) {

                    }
                });
            }
        });
        del.show();
    }

    /**
     * Deletes a note by id alone, with no ownership check: the first dialog has blank texts and a
     * delete label, and choosing delete opens delLessay's confirmation.
     */
    public static void delLessayDialog(Long id, Activity mActivity, final ReportDelVoListener listener) {
        String buttonText="删除";
        DialogTopicReprotDel del = new DialogTopicReprotDel(mActivity, "", "", buttonText);
        del.setOnItemClickListener(new DialogTopicReprotDel.OnItemClickListener() {
            @Override
            public void OnItemClick(String str) {
                if(str.equals("删除")){
                       delLessay(id, mActivity,listener);

                }
            }
        });
        del.show();
    }

    /**
     * Confirming calls CommonAppModel.delessay with the id and, unlike deleteComment, passes no
     * Activity; success shows the server message and calls onDelSuccess.
     */
    private static void delLessay(Long id, Activity mActivity, final ReportDelVoListener listener) {
        DialogTopicReprotDel del = new DialogTopicReprotDel(mActivity, "删除阅读笔记将无法恢复,确认删除?", "", "确认删除");
        del.setOnItemClickListener(new DialogTopicReprotDel.OnItemClickListener() {
            @Override
            public void OnItemClick(String str) {
                CommonAppModel.delessay(id, new HttpResultListener<BaseResponseVo>() {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        if (baseResponseVo.isSuccess()) {
                            ToastUtil.showMsg(baseResponseVo.getStatusMsg());
                            if (listener != null) {
                                listener.onDelSuccess();
                            }
                        }
                    }

                    @Override
                    public void onFailed(Exception e, String errorMessage) {

                    }
                });
            }
        });
        del.show();
    }

    /**
     * Book-list comment deletion for its author only. vo must be non-null, and no dialog is shown
     * when the author or login account is missing or the author id does not equal getDefaultID().
     */
    public static void delBookListDialog(BookListCommentVo vo, Activity mActivity, final ReportDelVoListener listener) {
        AccountVo accountVo = vo.getAccountVo();
        AccountVo myAccount = UserInfoManager.getInstance().getLoginAccountVos();
        if (accountVo == null || myAccount == null) {
            return;
        }
        boolean isOwn = false;
        if (accountVo.accountId != null) {
            isOwn = accountVo.accountId.equals(UserInfoManager.getInstance().getDefaultID());
        }
        if(!isOwn){
            return;
        }
        Long finalId = vo.getId();
        String mainText = "";
        // Builds "nickname:content" and leaves out any part that is null or empty; e.g. a blank
        // nickname with content "Nice" shows just "Nice".
        if(!TextUtils.isEmpty(accountVo.nickname)){
            mainText+= accountVo.nickname+":";
        }
        if(!TextUtils.isEmpty(vo.getContent())){
            mainText+= vo.getContent();
        }

        // The built text fills the first slot, and the only label is delete.
        DialogTopicReprotDel del = new DialogTopicReprotDel(mActivity, mainText, "", "删除");

        del.setOnItemClickListener(new DialogTopicReprotDel.OnItemClickListener() {
            @Override
            public void OnItemClick(String str) {
                if(str.equals("删除")){
                    delBookList(finalId, mActivity,listener);

                }
            }
        });
        del.show();
    }

    /**
     * Confirming sends the id to CommonAppModel.pickbookDeleteComment; a successful response shows
     * the server's message and calls onDelSuccess, while failures show nothing.
     */
    private static void delBookList(Long id, Activity mActivity, final ReportDelVoListener listener) {
        DialogTopicReprotDel del = new DialogTopicReprotDel(mActivity, "删除书单评论将无法回复,确认删除?", "", "确认删除");
        del.setOnItemClickListener(new DialogTopicReprotDel.OnItemClickListener() {
            @Override
            public void OnItemClick(String str) {
                CommonAppModel.pickbookDeleteComment(id, new HttpResultListener<BaseResponseVo>() {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        if (baseResponseVo.isSuccess()) {
                            ToastUtil.showMsg(baseResponseVo.getStatusMsg());
                            if (listener != null) {
                                listener.onDelSuccess();
                            }
                        }
                    }

                    @Override
                    public void onFailed(Exception e, String errorMessage) {

                    }
                });
            }
        });
        del.show();
    }
}
