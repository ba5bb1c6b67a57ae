/*
 * Binds each recommended book to a row of read_rcommend_item_ch: cover, colored label tags, name,
 * author and publisher. Taps on the row's add_bookbtn are passed to the adapter's item child click
 * listener through BaseQuickAdapter.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import co.lujun.androidtagview.TagContainerLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LabelData;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendItemAdapter extends BaseQuickAdapter<BookListVo, BaseViewHolder> {

    public RecommendItemAdapter(List<BookListVo> data) {
        super(R.layout.read_rcommend_item_ch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookListVo item) {
        ImageView imageView = helper.getView(R.id.recommend_item_image);
        TagContainerLayout lableTags = helper.getView(R.id.recommend_item_tags);
        // A null cover shows the placeholder, and the load replaces any earlier one on this view.
        CommonUtils.loadImage(imageView, item.getCoverUrl());
        // Only labels of type 6 or type 0 are shown, each with its own four-color array. The name
        // list and color list grow together, so they stay the same length and are paired by index.
        if (item.getLabelData() != null && item.getLabelData().size() > 0) {
            List<int[]> labelBgColor = new ArrayList<>();

            List<String> labelStr = new ArrayList<>();
            for (LabelData lab : item.getLabelData()) {
                if (lab.getType() == 6) {
                    labelStr.add(lab.getName());
                    labelBgColor.add(new int[]{Color.parseColor("#d9f0fe"),Color.parseColor("#ffffff"),Color.parseColor("#43b4f7"),Color.parseColor("#000000")});
                } else if (lab.getType() == 0) {
                    labelStr.add(lab.getName());
                    labelBgColor.add(new int[]{Color.parseColor("#fde4e4"),Color.parseColor("#ffffff"),Color.parseColor("#ff5532"),Color.parseColor("#000000")});
                }
            }
            lableTags.setTags(labelStr,labelBgColor);
        } else {
            // Clears any tags left from a book previously shown in this reused row.
            lableTags.removeAllViews();
        }

        helper.setText(R.id.recommend_item_bookname, item.getName());
        helper.setText(R.id.recommend_item_author, item.getAuthor());
        helper.setText(R.id.recommend_item_publish, item.getPublishing());

        // Registers the add button so its taps reach the item child click listener rather than the
        // item click.
        helper.addOnClickListener(R.id.add_bookbtn);

    }

}
