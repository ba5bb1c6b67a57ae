/*
 * Binds each BookListVo to a recommendation row: its cover, name, author and publisher, plus
 * coloured tags built from its labels. BaseQuickAdapter calls convert once per bound row and sends
 * taps on the add button to its item-child click listener.
 */
package com.smart.reading.app.readedition.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import co.lujun.androidtagview.TagContainerLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LabelData;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.smart.reading.app.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendItemAdapter  extends BaseQuickAdapter<BookListVo, BaseViewHolder> {


    public RecommendItemAdapter(List<BookListVo> data) {
        super(R.layout.read_rcommend_item_ch, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BookListVo bookListVo) {
        ImageView imageView=baseViewHolder.getView(R.id.recommend_item_image);
        TagContainerLayout tagContainerLayout=baseViewHolder.getView(R.id.recommend_item_tags);
        // A null cover shows the placeholder, and the load replaces any earlier one on this view.
        CommonUtils.loadImage( imageView, bookListVo.getCoverUrl());

        // Empty or absent labels clear the tag container, so a recycled row does not keep tags
        // from another book.
        if(bookListVo.getLabelData()!=null&&bookListVo.getLabelData().size()>0) {
            // tagList and cardColor are filled in step, so each tag name has its colour set at the
            // same index.
            List<int[]> cardColor = new ArrayList<>();
            List<String> tagList = new ArrayList<>();
            for (LabelData labelData : bookListVo.getLabelData()) {
                // Only labels of type 6 or 0 become tags, each type with its own four colours;
                // other types are skipped, so a book with only such labels gets an empty tag list.
                if(labelData.getType() .intValue() == 6){
                    tagList.add(labelData.getName());
                    cardColor.add(new int[]{Color.parseColor("#d9f0fe"), Color.parseColor("#ffffff"), Color.parseColor("#43b4f7"), Color.parseColor("#000000")});
                }else  if(labelData.getType() .intValue() == 0){
                    tagList.add(labelData.getName());
                    cardColor.add(new int[]{Color.parseColor("#fde4e4"), Color.parseColor("#ffffff"), Color.parseColor("#ff5532"), Color.parseColor("#000000")});
                }
            }
            tagContainerLayout.setTags(tagList, cardColor);
        } else {
            tagContainerLayout.removeAllViews();
        }

        baseViewHolder.setText(R.id.recommend_item_bookname, bookListVo.getName());
        baseViewHolder.setText(R.id.recommend_item_author, bookListVo.getAuthor());
        baseViewHolder.setText(R.id.recommend_item_publish, bookListVo.getPublishing());
        // Registers the add button for child clicks, which go to whatever item-child listener is
        // set on this adapter.
        baseViewHolder.addOnClickListener(R.id.add_bookbtn);
    }
}
