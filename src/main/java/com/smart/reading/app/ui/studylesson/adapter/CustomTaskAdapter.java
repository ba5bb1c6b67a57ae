/*
 * Builds the rows of a task detail list, where each StudyInfoBaseVo's itemType picks both the row
 * layout and the holder that binds it. Head rows show the task title and requirement text.
 * Picture, audio, video and other-file rows each contain a MeasureListView driven by its own
 * nested adapter, which is fed the row's linkUrlGroupListVo. A holder is created once per inflated
 * row, stored as the view's tag and rebound on every getView call. fontColor is shared adapter
 * state that is read during binding, so set it before updataData triggers the redraw that uses it.
 */
package com.smart.reading.app.ui.studylesson.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.smart.reading.app.R;
import com.smart.reading.app.ui.studylesson.bean.MedaPicFileInfoVo;
import com.smart.reading.app.ui.studylesson.bean.NormalTaskHeadInfoVo;
import com.smart.reading.app.ui.studylesson.bean.StudyInfoBaseVo;

import java.util.ArrayList;
import java.util.List;

/**
 *  任务详情单元数据适配器
 */
public class CustomTaskAdapter extends BaseAdapter {

    private Activity mActivity;
    /**
     * Replaced by reference in updataData and may become null; getCount then returns zero, so no
     * row positions are requested for a null list.
     */
    private List<StudyInfoBaseVo> datas = new ArrayList<>();
    /**
     * Colour string for Color.parseColor, applied to the head row's requirement text and passed to
     * the other-file adapter; an empty value leaves the view's current colour.
     */
    private String fontColor;

    public CustomTaskAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Keeps the caller's list itself rather than a copy and redraws at once, so later edits to
     * that list appear on the next redraw.
     */
    public void updataData(List<StudyInfoBaseVo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Only stores the value without notifying, so rows already drawn keep their colour until they
     * are bound again.
     */
    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type is read from the data item. ListView requires it to lie between 0 and
        // getViewTypeCount() - 1, and recycles views only between rows of the same type.
        return datas.get(position).itemType;
    }

    @Override
    public int getViewTypeCount() {
        // Sizes the per-type recycle pools kept by ListView.
        return 7;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        BaseViewHolder viewHolder = null;
        // Recycled views come from the pool of the same type, so a convertView's tag is the holder
        // that was created for this tempType.
        int tempType = getItemViewType(position);
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            // Maps each type to its layout and holder; for example, PIC_FILE_TYPE inflates
            // item_theme_record_pic with a ViewPictureHolder. A type matching none of these
            // branches gets no view and no holder.
            if (tempType == StudyInfoBaseVo.HEAD_TYPE) {
                v = inflater.inflate(R.layout.item_theme_record_task_head, null);
                viewHolder = new ViewHeadHolder(v);
            } else if (tempType == StudyInfoBaseVo.PIC_FILE_TYPE) {
                v = inflater.inflate(R.layout.item_theme_record_pic, null);
                viewHolder = new ViewPictureHolder(v);
            } else if (tempType ==StudyInfoBaseVo.MP3_FILE_TYPE) {
                v = inflater.inflate(R.layout.item_theme_record_mp3, null);
                viewHolder = new ViewMp3Holder(v);
            } else if (tempType == StudyInfoBaseVo.VIDEO_FILE_TYPE) {
                v = inflater.inflate(R.layout.item_theme_record_video, null);
                viewHolder = new ViewVideoHolder(v);
            } else if (tempType == StudyInfoBaseVo.OTHER_FILE_TYPE) {
                v = inflater.inflate(R.layout.item_theme_record_other, null);
                viewHolder = new ViewOtherFileHolder(v);
            }

            // The tag lets a recycled row skip inflation and child lookups.
            if (v != null) {
                v.setTag(viewHolder);
            }
        } else {
            viewHolder = (BaseViewHolder) v.getTag();
        }

        // Binding runs for both new and recycled rows, so each holder must overwrite everything
        // the previous item set.
        if (viewHolder != null) {
            viewHolder.initViewData(datas.get(position));
        }

        return v;
    }


    /**
     * Common binding contract; each subclass checks the item's runtime class itself and ignores
     * items of the wrong class.
     */
    public abstract class BaseViewHolder {
        public abstract void initViewData(StudyInfoBaseVo viewData);
    }

    public class ViewHeadHolder extends BaseViewHolder {

        private TextView titleTxt, contentTxt;


        public ViewHeadHolder(View v) {
            titleTxt = v.findViewById(R.id.titleTxtId);
            contentTxt = v.findViewById(R.id.contentTxtId);

        }

        @Override
        public void initViewData(StudyInfoBaseVo viewData) {
            if (viewData == null || !(viewData instanceof NormalTaskHeadInfoVo)) { //数据为空或数据类型不对，直接return
                return;
            }
            NormalTaskHeadInfoVo tempBean = (NormalTaskHeadInfoVo) viewData;
            // The title colour comes from the item and the requirement colour from the
            // adapter-wide fontColor. An empty value leaves whatever colour the TextView already
            // has, which on a recycled row may have been set by an earlier item. Color.parseColor
            // throws IllegalArgumentException for a string it cannot parse.
            if (!TextUtils.isEmpty(tempBean.titleFontColor)) {
                titleTxt.setTextColor(Color.parseColor(tempBean.titleFontColor));
            }
            // Concatenating with an empty string turns a null name into the text "null" instead of
            // failing.
            titleTxt.setText("" + tempBean.name);
            if (!TextUtils.isEmpty(fontColor)) {
                contentTxt.setTextColor(Color.parseColor(fontColor));
            }
            contentTxt.setText("" + tempBean.requirement);
        }
    }


    /**
     * Each inflated audio row owns one AudioListAdapter, created once and reused; rebinding only
     * swaps its data.
     */
    public class ViewMp3Holder extends BaseViewHolder {

        private MeasureListView audioListView;
        private AudioListAdapter audioListAdapter;

        public ViewMp3Holder(View v) {
            audioListView = v.findViewById(R.id.audioListViewId);
            audioListAdapter = new AudioListAdapter(mActivity);
            audioListView.setAdapter(audioListAdapter);

        }

        @Override
        public void initViewData(StudyInfoBaseVo viewData) {
            if (viewData == null || !(viewData instanceof MedaPicFileInfoVo)) { //数据为空或数据类型不对，直接return
                return;
            }
            MedaPicFileInfoVo tempBean = (MedaPicFileInfoVo) viewData;
            audioListAdapter.updateData(tempBean.linkUrlGroupListVo);

        }
    }

    /**
     * Works like the audio holder but is backed by VideoNewListAdapter, which also receives the
     * player style fields carried on the same MedaPicFileInfoVo.
     */
    public class ViewVideoHolder extends BaseViewHolder {

        private MeasureListView videoListView;
        private VideoNewListAdapter videoListAdapter;

        public ViewVideoHolder(View v) {
            videoListView = v.findViewById(R.id.videoListViewId);
            videoListAdapter = new VideoNewListAdapter(mActivity);
            videoListView.setAdapter(videoListAdapter);

        }

        @Override
        public void initViewData(StudyInfoBaseVo viewData) {
            if (viewData == null || !(viewData instanceof MedaPicFileInfoVo)) { //数据为空或数据类型不对，直接return
                return;
            }
            MedaPicFileInfoVo tempBean = (MedaPicFileInfoVo) viewData;
            videoListAdapter.setPlayerStyleSiteVo(tempBean.playerStyleSite);
            videoListAdapter.updateData(tempBean.linkUrlGroupListVo, tempBean.playerStyleUrl);
        }
    }

    /**
     * Fills the nested PictureListAdapter with the row's image links; that adapter handles image
     * loading and the tap-to-browse action.
     */
    public class ViewPictureHolder extends BaseViewHolder {

        private MeasureListView picListView;
        private PictureListAdapter pictureListAdapter;


        public ViewPictureHolder(View v) {
            picListView = v.findViewById(R.id.picListViewId);
            pictureListAdapter = new PictureListAdapter(mActivity);
            picListView.setAdapter(pictureListAdapter);

        }

        @Override
        public void initViewData(StudyInfoBaseVo viewData) {
            if (viewData == null || !(viewData instanceof MedaPicFileInfoVo)) { //数据为空或数据类型不对，直接return
                return;
            }
            MedaPicFileInfoVo tempBean = (MedaPicFileInfoVo) viewData;
            pictureListAdapter.updateData(tempBean.linkUrlGroupListVo);
        }
    }

    /**
     * Binds the other-files row, whose nested LessonFileAdapter shows file icons and opens files
     * when tapped.
     */
    public class ViewOtherFileHolder extends BaseViewHolder {
        private MeasureListView lessonFileGdView;
        private LessonFileAdapter lessonFileAdapter;

        public ViewOtherFileHolder(View v) {
            lessonFileGdView = v.findViewById(R.id.lessonFileGdViewId);
            lessonFileAdapter = new LessonFileAdapter(mActivity);
            lessonFileGdView.setAdapter(lessonFileAdapter);
        }

        @Override
        public void initViewData(StudyInfoBaseVo viewData) {
            if (viewData == null || !(viewData instanceof MedaPicFileInfoVo)) {
                return;
            }

            MedaPicFileInfoVo tempbean = (MedaPicFileInfoVo) viewData;
            // With no file list, the inner adapter is emptied and no colour is pushed to it.
            if (tempbean.linkUrlGroupListVo == null) {
                lessonFileAdapter.updateData(new ArrayList<>());
                return;
            }

            lessonFileAdapter.setFontColor(fontColor);
            lessonFileAdapter.updateData(tempbean.linkUrlGroupListVo);
        }
    }

}
