/*
 * Shows a list of LinkUrlVo attachments in a ListView, with one of four row layouts picked by file
 * type: image, video, audio or any other file. Each row's holder is stored as the view's tag and
 * is rebound through initView when the row is recycled. Holders read the adapter's list, activity
 * and task id. Audio rows drive the shared PlayerManager singleton and poll its position on a
 * timer. Image rows open a browser over every image entry, and other rows download a document
 * after a storage permission request if it is not stored yet, then open it.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.download.DownLoadObserver;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.download.DownloadInfo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.download.DownloadManager;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageInfo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.PicBrowserActivity;
import com.dorreza.primarylibrary.commentlibrary.util.FileOpenUtil;
import com.dorreza.primarylibrary.commentlibrary.util.FileUtil;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.PermissionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.thumbnail.ThumbnailManger;
import com.dorreza.primarylibrary.commentlibrary.widget.DownLoadProgressDialog;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarUtils;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarVideoPlayer;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarVideoPlayerStandard;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FileUrlAdapter extends BaseAdapter {

    /**
     * These values match LinkUrlVo.getFileType() and are compared against the 1-based type that
     * getView rebuilds from getItemViewType.
     */
    private static final int PIC_FILE_TYPE = 1;
    private static final int VIDEO_FILE_TYPE = 2;
    private static final int MP3_FILE_TYPE = 3;
    private static final int OTHER_FILE_TYPE = 99;

    /**
     * Starts empty, so getCount is 0 until setObjects supplies a list; the adapter keeps the
     * caller's list itself, not a copy made here.
     */
    private List<LinkUrlVo> objects = new ArrayList<LinkUrlVo>();

    /**
     * Must be an Activity, because the holders call isDestroyed and startActivity on it; openFile
     * also casts it to FragmentActivity for RxPermissions.
     */
    private Activity mContext;

    public FileUrlAdapter(Activity context) {
        this.mContext = context;
    }

    /**
     * Set only together with a non-null list in setObjects, and appended as a query parameter when
     * an html attachment is opened.
     */
    private Long taskId;

    public List<LinkUrlVo> getObjects() {
        return objects;
    }

    /**
     * A null list is ignored entirely, so the previous rows and the previous taskId both stay in
     * place.
     */
    public void setObjects(List<LinkUrlVo> objects,Long taskId){
        if (objects!=null){
            this.taskId = taskId;
            this.objects = objects;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Maps file types 1, 2 and 3 to view types 0, 1 and 2, and anything above 3 to 3. For
        // example, type 99 becomes 4 and then 3, which keeps the result below getViewTypeCount.
        int viewType = objects.get(position).getFileType();
        if (viewType > 3) viewType = 4;
        viewType = viewType - 1;
        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType can return (0 to 3), or ListView would recycle
        // rows into the wrong layout.
        return 4;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Adds back the 1 removed in getItemViewType: file type 3 gives 3 here and the audio
        // layout, while 99 gives 4 and the other-file layout.
        int type = getItemViewType(position) + 1;
        ViewHolder holder = null;
        if (convertView == null) {

            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (type == PIC_FILE_TYPE) {
                convertView = inflater.inflate(R.layout.lv_item_file_pic, null);
                holder = new PictureHolder(convertView);

            } else if (type == MP3_FILE_TYPE) {
                convertView = inflater.inflate(R.layout.lv_item_file_mp3, null);
                holder = new Mp3Holder(convertView);

            } else if (type == VIDEO_FILE_TYPE) {
                convertView = inflater.inflate(R.layout.lv_item_file_video, null);
                holder = new VideoHolder(convertView);

            } else if (type > VIDEO_FILE_TYPE) {
                convertView = inflater.inflate(R.layout.lv_item_file_other, null);
                holder = new OtherFileHolder(convertView);
            }

            if (convertView != null) {
                convertView.setTag(holder);
            }

        } else {
            // A recycled view always comes from the same view type, so its tag holds the matching
            // holder subclass.
            holder = (ViewHolder) convertView.getTag();

        }

        if (holder != null) {
            // Rebinding happens on every call, both for new rows and for recycled ones, so each
            // holder's initView must fully overwrite what the previous item showed.
            holder.initView(objects.get(position));
        }

        return convertView;
    }

    /**
     * The constructor ignores itemView; each subclass looks up its own views. linkUrlVo is set on
     * every bind and read later by click handlers.
     */
    public abstract class ViewHolder implements View.OnClickListener {

        protected LinkUrlVo linkUrlVo;

        public ViewHolder(View itemView) {
        }

        public abstract void initView(LinkUrlVo linkUrlVo);
    }

    public class Mp3Holder extends ViewHolder{
        private ImageView mp3ImgView,loadingImg;
        private TextView mp3NameTxt,mp3TimeTxt,curTimeTxt;
        private View mp3ParentView;
        private ProgressBar seekBar;
        /**
         * Holds the subscription of the 300 ms polling timer, so that a new timer or a reset can
         * stop the old one.
         */
        private Disposable progressDisposable;
        /**
         * Lets the first tick with a known duration set the bar maximum and the total time exactly
         * once per playback.
         */
        private boolean isSetMaxflag;
        private ObjectAnimator icon_anim;

        public Mp3Holder(View itemView) {
            super(itemView);
            loadingImg = itemView.findViewById(R.id.loadingImgId);
            mp3ImgView = itemView.findViewById(R.id.mp3FileIconId);
            mp3NameTxt = itemView.findViewById(R.id.mp3FilenameId);
            mp3TimeTxt = itemView.findViewById(R.id.mp3FileTimeId);
            curTimeTxt = itemView.findViewById(R.id.curTimeTxtId);
            mp3ParentView = itemView.findViewById(R.id.mp3FileParentId);
            seekBar = itemView.findViewById(R.id.seekBarId);
            mp3ParentView.setOnClickListener(this);
        }

        @Override
        public void initView(LinkUrlVo linkUrlVo) {
            // When a recycled holder is bound to a different URL, progress and icons are cleared
            // so the new row does not show the old track's state.
            if (this.linkUrlVo != null && !TextUtils.equals(this.linkUrlVo.getUrl(),
                    linkUrlVo != null ? linkUrlVo.getUrl() : null)) {
                resetProgressAndTime();
            }
            this.linkUrlVo  = linkUrlVo;
            if (linkUrlVo != null) {
                mp3NameTxt.setText(linkUrlVo.getName() + "" );
                // Only the duration text is filled here; the null first argument means there is no
                // thumbnail view for audio.
                ThumbnailManger.getInstance().disPlayThumbnailAndDuration(null, mp3TimeTxt, linkUrlVo.getUrl(),1);

            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.mp3FileParentId){
                try{
                    // Any video playing in a video row is stopped before audio starts; failures
                    // are only logged so the audio click still goes ahead.
                    StarVideoPlayer.releaseAllVideos();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String url = PlayerManager.getInstance().getPlayUrl();
                boolean isCurrentUrl =  false;
                // An empty current URL counts as "not this row", which forces the fresh-play
                // branch below.
                if (!TextUtils.isEmpty(url)){
                    isCurrentUrl = url.equals(linkUrlVo.getUrl());
                }
                // Three cases: this row's track is playing, so pause it; it is paused, so resume
                // it; otherwise load and play this row's URL from the start.
                if (isCurrentUrl && PlayerManager.getInstance().isPlaying()){
                    mp3ImgView.setImageResource(R.drawable.icon_audio_start);
                    PlayerManager.getInstance().pause();
                }else if(isCurrentUrl && PlayerManager.getInstance().curState == PlayerManager.STATE_PAUSED){
                    mp3ImgView.setImageResource(R.drawable.icon_audio_stop);
                    PlayerManager.getInstance().start();

                }else {
                    startLoadAnim();
                    // Runs before this row registers its listener, so any onStopLastAnim it
                    // triggers goes to the listener still registered from the previously clicked
                    // row, which resets that row.
                    PlayerManager.getInstance().stopLastAnim();
                    PlayerManager.getInstance().playNet(mContext,linkUrlVo.getUrl());
                    PlayerManager.getInstance().setMediaPlayerListener(new PlayerManager.MediaPlayerListener() {
                        @Override
                        public void onBufferingUpdate(int percent) {

                        }

                        @Override
                        public void onStopLastAnim() {
                            resetProgressAndTime();
                        }

                        @Override
                        public void onComplete() {
                            resetProgressAndTime();
                        }

                        @Override
                        public void onError(String errorMsg) {
                            resetProgressAndTime();
                        }

                        @Override
                        public void onPrepared() {
                            // Playback and the progress timer start only once the player reports
                            // prepared; until then the loading spinner from startLoadAnim stays
                            // visible.
                            PlayerManager.getInstance().start();
                            startProgressTimer();

                        }
                    });
                }
            }
        }

        private void startProgressTimer(){
            // Clearing the flag makes the first tick of this playback set the bar maximum again,
            // and any older timer is cancelled so that two timers never update the same row.
            isSetMaxflag = false;
            cancelProgressTimer();
             // Fires at once and then every 300 ms, and delivers ticks on the main thread because
             // they update views.
             Observable.interval(0,300, TimeUnit.MILLISECONDS)
                     .subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    progressDisposable = d;
                }

                @Override
                public void onNext(Long aLong) {
                    // The timer ends with the screen, so it no longer holds the row.
                    if (mContext.isDestroyed()) {
                        cancelProgressTimer();
                        return;
                    }
                    if (PlayerManager.getInstance().isPlaying()) {
                        int position = PlayerManager.getInstance().getCurrentPosition();
                        int duration = PlayerManager.getInstance().getDuration();
                        // For example, a duration of 185000 ms sets the bar maximum to 185000 and
                        // the total-time text, swaps the spinner for the stop icon, and is then
                        // skipped on later ticks.
                        if (duration > 0 && !isSetMaxflag) {
                            loadingImg.setVisibility(View.GONE);
                            mp3ImgView.setVisibility(View.VISIBLE);
                            mp3ImgView.setImageResource(R.drawable.icon_audio_stop);
                            seekBar.setMax(duration);
                            isSetMaxflag = true;
                            mp3TimeTxt.setText(StarUtils.stringForTime(duration));
                        }
                        seekBar.setProgress(position);
                        // Position 0 leaves the current-time text as it is, so the reset value
                        // stays until playback has really moved.
                        if (position != 0)
                            curTimeTxt.setText(StarUtils.stringForTime(position));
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
            if (progressDisposable != null && !progressDisposable.isDisposed()) {
                progressDisposable.dispose();
            }
        }

        /**
         * Used by the player listener for completion, error and stop-last callbacks, and on
         * rebinding to a different URL. It returns the row to its idle look and ends the spinner.
         */
        private void resetProgressAndTime(){
            cancelProgressTimer();
            seekBar.setProgress(0);
            curTimeTxt.setText(StarUtils.stringForTime(0));
            loadingImg.setVisibility(View.GONE);
            mp3ImgView.setVisibility(View.VISIBLE);
            mp3ImgView.setImageResource(R.drawable.icon_audio_start);
            if (icon_anim != null){
                icon_anim.end();
            }
        }
        private void startLoadAnim(){
            mp3ImgView.setVisibility(View.GONE);
            loadingImg.setVisibility(View.VISIBLE);
            // Ends any earlier spinner before it is replaced; an infinite animator that loses its
            // reference would keep running.
            if (icon_anim != null){
                icon_anim.end();
            }
            // Rotates 0 to 359 degrees once per second, repeating forever at constant speed.
            // Stopping short of 360 avoids showing the same angle twice at the loop point.
            icon_anim = ObjectAnimator.ofFloat(loadingImg,"rotation",0f,359.0f);
            icon_anim.setRepeatCount(ValueAnimator.INFINITE);
            icon_anim.setDuration(1000);
            icon_anim.setInterpolator(new LinearInterpolator());
            icon_anim.start();
        }
    }
    public class VideoHolder extends ViewHolder {
        private StarVideoPlayerStandard videoPlayer;

        public VideoHolder(View itemView) {
            super(itemView);
            videoPlayer = itemView.findViewById(R.id.videoPlayerId);
        }

        @Override
        public void initView(LinkUrlVo linkUrlVo) {
            this.linkUrlVo = linkUrlVo;
            if (linkUrlVo != null) {
                // The thumbnail and total-time text are only requested when setUp returns true;
                // the title is a single space.
                if (videoPlayer.setUp(linkUrlVo.getUrl(), 0, " ")) {
                    //deligate ThumbnailManager to display
                    ThumbnailManger.getInstance().disPlayThumbnailAndDuration(videoPlayer.getThumbImageView(), videoPlayer.getVideoTotalTimeTxt(), linkUrlVo.getUrl(),0);
                }
            }
        }

        @Override
        public void onClick(View v) {

        }
    }


    public class PictureHolder extends ViewHolder {
        private ImageView picView;

        public PictureHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.picFileId);

            picView.setOnClickListener(this);
        }

        @Override
        public void initView(LinkUrlVo linkUrlVo) {
            this.linkUrlVo = linkUrlVo;
            if (linkUrlVo != null) {
                // Caches both source and transformed images on disk, crops to fill the view, and
                // cross-fades in. Using the application context ties the load to the application
                // rather than to this activity.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop();
                DrawableCrossFadeFactory drawableCrossFadeFactory =
                        new DrawableCrossFadeFactory.Builder()
                                .setCrossFadeEnabled(true).build();

                Glide.with(mContext.getApplicationContext())
                        .load(linkUrlVo.getUrl())
                        .apply(options)
                        .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory)).into(picView);

            }
        }



        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.picFileId) {
                // Builds the browser list from image entries only, so curIndex counts images, not
                // adapter positions.
                if (objects == null) return;

                List<ImageInfo> imgList = new ArrayList<>();
                int curIndex = 0;
                int index = 0;
                // For example, with [image A, video, image B] and a click on B, imgList is [A, B]
                // and curIndex is 1. If no entry equals the clicked one, the browser opens at 0.
                for (int i = 0; i < objects.size(); i++) {
                    LinkUrlVo link = objects.get(i);
                    if (link.getFileType().intValue() == PIC_FILE_TYPE) {
                        ImageInfo imgInfo = new ImageInfo();
                        imgInfo.url = link.getUrl();
                        imgList.add(imgInfo);
                        if (linkUrlVo != null && linkUrlVo.equals(link)) {
                            curIndex = index;
                        }
                        index++;
                    }
                }

                Intent intent = new Intent(mContext, PicBrowserActivity.class);
                // The list is passed as a Serializable extra under "data", with "index" for the
                // start page and "isEdit" false.
                intent.putExtra("data", (Serializable) imgList);
                intent.putExtra("index", curIndex);
                intent.putExtra("isEdit", false);
                mContext.startActivity(intent);

            }
        }

    }


    public class OtherFileHolder extends ViewHolder {
        private ImageView fileIconView;
        private TextView fileNameTxt;
        private TextView fileSizeTxt;
        private View fileParentView;

        public OtherFileHolder(View itemView) {
            super(itemView);
            fileIconView = itemView.findViewById(R.id.otherFileIconId);
            fileNameTxt = itemView.findViewById(R.id.otherFilenameId);
            fileSizeTxt = itemView.findViewById(R.id.otherFileSizeId);
            fileParentView = itemView.findViewById(R.id.otherFileParentId);
            fileParentView.setOnClickListener(this);
        }

        @Override
        public void initView(LinkUrlVo linkUrlVo) {
            this.linkUrlVo = linkUrlVo;
            if (linkUrlVo != null) {
                fileNameTxt.setText(linkUrlVo.getName() + "");
                // Shows the extension and size side by side, separated by a space, as given by the
                // item.
                fileSizeTxt.setText(linkUrlVo.getFileExtension() + " " + linkUrlVo.getFileSize());


                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop();
                DrawableCrossFadeFactory drawableCrossFadeFactory =
                        new DrawableCrossFadeFactory.Builder()
                                .setCrossFadeEnabled(true).build();

                // Loads the cover URL, not the file URL, as the icon, with the same caching and
                // cross-fade as image rows.
                Glide.with(mContext.getApplicationContext())
                        .load(linkUrlVo.getCoverUrl())
                        .apply(options)
                        .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory)).into(fileIconView);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.otherFileParentId) {
                if (linkUrlVo == null) return;
                String url = linkUrlVo.getUrl();
                if (TextUtils.isEmpty(url)) return;

                // Only these endings are opened, and the check is case-sensitive: a URL ending in
                // ".PDF" or with a query string after the extension does nothing on click.
                if (url.endsWith(".doc")
                        || url.endsWith(".docx")
                        || url.endsWith(".xls")
                        || url.endsWith(".xlsx")
                        || url.endsWith(".pptx")
                        || url.endsWith(".pdf")
                        || url.endsWith(".txt")
                        || url.endsWith(".rar")
                        || url.endsWith(".zip")
                        || url.endsWith(".html")
                        || url.endsWith(".ppt")) {
                    openFile(linkUrlVo.getName(), linkUrlVo.getUrl());
                }

            }
        }

        /**
         * Files are stored under their display name, so a name that is already on disk is opened
         * without downloading again. Otherwise the storage permissions are requested first, and
         * the download runs only if they are granted.
         */
        private void openFile(String fileName, String url) {
            if (TextUtils.isEmpty(fileName)) return;
            // The name becomes part of a local path, so any name that is not a single path
            // component is refused before a path is built.
            if (!isPlainFileName(fileName)) return;
            final String filePath = FileUtil.getFilePathByName(fileName);
            File file = new File(filePath);
            if (!file.exists()) {
                PermissionUtil.RequestPermissionCallBack callBack = new PermissionUtil.RequestPermissionCallBack() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        final DownLoadProgressDialog progressDialog = new DownLoadProgressDialog(mContext, "正在加载中");
                        progressDialog.show();
                        DownloadManager.getInstance().download(url, fileName, new DownLoadObserver() {

                            @Override
                            public void onNext(DownloadInfo downloadInfo) {
                                super.onNext(downloadInfo);
                                if (downloadInfo.total > 0) {
                                    // Converts bytes to a percentage, for example 512 of 2048
                                    // gives 25. The total > 0 check avoids dividing by zero while
                                    // the size is unknown.
                                    long progress = downloadInfo.progress * 100 / downloadInfo.total;
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.updateView((int) progress);
                                    }
                                }
                            }

                            @Override
                            public void onComplete() {
                                // downloadInfo here is the member inherited from DownLoadObserver,
                                // because onComplete takes no argument.
                                if (downloadInfo != null) {
                                    // The file is opened only if the dialog is still showing, so a
                                    // dialog dismissed early means the downloaded file is not
                                    // opened.
                                    if (progressDialog != null
                                            && progressDialog.isShowing()) {
                                        progressDialog.updateView(100);
                                        progressDialog.dismiss();
                                        openFileByIntent(filePath);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the dialog is closed and nothing is opened; the
                                // partial file may exist at filePath, so a later click would take
                                // the exists branch.
                                super.onError(e);
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void onRequestPermissionFailure() {

                    }
                };
                PermissionUtil.requestPermission(callBack, new RxPermissions((FragmentActivity) mContext),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                openFileByIntent(filePath);
            }
        }

        private boolean isPlainFileName(String fileName) {
            // Rejects the dot names, any slash, backslash or NUL, and any name that File.getName
            // would shorten. For example, "report.pdf" passes and "a/b.pdf" is refused.
            if (".".equals(fileName) || "..".equals(fileName)) return false;
            if (fileName.indexOf('/') >= 0 || fileName.indexOf('\\') >= 0 || fileName.indexOf('\0') >= 0) return false;
            return fileName.equals(new File(fileName).getName());
        }

        private void openFileByIntent(String filePath){
            // An html attachment holds a web address as its file contents. That address is opened
            // in the in-app web view instead of being handed to another app.
            if (!TextUtils.isEmpty(filePath) && filePath.endsWith(".html")) {
                try {
                    String url = FileUtil.readFile(filePath);
                    if (!TextUtils.isEmpty(url)){
                        // Adds the task id as one more query parameter. For example, "page"
                        // becomes "page?taskId=42" and "page?a=1" becomes "page?a=1&taskId=42".
                        if(url.contains("?")){
                            url = url+"&taskId="+String.valueOf(taskId);
                        }else{
                            url = url+"?taskId="+String.valueOf(taskId);
                        }
                        H5Manager.jumpToNoTitleWeb(mContext,url ,false);
                    }
                } catch (IOException e) {

                    e.printStackTrace();
                }
            } else {
                // 判断各种文件，并调用第三方打开
                Intent intent = FileOpenUtil.getOpenFileIntent(mContext, filePath);
                // Starting only when some app can handle the intent avoids the exception
                // startActivity throws when nothing matches; otherwise a toast tells the user a
                // suitable app is needed.
                if (FileOpenUtil.isIntentExists(mContext.getApplicationContext(), intent)) {
                    // The read grant lets the receiving app open the file through the URI that the
                    // intent carries.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext.getApplicationContext(), "需要下载相关的offer软件", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
