/*
 * Shows a list of Video items in two row kinds chosen by each item's type: type 1 uses a header
 * layout with nothing bound, and type 2 is a video row. Video rows ask a thumbnail manager for the
 * thumbnail and duration of the item's path and draw the result when it arrives, after checking
 * that the image view still belongs to that path. A share button on each video row reports clicks
 * through the adapter's child-click listener.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.util.MediaTimeUtils;
import com.dorreza.primarylibrary.commentlibrary.util.bean.Video;
import com.dorreza.primarylibrary.commentlibrary.util.thumbnail.MediaDataBean;
import com.dorreza.primarylibrary.commentlibrary.util.thumbnail.ThumbnailNoCacheManger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class VideoListAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {

    public VideoListAdapter(List<Video> data) {
        super(data);
        // The delegate is set before the item types are registered, because the registration below
        // goes through getMultiTypeDelegate.
        setMultiTypeDelegate(new MultiTypeDelegate<Video>() {
            @Override
            protected int getItemType(Video video) {
                return video.getItemType();
            }
        });

        // These type numbers must match what Video.getItemType returns and the cases in convert.
        getMultiTypeDelegate().registerItemType(1, R.layout.image_head)
                .registerItemType(2, R.layout.all_video_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        // Any other type falls through with nothing bound.
        switch (helper.getItemViewType()) {
            case 1:
                break;
            case 2:
                ImageView videoImgId = helper.getView(R.id.thumb);
                TextView videoTotalTimeTxt = helper.getView(R.id.videoTotalTimeTxtId);

                loadShowVideo(videoTotalTimeTxt, videoImgId, item.getPath());

                helper.addOnClickListener(R.id.cb_share);
                break;
            default:
                break;
        }
    }

    private void loadShowVideo(TextView videoTotalTimeTxt, ImageView thumbIv, String path) {
        // The thumbnail and duration are fetched without a cache each time a row is bound. The
        // views passed in are updated only if they are still bound to this path.
        thumbIv.setTag(R.id.thumb, path);
        ThumbnailNoCacheManger.getInstance().disPlayThumbnailAndDurationNoCache(thumbIv,0, path, new Observer<MediaDataBean>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull MediaDataBean mediaDataBean) {
                // A null result is ignored.
                if (mediaDataBean == null) {
                    return;
                }
                // Drops the result when the row has been rebound to another path in the meantime.
                if (!TextUtils.equals(path, (CharSequence) thumbIv.getTag(R.id.thumb))) {
                    return;
                }
                // 缩略图
                thumbIv.setImageDrawable(mediaDataBean.videoDrawable);
                // 显示时长
                if(!TextUtils.isEmpty(mediaDataBean.duration)){
                    // The duration string must hold an integer, because a non-numeric value throws
                    // here; an empty one leaves the time text the row already had.
                    int time = Integer.valueOf(mediaDataBean.duration);
                    videoTotalTimeTxt.setText(MediaTimeUtils.stringForTime(time));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Treats the value as seconds since the epoch, scales it to milliseconds and formats it as a
     * Chinese-locale date and time string, closing the formatter in finally.
     */
    private String getDateStr( long totalSeconds ) {
        Formatter formatter = null;
        try {
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(totalSeconds * 1000);
            formatter = new Formatter(Locale.CHINA);
            return formatter.format("%1$tY年%1$tm月%1$td日%1$tA, %1$tT", mCalendar).toString();
        } finally {
            if (formatter != null) {
                formatter.close();
            }
        }
    }

}
