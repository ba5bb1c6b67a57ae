/*
 * Shows the recommended labels in a flow layout and opens the detail screen when a label is
 * tapped. initView installs the tap listener, sets the title, attaches RCTagAdapter and then makes
 * a single request. There is no paging or refresh, so that one request asks for a very large row
 * count. The adapter is the only store of loaded labels, and taps look up their label in it by
 * position.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LabelListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.RCTagAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.widget.library.FlowTagLayout;
import com.dorreza.primarylibrary.commentlibrary.widget.library.OnTagClickListener;

/**
 * 热门标签页面
 */

public class RCMoreTagsActivity extends BaseActivity implements View.OnClickListener {

    private FlowTagLayout gv_tags;
    private RelativeLayout activity_rcmore_tags;
    RCTagAdapter rcTagAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcmore_tags);

        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {

        gv_tags = findViewById(R.id.gv_tags);
        activity_rcmore_tags = findViewById(R.id.activity_rcmore_tags);
        // The listener reads rcTagAdapter only when a tap happens, and by then the adapter has
        // been assigned further down in initView.
        gv_tags.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                Intent intent = new Intent(RCMoreTagsActivity.this, RCInfoDetailActivity.class);
                intent.putExtra("TYPE", RCInfoDetailActivity.TAGS);
                // The tapped label's adapter item goes under DATA, with the tags constant under
                // TYPE.
                intent.putExtra("DATA",rcTagAdapter.getItem(position));
                startActivity(intent);
            }
        });

        NavBarManager manager = new NavBarManager(this);
        manager.setTitle("热门标签");

        rcTagAdapter = new RCTagAdapter( this);
        gv_tags.setAdapter(rcTagAdapter);
        loadTagsData();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_right:
                break;
        }
    }

    private void loadTagsData() {
        BasePageReq basePageReq = new BasePageReq();
        // With rowSize 10000 and pageNo left unset, one call is meant to return every label, so
        // the screen needs no load-more handling.
        basePageReq.rowSize = 10000;
        CommonAppModel.recommendLabelList(basePageReq, new HttpResultListener<LabelListResponseVo>() {
            @Override
            public void onSuccess(LabelListResponseVo response) {
                // Only a successful response updates the adapter. A failure leaves the tags as
                // they were and shows the error message.
                if (response.isSuccess()) {
                    rcTagAdapter.setObjects(response.getLabelVoArr());
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
                // The failure's message text is shown as a short toast; the exception itself is
                // not used.
                Toast.makeText(RCMoreTagsActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
