/*
 * onCreate copies the "data" extra into images once; after that, images is the only source for the
 * pages, the counter and the result. ImagePagerAdapter builds a page per entry. deleteCurrent
 * removes the shown entry, then refreshes the result, the pages and the counter, in that order.
 * keepResult runs before any delete, so leaving in edit mode without changes still returns the
 * full list.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dorreza.primarylibrary.R;

import java.util.ArrayList;

/**
 * 描述:
 * 大图浏览：左右翻看 "data"（ImageInfo 列表）中的图片，从 "index" 开始，点图片返回。
 * "type" 为 3 时是编辑已选图片：可以删除当前图片，返回时把剩下的列表以 "ImageInfos" 交回（RESULT_OK），
 * 删光时直接返回。
 */
public class PicBrowserActivity extends AppCompatActivity {

    /**
     * Only this value of the "type" extra turns on editing; any other value, including the default
     * 0, is view-only.
     */
    private static final int TYPE_EDIT = 3;

    /**
     * The activity's own list; deletions change it and never the Intent's extra.
     */
    private final ArrayList<ImageInfo> images = new ArrayList<>();
    private boolean editable;
    private ViewPager pager;
    private TextView indexTxt;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_activity_pic_browser);
        Intent intent = getIntent();
        ArrayList<ImageInfo> data = (ArrayList<ImageInfo>) intent.getSerializableExtra("data");
        // Without the extra, the pager has no pages and the counter is blank.
        if (data != null) {
            images.addAll(data);
        }
        editable = intent.getIntExtra("type", 0) == TYPE_EDIT;
        keepResult();

        pager = findViewById(R.id.picBrowserPagerId);
        indexTxt = findViewById(R.id.picBrowserIndexTxtId);
        View deleteBtn = findViewById(R.id.picBrowserDeleteBtnId);
        deleteBtn.setVisibility(editable ? View.VISIBLE : View.GONE);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });

        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        int index = intent.getIntExtra("index", 0);
        // Clamps the start index. For example, with 3 images an index of 7 gives 2 and -1 gives 0.
        // With no images, min gives -1 and max turns it into 0.
        pager.setCurrentItem(Math.max(0, Math.min(index, images.size() - 1)), false);
        showIndex();
    }

    private void showIndex() {
        // For example, the second of five images shows "2/5".
        indexTxt.setText(images.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + images.size());
    }

    private void deleteCurrent() {
        if (images.isEmpty()) {
            return;
        }
        // For example, with 3 images and the last one shown (index 2), the removal leaves 2.
        // min(2, 1) then moves to the new last image. Deleting index 0 stays at 0, which now shows
        // the next image.
        int current = pager.getCurrentItem();
        images.remove(current);
        keepResult();
        // The result, now an empty list, is already set before the page finishes.
        if (images.isEmpty()) {
            finish();
            return;
        }
        // getItemPosition returns POSITION_NONE, so every page is rebuilt from the shortened list.
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(Math.min(current, images.size() - 1), false);
        showIndex();
    }

    /**
     * In edit mode the result always holds the pictures still kept, however the page is left.
     */
    private void keepResult() {
        if (editable) {
            Intent result = new Intent();
            // Wrapped in a new list, so later deletions do not change the list already placed in
            // the result.
            result.putExtra("ImageInfos", new ArrayList<>(images));
            setResult(RESULT_OK, result);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key returned by instantiateItem is the ImageView itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a fresh ImageView; tapping it closes the browser.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            Glide.with(PicBrowserActivity.this).load(images.get(position).url).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after a delete, so the shown image follows the list.
            return POSITION_NONE;
        }
    }
}
