/*
 * Lists audio links and lets each row play, pause or resume the shared PlayerManager instance.
 * Each row's ViewHolder compares the player's current URL with its own, then tracks playback with
 * a 300 ms RxJava timer that updates a progress bar and the elapsed time on the main thread. A tap
 * either pauses the current audio, resumes it, or starts network playback of this row's URL, with
 * a spinning loading icon until onPrepared starts the player and the timer. resetProgressAndTime
 * returns a row to idle on completion, error or stop callbacks, and is also used when a reused row
 * shows a different audio.
 */
package com.smart.reading.app.ui.studylesson.adapter;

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

import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.util.thumbnail.ThumbnailManger;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarUtils;
import com.nineoldandroids.animation.ObjectAnimator;
import com.smart.reading.app.R;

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
     * Starts as an empty list; updateData may replace it with null, which getCount turns into zero
     * rows.
     */
    private List<LinkUrlGroupVo> linkUrlGroupListVo = new ArrayList<>();
    private Activity mActivity;

    public AudioListAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }


    public void updateData(List<LinkUrlGroupVo> list) {
        // The list passed in is kept as the list itself, not copied.
        this.linkUrlGroupListVo = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return linkUrlGroupListVo != null ? linkUrlGroupListVo.size() : 0;
    }

    @Override
    public Object getItem(int position) {

        // With a null list this returns null; ListView only asks for positions below getCount.
        return linkUrlGroupListVo != null ? linkUrlGroupListVo.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A new row is inflated only when there is no view to reuse; the holder is stored as the
        // view's tag and read back on reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity)
                    .inflate(R.layout.item_theme_record_mp3_item2, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LinkUrlGroupVo linkUrlGroupVo = linkUrlGroupListVo.get(position);
        holder.initData(linkUrlGroupVo);

        return convertView;
    }

    /**
     * One holder per row view; it keeps that row's views, its loading animator and its timer
     * subscription across rebinds.
     */
    public class ViewHolder {

        private ImageView loadingImg;
        private TextView mp3NameTxt;
        private TextView mp3TimeTxt;
        private TextView curTimeTxt;
        private ImageView mp3ImgView;
        private View mp3ParentView;
        private ObjectAnimator icon_anim;
        private ProgressBar seekBar;

        /**
         * Set once per timer start, the first time a positive duration is seen, so the bar's max,
         * the icon swap and the total-time fallback run only once.
         */
        private boolean isSetMaxflag;
        /**
         * The running timer's subscription, stored so a new timer or a reset can cancel it.
         */
        private Disposable progressDisposable;

        public ViewHolder(View convertView) {

            loadingImg = convertView.findViewById(R.id.loadingImgId);
            mp3ImgView = convertView.findViewById(R.id.mp3FileIconId);
            mp3NameTxt = convertView.findViewById(R.id.mp3FilenameId);
            mp3TimeTxt = convertView.findViewById(R.id.mp3FileTimeId);
            curTimeTxt = convertView.findViewById(R.id.curTimeTxtId);
            mp3ParentView = convertView.findViewById(R.id.mp3FileParentId);
            seekBar = convertView.findViewById(R.id.seekBarId);

        }

        public void initData(final LinkUrlGroupVo linkVo){

            if(linkVo!=null){

                mp3NameTxt.setText(linkVo.getName());
                // A recycled row is put back to idle unless it shows the player's current audio.
                String curPlayUrl = PlayerManager.getInstance().getPlayUrl();
                // A row that does not show the player's current URL is reset; a row that does and
                // is playing restarts its timer, so a reused view follows the live playback.
                if (TextUtils.isEmpty(curPlayUrl) || !curPlayUrl.equals(linkVo.getUrl())) {
                    resetProgressAndTime();
                } else if (PlayerManager.getInstance().isPlaying()) {
                    startProgressTimer();
                }

                if(linkVo.getMediaDuration()!=null && linkVo.getMediaDuration()>0){

                    // The stored duration is scaled by 1000 before formatting, so 95 is passed as
                    // 95000.
                    mp3TimeTxt.setText(StarUtils.stringForTime(linkVo.getMediaDuration() * 1000));

                }else{

                    // Without a positive stored duration, ThumbnailManger is asked to fill the
                    // time text from the audio URL.
                    ThumbnailManger.getInstance().disPlayThumbnailAndDuration(null, mp3TimeTxt, linkVo.getUrl(), 1);
                }

                mp3ParentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String playUrl = PlayerManager.getInstance().getPlayUrl();
                        boolean isCurPath = false;
                        if(!TextUtils.isEmpty(playUrl) && playUrl.equals(linkVo.getUrl())){

                            isCurPath = true;
                        }

                        // Pause when this row's URL is the one playing; resume when it is this URL
                        // and the player's curState equals 5; otherwise start fresh playback of
                        // this row.
                        if (isCurPath && PlayerManager.getInstance().isPlaying()) {
                            mp3ImgView.setImageResource(R.drawable.icon_audio_start);

                            PlayerManager.getInstance().pause();

                        } else if (isCurPath && PlayerManager.getInstance().curState == 5) {

                            mp3ImgView.setImageResource(R.drawable.icon_audio_stop);
                            PlayerManager.getInstance().start();

                        } else {

                            // stopLastAnim runs before this row's listener is set, so any callback
                            // it triggers goes to the listener registered earlier, not to this
                            // row.
                            PlayerManager.getInstance().stopLastAnim();
                            startLoadAnim();
                            PlayerManager.getInstance().playNet(mActivity, linkVo.getUrl());

                            PlayerManager.getInstance().setMediaPlayerListener(new PlayerManager.MediaPlayerListener() {
                                @Override
                                public void onComplete() {
                                    resetProgressAndTime();
                                }

                                @Override
                                public void onBufferingUpdate(int bufferingProgerss) {

                                }

                                @Override
                                public void onPrepared() {
                                    // Playback starts only once the player reports it is prepared,
                                    // and the timer then follows it.
                                    PlayerManager.getInstance().start();
                                    startProgressTimer();
                                }

                                @Override
                                public void onError(String msg) {
                                    resetProgressAndTime();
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
            // The flag is cleared so the first tick with a positive duration sets the bar's max
            // again.
            isSetMaxflag = false;
            // Any earlier timer is cancelled first, so a holder never runs two timers.
            cancelProgressTimer();

            // Ticks start at once and repeat every 300 ms; subscribing on the io scheduler and
            // observing on the main thread keeps view updates on the UI thread.
            Observable.interval(0, 300, TimeUnit.MILLISECONDS).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressDisposable = d;
                        }

                        @Override
                        public void onNext(Long value) {
                            // The timer ends with the screen, so it no longer holds the row.
                            if (mActivity.isDestroyed()) {
                                cancelProgressTimer();
                                return;
                            }
                            // While the player is paused the ticks continue but change nothing.
                            if (PlayerManager.getInstance().isPlaying()) {

                                int position = PlayerManager.getInstance().getCurrentPosition();
                                int duration = PlayerManager.getInstance().getDuration();

                                // The loading icon gives way to the stop icon once a positive
                                // duration is first seen. For example, a duration of 183000 sets
                                // the bar's max to 183000, and a position of 61000 then fills a
                                // third of it.
                                if(duration>0 && !isSetMaxflag){
                                    loadingImg.setVisibility(View.GONE);
                                    mp3ImgView.setVisibility(View.VISIBLE);
                                    mp3ImgView.setImageResource(R.drawable.icon_audio_stop);
                                    seekBar.setMax(duration);
                                    isSetMaxflag=true;
                                    // The total time is written here only when nothing filled it
                                    // before, for example when ThumbnailManger left it blank.
                                    if(TextUtils.isEmpty(mp3TimeTxt.getText().toString().trim())){
                                        mp3TimeTxt.setText(StarUtils.stringForTime(duration));
                                    }
                                }
                                seekBar.setProgress(position);
                                // A zero position leaves the elapsed-time text as it is.
                                if(position!=0){
                                    curTimeTxt.setText(StarUtils.stringForTime(position));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }

        private void cancelProgressTimer() {
            // Calling this when no timer exists, or when it is already disposed, does nothing.
            if (progressDisposable != null && !progressDisposable.isDisposed()) {
                progressDisposable.dispose();
            }
        }

        /**
         * Puts the row back to idle: the timer is stopped, the progress and elapsed time return to
         * zero, and the start icon is shown in place of the spinner.
         */
        private void resetProgressAndTime() {
            cancelProgressTimer();
            seekBar.setProgress(0);
            curTimeTxt.setText(StarUtils.stringForTime(0));
            loadingImg.setVisibility(View.GONE);
            mp3ImgView.setVisibility(View.VISIBLE);
            mp3ImgView.setImageResource(R.drawable.icon_audio_start);

            if(icon_anim!=null){
                icon_anim.end();
            }

        }

        private void startLoadAnim(){

            mp3ImgView.setVisibility(View.GONE);
            loadingImg.setVisibility(View.VISIBLE);

            // Any earlier spinner is ended before a new animator replaces it, so two animators
            // never rotate the same view.
            if(icon_anim!=null){
                icon_anim.end();
            }

            // 0 and 360 are the same angle, so stopping at 359 avoids repeating one frame at each
            // wrap. Setting repeat count to INFINITE loops forever, at one linear turn per 1000 ms.
            icon_anim =  ObjectAnimator.ofFloat(loadingImg,"rotation",0, 359);
            icon_anim.setRepeatCount(ObjectAnimator.INFINITE);
            icon_anim.setDuration(1000);
            icon_anim.setInterpolator(new LinearInterpolator());
            icon_anim.start();

        }
    }
}
