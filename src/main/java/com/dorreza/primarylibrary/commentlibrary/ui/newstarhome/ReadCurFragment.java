/*
 * Shows one tab of a reading plan: it fetches the books for its tab id from the server and lists
 * them, and it toggles the list between normal and edit mode. The tab id arrives through the
 * arguments bundle built by newInstance and is read once in initView. The shared edit button is
 * found in the host activity's layout, not this fragment's. A press on it reaches this fragment
 * through SthController, which this fragment joins in initView and leaves in onDetach, and then
 * onReactListener and btnEditList. Each onResume leaves edit mode and reloads the list.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ChangeReadingBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingBookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ChangeReadingBookReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.listener.OnReactListener;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.listener.SthController;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter.PrivateBookItemAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadSignBookActivity;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.google.gson.Gson;

import java.util.List;

/**
 * @Description: 阅读计划里面的当前页
 */
public class ReadCurFragment extends BaseFragment implements View.OnClickListener ,OnReactListener {

    /**
     * Restored from the saved current-book JSON on every load; it keeps its earlier value when
     * nothing is saved.
     */
    private ActivityBookVo curBookVo;
    private MeasureListView private_book_listview;
    private PrivateBookItemAdapter privateBookItemAdapter;
    private Gson mGson;
    private Dialog loadDialog;
    private TextView btn_bianji;
    /**
     * Tab id read from the arguments and sent both to the list request and to the adapter's
     * setObjects.
     */
    private int tabId;

    @Override
    protected String setTag() {
        return getClass().getSimpleName();
    }

    /**
     * The id is stored under "ReadCurFragmentId" and read back in initView; a null Integer fails
     * with a NullPointerException when it is unboxed for putInt.
     */
    public static ReadCurFragment newInstance(Integer id) {
        Bundle bundle = new Bundle();
        ReadCurFragment fragment = new ReadCurFragment();
        bundle.putInt("ReadCurFragmentId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once per fragment instance. On later calls the kept
        // view is first detached from its old parent, because a view that still has a parent
        // cannot be added to a new container.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.activity_read_cur_task2, null);
            initView(mContentView);
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    private void initView(View view) {
        initView();
    }

    /**
     * Every resume sets editMode back to false and the shared button text back, then reloads the
     * list from the server.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(privateBookItemAdapter != null){
            privateBookItemAdapter.editMode = false;
            btn_bianji.setText("编辑");
        }
        initData();
    }

    /**
     * Flips the adapter's editMode, sets the shared button label to match, and redraws the rows.
     * This does nothing until a successful load has created the adapter.
     */
    public void btnEditList(){
        if(privateBookItemAdapter != null){
            privateBookItemAdapter.editMode = !privateBookItemAdapter.editMode;
            if(privateBookItemAdapter.editMode){
                btn_bianji.setText("确定");
            }else {
                btn_bianji.setText("编辑");
            }
            privateBookItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs once per inflated view, so registration, the argument read and the dialog creation
     * happen only once.
     */
    private void initView() {
        SthController.getInstance().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            tabId = arguments.getInt("ReadCurFragmentId");
        }
        private_book_listview = mContentView.findViewById(R.id.private_book_listview);


        // Looked up on the host activity, so the host layout must contain R.id.btn_bianji, or the
        // setText calls in onResume and btnEditList will fail.
        btn_bianji = getActivity().findViewById(R.id.btn_bianji);
        // The loading dialog is built here and shown on every load, so initData needs initView to
        // have run first.
        loadDialog = DialogUtil1.creatRequestDialog(getActivity(), "正在加载…");
        loadDialog.setCancelable(true);
        mGson = new Gson();

    }

    /**
     * Restores the current book, shows the dialog and requests the list for the saved activity
     * record id, which is 0 when none was saved, together with this tab id.
     */
    private void initData() {
        String curBookJson = SharePrefUtil.getString(FFApplication.instance,
                SharePreConfigKey.KEY_CUR_BOOK_INFO, "");
        if (!TextUtils.isEmpty(curBookJson)) {
            curBookVo = mGson.fromJson(curBookJson, ActivityBookVo.class);
        }
        loadDialog.show();
        long recordId = SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 0L);
        CommonAppModel.readingBookList(recordId,tabId,new HttpResultListener<ReadingBookListResponseVo>() {

            @Override
            public void onSuccess(ReadingBookListResponseVo data) {
                if (loadDialog != null && loadDialog.isShowing())
                    loadDialog.dismiss();
                // Only a successful response with at least one book replaces the adapter. A null
                // or empty list leaves the previous adapter and its rows on screen.
                if (data.isSuccess()) {
                    List<ActivityBookVo> list = data.getActivityBookVoArr();
                    if(list != null && list.size() > 0){
                        // A fresh adapter is created on each successful load, so edit state held
                        // by the old adapter does not carry over.
                        privateBookItemAdapter = new PrivateBookItemAdapter(getActivity(), list);
                        private_book_listview.setAdapter(privateBookItemAdapter);
                        privateBookItemAdapter.setObjects(list,tabId);
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                // The dialog is null once onDestroy has run, so a response that arrives after that
                // point must not touch it.
                if (loadDialog == null) {
                    return;
                }
                loadDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.private_book_right_title) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling and clearing the dialog lets late network callbacks see null and skip
        // dismissing it.
        if (loadDialog != null) {
            loadDialog.cancel();
            loadDialog = null;
        }
    }

    /**
     * Called when the host's edit button is pressed, through the controller registration made in
     * initView.
     */
    @Override
    public void onReactListener() {
        btnEditList();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the register call in initView so a detached fragment no longer receives
        // edit-button presses.
        SthController.getInstance().unregister(this);
    }

    private void commitData(final ActivityBookVo item) {
        ChangeReadingBookReq req = new ChangeReadingBookReq();
        req.id = SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 0L);
        req.activityBookId = item.getId();
        CommonAppModel.changeReadingBook(req, new HttpResultListener<ChangeReadingBookResponseVo>() {

            @Override
            public void onSuccess(ChangeReadingBookResponseVo data) {
                if (data.isSuccess()) {

                    SharePrefUtil.saveString(FFApplication.instance, SharePreConfigKey.KEY_CUR_BOOK_INFO, mGson.toJson(item));
                    Intent intent = new Intent(getActivity(), ReadSignBookActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getActivity().startActivity(intent);
                    getActivity().finish();
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {

            }
        });
    }
}
