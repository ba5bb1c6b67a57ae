/*
 * Binds FileBean items to file-list rows showing an icon, the name, a date string built from the
 * item's duration and a readable size. The private helpers below do the formatting on each bind.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.util.bean.FileBean;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarVideoPlayerStandard;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class FileListAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

    /**
     * Overwritten on every bind, so it refers to the player view of the row bound most recently.
     */
    private StarVideoPlayerStandard videoPlayer;

    public FileListAdapter(List<FileBean> data) {
        super(R.layout.all_file_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        videoPlayer = helper.getView(R.id.videoPlayerId);
        helper.setImageResource(R.id.file_image, item.getIconId());
        helper.setText(R.id.file_name, item.getName());
        helper.setText(R.id.file_time, getDateStr(item.getDuration()));
        helper.setText(R.id.file_size, FormetFileSize(item.getSize()));
    }


    /**
     * Treats the value as seconds since the epoch, scales it to milliseconds and formats it in the
     * Chinese locale as year, month, day, weekday and 24-hour time; finally closes the formatter
     * even if formatting throws.
     */
    private String getDateStr(long totalSeconds) {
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

    /**
     * The pattern is a SimpleDateFormat pattern applied in the default locale and time zone; a
     * null millSec fails on unboxing.
     */
    public String transferLongToDate(String dateFormat, Long millSec) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date date = new Date(millSec);
        return sdf.format(date);
    }

    /**
     * 转换文件大小
     */
    private static String FormetFileSize(long fileS) {
        // Picks the largest unit the size reaches in steps of 1024 and keeps two decimals: 512
        // gives 512.00B, 1536 gives 1.50KB and 3145728 gives 3.00MB.
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        String wrongSize = "0B";
        // Zero returns 0B directly instead of the .00B the pattern would produce.
        if (fileS == 0) {
            return wrongSize;
        }
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

}
