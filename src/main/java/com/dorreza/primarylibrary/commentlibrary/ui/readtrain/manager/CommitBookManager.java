/*
 * Submits the books chosen in both selection singletons as a reading plan, in two network rounds.
 * isHasReReadBook turns the merged selections into AddPlanVo entries marked as new additions and
 * sends them for a check, and the server answers with the books the user already has in progress.
 * Each returned book then gets its add type, either set at once for books read to the end or
 * picked in a dialog, and commitData sends the full set only when every such book is decided. A
 * successful commit clears both singletons and notifies the listener.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AddPlanVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CreateAcBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RereadActivityBookReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RereadActivityBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.BookAddTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.StatusCodeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CreateActivityBookstReq;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.CustomTipsDialog1;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommitBookManager {
    private Activity mActivity;
    /**
     * Progress dialog shown while the commit request runs; cancelable, so the user can dismiss it
     * before the reply arrives.
     */
    private Dialog sumitDialog;
    //等待用户选择阅读方式的书籍id
    private Map<String,Integer> dialogMap = new HashMap<>();
    //存储所有选择的书籍的id
    private Map<String,AddPlanVo> addPlanVoMap = new HashMap<>();

    /**
     * Optional; called only after a successful commit, once both selections have been cleared.
     */
    private CommitSuccessListener commitSuccessListener;

    public CommitBookManager(Activity mActivity) {
        this.mActivity = mActivity;
        sumitDialog = DialogUtil.creatRequestDialog(mActivity, "正在提交…");
        sumitDialog.setCancelable(true);
    }

    /**
     * 判断是否有在读的书籍，提交数据到后台
     */
    public void isHasReReadBook(){
        // Also rebuilds addPlanVoMap as a side effect; null when nothing is chosen, so no request
        // is sent.
        String addPlanJson = getAddPlanJson();

        if (TextUtils.isEmpty(addPlanJson)){
            return;
        }
        Gson gson = new Gson();
        RereadActivityBookReq req = new RereadActivityBookReq();
        req.addPlanArr = addPlanJson;
        CommonAppModel.rereadActivityBooks(req, new HttpResultListener<RereadActivityBooksResponseVo>() {
            @Override
            public void onSuccess(RereadActivityBooksResponseVo vo) {
                if (vo.isSuccess()){
                    List<AddPlanVo> addPlanArr = vo.getAddPlanArr();
                    // Cleared before refilling so ids still pending from an earlier call cannot
                    // hold back this commit.
                    dialogMap.clear();
                    if (addPlanArr != null && addPlanArr.size() > 0){
                        for (int i = 0; i < addPlanArr.size(); i++) {
                            AddPlanVo addPlanVo = addPlanArr.get(i);
                            // Every id is registered before any dialog is shown, because
                            // showTipsDialog resolves read-to-end books immediately; filling the
                            // map as we go would let the first such book find it empty and commit
                            // before the rest are decided.
                            dialogMap.put(addPlanVo.getId()+"",i);
                        }
                        for (int i = 0; i < addPlanArr.size(); i++) {
                            //在读书籍展示弹窗
                            showTipsDialog(addPlanArr.get(i));
                        }
                    }else {
                        // No book is in progress, so the NEW_ADD entries are submitted exactly as
                        // built.
                        commitData();
                    }
                }else {
                    // Any other failure code shows a general failure message.
                    if (vo.getStatusCode() != null && vo.getStatusCode().equals(StatusCodeEnum.READING_BOOK_NOT_EXCEED_THREE.getNo())){
                        ToastUtil.showMsg("在读图书不能超过三本！！！");
                    }else {
                        ToastUtil.showMsg("数据请求失败！");
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
                // Network failure: nothing is committed and both selections are kept, so the user
                // can try again.
                ToastUtil.showMsg("数据请求失败！");
            }
        });
    }

    /**
     * SearchAcBookManger is merged second, so its entry wins when both maps hold the same key.
     * Each entry gets the book id, its channel (ACTIVITY_RECOMMEND_BOOK when null or empty) and
     * NEW_ADD, and is also stored in addPlanVoMap by id string so later answers can replace it.
     */
    private String getAddPlanJson(){
        addPlanVoMap.clear();
        Map<String,ActivityBookListVo> map = new HashMap<>();
        map.putAll(AddPlanBookManager.getInstance().addPlanBookMap);
        map.putAll(SearchAcBookManger.getInstance().addPlanBookMap);
        if (map.size() > 0) {
            List<AddPlanVo> planRangeVos = new ArrayList<>();
            for (Map.Entry<String,ActivityBookListVo> entry : map.entrySet()) {
                ActivityBookListVo bookListVo = entry.getValue();
                AddPlanVo addPlanVo = new AddPlanVo();
                addPlanVo.setId(bookListVo.getId());
                if (bookListVo.getAddBookChannel() == null || bookListVo.getAddBookChannel().equals("")) {
                    addPlanVo.setAddBookChannel(AddBookChannelEnum.ACTIVITY_RECOMMEND_BOOK.getNo());
                }else {
                    addPlanVo.setAddBookChannel(bookListVo.getAddBookChannel());
                }
                addPlanVo.setBookAddType(BookAddTypeEnum.NEW_ADD.getNo());
                planRangeVos.add(addPlanVo);
                addPlanVoMap.put(bookListVo.getId()+"",addPlanVo);
            }
            Gson gson = new Gson();
            return gson.toJson(planRangeVos);
        }
        return null;
    }

    private void showTipsDialog(AddPlanVo vo){
        // Books read to the end are not asked about; they are set to REREAD and resolved
        // immediately.
        if (vo.isHasReadEnd()){
            //重新阅读
            vo.setBookAddType(BookAddTypeEnum.REREAD.getNo());
            reReadBookCommitData(vo);
            return;
        }
        // A null current page is shown as page 0.
        String reReadPages = "记忆你曾经看到第"+(vo.getCurrentPageNo() != null ? vo.getCurrentPageNo() : 0) + "页";
        // The name is found only if the selection maps are keyed by this same id string; otherwise
        // the dialog shows an empty name.
        ActivityBookListVo activityBookListVo = getActivityBookListVo(vo.getId() + "");
        String bookName = "";
        if (activityBookListVo != null){
            bookName = activityBookListVo.getName();
        }
        CustomTipsDialog1 customTipsDialog1 = new CustomTipsDialog1(mActivity,bookName,reReadPages,"继续阅读","从头阅读");
        // The left button keeps the saved page and the right one starts over; either way the book
        // is resolved and its dialog closed.
        customTipsDialog1.setOnBtnListener(new CustomTipsDialog1.OnBtnListener() {
            @Override
            public void onLeftClick(View v) {
                //继续阅读
                vo.setBookAddType(BookAddTypeEnum.CONTINUE_READING.getNo());
                reReadBookCommitData(vo);
                customTipsDialog1.dismiss();
            }

            @Override
            public void onRightClick(View v) {
                //重新阅读
                vo.setBookAddType(BookAddTypeEnum.REREAD.getNo());
                reReadBookCommitData(vo);
                customTipsDialog1.dismiss();
            }
        });
        customTipsDialog1.show();
    }

    /**
     * 根据key，获取选择的书籍信息
     * @return
     */
    private ActivityBookListVo getActivityBookListVo(String key){
        // Merged in the same order as getAddPlanJson, so a duplicate key resolves to the same
        // book.
        Map<String,ActivityBookListVo> map = new HashMap<>();
        map.putAll(AddPlanBookManager.getInstance().addPlanBookMap);
        map.putAll(SearchAcBookManger.getInstance().addPlanBookMap);
        if (map.size() > 0){
            return map.get(key);
        }
        return null;
    }

    /**
     * 重新阅读数据提交
     * @param vo
     */
    private void reReadBookCommitData(AddPlanVo vo){
        String key = vo.getId() + "";
        // Replaces the NEW_ADD entry for this id with the answered entry, which carries the
        // server's fields plus the chosen add type.
        addPlanVoMap.put(key,vo);
        if (dialogMap.containsKey(key)){
            dialogMap.remove(key);
        }
        // For example, if three books come back, dialogMap starts at 3; the first two answers
        // leave 2 and then 1 and return here, and the third empties it and commits once.
        if (dialogMap.size() > 0){
            //此时还有弹窗未处理，先不提交数据
            return;
        }
        commitData();
    }

    private void commitData(){
        // Guards against an empty plan, which would otherwise send an empty JSON array.
        if (addPlanVoMap.size() <= 0){
            return;
        }
        sumitDialog.show();
        List<AddPlanVo> addPlanVos = new ArrayList<>();
        // The list follows HashMap iteration order, not the order in which books were chosen.
        for (Map.Entry<String,AddPlanVo> entry : addPlanVoMap.entrySet()) {
            addPlanVos.add(entry.getValue());
        }
        Gson gson = new Gson();
        String json = gson.toJson(addPlanVos);

        CreateActivityBookstReq req = new CreateActivityBookstReq();
        req.addPlanArr = json;
        CommonAppModel.createActivityBooks(req, new HttpResultListener<CreateAcBookResponseVo>() {
            @Override
            public void onSuccess(CreateAcBookResponseVo vo) {
                // If the activity is finishing, it returns before clearing the selections or
                // notifying the listener.
                if (sumitDialog != null && mActivity != null && !mActivity.isFinishing()){
                    sumitDialog.dismiss();
                }else {
                    return;
                }
                // On a failure reported by the server, the dialog is closed but the selections are
                // kept.
                if(vo.isSuccess()){
                    cleanAllChooseData();
                    if (commitSuccessListener != null){
                        commitSuccessListener.onSuccess();
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
                // The dialog is only dismissed while the activity is still alive.
                if (sumitDialog != null){
                    if (mActivity != null && !mActivity.isFinishing()){
                        sumitDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Clears only the two selection singletons; addPlanVoMap and dialogMap are rebuilt on the next
     * isHasReReadBook call.
     */
    public void cleanAllChooseData(){
        AddPlanBookManager.getInstance().removeAll();
        SearchAcBookManger.getInstance().removeAll();
    }

    public void setCommitSuccessListener(CommitSuccessListener commitSuccessListener) {
        this.commitSuccessListener = commitSuccessListener;
    }

    public interface CommitSuccessListener{
        void onSuccess();
    }


}
