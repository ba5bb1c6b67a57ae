/*
 * Shows a list of reading sign-in records: each row has its date, a page range and an optional
 * essay whose text, pictures, video or audio is shown, plus a year heading when the year changes.
 * updateItemData stores the list and book id and redraws everything. Each holder then binds one
 * record in setViewData, reading the previous record to decide the year heading. Audio goes
 * through the shared PlayerManager singleton, which matches rows by the first URL in
 * pictureUrlArr. Playback events and essay deletion redraw rows through viewDataChangedListener,
 * and every holder shares the adapter's icon_anim loading spinner.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityReadingEassyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.EassyStatueEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.RereadTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.event.ReportDelVoListener;
import com.dorreza.primarylibrary.commentlibrary.event.ViewDataChangedListener;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.ui.StarVideoPlayerActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageInfo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.PicBrowserActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.OnItemContentClickListener;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.ReadCirclePicAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.ReadNoteTwoActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadNoteRecordActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.MediaTimeUtils;
import com.dorreza.primarylibrary.commentlibrary.util.MultiClickUtils;
import com.dorreza.primarylibrary.commentlibrary.util.ReprotDelDialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.thumbnail.ThumbnailManger;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * The list, book id, spinner and listener live at adapter level, so every holder reads and writes
 * the same copies.
 */
public class NoteRecordAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Used to build each holder's picture layout manager, to show the delete dialog, to start
     * playback and to launch the picture, video and note screens.
     */
    private Activity mActivity;

    /**
     * Null until updateItemData is first called. Holders also index into it to look up the
     * previous row's year and to find the row that is playing.
     */
    private List<ActivityReadingEassyVo> activityReadingEassyVoArr;

    /**
     * A single rotation animator for all holders. startLoadAnim ends the old one before creating a
     * new one, and stopAnim ends whichever is current, even if it spins another row's icon.
     */
    private ObjectAnimator icon_anim;

    /**
     * Optional. When it is null, deletion and playback events change data or the player but redraw
     * nothing.
     */
    private ViewDataChangedListener viewDataChangedListener;

    /**
     * Forwarded as "activityBook_Id" when the add-note button opens the note editor.
     */
    private long activityBookId = 0;

    public NoteRecordAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Stores the caller's list reference and forces a full rebind. Later changes to that list show
     * up only on the next bind.
     */
    public void updateItemData(List<ActivityReadingEassyVo> activityReadingEassyVoArr, long activityBookId) {
        this.activityReadingEassyVoArr = activityReadingEassyVoArr;
        this.activityBookId = activityBookId;
        notifyDataSetChanged();
    }


    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_note_record, viewGroup, false);
        return new NoteRecordHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int i) {
        // The position is passed along so the holder can compare this record's year with the one
        // before it.
        viewHolder.setViewData(activityReadingEassyVoArr.get(i), i);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before updateItemData.
        return activityReadingEassyVoArr != null ? activityReadingEassyVoArr.size() : 0;
    }


    class NoteRecordHolder extends BaseViewHolder {
        /**
         * Holders are recycled, so setViewData must reset every one of these views on each bind.
         * No earlier record's state may leak through.
         */
        private TextView yearTxt, dateTxt, readRangeTxt, noteContentTxt, addNoteBtn;
        private ImageView delImg;
        private RecyclerView notePicListView;
        private ReadCirclePicAdapter picAdapter;
        /**
         * Reused across binds and handed whole to PicBrowserActivity, so it always holds the
         * current record's pictures.
         */
        private ArrayList<ImageInfo> list = new ArrayList<>();
        private View lineView, partingLineView;
        private RelativeLayout audioParent;
        protected ImageView audioAnimView, audioLoadView;
        private TextView audioTimeView;

        private RelativeLayout videoParent;
        private ImageView videoCoverImg;
        private TextView videoTimeTxt;
        private TextView bd_all_txt;

        /**
         * Looks up the views once and gives each holder its own horizontal picture list and
         * ReadCirclePicAdapter.
         */
        public NoteRecordHolder(@NonNull View itemView) {
            super(itemView);
            bd_all_txt = itemView.findViewById(R.id.bd_all_txt);
            yearTxt = itemView.findViewById(R.id.yearTxtId);
            dateTxt = itemView.findViewById(R.id.dateTxtId);
            readRangeTxt = itemView.findViewById(R.id.readRangeTxtId);
            noteContentTxt = itemView.findViewById(R.id.noteContentTxtId);
            addNoteBtn = itemView.findViewById(R.id.addNoteBtnId);
            delImg = itemView.findViewById(R.id.delImgId);

            notePicListView = itemView.findViewById(R.id.notePicListViewId);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            notePicListView.setLayoutManager(linearLayoutManager);
            picAdapter = new ReadCirclePicAdapter();
            notePicListView.setAdapter(picAdapter);
            lineView = itemView.findViewById(R.id.lineViewId);
            partingLineView = itemView.findViewById(R.id.partingLineViewId);

            audioParent = itemView.findViewById(R.id.audioParentId);
            audioAnimView = itemView.findViewById(R.id.audioAnimViewId);
            audioLoadView = itemView.findViewById(R.id.audioLoadViewId);
            audioTimeView = itemView.findViewById(R.id.audioTimeViewId);

            videoParent = itemView.findViewById(R.id.videoParentId);
            videoCoverImg = itemView.findViewById(R.id.videoCoverImgId);
            videoTimeTxt = itemView.findViewById(R.id.videoTimeTxtId);
        }


        @Override
        public void setViewData(Object data, final int currentPosition) {
            // Anything other than an ActivityReadingEassyVo leaves the row exactly as it was last
            // bound.
            if (data == null || !(data instanceof ActivityReadingEassyVo)) {
                return;
            }
            final ActivityReadingEassyVo vo = (ActivityReadingEassyVo) data;
            // String concatenation turns a null sign time into the text "null" instead of
            // throwing.
            dateTxt.setText("" + vo.getSignTime());

            // A missing start or end page counts as 0.
            int startPage = 0;
            if (vo.getSignStartPage() != null) {
                startPage = vo.getSignStartPage();
            }

            int endPage = 0;
            if (vo.getSignEndPage() != null) {
                endPage = vo.getSignEndPage();
            }

            // Only when both pages are 0 is a single page shown, e.g. "第0页". A start of 5 and an
            // end of 12 gives "第5-12页", and 3 and 3 gives "第3-3页".
            if (endPage == startPage && endPage == 0) {
                readRangeTxt.setText("本次阅读 " + "第" + endPage + "页");
            } else {
                readRangeTxt.setText("本次阅读 " + "第" + startPage + "-" + endPage + "页");
            }
            // All three media areas are hidden first; the file-type branch below reveals the one
            // that applies.
            audioParent.setVisibility(View.GONE);
            videoParent.setVisibility(View.GONE);
            notePicListView.setVisibility(View.GONE);
            // Integer equals against the enum's number, so a null or unknown status falls into the
            // no-essay branch.
            if (vo.getEassyStatus() != null && vo.getEassyStatus().equals(EassyStatueEnum.HAS_ADD_EASSY.getNo())) {//已添加随笔
                String content = vo.getContent();
                // Empty content hides the text view. The pre-draw check below then also hides the
                // expand button.
                if (TextUtils.isEmpty(content)) {
                    noteContentTxt.setText("");
                    noteContentTxt.setVisibility(View.GONE);
                } else {
                    noteContentTxt.setVisibility(View.VISIBLE);
                    noteContentTxt.setText("" + content);
                }
                addNoteBtn.setVisibility(View.GONE);

                //联报记录不能编辑和删除
                if (vo.getBatchType() != null && vo.getBatchType() == 1) {
                    delImg.setVisibility(View.GONE);
                } else {
                    // Any other batch type, including null, shows the delete icon.
                    delImg.setVisibility(View.VISIBLE);
                }
                // The listener is attached on every bind even when the icon is hidden, and it
                // captures this bind's record.
                delImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click goes ahead only when isFastClick returns true; otherwise it is
                        // dropped.
                        if (!MultiClickUtils.isFastClick()) {
                            return;
                        }
                        // Deletion is keyed by the record id; only onDelSuccess changes anything
                        // here.
                        ReprotDelDialogUtil.delLessayDialog(vo.getId(), mActivity, new ReportDelVoListener() {
                            @Override
                            public void onReplyEvent() {
                            }

                            @Override
                            public void onDelSuccess() {
                                // Sets the static flag on ReadNoteRecordActivity and flips the
                                // record to unadded in place, so the next bind shows the add-note
                                // branch. It then releases the shared player, which may be playing
                                // this record's media, and asks for a full redraw.
                                ReadNoteRecordActivity.isAddNoteFlag = true;
                                vo.setEassyStatus(EassyStatueEnum.UN_ADD_EASSY.getNo());
                                PlayerManager.getInstance().release();
                                if (viewDataChangedListener != null) {
                                    viewDataChangedListener.notifyViewDataSetChanged();
                                }
                            }
                        });

                    }
                });

                // A null duration counts as 0 seconds.
                int time = 0;
                if (vo.getMediaDuration() != null) {
                    time = vo.getMediaDuration();
                }

                // A record with no file type is treated as pictures.
                int fileType = FileTypeEnum.PICTURE.getNo();
                if (vo.getFileType() != null) {
                    fileType = vo.getFileType();
                }
                if (fileType == FileTypeEnum.PICTURE.getNo()) {//图片
                    List<String> pictureUrlArr = vo.getPictureUrlArr();
                    // With no URLs the picture list stays hidden and the picture adapter keeps its
                    // old data.
                    if (pictureUrlArr != null && pictureUrlArr.size() > 0) {
                        notePicListView.setVisibility(View.VISIBLE);
                        // Cleared before refilling because the list is shared with earlier binds
                        // of this holder.
                        list.clear();
                        for (int i = 0; i < pictureUrlArr.size(); i++) {
                            ImageInfo info = new ImageInfo();
                            info.url = pictureUrlArr.get(i);
                            list.add(info);
                        }
                        picAdapter.setmImgUrls(list);
                    }
                } else if (fileType == FileTypeEnum.VIDEO.getNo()) {
                    videoParent.setVisibility(View.VISIBLE);
                    CommonUtils.loadImgNoPlaceholder(videoCoverImg, vo.getThumbnailUrl());
                    // The duration is stored in seconds and multiplied to milliseconds for
                    // formatting, e.g. 75 becomes 75000.
                    videoTimeTxt.setText(MediaTimeUtils.stringForTime(time * 1000));
                    videoCoverImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The video URL is the first entry of pictureUrlArr. With none, "" +
                            // null sends the text "null" as the extra.
                            String videoUrl = null;
                            if (vo.getPictureUrlArr() != null && vo.getPictureUrlArr().size() > 0) {
                                videoUrl = vo.getPictureUrlArr().get(0);
                            }

                            Intent intent = new Intent(mActivity, StarVideoPlayerActivity.class);
                            intent.putExtra("video_url", "" + videoUrl);
                            mActivity.startActivity(intent);
                        }
                    });
                } else if (fileType == FileTypeEnum.AUDIO_FREQUENCY.getNo()) {//音频
                    audioParent.setVisibility(View.VISIBLE);

                    // Audio also takes its URL from the first pictureUrlArr entry. The same rule
                    // lets findPlayItem match rows to the player.
                    String audioUrl = null;
                    if (vo.getPictureUrlArr() != null && vo.getPictureUrlArr().size() > 0) {
                        audioUrl = vo.getPictureUrlArr().get(0);
                    }
                    // A nonzero stored duration is formatted directly. Otherwise ThumbnailManger
                    // is asked to fill audioTimeView from the URL, with mode 2 passed as it
                    // stands.
                    if (vo.getMediaDuration() != null && vo.getMediaDuration() != 0) {
                        String stringForSeconds = MediaTimeUtils.stringForSeconds(time * 1000);
                        audioTimeView.setText(stringForSeconds + "''");
                    } else {
                        ThumbnailManger.getInstance().disPlayThumbnailAndDuration(null, audioTimeView, audioUrl, 2);
                    }
                    // A recycled holder must show the waveform moving only if the player is
                    // playing exactly this URL; any other row gets the stopped first frame.
                    String lastUrl = PlayerManager.getInstance().getPlayUrl();
                    if (PlayerManager.getInstance().isPlaying() && !TextUtils.isEmpty(lastUrl) && lastUrl.equals(audioUrl)) {
                        startAnim();
                    } else {
                        stopAnim();
                    }

                    // Copied into a final local so the click listener can capture it.
                    final String finalAudioUrl = audioUrl;
                    audioParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Every tap goes through audioPlay, which decides between pause,
                            // replay and switching tracks.
                            audioPlay(finalAudioUrl);
                        }
                    });
                }

                // Attached on every essay bind, but it only fires for taps in the picture list. It
                // opens the read-only browser at the tapped index over the shared list.
                picAdapter.setOnItemContentClickListener(new OnItemContentClickListener() {
                    @Override
                    public void onItemContentClick(int itemSubposition, Object data) {
                        Intent intent = new Intent(mActivity, PicBrowserActivity.class);
                        intent.putExtra("data", list);
                        intent.putExtra("index", itemSubposition);
                        intent.putExtra("isEdit", false);
                        mActivity.startActivity(intent);
                    }
                });
            } else {//未添加随笔
                // The no-essay branch shows a placeholder text with the add button and never a
                // delete icon.
                noteContentTxt.setText("无记录");
                noteContentTxt.setVisibility(View.VISIBLE);
                addNoteBtn.setVisibility(View.VISIBLE);
                delImg.setVisibility(View.GONE);
                addNoteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // SKIP_TYPE 1 plus the book and sign-record ids tell the note editor which
                        // record the new essay belongs to.
                        Intent intent = new Intent(mActivity, ReadNoteTwoActivity.class);
                        intent.putExtra("SKIP_TYPE", 1);
                        intent.putExtra("activityBook_Id", activityBookId);
                        intent.putExtra("signRecord_Id", vo.getId());
                        mActivity.startActivity(intent);
                    }
                });
            }
            //重读标志
            if (vo.getRereadType() != null && vo.getRereadType().equals(RereadTypeEnum.REREAD.getNo())) {
                // Reread records swap the normal line for the parting line. Any other or null
                // reread type keeps the normal line.
                partingLineView.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.GONE);
            } else {
                partingLineView.setVisibility(View.GONE);
                lineView.setVisibility(View.VISIBLE);
            }

            // The year is shown only when it differs from the previous row's year, with null years
            // counting as 0. Position 0 always shows its year.
            if (currentPosition > 0) {
                // For example, rows from 2023, 2023 and 2024 show "2023", then nothing, then
                // "2024".
                ActivityReadingEassyVo lastVo = activityReadingEassyVoArr.get(currentPosition - 1);
                int lastYear = 0;
                if (lastVo.getSignYear() != null) {
                    lastYear = lastVo.getSignYear();
                }
                int currentYear = 0;
                if (vo.getSignYear() != null) {
                    currentYear = vo.getSignYear();
                }
                if (lastYear != currentYear) {
                    yearTxt.setText("" + currentYear);
                } else {
                    yearTxt.setText("");
                }
            } else {
                // The first row always shows its year, or "0" when the year is missing.
                yearTxt.setText("" + (vo.getSignYear() != null ? vo.getSignYear() : 0));
            }

            // The line count is known only after layout, so it is checked just before the next
            // draw. The listener removes itself so it runs once per bind, and returning false
            // skips that one frame.
            noteContentTxt.getViewTreeObserver().addOnPreDrawListener(new android.view.ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    noteContentTxt.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (TextUtils.isEmpty(noteContentTxt.getText().toString())){
                        bd_all_txt.setVisibility(View.GONE);
                        return false;
                    }

                    // The "全文" button appears only when the text needs more than three lines.
                    if (noteContentTxt.getLineCount() > 3) {
                        //超出范围
                        bd_all_txt.setVisibility(View.VISIBLE);
                    } else {
                        bd_all_txt.setVisibility(View.GONE);
                    }
                    return false;
                }
            });

            // Reset to three lines on every bind, because a recycled holder may still be expanded
            // from an earlier record.
            noteContentTxt.setMaxLines(3);
            bd_all_txt.setText("全文");
            bd_all_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //因为回调 所以我们需要根据当前的maxlines的数量来判断.如果设置全文的话
                    //maxlines的数目是1000
                    if (noteContentTxt.getMaxLines() != 1000) {
                        bd_all_txt.setText("收起");
                        noteContentTxt.setMaxLines(1000);
                    } else {
                        bd_all_txt.setText("全文");
                        noteContentTxt.setMaxLines(3);
                    }
                }
            });
        }

        @Override
        public void setViewData(Object data) {

        }

        /**
         * Shows the waveform instead of the spinner and starts its frames. The image's drawable
         * must be an AnimationDrawable or the cast throws.
         */
        private void startAnim() {
            audioAnimView.setVisibility(View.VISIBLE);
            audioLoadView.setVisibility(View.GONE);
            if (audioAnimView != null) {
                AnimationDrawable coalCompoundingAnimation = (AnimationDrawable) audioAnimView.getDrawable();
                coalCompoundingAnimation.start();
            }
        }

        /**
         * Rewinds the waveform to its first frame before stopping, so it rests in a fixed pose. It
         * also ends the shared spinner.
         */
        private void stopAnim() {
            audioAnimView.setVisibility(View.VISIBLE);
            audioLoadView.setVisibility(View.GONE);
            if (audioAnimView != null) {
                AnimationDrawable frameAnimation = (AnimationDrawable) audioAnimView.getDrawable();
                frameAnimation.selectDrawable(0);
                frameAnimation.stop();
            }
            if (icon_anim != null) {
                icon_anim.end();
            }
        }

        /**
         * An empty URL does nothing. If the player is playing this same URL, the tap pauses it.
         * Otherwise the tap loads and plays this URL.
         */
        private void audioPlay(String audioUrl) {
            if (TextUtils.isEmpty(audioUrl)) {
                return;
            }
            boolean needChange = false;
            String lastUrl = PlayerManager.getInstance().getPlayUrl();
            // needChange is true only when the tapped URL equals the player's current URL. The
            // name means "same track", not "switch".
            if (!TextUtils.isEmpty(lastUrl) && lastUrl.equals(audioUrl)) {
                needChange = true;
            }

            // Example: tapping the row that is playing pauses it. Tapping it again while paused
            // takes the else branch and plays it again from the network. Tapping another row first
            // stops the old row's animation.
            if (PlayerManager.getInstance().isPlaying() && needChange) {
                stopAnim();
                PlayerManager.getInstance().pause();
            } else {
                if (!needChange) {
                    //点击的是新音频，上一次的停止动画
                    PlayerManager.getInstance().stopLastAnim();
                }
                // The spinner shows while the network source prepares; onPrepared's redraw
                // replaces it with the waveform.
                startLoadAnim();
                PlayerManager.getInstance().playNet(mActivity, audioUrl);
                // Playback begins only in onPrepared, where the playing row is refreshed and its
                // spinner gives way to the wave animation.
                PlayerManager.getInstance().setMediaPlayerListener(new PlayerManager.MediaPlayerListener() {
                    @Override
                    public void onPrepared() {
                        // start is called here, once the source is ready, not straight after
                        // playNet.
                        PlayerManager.getInstance().start();
                        findPlayItem();
                    }

                    @Override
                    public void onBufferingUpdate(int percent) {

                    }

                    @Override
                    public void onComplete() {
                        // Preparation, completion, error and stop all redraw the row by position
                        // rather than touching this holder. The holder may have been recycled for
                        // another record by then.
                        findPlayItem();
                    }

                    @Override
                    public void onError(String errorStr) {
                        findPlayItem();
                    }

                    @Override
                    public void onStopLastAnim() {
                        findPlayItem();
                    }
                });
            }
        }

        private void startLoadAnim() {
            audioAnimView.setVisibility(View.GONE);
            audioLoadView.setVisibility(View.VISIBLE);
            if (icon_anim != null) {
                icon_anim.end();
            }
            // Spins the loading icon from 0 to 359 degrees every 1000 ms. It repeats forever at a
            // steady linear speed until something calls end.
            icon_anim = ObjectAnimator.ofFloat(audioLoadView, "rotation", 0F, 359F);
            icon_anim.setRepeatCount(ValueAnimator.INFINITE);
            icon_anim.setDuration(1000);
            LinearInterpolator lin = new LinearInterpolator();
            icon_anim.setInterpolator(lin);
            icon_anim.start();
        }

        /**
         * Finds the first record whose first URL equals the player's URL and asks the listener to
         * redraw only that position; later matches are ignored. It does nothing when the player
         * has no URL. Any exception is printed and swallowed, so a refresh failure never reaches
         * the player callback.
         */
        private void findPlayItem() {
            try {
                String lastUrl = PlayerManager.getInstance().getPlayUrl();
                if (TextUtils.isEmpty(lastUrl)) {
                    return;
                }
                if (activityReadingEassyVoArr != null) {
                    for (int i = 0; i < activityReadingEassyVoArr.size(); i++) {
                        ActivityReadingEassyVo eassyVo = activityReadingEassyVoArr.get(i);
                        if (eassyVo.getPictureUrlArr() != null && eassyVo.getPictureUrlArr().size() > 0) {
                            String url = eassyVo.getPictureUrlArr().get(0);
                            if (lastUrl.equals(url)) {
                                if (viewDataChangedListener != null) {
                                    //通知刷新指定item
                                    viewDataChangedListener.notifyItemChanged(i);
                                }
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Must be set for deletions and playback events to redraw rows.
     */
    public void setViewDataChangedListener(ViewDataChangedListener listener) {
        this.viewDataChangedListener = listener;
    }
}
