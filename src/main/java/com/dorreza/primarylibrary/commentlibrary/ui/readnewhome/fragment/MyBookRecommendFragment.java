/*
 * Lists a student's home books in a RecyclerView; each book can be checked into a shared plan-book
 * selection or opened in a details screen. Loading runs in two steps: loadData(boolean) fetches a
 * page of collected books into datas using a timestamp cursor, then loadData() fetches the home
 * books and hands both lists to the adapter. LoadUtil shows the loading, empty and error states
 * around these calls. Checking or unchecking a book updates the AddPlanBookManager singleton and
 * then the host activity's choice count, so the host must be a ReadAddBookActivity.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookCollectVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MyHomeBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CollectListResp;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter.MyBookRecommendAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadAddBookActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.AddPlanBookManager;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;

import java.util.ArrayList;
import java.util.List;

public class MyBookRecommendFragment extends BaseFragment {

    private LoadUtil loadUtil;

    private RecyclerView bookListView;
    private MyBookRecommendAdapter readMyBookAdapter;
    /**
     * One request object is reused, and each collect-list call overwrites its timestamp before
     * sending.
     */
    BasePageReq req = new BasePageReq();
    /**
     * Paging cursor for the collect list. 0 asks for the first page; after each non-empty page it
     * holds the timestamp of that page's last item.
     */
    Long timestamp = 0L;
    //收藏列表
    private List<BookCollectVo> datas = new ArrayList<>();
    public static MyBookRecommendFragment newInstance(Integer id) {
        MyBookRecommendFragment fragment = new MyBookRecommendFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and set up only once and kept in mContentView. Later calls return
        // that same view, so initView and the first load do not run again.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_my_book_newrecommend, null);

            initView(mContentView);
        } else {
            // A reused view may still be attached to an earlier container. Android rejects adding
            // a view that already has a parent, so it is detached first.
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }

        return mContentView;
    }

    private void initView(View contentView){
        bookListView = contentView.findViewById(R.id.bookListViewId);
        bookListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        readMyBookAdapter = new MyBookRecommendAdapter(getActivity());
        bookListView.setAdapter(readMyBookAdapter);
        // A retry from the error state calls loadData(true), which keeps the current cursor
        // instead of resetting it. A pull refresh only shows the success state and fetches
        // nothing.
        loadUtil = new LoadUtil(getActivity(), contentView, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadData(true);
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                loadUtil.showLoadSuccess();
            }
        });
        readMyBookAdapter.setOnBookCheckedChangeListener(new MyBookRecommendAdapter.OnBookCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Each check box is expected to carry its ActivityBookListVo as its tag. The book
                // id, as a string, is the key in the shared selection.
                ActivityBookListVo vo = (ActivityBookListVo) button.getTag();
                String bookId = vo.getId()+"";
                if(isChecked){
                    AddPlanBookManager.getInstance().addPlanBook(bookId,vo);
                }else{
                    AddPlanBookManager.getInstance().removePlanBook(bookId);
                }
                ((ReadAddBookActivity)getActivity()).updateChoiceNum();
            }
        });

        readMyBookAdapter.setOnItemOnClickListener(new MyBookRecommendAdapter.OnItemOnClickListener() {
            @Override
            public void itemOnClick(View view) {
                Object tag = view.getTag();
                if(tag != null && tag instanceof ActivityBookListVo){
                    ActivityBookListVo vo = (ActivityBookListVo) tag;
                    // Books from the ACTIVITY_ADD_AROUND_BOOK channel open the custom details
                    // screen with their channel passed along and sharing enabled. Every other book
                    // opens the standard details screen keyed by "bookId". Views whose tag is not
                    // an ActivityBookListVo are ignored.
                    if(vo.getAddBookChannel().equals(AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo())){
                        Intent i = new Intent(getActivity(), BookCustomDetailsActivity2.class);
                        i.putExtra("book_id",vo.getId());
                        i.putExtra("book_Channel",vo.getAddBookChannel());
                        i.putExtra("is_ShowShare",true);
                        startActivity(i);
                    }else{
                        Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                        intent.putExtra("bookId", vo.getId());
                        startActivity(intent);
                    }
                }
            }
        });
        loadData(false);
    }


    /**
     * Runs after a successful collect-list fetch. An empty or missing home-book list is shown as a
     * no-data error through LoadUtil. Otherwise the adapter receives both the home books and the
     * current collect list. A response that is not a success leaves the screen as it was.
     */
    private void loadData(){

        CommonAppModel.myHomeBooks(new HttpResultListener<MyHomeBooksResponseVo>() {
            @Override
            public void onSuccess(MyHomeBooksResponseVo response) {
                if(response.isSuccess()){
                    List<ActivityBookListVo> bookList = response.getStudentBookVoArr();
                    if(bookList == null || bookList.size() <= 0){
                        CustomException e = new CustomException();
                        e.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        e.setExceptionTips("我家好书无内容");
                        loadUtil.showLoadException(e);
                    }else{
                        loadUtil.showLoadSuccess();
                        readMyBookAdapter.updateData(bookList,datas);
                    }
                }

            }

            @Override
            public void onFailed(Exception e, String message) {
                loadUtil.showLoadException(e);
            }
        });
    }

    /**
     * Fetches one page of the collect list. A fresh load (false) resets the cursor to 0; a
     * load-more (true) sends the stored cursor. For example, if the last item of the previous page
     * had timestamp 1500, the next load-more sends 1500, and that new page's last item then
     * becomes the cursor.
     */
    private void loadData(boolean isLoadMroe){
        if(!isLoadMroe){
            timestamp = 0L;
        }
        req.timestamp = timestamp;
        CommonAppModel.collectList(req, new HttpResultListener<CollectListResp>() {
            @Override
            public void onSuccess(CollectListResp response) {
                if(response.isSuccess()){
                    List<BookCollectVo> bookList = response.bookCollectVoArr;
                    if(bookList != null && bookList.size()>0){
                        timestamp = bookList.get(bookList.size()-1).getTimestamp();
                    }
                    // A fresh load replaces datas outright, with an empty list when none is returned.
                    // A load-more appends, or marks "no more data" when the page is empty. In every
                    // case the home books are reloaded afterwards.
                    if(!isLoadMroe){
                        datas = bookList != null ? bookList : new ArrayList<>();
                    }else if(bookList != null && bookList.size() > 0){
                        datas.addAll(bookList);
                    }else{
                        loadUtil.setNoMoreData();
                    }
                    loadData();
                }
                if(datas != null && datas.size() > 0){

                }
            }

            @Override
            public void onFailed(Exception e, String message) {
                // On failure only the error state is shown. The home-book fetch is skipped, since
                // loadData() is called only after a successful response.
                loadUtil.showLoadException(e);
            }
        });
    }


}
