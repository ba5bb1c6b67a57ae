/*
 * Fills a ListView with a theme record's task content, choosing each row's layout from its
 * StudyInfoBaseVo itemType. A head row shows name and requirement text, and the other rows each
 * hold a nested MeasureListView whose own adapter shows pictures, audio, video or files. Row views
 * are reused through a holder kept as the view tag, and each holder creates its nested adapter
 * once and pushes new data into it on every bind. The colour set by setFontColor reaches only the
 * file rows, and only on their next bind, since setFontColor does not notify.
 */
package com.smart.reading.app.ui.studylesson.adapter;

import android.app.Activity;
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

//主题记录下的预习任务
public class WholeCustomTaskAdapter extends BaseAdapter {
    private Activity mActivity;

    /**
     * Holds the caller's list as given; null gives zero rows from getCount, but getItem and
     * getItemViewType index it directly.
     */
    private List<StudyInfoBaseVo> datas = new ArrayList<>();
    private String fontColor;

    public WholeCustomTaskAdapter(Activity activity) {
        mActivity = activity;
    }

    //更新数据
    public void updataData(List<StudyInfoBaseVo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    //设置字体颜色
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
    public int getViewTypeCount() {
        // ListView requires every value from getItemViewType to lie between 0 and this count minus
        // 1, so each itemType must stay below 7.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView hands back a convertView only for a row of the same type, which is what lets
        // the tag cast below find the matching holder.
        return datas.get(position).itemType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);

        // An itemType outside the five branches inflates nothing, so no tag is set and no data is
        // bound.
        BaseViewHolder viewHolder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            // 1:头部 2:图片 4:音频 3:视频 5:其他文件
            if (itemViewType == StudyInfoBaseVo.HEAD_TYPE) {
                // Inflating with a null parent means the root's layout_ attributes are not
                // applied, and ListView gives the row default layout params.
                convertView = inflater.inflate(R.layout.item_whole_theme_record_task_head, null);
                viewHolder = new ViewHeadHolder(convertView);
            } else if (itemViewType == StudyInfoBaseVo.PIC_FILE_TYPE) {
                convertView = inflater.inflate(R.layout.item_theme_record_pic, null);
                viewHolder = new ViewPictureHolder(convertView);
            } else if (itemViewType == StudyInfoBaseVo.MP3_FILE_TYPE) {
                convertView = inflater.inflate(R.layout.item_theme_record_mp3, null);
                viewHolder = new ViewMp3Holder(convertView);
            } else if (itemViewType == StudyInfoBaseVo.VIDEO_FILE_TYPE) {
                convertView = inflater.inflate(R.layout.item_theme_record_video, null);
                viewHolder = new ViewVideoHolder(convertView);
            } else if (itemViewType == StudyInfoBaseVo.OTHER_FILE_TYPE) {
                convertView = inflater.inflate(R.layout.item_whole_theme_record_other, null);
                viewHolder = new ViewOtherFileHolder(convertView);
            }

            if (convertView != null) {
                convertView.setTag(viewHolder);
            }
        } else {
            // This cast is to the adapter's own abstract BaseViewHolder declared below.
            viewHolder = (BaseViewHolder) convertView.getTag();
        }

        if (viewHolder != null) {
            // Every bind passes the current item to the holder, which replaces the data in its
            // nested adapter.
            viewHolder.initViewData(datas.get(position));
        }

        return convertView;
    }

    /**
     * Each row kind implements this one method to copy an item into its views.
     */
    public abstract class BaseViewHolder {
        public abstract void initViewData(StudyInfoBaseVo baseVo);
    }

    //头部信息
    public class ViewHeadHolder extends BaseViewHolder {
        private TextView titleTxt;
        private TextView contentTxt;

        public ViewHeadHolder(View convertView) {
            super();

            titleTxt = convertView.findViewById(R.id.titleTxtId);
            contentTxt = convertView.findViewById(R.id.contentTxtId);
        }

        @Override
        public void initViewData(StudyInfoBaseVo baseVo) {
            // Only a NormalTaskHeadInfoVo fills the texts, and prefixing with "" shows a null name
            // or requirement as the text "null".
            if (baseVo != null && baseVo instanceof NormalTaskHeadInfoVo) {
                NormalTaskHeadInfoVo normalTaskHeadInfoVo = (NormalTaskHeadInfoVo) baseVo;
                titleTxt.setText("" + normalTaskHeadInfoVo.name);
                contentTxt.setText("" + normalTaskHeadInfoVo.requirement);
            }
        }
    }

    //图片信息
    public class ViewPictureHolder extends BaseViewHolder {
        private MeasureListView picListView;
        private PictureListAdapter pictureListAdapter;

        public ViewPictureHolder(View convertView) {
            super();

            picListView = convertView.findViewById(R.id.picListViewId);
            // The nested adapter is created once per row view and reused for every item bound to
            // that view.
            pictureListAdapter = new PictureListAdapter(mActivity);
            picListView.setAdapter(pictureListAdapter);
        }

        @Override
        public void initViewData(StudyInfoBaseVo baseVo) {
            if (baseVo != null && baseVo instanceof MedaPicFileInfoVo) {
                MedaPicFileInfoVo medaPicFileInfoVo = (MedaPicFileInfoVo) baseVo;
                // Picture, audio, video and file rows all expect a MedaPicFileInfoVo; any other
                // item leaves the nested list as it was.
                pictureListAdapter.updateData(medaPicFileInfoVo.linkUrlGroupListVo);
            }
        }
    }

    //音频信息
    public class ViewMp3Holder extends BaseViewHolder {
        private MeasureListView audioListView;
        private AudioListAdapter audioListAdapter;

        public ViewMp3Holder(View convertView) {
            super();

            audioListView = convertView.findViewById(R.id.audioListViewId);
            audioListAdapter = new AudioListAdapter(mActivity);
            audioListView.setAdapter(audioListAdapter);
        }

        @Override
        public void initViewData(StudyInfoBaseVo baseVo) {
            if (baseVo != null && baseVo instanceof MedaPicFileInfoVo) {
                MedaPicFileInfoVo medaPicFileInfoVo = (MedaPicFileInfoVo) baseVo;
                audioListAdapter.updateData(medaPicFileInfoVo.linkUrlGroupListVo);
            }
        }
    }

    //视频信息
    public class ViewVideoHolder extends BaseViewHolder {
        private MeasureListView videoListView;
        private VideoNewListAdapter videoListAdapter;

        public ViewVideoHolder(View convertView) {
            super();

            videoListView = convertView.findViewById(R.id.videoListViewId);
            videoListAdapter = new VideoNewListAdapter(mActivity);
            videoListView.setAdapter(videoListAdapter);
        }

        @Override
        public void initViewData(StudyInfoBaseVo baseVo) {
            if (baseVo != null && baseVo instanceof MedaPicFileInfoVo) {
                MedaPicFileInfoVo medaPicFileInfoVo = (MedaPicFileInfoVo) baseVo;
                // The site is set first so that the notify inside updateData redraws the videos
                // with it.
                videoListAdapter.setPlayerStyleSiteVo(medaPicFileInfoVo.playerStyleSite);
                videoListAdapter.updateData(medaPicFileInfoVo.linkUrlGroupListVo, medaPicFileInfoVo.playerStyleUrl);
            }
        }
    }

    //文件信息
    public class ViewOtherFileHolder extends BaseViewHolder {
        private MeasureListView lessonFileGdView;
        private LessonFileAdapter lessonFileAdapter;

        public ViewOtherFileHolder(View convertView) {
            super();

            lessonFileGdView = convertView.findViewById(R.id.lessonFileGdViewId);
            lessonFileAdapter = new LessonFileAdapter(mActivity);
            lessonFileGdView.setAdapter(lessonFileAdapter);
        }

        @Override
        public void initViewData(StudyInfoBaseVo baseVo) {
            if (baseVo != null && baseVo instanceof MedaPicFileInfoVo) {
                MedaPicFileInfoVo medaPicFileInfoVo = (MedaPicFileInfoVo) baseVo;
                // A null list empties this row's nested list and leaves its font color
                // unchanged.
                if (medaPicFileInfoVo.linkUrlGroupListVo == null) {
                    lessonFileAdapter.updateData(new ArrayList<>());
                    return;
                }
                // The font colour is set before updateData so that the rows redrawn by its notify
                // use it.
                lessonFileAdapter.setFontColor(fontColor);
                lessonFileAdapter.updateData(medaPicFileInfoVo.linkUrlGroupListVo);
            }
        }
    }
}
