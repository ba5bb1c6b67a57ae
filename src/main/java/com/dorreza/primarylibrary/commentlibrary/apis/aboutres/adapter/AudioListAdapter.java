/*
 * Lists audio links, and each row can play its URL through the shared PlayerManager singleton.
 * Each row's look comes from the player's state: on bind, a row idles unless its URL is the one
 * being played, in which case polling resumes. A click pauses or resumes when the row holds the
 * current audio. Otherwise it shows a spinner, starts network playback and registers a listener;
 * that listener starts playback once prepared, starts a 300 ms timer that drives the seek bar and
 * the time text, and resets the row on completion, error or stop. Completion is also passed on to
 * an optional adapter-wide listener.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.aboutres.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.util.thumbnail.ThumbnailManger;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarUtils;
import com.nineoldandroids.animation.ObjectAnimator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AudioListAdapter extends BaseAdapter {
    /**
     * Replaced as a whole by updateData and may become null, which getCount and getItem allow for.
     */
    private List<LinkUrlGroupVo> linkUrlGroupListVo = new ArrayList<>();
    private Activity mActivity;

    public AudioListAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * The given list itself is stored, so later changes made by the caller show up on the next
     * redraw.
     */
    public void updateData(List<LinkUrlGroupVo> linkUrlGroupListVo) {
        this.linkUrlGroupListVo = linkUrlGroupListVo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return linkUrlGroupListVo != null ? linkUrlGroupListVo.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return linkUrlGroupListVo != null ? linkUrlGroupListVo.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated once and its holder kept in the tag, so a recycled row reuses the same
        // holder and its timer.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_theme_record_mp3_item2, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // Because holders are reused, initData must clear any progress state left from the item
        // the row showed before.
        holder.initData(linkUrlGroupListVo.get(position));
        return convertView;
    }


    public class ViewHolder {
        private ImageView mp3ImgView;
        private TextView mp3NameTxt, mp3TimeTxt, curTimeTxt;
        private View mp3ParentView;
        private ProgressBar seekBar;
        private ImageView loadingImg;
        private ObjectAnimator icon_anim;
        /**
         * Tells whether the seek bar's maximum has been set for the current playback; each timer
         * start clears it, so the first tick with a known duration sets it again.
         */
        private boolean isSetMaxflag;
        /**
         * Handle to this holder's polling timer, kept so that only one timer runs per row.
         */
        private Disposable progressDisposable;

        public ViewHolder(View view) {
            loadingImg = view.findViewById(R.id.loadingImgId);
            mp3ImgView = view.findViewById(R.id.mp3FileIconId);
            mp3NameTxt = view.findViewById(R.id.mp3FilenameId);
            mp3TimeTxt = view.findViewById(R.id.mp3FileTimeId);
            curTimeTxt = view.findViewById(R.id.curTimeTxtId);
            mp3ParentView = view.findViewById(R.id.mp3FileParentId);
            seekBar = view.findViewById(R.id.seekBarId);
        }

        public void initData(final LinkUrlGroupVo vo) {
            if (vo != null) {
                mp3NameTxt.setText(vo.getName());
                // A recycled row is put back to idle unless it shows the player's current audio.
                String curPlayUrl = PlayerManager.getInstance().getPlayUrl();
                if (TextUtils.isEmpty(curPlayUrl) || !curPlayUrl.equals(vo.getUrl())) {
                    resetProgressAndTime();
                } else if (PlayerManager.getInstance().isPlaying()) {
                    // When the row shows the audio that is playing, polling resumes so the bar
                    // follows the player; a paused match matches neither branch and keeps its
                    // current display.
                    startProgressTimer();
                }
                if (vo.getMediaDuration() != null && vo.getMediaDuration() > 0) {
                    // The item's duration is multiplied by 1000 before formatting, the same scale
                    // as the player duration used below; for example 90 becomes 90000.
                    mp3TimeTxt.setText(StarUtils.stringForTime(vo.getMediaDuration() * 1000));
                } else {
                    // Without a stored duration, the thumbnail helper fills the time text from the
                    // URL itself.
                    ThumbnailManger.getInstance().disPlayThumbnailAndDuration(null, mp3TimeTxt, vo.getUrl(), 1);
                }
                mp3ParentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Three cases: the same URL while playing pauses, the same URL while
                        // paused resumes, and anything else starts this row's audio from the
                        // start.
                        String playUrl = PlayerManager.getInstance().getPlayUrl();
                        boolean sameAudio = !TextUtils.isEmpty(playUrl) && playUrl.equals(vo.getUrl());
                        if (sameAudio && PlayerManager.getInstance().isPlaying()) {
                            mp3ImgView.setImageResource(R.drawable.btn_soundplay);
                            PlayerManager.getInstance().pause();

                        } else if (sameAudio && PlayerManager.getInstance().curState == PlayerManager.STATE_PAUSED) {
                            mp3ImgView.setImageResource(R.drawable.btn_soundstop);
                            PlayerManager.getInstance().start();

                        } else {
                            // Order for a new playback: stop the previous animation, show this
                            // row's spinner, start the network load, then register this row's
                            // callbacks.
                            PlayerManager.getInstance().stopLastAnim();
                            startLoadAnim();
                            PlayerManager.getInstance().playNet(mActivity, vo.getUrl());
                            PlayerManager.getInstance().setMediaPlayerListener(new PlayerManager.MediaPlayerListener() {
                                @Override
                                public void onPrepared() {
                                    // Playback and progress polling begin only after the player
                                    // reports it is prepared.
                                    PlayerManager.getInstance().start();
                                    startProgressTimer();
                                }

                                @Override
                                public void onError(String e) {
                                    resetProgressAndTime();
                                }

                                @Override
                                public void onBufferingUpdate(int percent) {

                                }

                                @Override
                                public void onComplete() {
                                    resetProgressAndTime();
                                    // After the row resets, the adapter-wide listener, if one is
                                    // set, hears that the audio finished.
                                    if(onAudioCompletionListener!=null){onAudioCompletionListener.complete();}
                                }

                                @Override
                                public void onStopLastAnim() {
                                    resetProgressAndTime();
                                }
                            });
                        }
                    }
                });
            }
        }

        private void startProgressTimer() {
            isSetMaxflag = false;
            // Any earlier timer is cancelled first, so a holder never drives its views from two
            // timers.
            cancelProgressTimer();

            // Ticks start at once and repeat every 300 ms; they are timed on the io scheduler but
            // handled on the main thread, because they change views.
            Observable.interval(0, 300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The handle is stored so cancelProgressTimer can stop this
                            // subscription later.
                            progressDisposable = d;
                        }

                        @Override
                        public void onNext(Long l) {
                            // The timer ends with the screen, so it no longer holds the row.
                            if (mActivity.isDestroyed()) {
                                cancelProgressTimer();
                                return;
                            }
                            // Ticks while the player is not playing change nothing, so a paused
                            // row keeps its last progress.
                            if (PlayerManager.getInstance().isPlaying()) {
                                int currentPosition = PlayerManager.getInstance().getCurrentPosition();
                                int max = PlayerManager.getInstance().getDuration();
                                // On the first tick with a positive duration, the spinner gives
                                // way to the pause icon and the bar's maximum is set once. For
                                // example, with a duration of 180000 and a position of 45000, the
                                // bar is a quarter full.
                                if (max > 0 && !isSetMaxflag) {
                                    loadingImg.setVisibility(View.GONE);
                                    mp3ImgView.setVisibility(View.VISIBLE);
                                    mp3ImgView.setImageResource(R.drawable.btn_soundstop);
                                    seekBar.setMax(max);
                                    isSetMaxflag = true;
                                    // The total time is filled from the player only when the item
                                    // supplied none.
                                    if(TextUtils.isEmpty(mp3TimeTxt.getText().toString().trim())){mp3TimeTxt.setText(StarUtils.stringForTime(max));}
                                }
                                seekBar.setProgress(currentPosition);
                                // A position of 0 leaves the current time text as it was.
                                if(currentPosition!=0){curTimeTxt.setText(StarUtils.stringForTime(currentPosition));}
                            }
                        }
                        @Override public void onError(Throwable e) {}
                        @Override public void onComplete() {}
                    });
        }

        private void cancelProgressTimer() {
            if (progressDisposable != null && !progressDisposable.isDisposed()) {
                progressDisposable.dispose();
            }
        }

        /**
         * Returns the row to idle: the timer stops, progress and current time go to zero, the play
         * icon shows and any spinner animation ends.
         */
        private void resetProgressAndTime() {
            cancelProgressTimer();
            seekBar.setProgress(0);
            curTimeTxt.setText(StarUtils.stringForTime(0));
            loadingImg.setVisibility(View.GONE);
            mp3ImgView.setVisibility(View.VISIBLE);
            mp3ImgView.setImageResource(R.drawable.btn_soundplay);
            if (icon_anim != null) icon_anim.end();
        }

        /**
         * Swaps the icon for a spinner that turns from 0 to 359 degrees once a second at constant
         * speed and repeats until ended.
         */
        private void startLoadAnim(){
            mp3ImgView.setVisibility(View.GONE);
            loadingImg.setVisibility(View.VISIBLE);
            // Ends any earlier animator before a new one is created, so two rotations never drive
            // the same view.
            if (icon_anim != null) icon_anim.end();
            icon_anim = ObjectAnimator.ofFloat(loadingImg, "rotation", 0f, 359f);
            icon_anim.setRepeatCount(ObjectAnimator.INFINITE);
            icon_anim.setDuration(1000);
            icon_anim.setInterpolator(new LinearInterpolator());
            icon_anim.start();
        }

    }
    public void setOnAudioCompletionListener(onAudioCompletionListener onAudioCompletionListener) {
        this.onAudioCompletionListener=onAudioCompletionListener;
    }
    /**
     * A single listener for the whole adapter, so it hears completion from any row.
     */
    onAudioCompletionListener onAudioCompletionListener;
    public interface onAudioCompletionListener{
        void complete();
    }
}
