/*
 * A Fragment that shows an endless image carousel using a ViewPager with only three pages: page 1
 * holds the current item, and pages 0 and 2 hold its neighbours. When the pager lands on page 0 or
 * 2, onPageSelected shifts index and onPageScrolled calls setindex. setindex reloads the three
 * images around the new item and jumps back to page 1 without animation, so the pager never
 * reaches an end. A Handler tick moves the pager to page 2 every INTERVEL ms while isRunning is
 * set; touches and onPause pause it. Data passed before onActivityCreated is only stored, and
 * onResume builds the dots and images once data exists.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import java.util.ArrayList;

/**
 * description:广告页面
 */
public class AdverPager extends Fragment {
    private ViewPager viewPager;
    private LinearLayout pointGroup;
    private TextView iamgeDesc;
    /**
     * Holds exactly three reusable page views, in the order previous, current, next. setindex
     * refills them for each new item instead of creating more pages.
     */
    private ArrayList<ImageView> imageList;
    protected int lastPosition;
    /**
     * The data position of the shown item, which is index wrapped into 0..count-1. The click
     * listener reports this value, not the pager page.
     */
    private int currentIndex;
    /**
     * Set only after init has run. initandStart checks it so it never touches views that do not
     * exist yet.
     */
    private boolean isinit=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.adverfragment, container, false);
    }

    /**
     * By this point getView() returns the layout inflated in onCreateView, which init needs for
     * its findViewById calls.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.v("AdverPager", "onActivityCreated");
        init();
        isinit=true;
    }


    /**
     * Only the pager is hidden; the dots and description keep their own visibility. viewPager is
     * assigned in init, so call this only after onActivityCreated.
     */
    public void setVisibility(int visibility){
        viewPager.setVisibility(visibility);
    }
    /**
     * 数据初始化方法
     */
    private void init() {
        viewPager = getView().findViewById(R.id.viewpager);
        pointGroup = getView().findViewById(R.id.point_group);
        iamgeDesc=getView().findViewById(R.id.image_desc);
        iamgeDesc.setVisibility(View.GONE);
        imageList = new ArrayList<ImageView>();


        for (int i = 0; i < 3; i++) {
            ImageView imageIndex = new ImageView(getActivity());
            imageIndex.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));

            imageIndex.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageIndex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores clicks while no data has been set. This avoids reporting a position
                    // that does not exist in lists.
                    if(lisneter!=null&&lists.size()>0){
                        lisneter.onClick(currentIndex);
                    }
                }
            });
            imageList.add(imageIndex);
        }

        viewPager.setAdapter(new MyPagerAdapter());

        viewPager
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        // Only changes the raw index: page 0 means one item back and page 2 means
                        // one item forward. setindex turns this into currentIndex and recentres
                        // the pager. The recentring selects page 1, which falls into the empty
                        // case.
                        switch (position) {
                            case 0: {
                                index--;

                                break;
                            }
                            case 1: {
                                break;
                            }
                            case 2: {

                                index++;
                                break;
                            }
                        }

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // These checks catch the pager settling on a side page and call setindex
                        // to reload images and jump back to page 1.
                        if (position == 1 && positionOffset == 1.0) {
                            setindex();
                        }
                        if (position == 0 && positionOffset == 0) {
                            setindex();
                        }
                        if (position == 2) {
                            setindex();

                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN has no break and falls through into ACTION_MOVE, so both stop the
                // loop. Release and any other action, such as cancel, start it again.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        stopRunLoop();

                    case MotionEvent.ACTION_MOVE:

                        stopRunLoop();

                        break;

                    case MotionEvent.ACTION_UP:

                        startRunLoop();

                        break;

                    default:
                        startRunLoop();

                        break;
                }
                // Returning false leaves the event unconsumed, so the ViewPager still handles the
                // drag itself.
                return false;
            }
        });


    }


    /**
     * Always reports three pages whatever the data size, and instantiateItem hands back the same
     * three ImageViews.
     */
    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(imageList.get(position));
            return imageList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnAdverItemClickLisneter {
        /**
         * 广告条目的点击事件
         *
         * @param index 当前广告的位置
         */
        void onClick(int index);
    }

    OnAdverItemClickLisneter lisneter;

    private ArrayList<AdverBean> lists = new ArrayList<>();

    public ArrayList<AdverBean> getLists() {
        return lists;
    }

    /**
     * Replaces the list reference and updates count but builds no dots and starts no loop;
     * onResume does that when the list is non-empty.
     */
    public void setLists(ArrayList<AdverBean> lists) {
        this.lists = lists;
        count = lists.size();
    }

    /**
     * 设置初始化数据
     *
     * @param lists     数据集合
     *
     */
    public void initandStart(ArrayList<AdverBean> lists) {
        // Copies into the existing list rather than keeping the caller's list. Before init it only
        // stores the data, and onResume displays it later.
        this.lists.clear();
        this.lists.addAll(lists);
        count = lists.size();
        if(!isinit)
            return;
        initView();
        setindex();
        startRunLoop();
    }

    public void setLisneter(OnAdverItemClickLisneter lisneter) {
        this.lisneter = lisneter;
    }

    /**
     * Delay in milliseconds between automatic advances. It is static, so changing it affects every
     * instance.
     */
    public static int INTERVEL=3000;   // 轮播间隔
    /**
     * Must match lists.size(). Zero makes initView, setindex and startRunLoop return at once.
     */
    private int count; // itemCount

    private boolean isRunning = false;

    /**
     * Each message animates to page 2, which the scroll callbacks treat as "next", then queues the
     * following tick. The chain stops as soon as isRunning is false or there is no pager.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            if (viewPager != null && isRunning) {
                viewPager.setCurrentItem(2);
                handler.sendEmptyMessageDelayed(0, INTERVEL);
            }
            super.handleMessage(msg);
        };
    };
    private void startRunLoop() {
        if(count==0)
            return;
        isRunning = true;
        // Clearing any pending tick first means repeated calls, such as one per touch release or
        // resume, keep a single timer instead of stacking several.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, INTERVEL);
    }

    /**
     * 停止轮播
     */
    private void stopRunLoop() {
        // Only clears the flag, so a message already queued is still delivered. handleMessage then
        // neither moves the pager nor reschedules.
        isRunning = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("AdverPager", "onResume");
        if(lists.size()>0){
            initView();
            setindex();
            startRunLoop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRunLoop();
    }

    @Override
    public void onDestroyView() {
        // Stops the chain so a pending tick does not keep rescheduling after the view is gone.
        isRunning=false;
        super.onDestroyView();
    }

    /** 当前item */
    private int index = 0;

    /**
     * Java's % keeps the sign, so index -1 would give -1; that case wraps to the last item
     * instead. Example with count 3: index -1 becomes 2, and index 4 gives currentIndex 1, with
     * pages showing items 0, 1, 2.
     */
    private void setindex() {
        if (count == 0)
            return;
        currentIndex = index % count;
        if (index == -1) {
            index = count - 1;
            currentIndex = index;
        }

        // With a single item all three pages show it, so swiping either way looks unchanged.
        if(count ==1){
            CommonUtils.loadImage((imageList.get(0)), lists.get(0).url);
            CommonUtils.loadImage((imageList.get(1)), lists.get(0).url);
            CommonUtils.loadImage((imageList.get(2)), lists.get(0).url);
        }else if (currentIndex == 0) {
            CommonUtils.loadImage((imageList.get(0)), lists.get(count - 1).url);
            CommonUtils.loadImage((imageList.get(1)), lists.get(currentIndex).url);
            CommonUtils.loadImage((imageList.get(2)), lists.get(currentIndex + 1).url);
        } else if (currentIndex == count - 1) {
            CommonUtils.loadImage((imageList.get(0)), lists.get(currentIndex - 1).url);
            CommonUtils.loadImage((imageList.get(1)), lists.get(currentIndex).url);
            CommonUtils.loadImage(imageList.get(2), lists.get(0).url);
        } else {
            CommonUtils.loadImage((imageList.get(0)), lists.get(currentIndex - 1).url);
            CommonUtils.loadImage((imageList.get(1)), lists.get(currentIndex).url);
            CommonUtils.loadImage((imageList.get(2)), lists.get(currentIndex + 1).url);
        }
        iamgeDesc.setText(lists.get(currentIndex).Descriptions);
        for (int i = 0; i < pointGroup.getChildCount(); i++) {
            pointGroup.getChildAt(i).setEnabled(false);
        }
        // Needs initView to have built count dots first, or getChildAt returns null here.
        pointGroup.getChildAt(currentIndex).setEnabled(true);
        lastPosition = currentIndex;
        // Jumping without animation hides the reset, so the next swipe again has a neighbour on
        // both sides.
        viewPager.setCurrentItem(1, false);
    }

    /**
     * removeAllViews makes it safe to call on every resume without duplicating dots. Only the
     * first dot starts enabled, to match item 0.
     */
    public void initView() {
        if (count == 0)
            return;
        iamgeDesc.setVisibility(View.VISIBLE);
        iamgeDesc.setText(lists.get(0).Descriptions);
        pointGroup.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imgView = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // A plain pixel value, not converted from dp.
            params.rightMargin = 20;

            imgView.setLayoutParams(params);
            imgView.setImageResource(R.drawable.point_bg);
            if (i == 0) {
                imgView.setEnabled(true);
            } else {
                imgView.setEnabled(false);
            }
            pointGroup.addView(imgView);
        }
    }

    public static class AdverBean {
        public String url = "";
        public String Descriptions = "";

    }
}
