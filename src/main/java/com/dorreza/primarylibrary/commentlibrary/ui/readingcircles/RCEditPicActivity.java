/*
 * Full-screen pager over the PostsPicVo pictures passed in the "data" extra, opened for editing
 * (tag panel shown, "完成" button) or for viewing only, as chosen by IS_EDIT. initView reads the
 * extras and sets up the nav bar, then initPage builds one PictureTagLayout2 per picture and
 * starts the pager at the "index" extra. viewList and ImgList share positions, and index always
 * holds the current page, which onActivityResult uses to add a returned label to the visible
 * picture. "完成" returns ImgList under "ImageInfos" with RESULT_OK; back finishes without setting a
 * result.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsPicSiteVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsPicVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.other.labelview.PictureTagLayout2;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;

import java.util.ArrayList;
import java.util.List;

public class RCEditPicActivity extends BaseActivity implements View.OnClickListener {
    public static final String IS_EDIT = "IS_EDIT";
    NavBarManager manager;

    private ViewPager viewPager;
    private SamplePagerAdapter pagerAdapter;
    //图片集合
    private ArrayList<PostsPicVo> ImgList = new ArrayList<>();

    private LinearLayout tagParentView;


    /**
     * Defaults to edit mode, also when the intent has no IS_EDIT extra.
     */
    private boolean isEditFlag = true; //编辑还是查看

    private int index = 0;
    /**
     * One tag layout per picture, built once in initPage and reused by the adapter every time its
     * page is instantiated.
     */
    private List<PictureTagLayout2> viewList=new ArrayList<>();


    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_rcedit_pic);
        initView();
    }

    private void initView(){
        isEditFlag = getIntent().getBooleanExtra(IS_EDIT, true);
        // Starting page; 0 when the caller gives none.
        index = getIntent().getIntExtra("index", 0);

        ImgList = (ArrayList<PostsPicVo>) getIntent().getSerializableExtra("data");
        // A missing extra becomes an empty list, so the pager shows no pages and getCount returns
        // 0.
        if(ImgList == null){
            ImgList = new ArrayList<PostsPicVo>();
        }
        tagParentView = findViewById(R.id.tagParentViewId);
        manager = new NavBarManager(this);
        // Transparent bar so the full-screen picture shows beneath it.
        manager.setBackgroundResource(R.color.transparent);
        manager.btn_right.setOnClickListener(this);
        manager.btn_back.setOnClickListener(this);
        viewPager = findViewById(R.id.guidePages);

        if(isEditFlag){
            manager.setRight("完成");
            tagParentView.setVisibility(View.VISIBLE);
        }else{
            manager.setRight("");
            tagParentView.setVisibility(View.GONE);
        }
        initPage(ImgList);
    }



    private void initPage(ArrayList<PostsPicVo> picVoArrayList)
    {
        for (int i = 0; i < picVoArrayList.size(); i++)
        {
            PictureTagLayout2 pictureTagLayout=new PictureTagLayout2(this);
            pictureTagLayout.isEdit(isEditFlag);
            viewList.add(pictureTagLayout);
        }
        // Sets the title for the starting page directly instead of waiting for a page-change
        // event.
        initTitle(index);
        this.pagerAdapter = new SamplePagerAdapter();
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(new GuidePageChangeListener());
        this.viewPager.setCurrentItem(index);
    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        public GuidePageChangeListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            initTitle(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private void initTitle(int index)
    {
        // Stored so onActivityResult knows which page's layout gets the new label. With 3 pictures
        // and index 0 the title reads "编辑图片（1/3）" when editing and "1/3" when viewing.
        this.index = index;
        if(isEditFlag){
            manager.txt_title.setText("编辑图片（"+(index+1)+"/"+ImgList.size()+"）");
        }else{
            manager.txt_title.setText((index+1)+"/"+ImgList.size());
        }

    }

    class SamplePagerAdapter extends PagerAdapter
    {
        SamplePagerAdapter() {}

        public int getCount()
        {
            return ImgList.size();
        }

        public View instantiateItem(ViewGroup container, int position)
        {
            // Takes the prebuilt layout for this position and rebinds its picture; -1, -1 are
            // MATCH_PARENT for width and height.
            PictureTagLayout2 pictureLabelView = viewList.get(position);
            pictureLabelView.setData(ImgList.get(position));
            container.addView(pictureLabelView,-1,-1);

            return pictureLabelView;
        }
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View)object);
        }
        /**
         * -2 is PagerAdapter.POSITION_NONE, so every page is treated as changed and rebuilt after
         * notifyDataSetChanged.
         */
        public int getItemPosition(Object object)
        {
            return -2;
        }
        public boolean isViewFromObject(View view, Object object)
        {
            // The page key object returned by instantiateItem is the view itself.
            return view == object;
        }
    }





    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_right){
            Intent intent=new Intent();
            intent.putExtra("ImageInfos",ImgList);
            setResult(Activity.RESULT_OK,intent);
            finish();
        } else if (view.getId() == R.id.btn_back ){
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 20 returns a PostsCommonVo under "data" and a label type under "type" (0 if
        // absent); they become a PostsPicSiteVo added to the layout of the current page.
        if (requestCode == 20 && resultCode ==  Activity.RESULT_OK){
            PostsCommonVo co= (PostsCommonVo) data.getSerializableExtra("data");
            int type=data.getIntExtra("type",0);
            PostsPicSiteVo postsPicSiteVo=new PostsPicSiteVo();
            postsPicSiteVo.setName(co.getName());
            postsPicSiteVo.setId(co.getId());
            postsPicSiteVo.setPostLabelType(type);
            viewList.get(index).addLabel(postsPicSiteVo);
        }
    }


}
