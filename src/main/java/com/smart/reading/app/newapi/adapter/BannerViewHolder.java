package com.smart.reading.app.newapi.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course.WholeBookHomeActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.NReadHomeVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.smart.reading.app.R;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * 用于轮播图页面
 */
public class BannerViewHolder implements MZViewHolder<NReadHomeVo.HomeTaskVo> {

    /**
     * Holder for one banner page. Each page shows a HomeTaskVo's picture and opens that task when
     * tapped.
     */
    private ImageView iamge;
    private CardView star_card_view;

    @Override
    public View createView(Context context) {
        // 返回页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.new_star_home_fragment_item1_dawan, null);
        star_card_view = view.findViewById(R.id.star_card_view);
        iamge = view.findViewById(R.id.iamge);
        return view;
    }

    @Override
    public void onBind(final Context context, int position, final NReadHomeVo.HomeTaskVo nObjectVo) {

        // 数据绑定
        final Integer themeRecordStatus =nObjectVo.getStatus();
        final long id = nObjectVo.getId();
        final Integer themeType = nObjectVo.getThemeType();
        if(nObjectVo.getPicUrl()!=null){

            CommonUtils.loadImage(iamge,nObjectVo.getPicUrl());
        }

        star_card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing unless the task has a status and a theme type. Theme type 4 opens
                // WholeBookHomeActivity with the id narrowed to int. Every other type passes the
                // full long id to skipStudyLesson. The context must be an Activity for either
                // cast.
                if(themeRecordStatus!=null && themeType!=null){
                    if(themeType == 4){
                        WholeBookHomeActivity.start((Activity) context, (int) id);
                    }else {
                        FFApplication.instance.skipStudyLesson((Activity) context, id,themeType);
                    }
                }


            }
        });
    }
}
