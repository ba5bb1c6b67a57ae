/*
 * Reads a video's frame and duration, or an audio file's duration, with MediaMetadataRetriever on
 * an io thread, and delivers a MediaDataBean to the caller's observer on the main thread. The
 * entry point is the lazily created singleton from getInstance. disPlayThumbnailAndDurationNoCache
 * picks createVideoThumbnail or createAudioBean by file type. Each video call writes a new JPEG
 * into the app's save directory, and nothing is kept between calls.
 */
package com.dorreza.primarylibrary.commentlibrary.util.thumbnail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.util.FileUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class ThumbnailNoCacheManger {

    /**
     * Only TYPE_VIDEO is checked; any other fileType value takes the audio path.
     */
    public static final int TYPE_VIDEO =0;
    public static final  int TYPE_AUDIO_2 =1;

    private static ThumbnailNoCacheManger mInstance;

    /**
     * The instance is created on first use. A second check inside the class lock stops two first
     * callers from each creating one.
     */
    public static ThumbnailNoCacheManger getInstance(){
        if (mInstance == null) {
            synchronized (ThumbnailNoCacheManger.class) {
                if (mInstance == null) {
                    mInstance = new ThumbnailNoCacheManger();
                }

            }
        }

        return mInstance;
    }


    public void disPlayThumbnailAndDurationNoCache(final ImageView imageView, final int fileType,String filePath,
                                                          Observer<MediaDataBean> mediaDataBeanObserver){

        // A null or empty path returns before subscribing, so the observer receives no callback at
        // all.
        if(TextUtils.isEmpty(filePath)){
            return;
        }
        // The mapper runs on Schedulers.io. When a helper returns null, RxJava 2 sends a
        // NullPointerException to onError instead of onNext.
        Observable.just(filePath).map(new Function<String, MediaDataBean >() {
            @Override
            public MediaDataBean apply(String s) throws Exception {


                if (fileType == TYPE_VIDEO) {

                    // The view size is read on the io thread and stays 0 by 0 when no ImageView is
                    // given.
                    int width=0,height=0;
                    if(imageView != null){
                        width=imageView.getWidth();
                        height=imageView.getHeight();
                    }
                    return createVideoThumbnail(s,
                            width,height);

                }else{
                    return createAudioBean(s);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mediaDataBeanObserver);

    }


    private MediaDataBean createVideoThumbnail(String url, int width, int height) {


        Bitmap bitmap = null;
        String duration = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        //获取视频一帧的图片和时长

        try {
            // Strings that start with http are opened as network URLs with an empty header map.
            // Any other string is a local path, and a file that does not exist leaves the
            // retriever with no data source.
            if (url.startsWith("http") || url.startsWith("https")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    retriever.setDataSource(url,new HashMap<>());
                } else {
                    retriever.setDataSource(url);
                }
            } else {

                File file = new File(url);
                if (file.exists()) {
                    Uri uri = Uri.fromFile(file);
                    retriever.setDataSource(FFApplication.instance, uri);
                }
            }

            // The no-argument call returns a frame the retriever chooses. The duration comes back
            // as text in milliseconds, or null.
            bitmap = retriever.getFrameAtTime();
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

        } catch (IllegalArgumentException ex) {
        }catch (RuntimeException ex) {
        } finally {
            // Release runs whether or not extraction failed, and its exceptions are dropped so
            // bitmap and duration keep what was read.
            try {
                retriever.release();
            } catch (RuntimeException | IOException ex) {
            }
        }


        //保存视频的一帧图片
        String path = FFApplication.instance.getSaveFileDir() ;
        // The file name is the current time in milliseconds followed by "av", with a .jpg
        // extension.
        String fileName =  System.currentTimeMillis()+"av";
        FileUtil.createFile(path, fileName +".jpg");
        File file = new File(path, fileName +".jpg");
        // Any exception while writing is printed and the method continues, so a bean can still be
        // built.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        }catch (Exception e){
            e.printStackTrace();
        }

       Drawable drawable = DiskLruUtils.bitmap2Drawable(bitmap);

        MediaDataBean thumbnail = null;
        // A bean is built when either the duration or the drawable exists. Its bitmapFile then
        // holds the absolute path of the JPEG file made above.
        if(duration != null || drawable != null){
            thumbnail = new MediaDataBean();
            thumbnail.duration = duration;
            thumbnail.videoDrawable = drawable;
            thumbnail.bitmapFile = file.getAbsolutePath();
        }

        return thumbnail;
    }


    /**
     * Only the duration is read, using the same source rules as the video path. No bitmap or file
     * is produced.
     */
    private MediaDataBean createAudioBean(String url){

        String duration = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {
            if(url.startsWith("http") || url.startsWith("https")){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    retriever.setDataSource(url,new HashMap<>());
                }
                else {
                    retriever.setDataSource(url);
                }

            }else{
                File file = new File(url);

                if (file.exists()) {
                    Uri uri = Uri.fromFile(file);
                    retriever.setDataSource(FFApplication.instance, uri);
                }
            }

            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

        }catch (RuntimeException ex) {
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | IOException ex) {
                // Ignore failures while cleaning up.
            }
        }

        MediaDataBean thumbnail = null;
        // With no duration the result is null, which the observer receives as an error.
        if(duration != null ){
            thumbnail = new MediaDataBean();
            thumbnail.duration = duration;
        }
        return thumbnail;

    }
}
