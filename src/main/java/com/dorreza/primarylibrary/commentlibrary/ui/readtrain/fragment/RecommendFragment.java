/*
 * Shows the books recommended for the activity record id kept in shared preferences. Each time the
 * view is created, loadRecommendData shows a loading dialog and requests the list through
 * CommonAppModel. On a successful response it hands the books to the adapter and the response's
 * prompt to the host ReadAddBookActivity. The dialog is created once with the view and is
 * dismissed when the request ends and again when the fragment is destroyed.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RecomendBookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RecomendBookListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.ReadNewRecommendAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadAddBookActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter.ReadTrainRecommendAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.DividerItemDecoration;

import java.util.List;

public class RecommendFragment extends BaseFragment implements View.OnClickListener{

    private RecyclerView recommendViewList;
    private ReadTrainRecommendAdapter readTrainRecommendAdapter;
    private ReadNewRecommendAdapter readNewRecommendAdapter;
    private Dialog loadDialog;


    /**
     * The value is stored under the "id" key and must not be null, since Bundle.putInt unboxes it.
     */
    public static RecommendFragment newInstance(Integer readClass){

        RecommendFragment fragment = new RecommendFragment();
        Bundle args = new Bundle();
        args.putInt("id",readClass);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached in mContentView and reused; a reused view is detached from
        // its old parent first, because a View can have only one parent.
        if(mContentView == null){
            mContentView = inflater.inflate(R.layout.fragment_read_train_recommend, null);
            initView(mContentView);
        }else{
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if(parent != null){
                parent.removeView(mContentView);
            }
        }

        // Called on every view creation, so the recommendations are fetched again whenever the
        // view is re-attached.
        loadRecommendData();

        return mContentView;
    }

    private void initView(View v) {
        recommendViewList = v.findViewById(R.id.recommendViewListId);
        recommendViewList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recommendViewList.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(getActivity(), R.drawable.divider_common_transparent_horizontal_10dp), 1));

        readTrainRecommendAdapter = new ReadTrainRecommendAdapter(getActivity());
        recommendViewList.setAdapter(readTrainRecommendAdapter);

        // One dialog per cached view; because it is cancelable, the user can close it with back
        // before the request ends.
        loadDialog = DialogUtil1.creatRequestDialog(getActivity(), "正在加载…");
        loadDialog.setCancelable(true);


    }

    /**
     * The host activity must be a ReadAddBookActivity, since getActivity() is cast to it; while
     * the fragment is detached, only the list is updated.
     */
    public void updateRecommendView(RecomendBookListResponseVo vo){
        List<RecomendBookListVo> recomendBookListVos = vo.getRecomendBookArr();
        readTrainRecommendAdapter.updateData(recomendBookListVos);

        //更新提示信息
        if(getActivity() != null){
            ((ReadAddBookActivity)(getActivity())).updateLimit(vo.getPrompt());
        }
    }

    private void loadRecommendData() {
        Long recordId = SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 0L);
        loadDialog.show();
        CommonAppModel.recomendbooklist(recordId, new HttpResultListener<RecomendBookListResponseVo>() {
            @Override
            public void onSuccess(RecomendBookListResponseVo response) {
                // The dialog is dismissed here only while the host activity exists and is not
                // finishing, because dismissing a dialog whose window is already gone can throw.
                if(loadDialog != null && getActivity() != null && !getActivity().isFinishing()){
                    loadDialog.dismiss();
                }
                // An unsuccessful response leaves the books and prompt already on screen
                // unchanged.
                if(response.isSuccess()){
                    updateRecommendView(response);
                }
            }

            @Override
            public void onFailed(Exception ex, String statusCode) {
                loadDialog.dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog if a request is still pending when the fragment goes away.
        loadDialog.dismiss();
        loadDialog.cancel();
    }


}
