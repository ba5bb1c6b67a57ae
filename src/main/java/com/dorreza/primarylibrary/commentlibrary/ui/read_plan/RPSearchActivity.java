/*
 * Lets the user search books by name and pick results to add to a reading plan. Each edit of the
 * search box stores the text in the shared request, then either clears the list (empty text) or
 * reloads page one. Pulling up on the list fetches the next page through LoadUtil. A response is
 * dropped when the box text has changed since its request was sent, so only results for the
 * current text reach the adapter. Tapping a result hands it to ChooseBookManager and saves the
 * query to search history.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RPBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.db.SearchHistoryManager;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RPSearchBookResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SearchBookReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter.ReadPlanSearchChooseAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;

import java.util.ArrayList;
import java.util.List;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

public class RPSearchActivity extends BaseActivity implements View.OnClickListener{
    private ImageView btn_back;
    private EditText rp_edit_search;
    private ListView lv_pull;//搜索结果列表
    private TextView  cancel_txt;//取消

    LoadUtil loadUtil;

    ReadPlanSearchChooseAdapter mAdapter;

    public static final String NAME = "name";
    /**
     * Rows shown by the adapter. A first-page load replaces this reference with the response's
     * list, and a later page appends to it.
     */
    private List<RPBookListVo> mSearchBooks=new ArrayList<>();
    /**
     * One request object is reused for every search: the text watcher writes name, and loadData
     * writes id and pageNo.
     */
    SearchBookReq req = new SearchBookReq();
    /**
     * Index of the next page to request. It is reset to 0 for a fresh search and raised by one
     * after each successful response, so the first load asks for page 0 and the following pull-up
     * asks for page 1.
     */
    int pageNo = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(this,0xFFFFFFFF,true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rp_search);
        //传入的书名作为初始搜索内容
        String name =  getIntent().getStringExtra(NAME);
        initView();
        // Runs after initView so the text watcher is already attached. Setting the text fires the
        // watcher, which starts the first search with the passed name.
        if(name != null){
            rp_edit_search.setText("" + name);
        }
    }

    /**
     * 初始化布局
     */
    private void initView(){

        btn_back = this.findViewById(R.id.btn_back);
        rp_edit_search = this.findViewById(R.id.rp_edit_search);
        cancel_txt = this.findViewById(R.id.cancel_txt);
        lv_pull=this.findViewById(R.id.lv_pull);
        // A load error retries from page one. Pulling from the top also reloads page one, while
        // any other direction fetches the next page.
        loadUtil = new LoadUtil(this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadData(false);
            }
            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                loadData(direction != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
            }
        });


        mAdapter= new ReadPlanSearchChooseAdapter(this);
        lv_pull.setAdapter(mAdapter);

        btn_back.setOnClickListener(this);
        cancel_txt.setOnClickListener(this);
        //输入了文字就查询
        rp_edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable text) {

                // The query is stored before the check, so loadData and the item click both read
                // the current text.
                req.name=""+text;
                // Empty text sends no request: the list is emptied and the success state is shown,
                // so a blank box never shows the no-result tip.
                if(text.toString().equals("")){
                    mSearchBooks.clear();
                    mAdapter.setObjects(mSearchBooks);
                    loadUtil.showLoadSuccess();
                }else{
                    loadData(false);
                }

            }
        });
        loadUtil.showLoadSuccess();

        lv_pull.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Adds the tapped book with the search channel number and records the query
                    // that found it, then redraws the rows.
                    ChooseBookManager.addChoose(mAdapter.getItem(position), AddBookChannelEnum.SERACH_BOOK.getNo());
                    SearchHistoryManager.saveHistory(req.name);
                    mAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {//返回
            finish();
        } else if (v.getId() == R.id.cancel_txt) {//取消
            // Clearing the text fires the watcher, which empties the list and shows the success
            // state.
            rp_edit_search.setText("");
        }
    }



    private void loadData(final  boolean isMore){
     // Only a next-page load keeps pageNo; every other call starts again at page 0.
     if(!isMore)pageNo = 0;
     req.id = UserInfoManager.getInstance().getDefaultID();
     req.pageNo = pageNo;
        // Checked after pageNo is reset, so a blank query leaves paging at page 0 without sending
        // anything.
        if(req.name.equals("")){//内容为空就不请求
            return;
        }
        // The query that was sent is kept so the response can be matched against the box text when
        // it arrives.
        final String query = req.name;
        CommonAppModel.searchBooks2(req, new HttpResultListener<RPSearchBookResp>() {
            @Override
            public void onSuccess(RPSearchBookResp rpSearchBookResp) {
               // A response for text the user has since changed is dropped, so a slow earlier
               // search cannot overwrite newer results.
               if(!query.equals(req.name)) return;
               if(rpSearchBookResp.isSuccess()){
                   List<RPBookListVo> bookListVoArr = rpSearchBookResp.bookListVoArr;
                   // pageNo only advances when the server reports success, so a page that failed
                   // is requested again on the next pull.
                   pageNo++;
                   if (!isMore){
                       // The list now refers to the response's own list, or an empty list when it
                       // is null; the check below then shows the empty state.
                       mSearchBooks=bookListVoArr!=null ? bookListVoArr : new ArrayList<RPBookListVo>();
                   }else{
                       // An empty next page means paging has reached the end, so LoadUtil is told
                       // there is no more data.
                       if(bookListVoArr!=null && bookListVoArr.size()>0){
                           mSearchBooks.addAll(bookListVoArr);
                       }else{
                           loadUtil.setNoMoreData();
                       }

                   }
                   ChooseBookManager.compare(mSearchBooks);
                   mAdapter.setObjects(mSearchBooks);

               }
                // Runs whether or not the response succeeded. An empty list shows LoadUtil's error
                // view with the no-data type and the no-result tip; otherwise the list is shown.
                if(mSearchBooks!=null && mSearchBooks.size()>0){
                    loadUtil.showLoadSuccess();
                }else{
                  //用来展示 书本搜索无结果
                    CustomException ce=new CustomException();
                    ce.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    ce.setExceptionTips("图书搜索无结果");
                    loadUtil.showLoadException(ce);

                }
            }

            @Override
            public void onFailed(Exception e, String s) {
                // The error view shown here retries through OnLoadException, which reloads page
                // one.
                loadUtil.showLoadException(e);
            }
        });

    }


}
