/*
 * Shows a paged list of past reading plans and opens one when tapped. initView wires the list, the
 * LoadUtil callbacks and the click handler, then starts the first loadData(false). loadData pages
 * by timestamp: a fresh load resets the cursor to 0 and replaces datas, while a load-more sends
 * the timestamp of the last item received and appends the new page. After each successful response
 * the whole datas list goes to the adapter, so a row's position and its index in datas stay
 * aligned for the click handler.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadPlanListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadPlanListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter.ReadPlanAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;

import java.util.ArrayList;
import java.util.List;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

public class ReadPlanListActivity extends BaseActivity {
    private NavBarManager manager;
    private ReadPlanAdapter mAdapter;
    private ListView lv_pull;
    LoadUtil loadUtil;
    /**
     * Request object reused for every page; only its timestamp is rewritten before each call.
     */
    BasePageReq req = new BasePageReq();
    /**
     * Paging cursor: 0 asks for the first page, otherwise it holds the timestamp of the last item
     * of the latest non-empty page.
     */
    Long timestamp = 0l;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_read_plan_list);

        initView();
    }

    /**
     * Rows currently shown; replaced on a fresh load, appended to on load-more, and handed whole
     * to the adapter after each successful response.
     */
    private List<ReadPlanListVo> datas = new ArrayList<>();


    private void initView() {

        manager = new NavBarManager(this);
        manager.setTitle("往期读书计划");
        manager.setBackgroundResource(R.color.transparent);
        lv_pull = findViewById(R.id.lv_pull);
        mAdapter = new ReadPlanAdapter(this);
        lv_pull.setAdapter(mAdapter);

        loadUtil = new LoadUtil(this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                // A retry after an error starts over from the first page.
                loadData(false);
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                // A pull from the top reloads from scratch; any other direction fetches the page
                // after the current cursor.
                loadData(direction != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
            }
        });

        loadUtil.setTextTipsColor(getResources().getColor(R.color.white));

        lv_pull.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Indexes datas directly, which matches the row because the adapter was last given
                // this same list.
                ReadPlanListVo readPlanListVo = datas.get(position);
                Intent intent = new Intent(ReadPlanListActivity.this, ReadPlanActivity.class);
                intent.putExtra("ID", readPlanListVo.getId());
                startActivity(intent);
            }
        });
        loadData(false);
    }

    private void loadData(final boolean isMore) {
        if (!isMore) {
            // Resetting here means a refresh after paging asks for the first page again instead of
            // continuing, e.g. a cursor left at the third page's last item goes back to 0.
            timestamp = 0l;

        }
        req.timestamp = timestamp;
        CommonAppModel.planRange(req, new HttpResultListener<ReadPlanListResponseVo>() {
            @Override
            public void onSuccess(ReadPlanListResponseVo responseVo) {

                if (responseVo.isSuccess()) {
                    List<ReadPlanListVo> data = responseVo.getReadPlanListVoArr();
                    if (data != null && data.size() > 0) {
                        // The cursor moves to the last item of the page, so the next load-more
                        // continues after it; an empty page leaves the cursor unchanged.
                        timestamp = data.get(data.size() - 1).getTimestamp();
                    }
                    if (!isMore) {
                        // A null list on a fresh load becomes an empty list, so the size check
                        // below reports it as no content.
                        datas = data != null ? data : new ArrayList<ReadPlanListVo>();
                    } else {
                        if (data != null && data.size() > 0) {
                            datas.addAll(data);
                        } else {
                            // An empty load-more page marks the end of the data instead of
                            // changing the rows.
                            loadUtil.setNoMoreData();
                        }
                    }

                    mAdapter.setObjects(datas);
                }

                // This runs even when isSuccess is false, so a failed refresh still shows success
                // if earlier rows remain, and the no-data state appears only when datas is empty.
                if (datas != null && datas.size() > 0) {
                    loadUtil.showLoadSuccess();
                } else {
                    CustomException customException = new CustomException();
                    customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    customException.setExceptionTips("往期读书计划无内容");
                    loadUtil.showLoadException(customException);
                }
            }

            @Override
            public void onFailed(Exception exp, String errorCode) {
                // Network failures leave datas and the cursor untouched and only show the error.
                loadUtil.showLoadException(exp);
            }
        });
    }
}
