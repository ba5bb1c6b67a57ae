/*
 * Binds each picked book to a row of read_list_sub_item: cover image, colored label tags, name,
 * author, publisher, reading message and a 1-based rank number. BaseQuickAdapter calls convert for
 * every bound row, and the row's views are taken from the holder, so every field is set again on
 * each bind.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import co.lujun.androidtagview.TagContainerLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LabelData;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickBookListVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ListSubBookAdapter extends BaseQuickAdapter<PickBookListVo, BaseViewHolder> {

    public ListSubBookAdapter(List<PickBookListVo> data) {
        super(R.layout.read_list_sub_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PickBookListVo item) {
        ImageView imageView = helper.getView(R.id.recommend_item_image);
        TagContainerLayout lableTags = helper.getView(R.id.recommend_item_tags);
        // A null file URL shows the placeholder, and the load replaces any earlier one on this view.
        CommonUtils.loadImage(imageView, item.getFileUrl());
        // Labels of type 6 and type 0 each add a name together with a four-color array. Both lists
        // grow together, so names and colors stay paired by index, and labels of any other type
        // are dropped.
        if (item.getLabelData() != null && item.getLabelData().size() > 0) {
            List<int[]> labelBgColor = new ArrayList<>();

            List<String> labelStr = new ArrayList<>();
            for (LabelData lab : item.getLabelData()) {
                if (lab.getType() == 6) {
                    labelStr.add(lab.getName());
                    labelBgColor.add(new int[]{Color.parseColor("#d9f0fe"), Color.parseColor("#ffffff"), Color.parseColor("#43b4f7"), Color.parseColor("#000000")});
                } else if (lab.getType() == 0) {
                    labelStr.add(lab.getName());
                    labelBgColor.add(new int[]{Color.parseColor("#fde4e4"), Color.parseColor("#ffffff"), Color.parseColor("#ff5532"), Color.parseColor("#000000")});
                }
            }
            // If every label had another type, both lists are empty when passed here.
            lableTags.setTags(labelStr,labelBgColor);
        } else {
            // With no labels at all, the tag views are cleared, so a reused row does not keep the
            // last book's tags.
            lableTags.removeAllViews();
        }

        helper.setText(R.id.recommend_item_bookname, item.getName());
        helper.setText(R.id.recommend_item_author, item.getAuthor());
        helper.setText(R.id.recommend_item_publish, item.getPublishing());
        helper.setText(R.id.readNumTxtId, item.getBookReadingMsg());

        // The rank comes from the layout position plus one, so position 0 shows "1".
        helper.setText(R.id.tv,""+(helper.getLayoutPosition()+1));
    }

}
