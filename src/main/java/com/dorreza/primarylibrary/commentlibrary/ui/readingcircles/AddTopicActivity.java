/*
 * Lets the user pick a topic from a searchable list and returns it as the activity result. Every
 * edit of the search text reloads the first page from CommonAppModel.topicListSearch. A first page
 * always starts with a local entry for not joining a hot topic. A sequence counter makes callbacks
 * from superseded requests return early, so only the latest request changes the list and the load
 * state. Tapping any row, the local entry included, finishes with that row under DATA.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LabelListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.TopicListSearchResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddTopicActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key for the chosen PostsCommonVo in the result intent.
     */
    public static final String DATA = "data";

    private ListView lv_pull;
    private EditText rp_edit_search;
    private LinearLayout search_bar;
    private TextView cancel_txt;

    LoadUtil loadUtil;
    /**
     * Rows shown in the list; after a successful first page, position 0 is always the local entry.
     */
    private List<PostsCommonVo> mSearchBooks = new ArrayList<PostsCommonVo>();
    CommonAdapter<PostsCommonVo> mAdapter;
    /**
     * Shared request; only name and pageNo are set on it here.
     */
    LabelListReq req = new LabelListReq();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the tag-picking layout. The search bar is never hidden here, so it keeps the
        // layout's visibility.
        setContentView(R.layout.activity_add_tag);
        initView();
    }

    private void initView() {
        NavBarManager barManager = new NavBarManager(this);
        rp_edit_search = this.findViewById(R.id.rp_edit_search);
        cancel_txt = this.findViewById(R.id.cancel_txt);
        search_bar = findViewById(R.id.search_bar);
        lv_pull = findViewById(R.id.lv_pull);
        cancel_txt.setOnClickListener(this);

        barManager.setTitle("参与话题");

        // Retry reloads the first page. A pull from the top reloads it too, and any other
        // direction asks for the next page.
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

        mAdapter = new CommonAdapter<PostsCommonVo>(this, null, R.layout.item_list_tag) {
            @Override
            protected void convert(ViewHolder holder, PostsCommonVo vo) {
                TextView label = holder.getView(R.id.label_txt);
                label.setText(vo.getName());
            }
        };

        lv_pull.setAdapter(mAdapter);

        rp_edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit stores the text as the search name and starts a fresh first-page
                // request, which makes any request still in flight stale.
                req.name = s + "";
                loadData(false);
            }
        });


        lv_pull.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                PostsCommonVo vo = mAdapter.getItem(position);
                done(vo);

            }
        });

        loadData(false);
    }

    int pageNo = 0;
    /**
     * Counts requests. Each loadData call takes the next value, and a callback goes on only if no
     * newer request has started since.
     */
    private int loadSeq = 0;

    private void loadData(final boolean isMore) {
        if (!isMore) {
            pageNo = 0;
        }
        req.pageNo = pageNo;
        // For example, typing two letters quickly starts requests 1 and 2. If request 1 answers
        // after request 2 has started, 1 != 2 and its result is dropped.
        final int seq = ++loadSeq;

        CommonAppModel.topicListSearch(req, new HttpResultListener<TopicListSearchResponseVo>() {
            @Override
            public void onSuccess(TopicListSearchResponseVo vo) {
                // Drops a stale success before it can overwrite the list or the page counter.
                if (seq != loadSeq) {
                    return;
                }
                if (vo.isSuccess()) {

                    List<PostsCommonVo> list = vo.getTopicVoArr();
                    pageNo += 1;
                    if (!isMore) {
                        // A null server list becomes an empty one, so the local entry can still be
                        // inserted.
                        mSearchBooks = list != null ? list : new ArrayList<PostsCommonVo>();
                        PostsCommonVo  vo1 =new PostsCommonVo();
                        vo1.setName("不参与热门话题");

                        // Inserted at the front on every first page, so a successful first page
                        // always has at least one row and never shows the no-data state. The entry
                        // carries only a name.
                        mSearchBooks.add(0,vo1);
                    } else {
                        if (list != null && list.size() > 0) {
                            mSearchBooks.addAll(list);
                        } else {
                            loadUtil.setNoMoreData();
                        }
                    }

                    mAdapter.setDataChange(mSearchBooks);
                }

                // A load-more that returns nothing still finds rows here and keeps the success
                // state.
                if (mSearchBooks == null || mSearchBooks.size() <= 0) {
                    CustomException exception = new CustomException();
                    exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    loadUtil.showLoadException(exception);
                } else {
                    loadUtil.showLoadSuccess();
                }
            }

            @Override
            public void onFailed(Exception ex, String description) {
                // A stale failure is ignored so it cannot replace the state of a newer request.
                if (seq != loadSeq) {
                    return;
                }
                loadUtil.showLoadException(ex);
            }
        });

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_txt) {
            rp_edit_search.setText("");
        }
    }

    /**
     * Unlike the tag picker, only the chosen row is returned, under DATA, with RESULT_OK.
     */
    public void done(PostsCommonVo vo) {
        Intent intent = new Intent();
        intent.putExtra(DATA, vo);
        setResult(RESULT_OK, intent);
        finish();
    }

}
