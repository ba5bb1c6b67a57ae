/*
 * Lets the user pick extra books for a reading plan: each resume shows either the books held in
 * SearchAcBookManger as a checkable list, or a search panel with stored history and hot-search
 * tags. Tapping the search box, a history row or a tag opens AcBookSearchActivity with that text,
 * and the scan icon opens BookScanActivity. Checking a book writes it into the shared
 * SearchAcBookManger, and the footer adds that count to AddPlanBookManager's. OK goes through
 * CommitBookManager; on success an RxBus message closes ReadAddBookActivity and skipType picks
 * where this screen goes next.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.db.SearchHistoryManager;
import com.dorreza.primarylibrary.commentlibrary.db.SearchHistoryModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HotSearchResponseVo;
import com.dorreza.primarylibrary.commentlibrary.event.OnBookCheckedChangeListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxFinishReadAddMessage;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookScanActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter.ReadPlanSearchAcBookAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.AddPlanBookManager;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.CommitBookManager;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.SearchAcBookManger;
import com.dorreza.primarylibrary.commentlibrary.util.MultiClickUtils;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

public class AddNearlyBookActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Same key string as ReadAddBookActivity.SKIP_TYPE, so the int that screen forwards is read
     * back here under this constant into skipType.
     */
    public static final String SKIP_TYPE="CURTASK_TO_ADD";
    /**
     * Extra carrying the limit text shown in limitNumTxt; ReadAddBookActivity fills it from its
     * own limit label.
     */
    public static final String LIMIT_NUM_KEY = "limitNum";
    private TextView choiceNumTxt;
    private TextView limitNumTxt;
    private Button okBtn;
    /**
     * Stays 0 when the intent has no SKIP_TYPE extra; the success callback branches on 0, 2, 3 and
     * every other value.
     */
    private int skipType = 0;
    private CommonAdapter<SearchHistoryModel> historyAdapter;
    /**
     * Replaced wholesale in initSearch by the stored history, so the clear and delete handlers act
     * on whatever list was loaded last.
     */
    private ArrayList<SearchHistoryModel> searchHistoryModels = new ArrayList<SearchHistoryModel>();
    private TagCloudView search_tags;
    private MeasureListView list_histroy;
    private TextView clear_search;
    private TextView rp_edit_search;
    private ScrollView rp_layout_search;
    private ListView mLvOrdering;
    private ImageView iv_code;
    private LinearLayout layout_history;
    private ReadPlanSearchAcBookAdapter mAdapter;
    private CommitBookManager commitBookManager;
    private NavBarManager navBarManager;
    private String limitNum;
    /**
     * Hot words from the last successful hot search; null until one arrives, and its indexes match
     * the displayed tags because both come from the same array.
     */
    private List<String> tagList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_add_nearly_book);

        // A missing extra leaves limitNum null, which initView treats like empty, keeping the
        // layout's own text in limitNumTxt.
        limitNum = getIntent().getStringExtra(LIMIT_NUM_KEY);
        skipType = getIntent().getIntExtra(SKIP_TYPE,0);
        // Created before initView because initView registers the success listener on it.
        commitBookManager = new CommitBookManager(this);
        initView();
    }

    private void initView() {
        navBarManager = new NavBarManager(this);
        navBarManager.setBtnBackSrcRes(R.drawable.btn_back_yellow);
        navBarManager.setTitle("搜索图书");
        rp_layout_search = findViewById(R.id.rp_layout_search);
        mLvOrdering = findViewById(R.id.lv_pull);
        iv_code = findViewById(R.id.iv_code);
        iv_code.setOnClickListener(this);
        rp_edit_search = findViewById(R.id.rp_edit_search);
        search_tags = findViewById(R.id.search_tags);
        list_histroy = findViewById(R.id.list_histroy);
        clear_search = findViewById(R.id.clear_search);
        layout_history = findViewById(R.id.layout_history);
        choiceNumTxt = findViewById(R.id.choiceNumTxtId);
        okBtn = findViewById(R.id.okBtnId);
        okBtn.setOnClickListener(this);

        limitNumTxt = findViewById(R.id.limitNumTxtId);
        if (!TextUtils.isEmpty(limitNum)) {
            limitNumTxt.setText(limitNum);
        }
        // Shows the combined count at once; onResume recomputes it again.
        updateChoiceNum();

        commitBookManager.setCommitSuccessListener(new CommitBookManager.CommitSuccessListener() {
            @Override
            public void onSuccess() {
                // Posted before any branch, so a subscribed ReadAddBookActivity finishes itself
                // whatever skipType is.
                RxFinishReadAddMessage rxFinishReadAddMessage = new RxFinishReadAddMessage();
                rxFinishReadAddMessage.setFinishFlag(true);
                RxBus.getIntanceBus().post(rxFinishReadAddMessage);

                // skipType 0 keeps this screen open and clears the static flag; 2 sets the flag,
                // opens ReadCurTaskActivity and finishes; 3 opens ReadCurTaskActivity with
                // FROM_TIMER_SWITCH 3 and leaves the flag alone; any other value, e.g. 1, sets the
                // flag and just finishes.
                if (skipType == 0) {
                    ReadAddBookActivity.isAddOkFlag = false;
                } else if (skipType == 2) {
                    ReadAddBookActivity.isAddOkFlag = true;
                    Intent intent = new Intent(getApplicationContext(), ReadCurTaskActivity.class);
                    startActivity(intent);
                    finish();
                } else if (skipType == 3) {
                    Intent intent = new Intent(getApplicationContext(), ReadCurTaskActivity.class);
                    intent.putExtra("FROM_TIMER_SWITCH", 3);
                    startActivity(intent);
                    finish();
                } else {
                    ReadAddBookActivity.isAddOkFlag = true;
                    finish();
                }
            }
        });

        //标签集合监听
        search_tags.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                // position indexes tagList, which loadHots set from the same array it gave to the
                // tag view.
                String name=tagList.get(position);
                Intent intent = new Intent(AddNearlyBookActivity.this, AcBookSearchActivity.class);
                intent.putExtra("name", name);
                startActivity(intent);
            }
        });

        //历史集合
        historyAdapter = new CommonAdapter<SearchHistoryModel>(this, null, R.layout.iv_item_searchtxt_style) {
            @Override
            protected void convert(ViewHolder holder, SearchHistoryModel o) {
                holder.getView(R.id.tv_delete).setTag(o);
                holder.getView(R.id.tv_delete).setOnClickListener(AddNearlyBookActivity.this);
                ((TextView) holder.getView(R.id.tv_search_name)).setText(o.content);
            }

            @Override
            protected void convert(ViewHolder holder, SearchHistoryModel searchHistoryModel, int i) {

            }
        };

        list_histroy.setAdapter(historyAdapter);
        list_histroy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int arg2, long arg3) {
                // arg2 is the tapped row's position in the adapter's data.
                SearchHistoryModel userSearchHistoryModel = historyAdapter.getItem(arg2);
                Intent intent = new Intent(AddNearlyBookActivity.this, AcBookSearchActivity.class);
                intent.putExtra("name", userSearchHistoryModel.content);
                startActivity(intent);
            }
        });

        rp_edit_search.setOnClickListener(this);
        clear_search.setOnClickListener(this);

        mAdapter = new ReadPlanSearchAcBookAdapter(this);
        mAdapter.setOnBookCheckedChangeListener(new OnBookCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ActivityBookListVo book = (ActivityBookListVo) buttonView.getTag();
                // The book id as a string is the key into SearchAcBookManger, so unchecking
                // removes the entry added under the same id.
                String key = "" + book.getId();
                if (isChecked) {
                    SearchAcBookManger.getInstance().addPlanBook(key, book);
                } else {
                    SearchAcBookManger.getInstance().removePlanBook(key);
                }
                // Every toggle recomputes the footer total.
                updateChoiceNum();
            }
        });
        mLvOrdering.setAdapter(mAdapter);

        mAdapter.setOnItemOnClickListener(new ReadPlanSearchAcBookAdapter.OnItemOnClickListener() {
            @Override
            public void itemOnClick(View view) {
                Object object = view.getTag();
                if (object != null && object instanceof ActivityBookListVo) {
                    ActivityBookListVo vo = (ActivityBookListVo) object;
                    // Books whose channel equals ACTIVITY_ADD_AROUND_BOOK's number open
                    // BookCustomDetailsActivity2 with id, channel and a share flag; every other
                    // book opens BookDetailsActivity with just its id.
                    if (vo.getAddBookChannel().equals(AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo())) {
                        Intent intent = new Intent(getApplicationContext(), BookCustomDetailsActivity2.class);
                        intent.putExtra("book_id", vo.getId());
                        intent.putExtra("book_Channel", vo.getAddBookChannel());
                        intent.putExtra("is_ShowShare", true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(AddNearlyBookActivity.this, BookDetailsActivity.class);
                        intent.putExtra("bookId", vo.getId());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Total is SearchAcBookManger's size plus AddPlanBookManager's, so picks from either screen
     * count together; with 2 and 3 the label reads "5本".
     */
    private void updateChoiceNum() {
        int num1 = SearchAcBookManger.getInstance().size();
        int num2 = AddPlanBookManager.getInstance().size();
        int choiceNum = num1 + num2;
        choiceNumTxt.setText(choiceNum + "本");
    }


    //进来页面加载历史数据
    @Override
    public void onResume() {
        super.onResume();
        // Re-decided on every resume, so once the shared search list has any entry the search
        // panel gives way to the list.
        if (SearchAcBookManger.getInstance().getList().size() > 0) {
            initList();
        } else {
            initSearch();
        }
        updateChoiceNum();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rp_edit_search) {
            Intent intent = new Intent(AddNearlyBookActivity.this, AcBookSearchActivity.class);
            startActivity(intent);
        } else if (i == R.id.clear_search) {
            // Empties the on-screen list and the stored history; the history block stays visible
            // until the next initSearch hides it.
            searchHistoryModels.clear();
            historyAdapter.notifyDataSetChanged();
            SearchHistoryManager.clearHistory();
        } else if (i == R.id.tv_delete) {
            // The tag was attached in the history adapter's convert.
            SearchHistoryModel model = (SearchHistoryModel) v.getTag();
            searchHistoryModels.remove(model);
            historyAdapter.notifyDataSetChanged();
            SearchHistoryManager.deleteHistory(model);
        } else if (i == R.id.iv_code) {
            Intent intent = new Intent(this, BookScanActivity.class);
            intent.putExtra(BookScanActivity.SCAN_TYPE, BookScanActivity.AC_SCAN);
            startActivity(intent);
        } else if (i == R.id.okBtnId) {
            // The commit starts only when MultiClickUtils.isFastClick() returns true.
            if (MultiClickUtils.isFastClick()) {
                commitBookManager.isHasReReadBook();
            }
        }
    }

    //展示为list
    private void initList() {
        rp_layout_search.setVisibility(View.GONE);
        mLvOrdering.setVisibility(View.VISIBLE);
        // Refills the adapter from SearchAcBookManger each time this view is chosen.
        mAdapter.updateData(SearchAcBookManger.getInstance().getList());

    }

    //展示为搜索帖子
    private void initSearch() {
        rp_layout_search.setVisibility(View.VISIBLE);
        mLvOrdering.setVisibility(View.GONE);
        searchHistoryModels = SearchHistoryManager.querryAllHistory();
        // A null or empty result hides the history block instead of showing an empty list.
        if (searchHistoryModels != null && searchHistoryModels.size() > 0) {
            layout_history.setVisibility(View.VISIBLE);
            historyAdapter.setDataChange(searchHistoryModels);
        } else {
            layout_history.setVisibility(View.GONE);
        }
        // Hot words are fetched on each call, i.e. every resume that lands on the search panel.
        loadHots();
    }

    private void loadHots() {
        CommonAppModel.hotSearch(new HttpResultListener<HotSearchResponseVo>() {
            @Override
            public void onSuccess(HotSearchResponseVo data) {
                // Only a response whose isSuccess() is true replaces the tags; a failure or
                // unsuccessful response leaves the previous tags and tagList unchanged.
                if (data.isSuccess()) {
                    tagList = data.hotWordArr;
                    search_tags.setTags(data.hotWordArr);
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        commitBookManager = null;
    }
}
