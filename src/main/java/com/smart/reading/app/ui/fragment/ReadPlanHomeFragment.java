/*
 * Builds a home screen for the current default student: a header with profile and reading stats, a
 * reading-plan completion card, an advert carousel hosted in a child fragment, and a swipeable
 * pager of unfinished work items. The content view is inflated once and reused, so widgets and the
 * advert fragment survive view recreation. Each onResume reloads user info (which also requests
 * the reading assessment and may show a guide image), the latest reading plan and the unfinished
 * work list. Network results arrive through HttpResultListener callbacks that write fields such as
 * raiVo, readPlanResponseVo and advertVos, which onClick later reads to decide where to navigate.
 * Failure callbacks are empty, so views keep whatever the last successful response set.
 */
package com.smart.reading.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.commentlibrary.commentbean.AdvertVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RaiVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AdvertTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.WorkStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.AdverReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.AdvertResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LatestReadPlanResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RaiResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UnfinishWorkResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.WebActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.rat.RaiResultActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.rat.RaiTestActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.ReadPlanActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.view.StudentChoosePicker;
import com.dorreza.primarylibrary.commentlibrary.ui.task.TaskCommitActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.GuideHelper;
import com.dorreza.primarylibrary.commentlibrary.util.ReadPlanManager;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.AdverPager;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogTip;
import com.smart.reading.app.R;
import com.smart.reading.app.engin.net.AppModel;
import com.smart.reading.app.ui.activity.MainTabActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ReadPlanHomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Adverts from the last successful header-advert response; the carousel click handler indexes
     * into this list by position, so its order must match the AdverBean list handed to the pager.
     */
    List<AdvertVo> advertVos;
    StudentChoosePicker picker;
    /**
     * Reset to null before each assessment request and filled on success; while null, tapping
     * btn_test does nothing.
     */
    RaiVo raiVo;
    CardView layout_adc;
    /**
     * Null when no reading plan was returned successfully, which switches the reading-plan card
     * click from ReadPlanActivity to ReadPlanManager.
     */
    LatestReadPlanResponseVo readPlanResponseVo;
    CardView layout_task;
    DialogTip tip;
    public StudentVo studentVo;
    private ViewPager mVpTask;
    private List<View> taskViews;
    private CircleImageView iv_header;
    private TextView tv_name, tv_detail, tv_no_text, rp_readnum1_txt, rp_readnum2_txt, rp_readnum3_txt, tv_rp_title, tv_rp_level;
    private ImageView btn_test;
    private ProgressBar progressBar1;
    private RelativeLayout layout_baby;
    private AdverPager ad_fragment;
    /**
     * Index of the visible work page; updated by swipes and arrow clicks, and reset to 0 whenever
     * a new work list is loaded.
     */
    private int currentPostion;
    private RelativeLayout layout_read_plan;
    /**
     * Saved from the first onCreateView call; getVpItemViews depends on it, so work pages can only
     * be built after the view exists.
     */
    private LayoutInflater inflater;
    // viewPager数据
    private PagerAdapter taskAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            // Zero until the first work list has loaded, so the pager starts empty.
            return taskViews == null ? 0 : taskViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(taskViews.get(position));
            return taskViews.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged discard and re-instantiate every page,
            // which is needed because loadDatas replaces taskViews with a new list of new View
            // objects.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On reuse the cached view must be detached from its previous container first, because
        // Android throws if a view that still has a parent is added to another one.
        if (mContentView == null) {
            this.inflater = inflater;
            mContentView = inflater.inflate(R.layout.fragment_task2, null);
            initView(mContentView);
        } else {

            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadUserInfo runs first so studentVo is refreshed before loadDatas reads its id.
        loadUserInfo();
        loadLatestReadPlan();
        loadDatas();
    }

    /**
     * Builds one pager page per work item, in list order; an empty list yields no pages. Each page
     * opens TaskCommitActivity with the item's id as the "workId" extra.
     */
    public List<View> getVpItemViews(List<WorkListVo> workVos) {
        List<View> vpViews = new ArrayList<>();
        // 设置每页item数据
        for (WorkListVo workVo : workVos) {
            View itemView = inflater.inflate(R.layout.vp_task_item, null);

            itemView.setTag(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag read here is the WorkListVo set after the listener is attached,
                    // because that later setTag call replaces the view stored as the tag.
                    WorkListVo workVo = (WorkListVo) v.getTag();
                    Intent intent = new Intent(getActivity(), TaskCommitActivity.class);
                    intent.putExtra("workId", workVo.getId());
                    startActivity(intent);
                }
            });
            itemView.setTag(workVo);
            // Only the REPULSE status gets the rejected prefix; every other status gets the
            // activity prefix.
            if (workVo.getWorkStatus() == WorkStatusEnum.REPULSE.getNo()) {
                ((TextView) itemView.findViewById(R.id.tv_title)).setText("被打回：" + workVo.getName());
            } else {
                ((TextView) itemView.findViewById(R.id.tv_title)).setText("活动：" + workVo.getName());
            }
            ((TextView) itemView.findViewById(R.id.tv_end_time)).setText("结束时间：" + workVo.getInvalidTime());

            vpViews.add(itemView);
        }
        return vpViews;
    }

    public void loadLatestReadPlan() {
        AppModel.latestReadPlan(new HttpResultListener<LatestReadPlanResponseVo>() {
            @Override
            public void onSuccess(LatestReadPlanResponseVo result) {
                // A response that is not marked successful clears the stored plan and shows 0%, so
                // the card click falls back to ReadPlanManager.
                if (result.isSuccess()) {
                    readPlanResponseVo = result;
                    // completionRatio is used directly as a percentage, e.g. 45 gives the label
                    // "完成度45%" and a progress value of 45.
                    tv_rp_level.setText("完成度" + result.completionRatio + "%");
                    progressBar1.setProgress(result.completionRatio);
                } else {
                    readPlanResponseVo = null;
                    tv_rp_level.setText("完成度0%");
                    progressBar1.setProgress(0);
                }
            }

            @Override
            public void onFailed(Exception exception, String msg) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // Example: on page 0 the index drops to -1, is clamped back to 0 and the method
                // returns without moving the pager.
                currentPostion--;
                if (currentPostion < 0) {
                    currentPostion = 0;
                    return;
                }
                mVpTask.setCurrentItem(currentPostion);
                break;
            case R.id.iv_right:
                if (taskViews == null) {
                    return;
                }
                // Example: with 3 pages and the index at 2, it rises to 3, is clamped to 2 and the
                // method returns without moving the pager.
                currentPostion++;
                if (currentPostion > taskViews.size() - 1) {
                    currentPostion = taskViews.size() - 1;
                    return;
                }
                mVpTask.setCurrentItem(currentPostion);
                break;

            case R.id.btn_test:

                if (raiVo != null) {
                    // A first-time assessment opens the test screen; otherwise the result screen
                    // receives the current RaiVo as the "RaiVo" extra.
                    if (raiVo.getFirst()) {
                        Intent rai_first = new Intent(getActivity(), RaiTestActivity.class);
                        getActivity().startActivity(rai_first);
                    } else {
                        Intent result = new Intent(getActivity(), RaiResultActivity.class);

                        result.putExtra("RaiVo", raiVo);
                        getActivity().startActivity(result);
                    }
                }
                break;

            case R.id.layout_baby:

                picker = new StudentChoosePicker(getActivity());
                picker.setListenser(new StudentChoosePicker.OnStudentChoosePicker() {
                    @Override
                    public void ChooseResult(StudentVo student, int state) {
                        // After a student is chosen, the whole screen reloads through onResume,
                        // which reads the default student from UserInfoManager rather than the
                        // callback's student argument.
                        onResume();
                    }
                });
                picker.show();
                break;

            case R.id.layout_read_plan:
                // A stored plan opens ReadPlanActivity directly; without one, ReadPlanManager
                // decides where to go.
                if (readPlanResponseVo != null) {
                    startActivity(new Intent(getActivity(), ReadPlanActivity.class));
                } else {
                    ReadPlanManager.getInstance().jumpToWhat(getActivity());
                }
                break;
        }
    }

    // 初始化控件
    private void initView(View v) {

        // Read here as well as in loadUserInfo so studentVo is set even before the first onResume.
        studentVo = UserInfoManager.getInstance().getDefaultStudent();

        iv_header = v.findViewById(R.id.iv_header);
        tv_name = v.findViewById(R.id.tv_name);
        tv_detail = v.findViewById(R.id.tv_detail);
        btn_test = v.findViewById(R.id.btn_test);

        rp_readnum1_txt = (TextView) v.findViewById(R.id.rp_readnum1_txt);
        rp_readnum2_txt = (TextView) v.findViewById(R.id.rp_readnum2_txt);
        rp_readnum3_txt = (TextView) v.findViewById(R.id.rp_readnum3_txt);

        tv_rp_title = (TextView) v.findViewById(R.id.tv_rp_title);
        tv_rp_level = (TextView) v.findViewById(R.id.tv_rp_level);
        progressBar1 = v.findViewById(R.id.progressBar1);

        tv_no_text = (TextView) v.findViewById(R.id.tv_no_text);
        layout_baby = v.findViewById(R.id.layout_baby);
        layout_adc = v.findViewById(R.id.layout_adc);

        v.findViewById(R.id.iv_left).setOnClickListener(this);
        v.findViewById(R.id.iv_right).setOnClickListener(this);
        btn_test.setOnClickListener(this);
        layout_baby.setOnClickListener(this);
        layout_read_plan = v.findViewById(R.id.layout_read_plan);
        layout_read_plan.setOnClickListener(this);
        // vp
        mVpTask = v.findViewById(R.id.vp_task);
        // The adapter is attached before any data exists; its count stays 0 until loadDatas fills
        // taskViews.
        mVpTask.setAdapter(taskAdapter);
        mVpTask.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the arrow buttons in step with manual swipes, so the next arrow click
                // moves from the page actually shown.
                currentPostion = position;
            }
        });

        // The advert fragment is created and the request sent only once, inside initView, so
        // adverts are not reloaded on each resume.
        initAdView();
        loadAD();

        // Hidden until the assessment request in loadUserInfo succeeds.
        btn_test.setVisibility(View.GONE);
    }

    private void initAdView() {
        ad_fragment = new AdverPager();
        // Hosted through the child fragment manager in R.id.layout_ad, so its lifecycle follows
        // this fragment.
        getChildFragmentManager().beginTransaction().replace(R.id.layout_ad, ad_fragment, "ad_fragment").commit();
        ad_fragment.setLisneter(new AdverPager.OnAdverItemClickLisneter() {
            @Override
            public void onClick(int position) {
                // The pager's position maps directly into advertVos, relying on the matching order
                // built in loadAD.
                AdvertVo advertVo = advertVos.get(position);
                Intent i = new Intent(getActivity(), WebActivity.class);
                i.putExtra("URL", advertVo.getHtmlUrl());
                getActivity().startActivity(i);
            }
        });
    }

    private void loadAD() {
        AdverReq adverReq = new AdverReq();
        // Only header adverts are requested.
        adverReq.advertType = AdvertTypeEnum.HEADER_ADVERT.getNo();
        CommonAppModel.advert(adverReq, new HttpResultListener<AdvertResponseVo>() {
            @Override
            public void onSuccess(AdvertResponseVo data) {
                if (data.isSuccess()) {
                    advertVos = data.getAdvertVoArr();
                    // An empty list hides the whole advert card; a non-empty one shows it and
                    // passes each cover URL to the pager in the same order as advertVos.
                    if (advertVos.size() > 0) {
                        layout_adc.setVisibility(View.VISIBLE);
                        ArrayList<AdverPager.AdverBean> mlist = new ArrayList<>();
                        for (int i = 0; i < advertVos.size(); i++) {
                            AdverPager.AdverBean adverBean = new AdverPager.AdverBean();
                            adverBean.url = advertVos.get(i).getCoverUrl();
                            mlist.add(adverBean);
                        }
                        ad_fragment.initandStart(mlist);
                    } else {
                        layout_adc.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(Exception exception, String msg) {

            }
        });
    }

    // 加载用户信息
    public void loadUserInfo() {
        // With no default student the method returns early, leaving the header with its previous
        // values and skipping the assessment request and the guide.
        studentVo = UserInfoManager.getInstance().getDefaultStudent();
        if (studentVo == null) {
            return;
        }
        tv_name.setText(studentVo.name);
        tv_detail.setText(studentVo.schoolName + "  " + studentVo.classesName);
        CommonUtils.loadImage(iv_header, studentVo.getHeadUrl());
        // Numbers are concatenated with an empty string so setText receives text; setText(int)
        // would treat the value as a resource id.
        rp_readnum1_txt.setText(studentVo.rai + "");
        rp_readnum2_txt.setText(studentVo.totalBorrowNo + "");
        rp_readnum3_txt.setText(studentVo.totalWordCount + "");

        // Clearing raiVo and hiding the button before the request means a failed request leaves no
        // stale assessment behind.
        raiVo = null;
        btn_test.setVisibility(View.GONE);
        CommonAppModel.rai(new HttpResultListener<RaiResponseVo>() {
            @Override
            public void onSuccess(RaiResponseVo data) {
                if (data.isSuccess()) {
                    raiVo = data.getRaiVo();

                    btn_test.setVisibility(View.VISIBLE);
                    // The button image tells first-time testers apart from students who already
                    // have a result.
                    if (raiVo.getFirst()) {

                        btn_test.setImageResource(R.drawable.guide_btn_appraisal01);
                    } else {

                        btn_test.setImageResource(R.drawable.guide_btn_appraisal);
                    }
                }
            }

            @Override
            public void onFailed(Exception exception, String msg) {

            }
        });

        // Runs right after the assessment request is sent, without waiting for its response.
        show();
    }

    // 显示测评引导图
    public void show() {
        //当前是否是首页，是否已经显示过，用户是否做过测评
        if (((MainTabActivity) getActivity()).getShowIndex() == 0 &&
                !GuideHelper.activityIsGuidedbyTag(getActivity(), "firstTest") && !studentVo.firstTest) {

            // The guide keeps appearing on each resume until it is tapped, because the "firstTest"
            // tag is stored only in this click handler.
            CommonUtils.showGuideImage(getActivity(), R.id.my_content_view,
                    R.drawable.guide_img_promptbg, 100, 30, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            GuideHelper.setIsGuidedTag(getActivity(), "firstTest");
                        }
                    });
        }
    }

    public void loadDatas() {
        // The work list is requested by student id, so without a default student nothing is loaded
        // and the previous pages stay.
        if (studentVo == null) {
            return;
        }
        // TAG is passed along with the request together with the student id.
        AppModel.unFinishWorkList(studentVo.getId(), TAG, new HttpResultListener<UnfinishWorkResponseVo>() {
            @Override
            public void onSuccess(UnfinishWorkResponseVo data) {
                if (data.isSuccess()) {
                    // Matches the setCurrentItem(0, false) below, which jumps to the first page
                    // without animation.
                    currentPostion = 0;
                    // An empty list shows the empty-state text, while the adapter is still
                    // refreshed with zero pages.
                    if (data.getWorkListVoArr().size() > 0) {
                        tv_no_text.setVisibility(View.GONE);
                    } else {
                        tv_no_text.setVisibility(View.VISIBLE);
                    }
                    taskViews = getVpItemViews(data.getWorkListVoArr());
                    taskAdapter.notifyDataSetChanged();
                    mVpTask.setCurrentItem(0, false);
                }
            }

            @Override
            public void onFailed(Exception exception, String msg) {

            }
        });
    }


}
