/*
 * Adds a book to the user's reading shelf through a chain of asynchronous server calls tied to one
 * Activity. addReadBook first sends a one-item JSON plan to ask whether an earlier reading record
 * exists. Depending on the reply, it either submits the plan through addBook or first lets the
 * user choose to continue or reread. A successful add notifies the optional listener; commitData
 * then points the stored activity record at the new book and opens the reading screen. The
 * reading-limit status, from either the check or the add, leads to a dialog that can open
 * ReadlineBookActivity.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AddPlanVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ChangeReadingBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CreateAcBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RereadActivityBookReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RereadActivityBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.BookAddTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.StatusCodeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ChangeReadingBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CreateActivityBookstReq;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.ReadlineBookActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadSignBookActivity;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.BaseTipsDialog;
import com.dorreza.primarylibrary.commentlibrary.widget.CustomTipsDialog1;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AddReadBookManger {

    /**
     * Context for every dialog and for starting follow-up screens; the add callbacks check
     * isFinishing before touching the UI.
     */
    private Activity mActivity;
    /**
     * One progress dialog per manager, shown for each addBook submission and dismissed in both of
     * its callbacks.
     */
    private Dialog sumitDialog;

    /**
     * Optional; when it is null, a successful add still shows the toast and goes on to commitData.
     */
    private AddSuccessListener addSuccessListener;


    /**
     * The submit dialog is built once here and reused for every add request this instance makes.
     */
    public AddReadBookManger(Activity activity) {
        mActivity = activity;
        sumitDialog = DialogUtil.creatRequestDialog(activity, "正在提交…");

    }

    /**
     * A non-empty reply means an earlier record exists, so the user chooses how to resume. An
     * empty reply adds the book fresh as NEW_ADD. The reading-limit status shows the limit dialog;
     * other unsuccessful replies show a general failure message.
     */
    public void addReadBook(long bookId,String bookName, int addBookChannel){

        // The check request carries the same NEW_ADD plan that a fresh add would send.
        RereadActivityBookReq rereadActivityBookReq = new RereadActivityBookReq();
        rereadActivityBookReq.addPlanArr = getAddPlanJson(bookId, addBookChannel);

        CommonAppModel.rereadActivityBooks(rereadActivityBookReq, new HttpResultListener<RereadActivityBooksResponseVo>() {
            @Override
            public void onSuccess(RereadActivityBooksResponseVo mResultObject) {
                if(mResultObject.isSuccess()) {
                    List<AddPlanVo> books = mResultObject.getAddPlanArr();
                    if(books != null && books.size() > 0) {

                        // Only the first returned record is offered to the user; any further
                        // entries are ignored.
                        AddPlanVo addPlanVo = books.get(0);
                        showReReadTipsDialog(addPlanVo, bookName);

                    }else{
                        // The plan is rebuilt from the same arguments, so it serializes to the
                        // same string the check request sent.
                        addBook(getAddPlanJson(bookId, addBookChannel));
                    }
                } else if(mResultObject.getStatusCode() != null && mResultObject.getStatusCode().equals(StatusCodeEnum.READING_BOOK_NOT_EXCEED_THREE.getNo())) {
                    showTipsDialog();
                } else {
                    ToastUtil.showMsg("数据请求失败！");
                }
            }

            @Override
            public void onFailed(Exception e, String error) {
                ToastUtil.showMsg("数据请求失败！");
            }
        });

    }

    /**
     * Always yields a one-element JSON array, even for one book; for example, bookId 42 and
     * channel 3 give an array holding one object with id 42, addBookChannel 3 and the NEW_ADD code
     * as bookAddType.
     */
    private String getAddPlanJson(long bookId, int addBookChannel) {
        List<AddPlanVo> planVos = new ArrayList<>();
        AddPlanVo vo = new AddPlanVo();
        vo.setId(bookId);
        vo.setAddBookChannel(addBookChannel);
        vo.setBookAddType(BookAddTypeEnum.NEW_ADD.getNo());
        planVos.add(vo);

        Gson gson = new Gson();
        return gson.toJson(planVos);

    }

    /**
     * Serializes the server's record as returned, so only the add type that the caller sets before
     * this call differs from it.
     */
    private String getAddPlanArr(AddPlanVo addPlanVo) {
        List<AddPlanVo> planVos = new ArrayList<>();
        planVos.add(addPlanVo);

        Gson gson = new Gson();
        return gson.toJson(planVos);

    }

    private void addBook(String addPlanArr) {

        // Shown before the request starts, because the callbacks dismiss it only while the
        // Activity is still alive.
        sumitDialog.show();
        CreateActivityBookstReq req = new CreateActivityBookstReq();
        req.addPlanArr = addPlanArr;

        CommonAppModel.createActivityBooks(req, new HttpResultListener<CreateAcBookResponseVo>() {
            @Override
            public void onSuccess(CreateAcBookResponseVo mResultObject) {
                // If the Activity is finishing, the whole result is dropped: no toast, no listener
                // call and no commitData.
                if(sumitDialog != null && mActivity != null && !mActivity.isFinishing()){
                    sumitDialog.dismiss();
                    if(mResultObject.isSuccess()) {
                        ToastUtil.showMsg("图书已添加到书架！");
                        // The listener runs before commitData, so it sees the add result before
                        // the reading screen is requested.
                        if(addSuccessListener != null) {
                            addSuccessListener.onSuccess(mResultObject);
                        }
                        // Takes the first created activity book id, so a successful reply must
                        // carry at least one.
                        commitData(mResultObject.getActivityBookIds().get(0));
                    } else if(mResultObject.getStatusCode() != null && mResultObject.getStatusCode().equals(StatusCodeEnum.READING_BOOK_NOT_EXCEED_THREE.getNo())) {
                        showTipsDialog();
                    } else {
                        ToastUtil.showMsg("数据请求失败！");
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String error) {
                if(sumitDialog != null && mActivity != null && !mActivity.isFinishing()){
                    sumitDialog.dismiss();
                    ToastUtil.showMsg("添加失败");
                }
            }
        });
    }
    /**
     * The record id comes from shared preferences and defaults to 0 when none was saved; it is
     * sent together with the new activity book id.
     */
    private void commitData(Long activityBookId) {

        ChangeReadingBookReq req = new ChangeReadingBookReq();
        req.id = SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 0L);
        req.activityBookId = activityBookId;

        CommonAppModel.changeReadingBook(req, new HttpResultListener<ChangeReadingBookResponseVo>() {
            @Override
            public void onSuccess(ChangeReadingBookResponseVo mResultObject) {
                // An unsuccessful reply here shows nothing; only a transport failure produces a
                // toast.
                if(mResultObject.isSuccess()) {
                    Intent intent = new Intent(mActivity, ReadSignBookActivity.class);
                    // SINGLE_TOP together with CLEAR_TOP reuses an existing ReadSignBookActivity
                    // in the back stack and removes the activities above it, instead of stacking a
                    // new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mActivity.startActivity(intent);
                }
            }

            @Override
            public void onFailed(Exception e, String error) {
                ToastUtil.showMsg("数据请求失败！");
            }
        });
    }


    private void showReReadTipsDialog(AddPlanVo addPlanVo, String bookName) {

        // A book already read to the end is re-added as REREAD without asking the user.
        if(addPlanVo.isHasReadEnd()) {

            addPlanVo.setBookAddType(BookAddTypeEnum.REREAD.getNo());
            addBook(getAddPlanArr(addPlanVo));

        }else{
            // A null page number is shown as 0, so the message still builds.
            String tipMsg = "记忆你曾经看到第"+ (addPlanVo.getCurrentPageNo() != null?addPlanVo.getCurrentPageNo():0) +"页";
            final CustomTipsDialog1 customTipsDialog1 = new CustomTipsDialog1(mActivity,bookName,tipMsg,"继续阅读","从头阅读");
            customTipsDialog1.setOnBtnListener(new CustomTipsDialog1.OnBtnListener() {
                @Override
                public void onLeftClick(View v) {
                    // The left button keeps the saved progress with CONTINUE_READING, and the
                    // right button restarts with REREAD; both change the same record in place
                    // before submitting it.
                    addPlanVo.setBookAddType(BookAddTypeEnum.CONTINUE_READING.getNo());
                    addBook(getAddPlanArr(addPlanVo));
                    // Dismissed after addBook has started, so the submit progress dialog is
                    // already showing.
                    customTipsDialog1.dismiss();

                }

                @Override
                public void onRightClick(View v) {
                    addPlanVo.setBookAddType(BookAddTypeEnum.REREAD.getNo());
                    addBook(getAddPlanArr(addPlanVo));
                    customTipsDialog1.dismiss();
                }
            });
            customTipsDialog1.show();
        }
    }

    /**
     * Reached from both the check and the add when the server returns the reading-limit status
     * code.
     */
    private void showTipsDialog() {
        final BaseTipsDialog dialog = new BaseTipsDialog(mActivity);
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
                // Closes the dialog before leaving, so it is not left open over the next screen.
                dialog.dismiss();

                Intent ib = new Intent(mActivity,
                        ReadlineBookActivity.class);

                mActivity.startActivity(ib);
            }
        });
        // The back key can also close the dialog, with the same effect as the left button.
        dialog.setCancelable(true);
        dialog.show();
    }

    public void setAddSuccessListener(AddSuccessListener addSuccessListener) {
        this.addSuccessListener = addSuccessListener;
    }

    /**
     * Receives the raw add reply only after a successful add, before commitData runs.
     */
    public interface AddSuccessListener{

        void onSuccess(CreateAcBookResponseVo mResultObject);
    }
}
