/*
 * Answer card for the test paper held by the PagerManager singleton. It splits the paper's topics
 * into two grids: topics from articles of type HAS_NON_ARTICLE go in one grid, all other topics go
 * in the other. Each topic is drawn blue or grey from its isChoose flag. Tapping a topic returns
 * HAS_CHOOSE to the caller with that topic's article and topic indices. Submitting asks for
 * confirmation when PagerManager reports the paper is not done, then sends the answer IDs. The
 * request goes to submitFirstTest when PagerManager has no bookId and to submitBookTest otherwise.
 * A successful response returns HAS_SUBMIT and opens RaiResultActivity with the matching extra.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.rat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessArticleVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessPaperVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessTopicVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AssessArticleTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RaiResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitBookTestResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.PagerManager;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogTip;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureGridView;

import java.util.ArrayList;
import java.util.List;

public class RaiSubmitActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

    private NavBarManager manager;

    private CommonAdapter<AssessTopicVo> singleAdapter;
    private CommonAdapter<AssessTopicVo> contentAdapter;
    private MeasureGridView single_lists;
    private MeasureGridView content_lists;

    private Button rai_submit;

    /**
     * Result codes passed to setResult. They let the caller tell a jump to one question apart from
     * a finished submission.
     */
    public final static int HAS_CHOOSE=10;//选中条目
    public final static int HAS_SUBMIT=20;//已经提交


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rai_submit);
        initView();
    }

    @Override
    protected String setTag(){
        return getClass().getSimpleName();
    }

    private void initView() {


        manager=new NavBarManager(this);
        manager.setTitle("答题卡");

        rai_submit=findViewById(R.id.rai_submit);
        rai_submit.setOnClickListener(this);

        single_lists=findViewById(R.id.single_lists);
        content_lists=findViewById(R.id.content_lists);
        List<AssessTopicVo> singleData=new ArrayList<>();
        List<AssessTopicVo> contentData=new ArrayList<>();

        // If the paper or its article list is missing, both grids start empty.
        AssessPaperVo assessPaperVo= PagerManager.getInstance().getAssessPaperVo();
        if(assessPaperVo!=null && assessPaperVo.getAssessArticleVoArr()!=null){

            for(int i=0; i< assessPaperVo.getAssessArticleVoArr().size();i++){
                AssessArticleVo assessArticleVo= assessPaperVo.getAssessArticleVoArr().get(i);
                // The article type is compared with the enum's number. Any other type goes to the
                // second grid. Within each grid, topics keep the order of the articles and then
                // the order of topics inside each article.
                if(assessArticleVo.getAssessArticleType()== AssessArticleTypeEnum.HAS_NON_ARTICLE.getNo().intValue()){//单选
                    singleData.addAll(assessArticleVo.getAssessTopicVoArr());
                }else {//短文
                    contentData.addAll(assessArticleVo.getAssessTopicVoArr());
                }
            }
        }

        // Both adapters use the same row layout and share converts, so the two grids look the same
        // and differ only in their data.
        singleAdapter=new CommonAdapter<AssessTopicVo>(this,singleData, R.layout.lv_item_rai_result) {
            @Override
            protected void convert(ViewHolder viewHolder, AssessTopicVo item) {
                converts(viewHolder,item);
            }
        };
        contentAdapter=new CommonAdapter<AssessTopicVo>(this,contentData, R.layout.lv_item_rai_result) {
            @Override
            protected void convert(ViewHolder viewHolder, AssessTopicVo item) {
                converts(viewHolder,item);
            }
        };


        single_lists.setAdapter(singleAdapter);
        content_lists.setAdapter(contentAdapter);
        // One listener serves both grids. onItemClick reads the item through the parent it was
        // given, so it always gets the topic from the grid that was tapped.
        single_lists.setOnItemClickListener(this);
        content_lists.setOnItemClickListener(this);
    }

    private void converts(ViewHolder holder, AssessTopicVo item) {
        TextView rai_a_index=holder.getView(R.id.rai_a_index);

        rai_a_index.setText(item.Index+"");
        // Topics with isChoose set get the blue circle and all others the grey one. The flag is
        // read each time a row is bound.
        if(item.isChoose){
            rai_a_index.setBackgroundResource(R.drawable.btn_blue_circle1);
        }else {
            rai_a_index.setBackgroundResource(R.drawable.btn_grey_circle1);
        }
    }

    @Override
    public void onClick(View v) {

        if(v.getId()==R.id.rai_submit){

            // If the user declines the dialog, nothing is sent and the card stays open.
            if(!PagerManager.getInstance().isDone()){
                DialogTip dialogTip=new DialogTip(this,"您还有题目未完成，确定交卷吗？","");
                dialogTip.setListenser(new DialogTip.OnChooseDialog() {
                    @Override
                    public void ChooseResult(Boolean choose) {
                        if(choose){
                            submit();
                        }
                    }
                });
                dialogTip.show();
            }else {
                submit();
            }
        }
    }

    private void submit() {
        AssessPaperVo assessPaperVo= PagerManager.getInstance().getAssessPaperVo();
        // A null bookId picks the submitFirstTest request. Any bookId picks the submitBookTest
        // request, and that bookId is then copied into the response.
        if(PagerManager.getInstance().bookId==null){
            CommonAppModel.submitFirstTest(this, assessPaperVo.getId(), PagerManager.getInstance().getAnswerIDs(), new HttpResultListener<RaiResponseVo>() {
                @Override
                public void onSuccess(RaiResponseVo t) {
                    // An unsuccessful response does nothing. A failed request shows a message.
                    // The card stays open.
                    if(t.isSuccess()){
                        // The result is set on the launching intent before finish so the caller
                        // receives HAS_SUBMIT. finish only marks this activity to close, so the
                        // startActivity call after it still runs.
                        Intent intent=getIntent();
                        setResult(HAS_SUBMIT,intent);
                        finish();

                        Intent i=new Intent(RaiSubmitActivity.this,RaiResultActivity.class);
                        // RaiResultActivity checks this RaiVo extra before the book test extra.
                        i.putExtra("RaiVo",t.getRaiVo());
                        startActivity(i);
                    }
                }

                @Override
                public void onFailed(java.lang.Exception e, java.lang.String msg) {
                    Toast.makeText(RaiSubmitActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            CommonAppModel.submitBookTest(this, assessPaperVo.getId(), PagerManager.getInstance().getAnswerIDs(), new HttpResultListener<SubmitBookTestResponseVo>() {
                @Override
                public void onSuccess(SubmitBookTestResponseVo t) {
                    if(t.isSuccess()){
                        Intent intent=getIntent();
                        setResult(HAS_SUBMIT,intent);
                        finish();

                        Intent i=new Intent(RaiSubmitActivity.this,RaiResultActivity.class);
                        // bookId is copied into the response so RaiResultActivity can pass it to
                        // the retest screen.
                        t.bookId=PagerManager.getInstance().bookId;
                        i.putExtra("SubmitBookTestResponseVo",t);
                        startActivity(i);
                    }

                }

                @Override
                public void onFailed(java.lang.Exception e, java.lang.String msg) {
                    Toast.makeText(RaiSubmitActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AssessTopicVo assessTopicVo= (AssessTopicVo) parent.getItemAtPosition(position);
        Intent intent=getIntent();
        // ArticleIndex is sent as "index" and TopicIndex as "subIndex". The caller uses them to
        // find the tapped question.
        intent.putExtra("index",assessTopicVo.ArticleIndex);
        intent.putExtra("subIndex",assessTopicVo.TopicIndex);
        setResult(HAS_CHOOSE,intent);
        finish();
    }
}
