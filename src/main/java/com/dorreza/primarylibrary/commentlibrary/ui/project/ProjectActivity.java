/*
 * Shows one project's detail screen. It fetches the project whose id arrives in the "ID_LONG"
 * extra, then fills the cover, title, text, the list of activities and a paged book banner.
 * onCreate reads the id and calls initRes, which builds the load helper, the views and the adapter
 * and then calls loadData; on success, loadData hands the ProjectVo to initView. The refresh
 * callback and initView share isScrollTopFlag, so only loads made before any pull-to-refresh jump
 * back to the top. Tapping an activity row or its button opens ProjectActiveActivity, and tapping
 * the cover opens the picture browser with the URL that initView stored.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ProjectResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ProjectVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.SubmitStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageInfo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.PicBrowserActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

public class ProjectActivity extends BaseFragmentActivity implements View.OnClickListener
{
    private TextView tv_title;
    private TextView tv_title2;
    private TextView tv_title3;
    private TextView tv_info;
    /**
     * Project id taken from the intent and sent with every project request in loadData.
     */
    private Long pId;
    private ScrollView lv_pull;
    private SwipyRefreshLayout swipyrefreshlayout;
    private LoadUtil loadUtil;
    private CommonAdapter<ActivityListVo> adapter;
    private MeasureListView ap_list;
    private ImageView img_cover;
    /**
     * Receives a list of pages, each page a list of at most six books, built in initView.
     */
    private BookImageBanner banner1;
    /**
     * Cover URL from the last successful load; until data arrives it is null, so a tap on the
     * cover returns at once.
     */
    private String imgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // On KitKat and later the status bar is made translucent; both window settings are applied
        // before super.onCreate and setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project);

        // A missing extra yields 0, which is boxed into pId and then used as the project id for
        // the request.
        pId = getIntent().getLongExtra("ID_LONG", 0);
        if (pId == null)
        {
            finish();
            return;
        }
        initRes();

    }

    private void initRes()
    {
        NavBarManager navBarManager = new NavBarManager(this);
        navBarManager.setTitle("项目详情");


        // Retry after an error reloads the same project; pull-to-refresh first clears
        // isScrollTopFlag so the refreshed content keeps the current scroll position.
        loadUtil = new LoadUtil(this, new LoadUtil.onLoadListener()
        {
            @Override
            public void OnLoadException()
            {
                loadData();
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction)
            {
                isScrollTopFlag = false;
                loadData();
            }
        });
        // Pull-to-refresh is enabled from the top edge only.
        loadUtil.setDirection(LoadUtil.LoadUtilRefreshLayoutDirection.TOP);


        lv_pull = findViewById(R.id.lv_pull);

        img_cover = findViewById(R.id.img_cover);
        img_cover.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_info = findViewById(R.id.tv_info);
        tv_title2 = findViewById(R.id.tv_title2);

        ap_list = findViewById(R.id.ap_list);

        tv_title3 = findViewById(R.id.tv_title3);
        banner1 = findViewById(R.id.banner);

        // The adapter starts with no data; initView passes it the activity list after every
        // successful load.
        adapter = new CommonAdapter<ActivityListVo>(this, null, R.layout.lv_item_activity)
        {
            @Override
            protected void convert(ViewHolder holder, final ActivityListVo item)
            {
                Button tv_status = holder.getView(R.id.tv_status);
                TextView tv_info = holder.getView(R.id.tv_info);
                TextView tv_name = holder.getView(R.id.tv_name);

                // For example, a task count of 3 shows "共3个任务".
                tv_info.setText("共" + item.getTaskNo() + "个任务");
                tv_name.setText(item.getName());

                // Only NO_SUBMIT items show the red "去完成" button; every other status hides it.
                // getSubmitStatus must be non-null, since equals is called on it.
                if (item.getSubmitStatus().equals(SubmitStatusEnum.NO_SUBMIT.getNo()))
                {
                    tv_status.setText("去完成");
                    tv_status.setBackgroundResource(R.drawable.btn_red_circle);
                    tv_status.setVisibility(View.VISIBLE);
                }
                else
                {
                    tv_status.setVisibility(View.GONE);
                    tv_status.setText("已完成");
                    tv_status.setBackgroundResource(R.drawable.btn_bule_circle);

                }

                // Both the button and the whole row start ProjectActiveActivity with the activity
                // id, under the same "ID_LONG" key this screen reads.
                tv_status.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(ProjectActivity.this, ProjectActiveActivity.class);
                        intent.putExtra("ID_LONG", item.getId());
                        startActivity(intent);
                    }
                });
                LinearLayout viewParentId = holder.getView(R.id.viewParentId);
                viewParentId.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ProjectActivity.this, ProjectActiveActivity.class);
                        intent.putExtra("ID_LONG", item.getId());
                        startActivity(intent);
                    }
                });

            }
        };

        ap_list.setAdapter(adapter);

        loadData();

    }


    /**
     * Called on first setup, on retry after an error and on pull-to-refresh. A reply whose
     * isSuccess is false becomes a no-data CustomException, so LoadUtil shows its empty state with
     * "项目详情无内容". A network failure passes its own exception through unchanged.
     */
    private void loadData()
    {

        CommonAppModel.project(pId, new HttpResultListener<ProjectResponseVo>()
        {
            @Override
            public void onSuccess(ProjectResponseVo vo)
            {
                if (vo.isSuccess())
                {
                    loadUtil.showLoadSuccess();
                    initView(vo.getProjectVo());
                }
                else
                {
                    CustomException ex = new CustomException();
                    ex.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    ex.setExceptionTips("项目详情无内容");
                    loadUtil.showLoadException(ex);
                }
            }

            @Override
            public void onFailed(Exception e, String errorMsg)
            {
                loadUtil.showLoadException(e);
            }
        });
    }

    /**
     * Runs after each successful load, so every step sets visibility both ways rather than relying
     * on the layout's starting state.
     */
    private void initView(ProjectVo data)
    {
        // A null or empty link hides the cover; imgUrl is kept either way so onClick can check it.
        imgUrl = data.getLinkUrl();
        if(TextUtils.isEmpty(imgUrl))
        {
            img_cover.setVisibility(View.GONE);
        }
        else
        {
            img_cover.setVisibility(View.VISIBLE);
            CommonUtils.loadImage(img_cover, imgUrl);
        }
        tv_title.setText(data.getName());
        tv_info.setText(data.getContent());
        adapter.setDataChange(data.getActivityListVoArr());

        // Any exception while building the book section is printed and skipped. Fields set above
        // stay filled, and the scroll step below still runs.
        try
        {

            if (data.getBookListVoArr().size() > 0)
            {

                findViewById(R.id.line3Id).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_title3).setVisibility(View.VISIBLE);

                // split the books into pages of six for the banner
                int size = 6;
                // Raw list of pages, each itself a list of books; the banner takes it as its
                // source.
                List list = new ArrayList<>();

                int bookCount = data.getBookListVoArr().size();

                // The loop makes full pages of six, and at least one page even with fewer than six
                // books. The remainder after pageCount*6 becomes one last, shorter page. With 14
                // books, pageCount=2 gives pages of 6 and 6, books 12-13 form a third page, and
                // pageCount becomes 3. With 4 books, pageCount=1 gives one page of 4 and no remainder.
                int pageCount = bookCount / size;
                pageCount = pageCount == 0 ? 1 : pageCount;

                for (int i = 0; i < pageCount; i++)
                {
                    List page = new ArrayList<>();
                    for (int j = i * size; j < i * size + size; j++)
                    {
                        if (j < data.getBookListVoArr().size())
                        {
                            page.add(data.getBookListVoArr().get(j));
                        }
                    }
                    list.add(page);


                }

                int fullPagesBookCount = pageCount * size;
                if (fullPagesBookCount < bookCount)
                {
                    ++pageCount;
                    List lastPage = data.getBookListVoArr().subList(fullPagesBookCount, bookCount);
                    list.add(lastPage);

                }


                // The taller 309dp height is used when there is more than one page or more than
                // three books. With 3 books there is one page, so 157dp; with 5 books it is 309dp;
                // with 14 books there are 3 pages, so 309dp.
                ViewGroup.LayoutParams layoutParams = banner1.getLayoutParams();

                if (pageCount > 1 || (pageCount == 1 && bookCount > 3))
                {
                    layoutParams.height = DimensionUtil.dip2px(getApplicationContext(), 309);
                }
                else
                {
                    layoutParams.height = DimensionUtil.dip2px(getApplicationContext(), 157);
                }
                banner1.setLayoutParams(layoutParams);
                banner1.setSource(list).startScroll();

                // The indicator shows only with more than one page. With 6 books there is one
                // page, so it is hidden; with 7, pageCount is 1 and the single leftover book adds
                // a second page, so it is shown.
                banner1.setIndicatorShow(list.size() > 1);

            }
            else
            {
                // With no books, the divider and the section title are hidden.
                findViewById(R.id.line3Id).setVisibility(View.GONE);
                findViewById(R.id.tv_title3).setVisibility(View.GONE);

            }




        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }


        // The scroll is posted, even with zero delay, so it runs after the view updates above
        // rather than inside them.
        if (isScrollTopFlag)
        {
            lv_pull.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    // 滚动到顶部
                    lv_pull.fullScroll(View.FOCUS_UP);
                }
            }, 0);
        }

    }

    /**
     * Starts true and is only ever cleared by pull-to-refresh, never set back, so after the first
     * refresh no later load scrolls to the top.
     */
    private boolean isScrollTopFlag = true;

    @Override
    public void onClick(View v)
    {
        // Opens PicBrowserActivity with a one-element list holding the cover URL; isEdit false
        // asks for view-only browsing.
        if (v.getId() == R.id.img_cover)
        {
                if(TextUtils.isEmpty(imgUrl)) {
                    return;
                }
                ArrayList<ImageInfo> mImageInfos = new ArrayList<>();
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.url =  imgUrl;
                mImageInfos.add(imageInfo);

                Intent intent = new Intent(getApplicationContext(), PicBrowserActivity.class);

                intent.putExtra("data", mImageInfos);
                intent.putExtra("isEdit", false);

                startActivity(intent);
        }

    }
}
