/*
 * Shows one message category: the title and the request both come from the MsgSortVo extra. The
 * list is filled only when AppModel.msgList returns a successful reply; an unsuccessful reply or a
 * failed request leaves it as it is.
 */
package com.smart.reading.app.ui.activity.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.MsgSortVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MsgListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MsgListResp;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.adapter.MsgCenterAdapter;
import com.dorreza.primarylibrary.commentlibrary.widget.TitleBar;
import com.smart.reading.app.R;
import com.smart.reading.app.engin.net.AppModel;

/**
 * The messages of one category (the "MsgSortVo" extra MsgSortActivity hands on), each row with
 * the category's icon.
 */
public class MsgCenterActivity extends BaseFragmentActivity {

    private MsgCenterAdapter adapter;

    @Override
    protected String setTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_center);
        // The extra is required, since it is used without a null check here and on the following
        // lines.
        MsgSortVo msgSortVo = (MsgSortVo) getIntent().getSerializableExtra("MsgSortVo");
        TitleBar titleBar = findViewById(R.id.tb);
        titleBar.setTitleText(msgSortVo.getName());
        titleBar.setOnLeftNavClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new MsgCenterAdapter(this);
        // The category is handed to the adapter before the ListView gets it.
        adapter.msgSortVo = msgSortVo;
        ((ListView) findViewById(R.id.lv_msgs)).setAdapter(adapter);

        MsgListReq req = new MsgListReq();
        // The server is asked only for messages of this category's msgSort.
        req.msgSort = msgSortVo.getMsgSort();
        AppModel.msgList(req, new HttpResultListener<MsgListResp>() {
            @Override
            public void onSuccess(MsgListResp resp) {
                if (resp.isSuccess()) {
                    adapter.setObjects(resp.msgVoArr);
                }
            }

            // Failures are dropped without any message to the user.
            @Override
            public void onFailed(Exception e, String msg) {
            }
        });
    }
}
