/*
 * Runs a reading assessment as a pager of question pages. On creation it reads a book id from the
 * intent. An id of 0 requests a preliminary paper and any other id requests that book's paper.
 * Each loaded paper goes into the PagerManager singleton and becomes one RaiQuestionFragment per
 * article. When the server marks the session as preliminary, only the confirm button shows; it
 * submits the answers PagerManager collected and rebuilds every page from the returned first
 * paper. Otherwise only the submit button shows, which opens RaiSubmitActivity; its result either
 * jumps to a chosen question or closes this screen.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.rat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessPaperVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookAssessResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.PrepareResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitPrepareResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.PagerManager;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogTip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class RaiTestActivity extends BaseActivity implements View.OnClickListener {

    private NavBarManager manager;
    public Long bookId; // 初评bookId 传 0

    private ViewPager test_pager;
    private FloatingActionButton rai_submit;
    private Button rai_btn_sure;
    private AssessPaperVo preparePaper;    // 初评测试卷子

    private boolean isPrepare;    // 是否是初评

    FragmentPagerAdapter fragmentPagerAdapter;

    private List<BaseFragment> mFragments = new ArrayList<>();

    public static final String BOOKID="bookId";
    public static final String INDEX="index";
    public static final String SUBINDEX="subIndex";

    @Override
    protected String setTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rai_test);

        // A missing extra yields 0, which loadData treats as the preliminary case.
        bookId = getIntent().getLongExtra(BOOKID,0);
        initView();
        initFragment();
        loadData();

    }

    private void loadData() {
        // Unboxes the Long; it cannot be null here because onCreate always assigns it from
        // getLongExtra.
        if(bookId ==0){
            loadPrepareData();
        }
        else{
            loadBookTest();
        }

    }

    /**
     * Keeps index in step with swipes, so next() advances from the page the user is actually on
     * and not from a stale position.
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            index = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    private void initFragment(){
        test_pager = findViewById(R.id.test_pager);
        test_pager.addOnPageChangeListener(onPageChangeListener);

        // Both the adapter and initData read and write mFragments, so the page count always
        // matches the list's current size.
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged discard every page and ask again, so
                // after mFragments is cleared and refilled the pager shows the new fragments
                // instead of cached ones.
                return PagerAdapter.POSITION_NONE;
            }
        };

        test_pager.setAdapter(fragmentPagerAdapter);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.rai_submit){
            submit();
        }
        else if(view.getId() == R.id.rai_btn_sure){

            // Sends the current paper id and the answer ids gathered in PagerManager. On success
            // the preliminary phase ends and the pages are rebuilt from the paper the server
            // returns.
            CommonAppModel.submitPrepare(this,
                    PagerManager.getInstance().getAssessPaperVo().getId(),
                    PagerManager.getInstance().getAnswerIDs(),
                    new HttpResultListener<SubmitPrepareResponseVo>() {
                        @Override
                        public void onSuccess(SubmitPrepareResponseVo responseVo) {
                            if(responseVo.isSuccess()){
                                // Returns to the first page, because the new paper's pages start
                                // again at position 0.
                                index = 0;
                                isPrepare = false;
                                rai_submit.setVisibility(View.VISIBLE);
                                rai_btn_sure.setVisibility(View.GONE);
                                preparePaper = responseVo.getFirstPaper();
                                PagerManager.getInstance().initPaper(preparePaper);

                                FragmentManager fragmentManager = getSupportFragmentManager();
                                // Old fragments are removed and the removal is executed at once,
                                // before the list is cleared. Otherwise FragmentPagerAdapter would
                                // find the still-attached fragments by their position tags and
                                // reattach them instead of calling getItem for the new ones.
                                if (mFragments.size() > 0) {
                                    FragmentTransaction ft = fragmentManager.beginTransaction();
                                    for (Fragment f : mFragments) {
                                        ft.remove(f);
                                    }

                                    ft.commit();
                                    fragmentManager.executePendingTransactions();
                                }
                                mFragments.clear();
                                fragmentPagerAdapter.notifyDataSetChanged();
                                initData();
                            }

                        }

                        // A failed submission changes nothing, so the preliminary paper stays on
                        // screen and can be confirmed again.
                        @Override
                        public void onFailed(Exception exception, String errMsg) {

                        }
                    });

        }
    }

    private void submit(){
        // Submitting only works outside the preliminary phase. In that phase, stepping past the
        // last page through next() does nothing.
        if(!isPrepare) {
            Intent intent = new Intent(this, RaiSubmitActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * index is the selected page position; subIndex is the question inside that page, as returned
     * by RaiSubmitActivity.
     */
    int index = 0;
    int subIndex = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; only the result code matters. For example, INDEX 2 and
        // SUBINDEX 3 show page 2 and pass 3 to that page fragment's setIndex.
        if (resultCode == RaiSubmitActivity.HAS_CHOOSE) {
            index = data.getIntExtra(INDEX,0);
            subIndex = data.getIntExtra(SUBINDEX,0);
            test_pager.setCurrentItem(index,false);
            ((RaiQuestionFragment) mFragments.get(index)).setIndex(subIndex);
        }
        else if(resultCode == RaiSubmitActivity.HAS_SUBMIT){
            // The paper was submitted in RaiSubmitActivity, so the test screen closes.
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // PagerManager is a process-wide singleton holding the paper and answers; clearing it here
        // keeps the next test from starting with this test's state.
        PagerManager.getInstance().clear();
    }

    private void initView(){
        manager = new NavBarManager(this);
        // The nav bar back button goes through onBackPressed, so it shows the same exit
        // confirmation as the system back key.
        manager.btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        rai_submit = findViewById(R.id.rai_submit);
        rai_submit.setOnClickListener(this);

        rai_btn_sure = findViewById(R.id.rai_btn_sure);
        rai_btn_sure.setOnClickListener(this);
    }

    // 加载初评试卷
    private void loadPrepareData(){
        // getPrepare decides which button is visible: the confirm button in the preliminary phase,
        // the submit button otherwise.
        CommonAppModel.prepare(new HttpResultListener<PrepareResponseVo>() {
            @Override
            public void onSuccess(PrepareResponseVo responseVo) {
                if(responseVo.isSuccess()){
                    if(responseVo.getPrepare()){
                        isPrepare = true;
                        rai_submit.setVisibility(View.GONE);
                        rai_btn_sure.setVisibility(View.VISIBLE);
                    }
                    else{
                        rai_submit.setVisibility(View.VISIBLE);
                        rai_btn_sure.setVisibility(View.GONE);
                    }
                    // The first paper is used when the server sends one; otherwise the preliminary
                    // paper is used.
                    if(responseVo.getFirstPaper()==null){
                        preparePaper = responseVo.getPreparePaper();
                    }
                    else{
                        preparePaper = responseVo.getFirstPaper();
                    }

                    PagerManager.getInstance().initPaper(preparePaper);
                    initData();
                }
            }

            @Override
            public void onFailed(Exception exception, String errMsg) {
                Toast.makeText(RaiTestActivity.this, CommonUtils.isEmpty(errMsg) ? "加载失败" : errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 根据书籍ID 获取试题
    private void loadBookTest(){
        CommonAppModel.bookTest(bookId, new HttpResultListener<BookAssessResponseVo>() {
            @Override
            public void onSuccess(BookAssessResponseVo responseVo) {
                if(responseVo.isSuccess()){
                    if(responseVo.getPrepare()){
                        isPrepare = true;
                        rai_submit.setVisibility(View.GONE);
                        rai_btn_sure.setVisibility(View.VISIBLE);
                    }
                    else{
                        rai_submit.setVisibility(View.VISIBLE);
                        rai_btn_sure.setVisibility(View.GONE);
                    }

                    // Order of preference: preliminary paper, then first paper, then the book's
                    // own paper. bookId is recorded in PagerManager only in the last case.
                    if(responseVo.getPreparePaper() != null){
                        preparePaper = responseVo.getPreparePaper();
                    }
                    else if(responseVo.getFirstPaper()!=null){
                        preparePaper = responseVo.getFirstPaper();
                    }
                    else{
                        PagerManager.getInstance().bookId = bookId;
                        preparePaper = responseVo.getBookPaper();
                    }

                    PagerManager.getInstance().initPaper(preparePaper);
                    initData();
                }
            }

            @Override
            public void onFailed(Exception exception, String errMsg) {
                Toast.makeText(RaiTestActivity.this, CommonUtils.isEmpty(errMsg) ? "加载失败" : errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Advances one page, or submits when none is left. For example, with 3 pages and index 2,
     * index becomes 3, which is not less than 3, so submit() runs and index stays at 3.
     */
    public void next(){
        index ++;
        if(index < mFragments.size()){
            test_pager.setCurrentItem(index,true);
        }
        else{
            submit();
        }
    }


    /**
     * Appends one fragment per article without clearing first, so a caller replacing a paper must
     * empty mFragments beforehand, as the confirm handler does. preparePaper must be non-null
     * here.
     */
    private void initData(){

        manager.setTitle(CommonUtils.isEmpty(preparePaper.name)?"阅读能力测评":preparePaper.name);
        for(int i = 0; i<preparePaper.getAssessArticleVoArr().size();i++){
            RaiQuestionFragment fragment = new RaiQuestionFragment();
            fragment.setData(preparePaper.getAssessArticleVoArr().get(i));
            mFragments.add(fragment);
        }
        fragmentPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Only the left button of the dialog finishes the activity; the other button just
        // dismisses it.
        DialogTip tip = new DialogTip(this,"是否退出？","");
        tip.setListenser(new DialogTip.OnChooseDialog() {
            @Override
            public void ChooseResult(Boolean isbtnLeft) {
                if(isbtnLeft){
                    RaiTestActivity.this.finish();
                }
            }
        });
        tip.show();
    }

}
