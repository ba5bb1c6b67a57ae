/*
 * Picks a row layout from each item's itemType: 4 for audio, 2 for pictures, 3 for video and 5 for
 * other files. Each row holder owns a nested adapter that it creates once and feeds the item's
 * linkUrlGroupListVo on every bind. Holders live in the view tag and are reused for rows of the
 * same type. The font colour is passed only to the file list.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.aboutres.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.apis.aboutres.bean.InfoVo;
import com.dorreza.primarylibrary.commentlibrary.apis.aboutres.bean.StudyInfoBaseVo;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureGridView;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 按条目类型展示图片、音频、视频和其他文件的适配器
 */
public class CustomTaskAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<StudyInfoBaseVo> datas = new ArrayList<>();
    /**
     * Applied when a file row is bound, so a change affects only rows bound after it.
     */
    private String fontColor;
    public CustomTaskAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * The given list itself is stored; a null list gives a count of 0.
     */
    public void updataData(List<StudyInfoBaseVo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setFontColor(String color) {
        this.fontColor = color;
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
    public int getViewTypeCount() {
        // ListView expects each itemType to fall between 0 and 6, one below this count.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type picks both the layout and the pool of views it is recycled from.
        return datas.get(position).itemType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        BaseViewHolder holder = null;
        // ListView hands back only views of the same type, so the holder taken from the tag
        // matches that layout.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            if (viewType == 4) {
                convertView = inflater.inflate(R.layout.item_theme_record_mp3, null);
                holder = new ViewMp3Holder(convertView);
            }
            else if (viewType == 2) {
                convertView = inflater.inflate(R.layout.item_theme_r_pic, null);
                holder = new ViewPictureHolder(convertView);

            } else if (viewType == 3) {
                convertView = inflater.inflate(R.layout.item_theme_record_video, null);
                holder = new ViewVideoHolder(convertView);

            } else if (viewType == 5) {
                convertView = inflater.inflate(R.layout.item_theme_r_other, null);
                holder = new ViewOtherFileHolder(convertView);
            }
            if (convertView != null) {
                convertView.setTag(holder);
            }
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        // For a type that has no layout here, no holder exists and binding is skipped.
        if (holder != null) {
            holder.initViewData(datas.get(position));
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each holder binds one item into its own nested list or grid.
     */
    public abstract class BaseViewHolder {
        public abstract void initViewData(StudyInfoBaseVo vo);
    }


    public class ViewMp3Holder extends BaseViewHolder {
        private MeasureListView audioListView;
        private AudioListAdapter audioListAdapter;

        public ViewMp3Holder(View convertView) {
            audioListView = convertView.findViewById(R.id.audioListViewId);
            // The nested audio adapter is created once per inflated row and refilled on each bind.
            audioListAdapter = new AudioListAdapter(mActivity);
            audioListView.setAdapter(audioListAdapter);
        }

        @Override
        public void initViewData(StudyInfoBaseVo vo) {
            // A value that is not an InfoVo leaves the nested list showing what it was last given.
            if (vo != null && vo instanceof InfoVo) {
                InfoVo infoVo = (InfoVo) vo;
                audioListAdapter.updateData(infoVo.linkUrlGroupListVo);
            }
        }
    }

    public class ViewOtherFileHolder extends BaseViewHolder {
        private MeasureListView lessonFileId;
        private LessonFileAdapter lessonFileAdapter;

        public ViewOtherFileHolder(View convertView) {
            lessonFileId = convertView.findViewById(R.id.lessonFileId);
            lessonFileAdapter = new LessonFileAdapter(mActivity);
            lessonFileId.setAdapter(lessonFileAdapter);
        }

        @Override
        public void initViewData(StudyInfoBaseVo vo) {
            if (vo != null && vo instanceof InfoVo) {
                InfoVo infoVo = (InfoVo) vo;
                // A null list empties whatever rows the recycled view showed before.
                if (infoVo.linkUrlGroupListVo == null) {
                    lessonFileAdapter.updateData(new ArrayList<>());
                    return;
                }
                // The colour is set before the data, so the refresh triggered by updateData
                // already uses it.
                lessonFileAdapter.setFontColor(fontColor);
                lessonFileAdapter.updateData(infoVo.linkUrlGroupListVo);
            }
        }
    }

    public class ViewVideoHolder extends BaseViewHolder {
        private VideoNewListAdapter videoListAdapter;
        private MeasureListView videoListView;

        public ViewVideoHolder(View convertView) {
            videoListView = convertView.findViewById(R.id.videoListViewId);
            videoListAdapter = new VideoNewListAdapter(mActivity);
            videoListView.setAdapter(videoListAdapter);
        }

        @Override
        public void initViewData(StudyInfoBaseVo vo) {
            if (vo != null && vo instanceof InfoVo) {
                InfoVo infoVo = (InfoVo) vo;
                videoListAdapter.updateData(infoVo.linkUrlGroupListVo);
            }
        }
    }

    public class ViewPictureHolder extends BaseViewHolder {
        private MeasureGridView picgrid_viewid;
        private PictureListAdapter pictureListAdapter;
        public ViewPictureHolder(View convertView) {
            picgrid_viewid= convertView.findViewById(R.id.picgrid_viewid);

            // The grid's adapter is created once here and given each item's links in initViewData.
            pictureListAdapter = new PictureListAdapter(mActivity);
            picgrid_viewid.setAdapter(pictureListAdapter);
        }

        @Override
        public void initViewData(StudyInfoBaseVo vo) {
            if (vo != null && vo instanceof InfoVo) {
                InfoVo infoVo = (InfoVo) vo;
                pictureListAdapter.updateData(infoVo.linkUrlGroupListVo);
            }
        }
    }
}
