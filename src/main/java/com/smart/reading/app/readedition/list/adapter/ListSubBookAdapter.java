/*
 * Binds book entries into numbered rows of a RecyclerView through BaseQuickAdapter, which inflates
 * read_list_sub_item and calls convert once per bound item. convert loads the cover, builds
 * colored tags from the item's labels, fills the text fields and writes the row's 1-based rank.
 */
package com.smart.reading.app.readedition.list.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import co.lujun.androidtagview.TagContainerLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LabelData;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickBookListVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.smart.reading.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：ListSubBookAdapter
 * 类描述：书本列表模块的适配器
 */
public class ListSubBookAdapter extends BaseQuickAdapter<PickBookListVo, BaseViewHolder> {

    public ListSubBookAdapter(List<PickBookListVo> data) {
        super(R.layout.read_list_sub_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PickBookListVo item) {
        ImageView img = baseViewHolder.getView(R.id.recommend_item_image);
        TagContainerLayout tagParent = baseViewHolder.getView(R.id.recommend_item_tags);
        // With no cover url the placeholder is shown, and the load replaces any earlier one.
        CommonUtils.loadImage(img, item.getFileUrl());
        // With no labels the tag view is emptied, so a recycled row drops its earlier tags.
        if (item.getLabelData()!= null && item.getLabelData().size()>0){
            List<int[]> colors = new ArrayList<>();
            List<String> tagsList = new ArrayList<>();
            // Only labels of type 6 and type 0 become tags, each type with its own colour set;
            // other types are skipped. A row whose labels are all of other types therefore calls
            // setTags with two empty lists.
            for (LabelData labelData : item.getLabelData()){
                if (labelData.getType() == 6){
                    tagsList.add(labelData.getName());
                    // Each tag name gets its colour array at the same index, so tagsList and
                    // colors must always grow together, one entry each per accepted label.
                    colors.add(new int[]{Color.parseColor("#d9f0fe"), Color.parseColor("#ffffff"),Color.parseColor("#43b4f7"), Color.parseColor("#000000") });
                } else if (labelData.getType() == 0){
                    tagsList.add(labelData.getName());
                    colors.add(new int[]{Color.parseColor("#fde4e4"), Color.parseColor("#ffffff"),Color.parseColor("#ff5532"), Color.parseColor("#000000") });
                }
            }
            tagParent.setTags(tagsList, colors);
        } else {
            tagParent.removeAllViews();
        }


        baseViewHolder.setText(R.id.recommend_item_bookname, item.getName());
        baseViewHolder.setText(R.id.recommend_item_author, item.getAuthor());
        baseViewHolder.setText(R.id.recommend_item_publish, item.getPublishing());
        baseViewHolder.setText(R.id.readNumTxtId, item.getBookReadingMsg());
        // The rank is the layout position plus one, so the third row shows 3. The position counts
        // every item above it in the RecyclerView, so any header added to the adapter would shift
        // the numbers.
        baseViewHolder.setText(R.id.tv, ""+(baseViewHolder.getLayoutPosition()+1));
    }
}
