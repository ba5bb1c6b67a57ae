/*
 * Lets the user report a post or comment. One reason must be picked from a list built from
 * InformantTypeEnum, and an optional text reason can be added; "提交" then sends a ReportCommentReq.
 * The content type, target id and caller kind come from Intent extras. On a successful response it
 * shows the server message, posts RxBus messages chosen by caller kind and content type with
 * reportId as the id, and finishes.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.InformantTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReportCommentReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBookReplyMessage;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxReadCircleMessage;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxReplyCommentMessage;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.RCReportAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.RcReportBean;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import java.util.ArrayList;
import java.util.List;

public class RCReportActivity extends BaseFragmentActivity {

    public static final String REPORT_TYPE = "REPORT_TYPE";//举报内容类型
    public static final String REPORT_ID = "REPORT_ID";//举报对象id
    /**
     * Caller kind: READCIRCLE_DETAIL_TYPE or BOOK_COMMENT_TYPE, or 0 by default; it decides which
     * bus messages follow a successful report.
     */
    public static final String SKIP_TYPE = "SKIP_TYPE";//跳转类型
    public static final int READCIRCLE_DETAIL_TYPE = 1;
    public static final int BOOK_COMMENT_TYPE = 2;

    //举报内容类型
    private int contentType;
    //举报id
    private long reportId;
    private NavBarManager navBarManager;
    private EditText reasonEdit;
    private MeasureListView reportTypeListView;
    private RCReportAdapter rcReportAdapter;
    private List<RcReportBean> reportBeens = new ArrayList<>();
    /**
     * The one selected reason, or null when nothing is selected; reportReply refuses to send
     * without it.
     */
    private RcReportBean curRcReportBean;
    private int skipType = 0;


    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_report);
        // Defaults to POSTINGS when the caller passes no content type.
        contentType = getIntent().getIntExtra(REPORT_TYPE, ContentTypeEnum.POSTINGS.getNo());
        // Defaults to 0 when absent and is sent as it stands.
        reportId = getIntent().getLongExtra(REPORT_ID, 0);
        skipType = getIntent().getIntExtra(SKIP_TYPE, 0);
        initView();
        initData();
    }

    private void initView() {
        DimensionUtil.compatNav(this.getApplicationContext(), this.findViewById(R.id.title_bar_layout));
        navBarManager = new NavBarManager(this);
        navBarManager.setTitle("举报");
        navBarManager.setRight("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportReply();
            }
        });

        reasonEdit = this.findViewById(R.id.reasonEditId);
        reportTypeListView = this.findViewById(R.id.reportTypeListViewId);
        rcReportAdapter = new RCReportAdapter(this);
        reportTypeListView.setAdapter(rcReportAdapter);

        reportTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps the selection single: rows whose informantType differs from the tapped row
                // are cleared, and the tapped row flips, so tapping the selected row again
                // deselects it and clears curRcReportBean.
                for (RcReportBean rcReportBean : reportBeens) {
                    if (rcReportBean.informantType != reportBeens.get(i).informantType) {
                        rcReportBean.isCheckFlag = false;
                        continue;
                    }
                    if (rcReportBean.isCheckFlag) {
                        rcReportBean.isCheckFlag = false;
                        curRcReportBean = null;
                    } else {
                        rcReportBean.isCheckFlag = true;
                        curRcReportBean = rcReportBean;
                    }
                }
                // Hands the updated list back to the adapter so the check marks redraw.
                rcReportAdapter.updateData(reportBeens);
            }
        });
    }

    private void initData() {
        // One unchecked row per enum constant, in declaration order.
        for (InformantTypeEnum informantTypeEnum : InformantTypeEnum.values()) {
            RcReportBean rcReportBean = new RcReportBean();
            rcReportBean.isCheckFlag = false;
            rcReportBean.informantName = informantTypeEnum.getName();
            rcReportBean.informantType = informantTypeEnum.getNo();
            reportBeens.add(rcReportBean);
        }
        rcReportAdapter.updateData(reportBeens);
    }

    private void reportReply() {
        if (curRcReportBean == null) {
            ToastUtil.showMsg("请选择举报原因");
            return;
        }

        ReportCommentReq reportCommentReq = new ReportCommentReq();
        reportCommentReq.id = reportId;
        reportCommentReq.contentType = contentType;
        reportCommentReq.informantType = curRcReportBean.informantType;
        // Trimmed free text, which may be empty.
        reportCommentReq.reason = reasonEdit.getText().toString().trim();

        CommonAppModel.reportReply(this, reportCommentReq, new HttpResultListener<BaseResponseVo>() {

            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                // A non-success response does nothing, leaving the screen open for another try.
                if (baseResponseVo.isSuccess()) {
                    ToastUtil.showMsg(baseResponseVo.getMsg());
                    // For book comments only an RxBookReplyMessage of type 5 is posted.
                    if (skipType == BOOK_COMMENT_TYPE) {
                        RxBookReplyMessage rxBookReplyMessage = new RxBookReplyMessage();
                        rxBookReplyMessage.setMsgType(5);
                        rxBookReplyMessage.setVoId(reportId);
                        RxBus.getIntanceBus().post(rxBookReplyMessage);
                    } else {
                        // Detail-screen callers also get an RxReplyCommentMessage: type 6 for
                        // posts and 5 for post comments; any other content type leaves its type
                        // unset.
                        if (skipType == READCIRCLE_DETAIL_TYPE) {
                            RxReplyCommentMessage rxReplyCommentMessage = new RxReplyCommentMessage();
                            rxReplyCommentMessage.setVoId(reportId);
                            if (contentType == ContentTypeEnum.POSTINGS.getNo()) {
                                rxReplyCommentMessage.setMsgType(6);
                            } else if (contentType == ContentTypeEnum.POSTINGS_COMMENT.getNo()) {
                                rxReplyCommentMessage.setMsgType(5);
                            }
                            RxBus.getIntanceBus().post(rxReplyCommentMessage);
                        }
                        // Every caller kind except BOOK_COMMENT_TYPE, including the default 0,
                        // receives an RxReadCircleMessage of type 6 carrying reportId.
                        RxReadCircleMessage rxReadCircleMessage = new RxReadCircleMessage();
                        rxReadCircleMessage.setMsgType(6);
                        rxReadCircleMessage.setPostsVoId(reportId);
                        RxBus.getIntanceBus().post(rxReadCircleMessage);
                    }
                    RCReportActivity.this.finish();
                }
            }

            // Failures are ignored; the screen stays open and the user can submit again.
            @Override
            public void onFailed(Exception errorEvent, String message) {

            }
        });
    }
}
