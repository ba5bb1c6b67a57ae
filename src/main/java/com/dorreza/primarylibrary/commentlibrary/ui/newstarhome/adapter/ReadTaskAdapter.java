/*
 * Binds each reading task question into a row with its title and at most one attachment taken from
 * the question's title media. convert looks up the row's views and stores them in adapter fields,
 * and generateData then reads those fields, so the lookups must run first on each bind. The media
 * file type decides the attachment: an inline picture, a video cover with a play button, a
 * single-entry audio list or a single-entry file list. The other attachment areas are hidden or
 * given a null adapter. The adapter's context must be an Activity for the audio and file adapters.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.apis.aboutres.adapter.AudioListAdapter;
import com.dorreza.primarylibrary.commentlibrary.apis.aboutres.adapter.LessonFileAdapter;
import com.dorreza.primarylibrary.commentlibrary.apis.aboutres.bean.MedaPicFileInfoVo;
import com.dorreza.primarylibrary.commentlibrary.apis.aboutres.bean.StudyInfoBaseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadTaskVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.StarVideoPlayerActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageInfo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import java.util.ArrayList;
import java.util.List;

public class ReadTaskAdapter extends BaseQuickAdapter<ReadTaskVo.DataBean.TitleListBean, BaseViewHolder> {
    private MeasureListView lessonFileGdViewId;
    private ImageView videoCoverId, start;
    private MeasureListView audioListView;
    private RelativeLayout rl_video;

    /**
     * Receives one ImageInfo per picture attachment bound, appended on every bind of a picture
     * row.
     */
    private ArrayList<ImageInfo> list = new ArrayList<>();

    public ReadTaskAdapter() {
        super(R.layout.item_read_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadTaskVo.DataBean.TitleListBean item) {
        helper.setText(R.id.tv_question, item.getTitle());

        // These fields point at the row currently being bound and are overwritten by the next
        // convert call, so they are only valid during this bind.
        iv_question = helper.getView(R.id.iv_question);

        audioListView = helper.getView(R.id.audioListViewId);
        rl_video = helper.getView(R.id.rl_video);
        start = helper.getView(R.id.start);
        videoCoverId = helper.getView(R.id.videoCoverId);
        lessonFileGdViewId = helper.getView(R.id.lessonFileGdViewId);

        generateData(item);
    }

    ImageView iv_question;

    private void generateData(ReadTaskVo.DataBean.TitleListBean title) {
        //题干附件
        LinkUrlGroupVo titleVideo = null;
        LinkUrlGroupVo titleMp3 = null;
        MedaPicFileInfoVo titleMediaPicFileVo = null;
        // Hidden first so that only a picture attachment turns it back on; otherwise a recycled
        // row could keep a previous picture.
        iv_question.setVisibility(View.GONE);
        if (title.getTitleMedia() != null) {
            // Only one branch can match; a file type outside these four shows no attachment.
            if (title.getTitleMedia().getFileType().equals(FileTypeEnum.AUDIO_FREQUENCY.getNo())) {
                titleMp3 = title.getTitleMedia();
            } else if (title.getTitleMedia().getFileType().equals(FileTypeEnum.VIDEO.getNo())) {
                titleVideo = title.getTitleMedia();
            } else if (title.getTitleMedia().getFileType().equals(FileTypeEnum.OTHER.getNo())) {
                // The single file is wrapped in a one-element list tagged OTHER_FILE_TYPE for the
                // file list adapter.
                List<LinkUrlGroupVo> fileArray = new ArrayList<>();
                fileArray.add(title.getTitleMedia());
                titleMediaPicFileVo = getMediaPicFileVo(fileArray, StudyInfoBaseVo.OTHER_FILE_TYPE);
            } else if (title.getTitleMedia().getFileType().equals(FileTypeEnum.PICTURE.getNo())) {
                iv_question.setVisibility(View.VISIBLE);
                LinkUrlGroupVo linkUrlVo = title.getTitleMedia();
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.url = linkUrlVo.getUrl();
                list.add(imageInfo);
                CommonUtils.loadImageLocal(mContext, iv_question, title.getTitleMedia().getUrl());
            }

        }


        // Each attachment area is reset when its media is absent, and a null adapter empties a
        // list view left over from a recycled row.
        if (titleVideo != null) {
            rl_video.setVisibility(View.VISIBLE);
            addVideoWidget(titleVideo);
        } else {
            rl_video.setVisibility(View.GONE);
        }
        if (titleMp3 != null) {
            List<LinkUrlGroupVo> audio = new ArrayList<>();
            audio.add(titleMp3);
            addMp3InfoView(audio);
        } else {
            audioListView.setAdapter(null);
        }
        if (titleMediaPicFileVo != null) {
            addFileInfoView(titleMediaPicFileVo);
        } else {
            lessonFileGdViewId.setAdapter(null);
        }

    }

    /**
     * itemType is stored as given; fontColor keeps its default.
     */
    private MedaPicFileInfoVo getMediaPicFileVo(List<LinkUrlGroupVo> linkUrlGroupVos, int itemType) {
        MedaPicFileInfoVo vo = new MedaPicFileInfoVo();
        vo.itemType = itemType;
        vo.linkUrlGroupListVo = linkUrlGroupVos;
        return vo;
    }

    private void addFileInfoView(MedaPicFileInfoVo medaPicFileInfoVo) {
        // A fresh adapter is created per bind; the cast requires the adapter's context to be an
        // Activity.
        LessonFileAdapter lessonFileAdapter = new LessonFileAdapter((Activity) mContext);
        lessonFileGdViewId.setAdapter(lessonFileAdapter);
        lessonFileAdapter.setFontColor(medaPicFileInfoVo.fontColor);
        lessonFileAdapter.updateData(medaPicFileInfoVo.linkUrlGroupListVo);
    }

    private void addMp3InfoView(List<LinkUrlGroupVo> audioVos) {
        // The audio list gets a new adapter holding just the one title audio entry, with the same
        // Activity cast requirement.
        AudioListAdapter audioListAdapter = new AudioListAdapter((Activity) mContext);
        audioListView.setAdapter(audioListAdapter);
        audioListAdapter.updateData(audioVos);
    }

    private void addVideoWidget(LinkUrlGroupVo videoInfoVo) {
        CommonUtils.loadImgNoPlaceholder(videoCoverId, videoInfoVo.getCoverUrl());
        // The listener captures this video's info, so tapping play starts StarVideoPlayerActivity
        // with its url as the video_url extra.
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StarVideoPlayerActivity.class);
                intent.putExtra("video_url", videoInfoVo.getUrl() + "");
                mContext.startActivity(intent);
            }
        });
    }
}
