/*
 * Lets the user pick books from one recommended list and submit them to the reading plan. The list
 * passed in as "DATA" must be read before initView, which uses its title, and before loadData,
 * which fetches the books by its grade book list id. Selections are held in ChooseBookManager
 * rather than in this activity's fields: the adapter reports changes through refresh(), onResume
 * re-reads the count, submit sends the whole list, and onDestroy clears it. Tapping a row opens
 * the book details screen rather than selecting the book.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RPBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeBookListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.InterestBookListInfoResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadPlanResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter.ReadPlanChooseAdapter2;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;

/**
 * Acts as its own click listener for the submit button and as the adapter's choose listener, whose
 * refresh callback updates the selected count.
 */
public class ReadPlanRecommendBookChooseActivity extends BaseActivity implements View.OnClickListener,ReadPlanChooseAdapter2.OnChooseLisenter {

    private TextView rp_choose_num;
    private Button rp_btn_sure;
    private LinearLayout layout_sure;
    private LinearLayout activity_read_plan_recommend_book_choose;

    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener here, so any other id falls
        // through to finish().
        if (v.getId() == R.id.rp_btn_sure) {
            // An empty selection is rejected locally with a toast and no request is sent.
            if (ChooseBookManager.getChooseListSize() > 0) {

                CommonAppModel.addToPlan(this, ChooseBookManager.getChooseList(), new HttpResultListener<ReadPlanResponseVo>() {
                    @Override
                    public void onSuccess(ReadPlanResponseVo responseVo) {

                        if (responseVo.isSuccess()) {
                            ToastUtil.showMsg("提交成功");
                            // Closing after success also leads to onDestroy, which clears the
                            // submitted selection.
                            finish();
                        } else {
                            // On failure the selection is kept, so the user can submit again
                            // without choosing the books again.
                            ToastUtil.showMsg("提交失败，请重试");
                        }
                    }

                    @Override
                    public void onFailed(Exception exp, String errorCode) {
                        ToastUtil.showMsg("提交失败，请重试");
                    }
                });
            } else {
                ToastUtil.showMsg("请选择后再提交");
            }

        } else {
            finish();
        }
    }

    private ListView lv_list;

    ReadPlanChooseAdapter2 adapter;
    ThemeBookListVo data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_plan_recommend_book_choose);
        // This must run before initView and loadData, because both dereference data, so the
        // activity has to be started with a ThemeBookListVo under "DATA".
        data = (ThemeBookListVo) getIntent().getSerializableExtra("DATA");
        initView();
        loadData();
    }


    private void initView() {
        NavBarManager manager = new NavBarManager(this);
        manager.setTitle(data.getTitle());

        lv_list = findViewById(R.id.lv_list);
        rp_choose_num = findViewById(R.id.rp_choose_num);
        rp_btn_sure = findViewById(R.id.rp_btn_sure);
        layout_sure = findViewById(R.id.layout_sure);
        activity_read_plan_recommend_book_choose = findViewById(R.id.activity_read_plan_recommend_book_choose);

        rp_btn_sure.setOnClickListener(this);

        adapter = new ReadPlanChooseAdapter2(this);
        adapter.mChannel = 13;
        lv_list.setAdapter(adapter);

        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                RPBookListVo item = adapter.getItem(position);
                Intent intent = new Intent(ReadPlanRecommendBookChooseActivity.this, BookDetailsActivity.class);
                // The book id is passed under the "bookId" key, which the details screen is opened
                // with here.
                intent.putExtra("bookId", item.getId());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the count on each resume keeps the label in step with ChooseBookManager after
        // the user returns from another screen.
        refresh();
    }


    @Override
    public void refresh() {
        // The label is the selected count followed by a unit suffix, e.g. three selected books
        // show as 3本.
        rp_choose_num.setText(ChooseBookManager.getChooseListSize() + "本");
    }

    private void loadData() {

        CommonAppModel.interestBookListInfo(data.getGradeBookListId(), new HttpResultListener<InterestBookListInfoResponseVo>() {
            @Override
            public void onSuccess(InterestBookListInfoResponseVo responseVo) {
                // A response that is not successful leaves the list empty with no message; only a
                // network failure shows a toast.
                if (responseVo.isSuccess()) {
                    adapter.setObjects(responseVo.getBookListVoArr());
                }
            }

            @Override
            public void onFailed(Exception exp, String errorCode) {
                ToastUtil.showMsg("加载失败，请重试");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing after super.onDestroy means the next visit starts with no books selected.
        ChooseBookManager.clearChooseList();
    }
}
