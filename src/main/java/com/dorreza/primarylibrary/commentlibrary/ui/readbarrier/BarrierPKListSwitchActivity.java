/*
 * Screen listing PK opponents for one reading-barrier stage, whose id arrives as the long extra
 * "ID_LONG" (0 if absent). The list, its background image and the switch button's visibility all
 * come from loadData, which runs 300 ms after creation and again from the switch button and from
 * both LoadUtil callbacks. Picking an opponent hands stageId and that student's id to
 * H5Manager.barrierPk and closes this screen. The title bar's right action opens
 * BarrierRankingListActivity.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readbarrier;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MemberListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PkMemberListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.adpter.ReadBarrierPKAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.widget.DividerItemDecoration;
import com.squareup.picasso.Picasso;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

public class BarrierPKListSwitchActivity extends BaseFragmentActivity implements View.OnClickListener {
    private NavBarManager navBarManager; //导航条管理
    private ImageView pkListImg;//pk背景
    private Button switchBtn;//切换按钮
    private RecyclerView pKListView;//pk列表
    private Handler handler;
    /**
     * Boxed, but only ever set from getLongExtra, so it is not null after onCreate.
     */
    private Long stageId;
    private LoadUtil loadUtil;
    private ReadBarrierPKAdapter readBarrierPKAdapter;

    @Override
    protected String setTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_read_barrier_pk_list);
        stageId = getIntent().getLongExtra("ID_LONG", 0);
        initView();
        // The first load is posted 300 ms later instead of running inline; onDestroy removes it if
        // the activity goes away first.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 300);
    }

    private void initView() {
        View titleBarLayout = findViewById(R.id.title_bar_layout);
        DimensionUtil.compatNav(getApplicationContext(), titleBarLayout);
        navBarManager = new NavBarManager(this);
        navBarManager.setTitle("PK对手");
        navBarManager.setBackgroundColor(getResources().getColor(R.color.status_titlebar_background));
        navBarManager.setAllTextColor(getResources().getColor(R.color.white));
        navBarManager.setRight("查看排名", R.drawable.btn_green1_circle,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), BarrierRankingListActivity.class);
                        startActivity(intent);
                    }
                });
        pkListImg = findViewById(R.id.pkListImgId);
        switchBtn = findViewById(R.id.switchBtnId);
        switchBtn.setOnClickListener(this);
        pKListView = findViewById(R.id.pKListViewId);
        pKListView.setLayoutManager(new LinearLayoutManager(this));
        pKListView.addItemDecoration(new DividerItemDecoration(
                ContextCompat.getDrawable(this, R.drawable.divider_common_transparent_horizontal_5dp),
                1));
        readBarrierPKAdapter = new ReadBarrierPKAdapter(this);

        // Each row's tag carries its member; a null tag or one of another type is ignored.
        readBarrierPKAdapter.setOnRecItemLongClickListener(new ReadBarrierPKAdapter.OnRecItemClickListener() {
            @Override
            public void OnRecItemClickListener(View view) {
                Object data = view.getTag();
                if (data != null && data instanceof MemberListVo) {
                    MemberListVo item = (MemberListVo) data;
                    //切换到PK对方
                    H5Manager.barrierPk(BarrierPKListSwitchActivity.this, stageId, item.getStudentId());
                    // The activity finishes right after handing off, so going back does not return
                    // to this list.
                    finish();
                }
            }
        });
        pKListView.setAdapter(readBarrierPKAdapter);
        // Both LoadUtil callbacks simply repeat loadData with the same stageId.
        loadUtil = new LoadUtil(this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadData();
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection loadUtilRefreshLayoutDirection) {
                loadData();
            }
        });
    }

    /**
     * Fetches opponents for stageId. Success shows the list and the switch button; an unsuccessful
     * result becomes a no-data CustomException, a failed request passes its exception through, and
     * both hide the switch button while the error is shown.
     */
    private void loadData() {
        CommonAppModel.pkMemberList(stageId, new HttpResultListener<PkMemberListResponseVo>() {
            @Override
            public void onSuccess(PkMemberListResponseVo result) {
                if (result.isSuccess()) {
                    loadUtil.showLoadSuccess();
                    switchBtn.setVisibility(View.VISIBLE);//重置切换按钮
                    //刷新列表
                    Picasso.with(FFApplication.instance).load(result.getBackgroundUrl()).into(pkListImg);
                    // The current account and the member array go to the adapter in one call.
                    readBarrierPKAdapter.updateData(result.getCurrentAccountVo(),result.getMemberListVoArr());
                }else {
                    switchBtn.setVisibility(View.GONE);//重置切换按钮
                    CustomException customException = new CustomException();
                    customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    customException.setExceptionTips("暂无相关PK的用户");
                    loadUtil.showLoadException(customException);
                }
            }

            @Override
            public void onFailed(Exception e, String errString) {
                switchBtn.setVisibility(View.GONE);//重置切换按钮
                loadUtil.showLoadException(e);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the delayed first load and any other posted work so loadData cannot start after
        // destroy, then drops the handler.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Switching is a plain reload with the same stageId; which opponents come back is up to
        // the server.
        if (v.getId() == R.id.switchBtnId) {//切换
            loadData();
        }
    }
}
