/*
 * Shows a paged history of score changes in a ListView, each row with remark, time and a signed
 * amount. loadData calls CommonAppModel.score with a timestamp cursor. loadData(false) resets the
 * cursor to 0 and replaces the list, while loadData(true) sends the last received item's timestamp
 * and appends. LoadUtil drives paging: its error callback and a pull from the top reload from the
 * start, and a pull from the other end appends. A rule button opens WebActivity with a URL chosen
 * by the current user type.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.userinfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ScoreVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ScoreResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.WebActivity;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;
import com.dorreza.primarylibrary.commentlibrary.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生个人积分
 * 老师个人积分
 */
public class KindScoreActivity extends BaseFragmentActivity implements View.OnClickListener {


    LoadUtil loadUtil;
    /**
     * One request object serves every page; only its timestamp, and for user type 0 its id, are
     * set before each call.
     */
    BasePageReq req = new BasePageReq();
    /**
     * Paging cursor: 0 for the first page, then the timestamp of the last item of the most recent
     * non-empty page.
     */
    Long timestamp = 0L;
    /**
     * Id read from the ID_LONG extra; it is put in the request only when getCurrentUser() returns
     * 0.
     */
    Long id;

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


       // FLAG_TRANSLUCENT_STATUS exists from API 19 (KITKAT), so older devices skip it.
       if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kind_score);

        id = (Long) getIntent().getSerializableExtra("ID_LONG");

        initViews();
    }


    private void initViews() {
        TitleBar tb = findViewById(R.id.tb);
        tb.setOnLeftNavClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_rule).setOnClickListener(this);
        // The rule button is shown only when URL_INTEGRAL is non-empty.
        if (CommonUrlManager.URL_INTEGRAL.equals("")) {
            findViewById(R.id.btn_rule).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_rule).setVisibility(View.VISIBLE);
        }

        mLvOrdering = findViewById(R.id.lv_pull);
        adapter = new CommonAdapter<ScoreVo>(this, null, R.layout.lv_item_userinfo_score) {
            @Override
            protected void convert(ViewHolder helper, ScoreVo item) {
                TextView tv = helper.getView(R.id.tv_title);
                tv.setText(item.getRemark());
                tv = helper.getView(R.id.tv_time);
                tv.setText(item.getTime());
                // Positive amounts get an explicit plus sign, and zero or negative amounts print
                // as they are. For example, 5 shows "+5", -3 shows "-3" and 0 shows "0".
                int ii = item.getAmount();
                tv = helper.getView(R.id.tv_score_add);
                if (ii > 0) {
                    tv.setText("+" + ii);
                } else {
                    tv.setText(ii + "");
                }

            }
        };
        mLvOrdering.setAdapter(adapter);

        loadUtil = new LoadUtil(this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                // 错误时重新加载
                loadData(false);
            }

            // Here isRefresh true means append: a pull from the top reloads page one, and any
            // other direction loads the next page.
            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {

                // 下拉刷新重新加载，上拉加载更多
                loadData(direction == LoadUtil.LoadUtilRefreshLayoutDirection.TOP ? false : true);
            }
        });

        loadData(false);
    }

    private List<ScoreVo> datas = new ArrayList<ScoreVo>();

    private void loadData(final boolean isRefresh) {
        // On a fresh load the cursor returns to 0, so the server is asked for the first page
        // again.
        if (!isRefresh) {
            // 如果是刚进来，就直接刷新，清空数据
            timestamp = 0L;
        }
        if (UserInfoManager.getInstance().getCurrentUser() == 0) {
            ((BasePageReq)req).id = id;
        }
        req.timestamp = timestamp;
        CommonAppModel.score(req, new HttpResultListener<ScoreResponseVo>() {
            @Override
            public void onSuccess(ScoreResponseVo data) {
                if (data.isSuccess()) {
                    List<ScoreVo> newData = data.getScoreVoArr();
                    if (newData != null && newData.size() > 0) {
                        // The cursor moves only on a non-empty page, so an empty page leaves it
                        // where it was.
                        timestamp = newData.get(newData.size() - 1).getTimestamp();
                    }
                    if (!isRefresh) {
                        // A replace takes the server's list as it is, so datas can be null here;
                        // that is why the check below tests for null.
                        datas = newData;
                    } else {
                        // When an append brings an empty or null page, LoadUtil is told there is
                        // nothing more, and the rows already shown stay.
                        if (newData != null && newData.size() > 0) {
                            datas.addAll(newData);
                        } else {
                            // 没有更多数据了
                            loadUtil.setNoMoreData();
                        }
                    }
                    adapter.setDataChange(datas);
                }

                // This check runs even when isSuccess() is false. An unsuccessful reply therefore
                // keeps showing earlier rows if there are any, and otherwise shows the no-data
                // state.
                if (datas != null && datas.size() > 0)
                    loadUtil.showLoadSuccess();
                else {
                    CustomException exception = new CustomException();
                    exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    exception.setExceptionTips("积分记录无内容");
                    loadUtil.showLoadException(exception);
                }

            }

            @Override
            public void onFailed(Exception exception, String alertInfo) {
                loadUtil.showLoadException(exception);
            }
        });
    }

    CommonAdapter<ScoreVo> adapter;
    ListView mLvOrdering;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_rule) {
            Intent intent = new Intent(KindScoreActivity.this, WebActivity.class);
            // User type 0 gets URL_INTEGRAL with the login token, default id and current time as
            // query parameters; any other type gets a fixed page.
            if(UserInfoManager.getInstance().getCurrentUser() == 0) {
                intent.putExtra("URL", CommonUrlManager.URL_INTEGRAL + "?token=" + LoginManager.getInstance().getToken() + "&id=" + UserInfoManager.getInstance().getDefaultID() + "&timestamp=" + System.currentTimeMillis());
            }else{
                intent.putExtra("URL","http://docs.example/agreement/teacher/integralRule.html");
            }
            startActivity(intent);
        }
    }
}
