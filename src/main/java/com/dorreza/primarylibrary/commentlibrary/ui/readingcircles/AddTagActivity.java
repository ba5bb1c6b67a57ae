/*
 * Lets the user pick or type one label of a given kind and returns it to the caller as the
 * activity result. The kind comes from the TYPE intent extra and sets both the title and whether
 * the search bar is visible. Each edit of the search field stores the text in the shared request
 * and reloads the first page from CommonAppModel.getLabelList. Tapping a row returns that label,
 * and Done or Enter returns a new label built from the typed text. done puts the label and the
 * kind into the result intent and finishes.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.PostLabelTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LabelListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LabelListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddTagActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key for the chosen PostsCommonVo in the result intent.
     */
    public static final String DATA = "data";
    /**
     * Extra key for the label kind; it is read from the launching intent and sent back in the
     * result.
     */
    public static final String TYPE = "type";
    public static final String TITLE = "title";
    public static final int HAS_ADD = 20;

    private ListView lv_pull;
    private EditText rp_edit_search;
    private LinearLayout search_bar;
    private TextView cancel_txt;

    LoadUtil loadUtil;
    private int type;
    /**
     * Rows shown in the list. A fresh load replaces them, and a load-more appends to them.
     */
    private List<PostsCommonVo> mSearchBooks = new ArrayList<PostsCommonVo>();
    CommonAdapter<PostsCommonVo> mAdapter;
    /**
     * Request reused across loads. The search text stays in it between calls, while loadData sets
     * the page number and label kind each time.
     */
    LabelListReq req = new LabelListReq();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tag);
        // Defaults to 0 when the extra is missing. A value matching none of the three kinds leaves
        // the layout's default title and search bar visibility.
        type = getIntent().getIntExtra(TYPE, 0);
        initView();
    }

    private void initView() {
        NavBarManager barManager = new NavBarManager(this);
        rp_edit_search = this.findViewById(R.id.rp_edit_search);
        cancel_txt = this.findViewById(R.id.cancel_txt);
        search_bar = findViewById(R.id.search_bar);
        lv_pull = findViewById(R.id.lv_pull);
        cancel_txt.setOnClickListener(this);

        // For the age kind the search bar is hidden, so picking from the list is the only choice.
        if (type == PostLabelTypeEnum.AGE_TYPE.getNo()) {
            barManager.setTitle("添加适合年龄标签");
            search_bar.setVisibility(View.GONE);
        } else if (type == PostLabelTypeEnum.NAME_TYPE.getNo()) {
            barManager.setTitle("添加名称标签");
            search_bar.setVisibility(View.VISIBLE);
        } else if (type == PostLabelTypeEnum.AUTH_TYPE.getNo()) {
            barManager.setTitle("添加作者标签");
            search_bar.setVisibility(View.VISIBLE);
        }

        // Retry reloads the first page. A pull from the top also reloads the first page, and a
        // pull from any other direction asks for the next page.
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

        // Created with no rows; loadData supplies them through setDataChange. Each row shows only
        // the label name.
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

            // Every edit, including the clear done by the cancel button, copies the text into the
            // request and reloads from page 0, so the list follows the current query.
            @Override
            public void afterTextChanged(Editable s) {
                req.name = s + "";
                loadData(false);
            }
        });

        rp_edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME Done action or an Enter key event commits the typed text. The
                // event can be null for editor actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                {
                    String name = rp_edit_search.getText().toString().trim();
                    // Text that is empty after trimming is ignored, but the action is still
                    // reported as handled by returning true.
                    if (!TextUtils.isEmpty(name)) {
                        PostsCommonVo vo = new PostsCommonVo();
                        vo.setName(name);
                        done(vo);
                    }
                    return true;
                }
                return false;
            }
        });

        lv_pull.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A tapped row returns the label from the loaded list rather than a new one built
                // from the search text.
                PostsCommonVo vo = mAdapter.getItem(position);
                done(vo);

            }
        });

        loadData(false);
    }

    /**
     * Index of the next page. It resets to 0 on a fresh load and advances after each successful
     * response, even an empty one.
     */
    int pageNo = 0;

    private void loadData(final boolean isMore) {
        if (!isMore) {
            pageNo = 0;
        }
        // The kind is set on every request, so paging and searching stay within one label type.
        req.postLabelType = type;
        req.pageNo = pageNo;

        CommonAppModel.getLabelList(req, new HttpResultListener<LabelListResponseVo>() {
            @Override
            public void onSuccess(LabelListResponseVo vo) {
                if (vo.isSuccess()) {

                    List<PostsCommonVo> list = vo.getLabelVoArr();
                    pageNo += 1;
                    if (!isMore) {
                        // The server list may be null here; an empty list is kept instead and the
                        // check below then shows the empty state.
                        mSearchBooks = list != null ? list : new ArrayList<PostsCommonVo>();

                    } else {
                        if (list != null && list.size() > 0) {
                            mSearchBooks.addAll(list);
                        } else {
                            loadUtil.setNoMoreData();
                        }
                    }

                    // The adapter gets the same list object, so later appends to mSearchBooks
                    // reach it on the next setDataChange.
                    mAdapter.setDataChange(mSearchBooks);
                }

                // Also runs when the response reports failure. In that case whatever rows were
                // already loaded decide between the no-data state and the success state.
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
                loadUtil.showLoadException(ex);
            }
        });

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_txt) {
            // Clearing the text fires afterTextChanged, which reloads the first page with an empty
            // name.
            rp_edit_search.setText("");
        }
    }

    /**
     * Puts the label under DATA and the kind under TYPE, sets RESULT_OK and closes, so the caller
     * reads both from its activity result.
     */
    public void done(PostsCommonVo vo) {
        Intent intent = new Intent();
        intent.putExtra(DATA, vo);
        intent.putExtra(TYPE, type);
        setResult(RESULT_OK, intent);
        finish();
    }

}
