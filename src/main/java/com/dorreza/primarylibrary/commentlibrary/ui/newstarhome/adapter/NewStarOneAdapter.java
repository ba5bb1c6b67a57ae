/*
 * Binds each task on the reading home page to a new_star_home_fragment_item1 row: an optional term
 * label, subject, date, content, recommending teacher, join and unfinished-task texts, and a
 * status button label. The label comes from the item's button text when that is present, otherwise
 * from its record status. Each binding also paints the image view's background a random opaque
 * colour.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ThemeRecordStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.NReadHomeVo;

import java.util.List;
import java.util.Random;

public class NewStarOneAdapter extends BaseQuickAdapter<NReadHomeVo.HomeTaskVo, BaseViewHolder> {
    private Context context;


    public NewStarOneAdapter(Context context, List<NReadHomeVo.HomeTaskVo> data) {
        super(R.layout.new_star_home_fragment_item1, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NReadHomeVo.HomeTaskVo item) {

        ImageView iv   = helper.getView(R.id.star_home_image);
        LinearLayout ll = helper.getView(R.id.subjectParentId);

        // The term label is hidden for a null or empty term name and made visible again otherwise,
        // because a recycled row may already have hidden it.
        if(item.getTermName() == null || item.getTermName().equals("")){
            helper.getView(R.id.star_home_textxueqi).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.star_home_textxueqi).setVisibility(View.VISIBLE);
            helper.setText(R.id.star_home_textxueqi, item.getTermName());
        }

        helper.setText(R.id.star_home_textyuwen, item.getSubjectName());
        helper.setText(R.id.star_home_texttime, item.getOperDateStr());
        helper.setText(R.id.star_home_texttitle, item.getContent());
        helper.setText(R.id.star_home_textteacher, item.getRecommendTeacherStr());
        helper.setText(R.id.star_home_texttx, item.getJoinInfoStr());
        helper.setText(R.id.star_home_texttask, item.getUnfinishTaskStr());

        // Kept boxed, so a missing status stays null and is handled below instead of failing on
        // unboxing.
        Integer themeRecordStatus = item.getStatus();
        item.getId();

        // A non-empty button text on the item overrides the status-based label. Otherwise a null
        // status clears the label, as on a fresh row. A status matching none of the four cases
        // leaves the label unchanged, and both ended states share "已结束".
        if (item.getButtonText() != null && !item.getButtonText().equals("")) {
            helper.setText(R.id.star_home_iswancheng, item.getButtonText());
        } else if (themeRecordStatus == null) {
            helper.setText(R.id.star_home_iswancheng, "");
        } else if (themeRecordStatus.equals(ThemeRecordStatusEnum.FINISHED_IN_PROGRESS.getNo())) {
            helper.setText(R.id.star_home_iswancheng, "已完成");
        } else if (themeRecordStatus.equals(ThemeRecordStatusEnum.UNFINISHED_IN_PROGRESS.getNo())) {
            helper.setText(R.id.star_home_iswancheng, "去完成");
        } else if (themeRecordStatus.equals(ThemeRecordStatusEnum.ENDED_FINISHED.getNo()) || themeRecordStatus.equals(ThemeRecordStatusEnum.ENDED_UNFINISHED.getNo())) {
            helper.setText(R.id.star_home_iswancheng, "已结束");
        }

        //变颜色
        Random rand = new Random();
        int[] colors = {0xffffcc, 0xccffff, 0xff000000, 0xffff00, 0xffffcc, 0xff0000};
        rand.nextInt(colors.length);
        int a = 255;


        // Each channel is drawn from 0 to 255 by nextInt(256) on a new Random at every bind, so
        // the same item changes colour whenever its row is rebound, for example when scrolling
        // back to it.
        int r = rand.nextInt(256);
        int g = rand.nextInt(256);
        int b = rand.nextInt(256);


        // An alpha of 255 makes the colour fully opaque; r=16, g=32, b=48 gives 0xFF102030.
        iv.setBackgroundColor(Color.argb(a, r, g, b));

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }

        });
    }
}
