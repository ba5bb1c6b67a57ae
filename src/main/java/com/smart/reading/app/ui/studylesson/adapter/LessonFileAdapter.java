/*
 * Shows lesson attachments as rows with an icon or cover image, a name and a size, and reacts to
 * taps on a row. Office, PDF, text and archive URLs are opened locally. The file path is derived
 * from the item's name, and an existing file is opened at once. Otherwise storage permissions are
 * requested, the file is downloaded behind a progress dialog, and it is then opened through an
 * intent from FileOpenUtil. Any other URL is handed to H5Manager as a web page. The Activity
 * passed in must be a FragmentActivity, because the permission request casts it to one.
 */
package com.smart.reading.app.ui.studylesson.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.download.DownLoadObserver;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.download.DownloadInfo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.download.DownloadManager;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.FileOpenUtil;
import com.dorreza.primarylibrary.commentlibrary.util.FileUtil;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.PermissionUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.DownLoadProgressDialog;
import com.smart.reading.app.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LessonFileAdapter extends BaseAdapter {
    private Activity mActivity;
    /**
     * Replaced by reference in updateData; a null list gives zero rows, and getItem then returns
     * null.
     */
    private List<LinkUrlGroupVo> linkUrlGroupVos = new ArrayList<>();
    private String fontColor;

    public LessonFileAdapter(Activity activity) {
        this.mActivity = activity;
    }


    /**
     * Stores the caller's list without copying and redraws.
     */
    public void updateData(List<LinkUrlGroupVo> linkUrlGroupVos) {
        this.linkUrlGroupVos = linkUrlGroupVos;
        notifyDataSetChanged();
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    @Override
    public int getCount() {
        return linkUrlGroupVos != null ? linkUrlGroupVos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return linkUrlGroupVos != null ? linkUrlGroupVos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View v = convertView;
        if (convertView == null) {
            // Inflating against parent without attaching keeps layout params that match the
            // parent's type.
            v = LayoutInflater.from(mActivity).inflate(R.layout.lv_item_l_file, parent, false);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }
        // Binding on every call matters because a recycled row still carries the previous item's
        // icon, texts and click listener.
        viewHolder.initData(linkUrlGroupVos.get(position));

        return v;
    }


    public class ViewHolder {
        private ImageView fileIcon;
        private TextView fileNameTxt, fileSizeTxt;
        private LinearLayout parentView;

        public ViewHolder(View v) {
            fileIcon = v.findViewById(R.id.fileIconId);
            fileNameTxt = v.findViewById(R.id.fileNameTxtId);
            fileSizeTxt = v.findViewById(R.id.fileSizeTxtId);
            parentView = v.findViewById(R.id.parentViewId);
        }


        public void initData(LinkUrlGroupVo vo) {

            // Without a cover URL, the icon follows the link's extension; for example,
            // "notes.DOCX" lowercases to "notes.docx" and gets icon_word. Otherwise the cover
            // image is loaded.
            if ((vo.getCoverUrl() == null) || vo.getCoverUrl().equals("")) {
                fileIcon.setImageResource(getFileIconByPath(vo.getUrl()));
            } else {

                CommonUtils.loadImgByOriginal(fileIcon, vo.getCoverUrl(), 2);
            }
            fileNameTxt.setText(vo.getName());
            fileSizeTxt.setText(vo.getFileSize());
            // A new listener is set on each bind and captures this vo, so a recycled row opens the
            // item it currently shows.
            parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = vo.getUrl();
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    // This suffix test is case-sensitive, unlike getFileIconByPath: "plan.PDF"
                    // shows the PDF icon but takes the web branch below.
                    if (url.endsWith(".doc") || url.endsWith(".docx") || url.endsWith(".xls") || url.endsWith(".xlsx") || url.endsWith(".pptx")
                            || url.endsWith(".pdf") || url.endsWith(".txt") || url.endsWith(".rar") || url.endsWith(".zip") || url.endsWith(".ppt")) {
                        openFile(vo.getName(), url);
                    } else {
                        // Exceptions from opening the web page are printed and swallowed, so a bad
                        // link does not crash the click.
                        try {
                            H5Manager.jumpToWeb(mActivity, url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        /**
         * Lowercases the path before matching, so suffix case does not affect the icon; anything
         * unlisted, archives included, gets icon_unknown.
         */
        public int getFileIconByPath(String path) {
            path = path.toLowerCase();
            if (path.endsWith(".doc") || path.endsWith(".docx")) {
                return R.drawable.icon_word;
            } else if (path.endsWith(".xls") || path.endsWith(".xlsx")) {
                return R.drawable.icon_excel;
            } else if (path.endsWith(".pdf")) {
                return R.drawable.icon_pdf;
            } else if (path.endsWith(".ppt") || path.endsWith(".pptx")) {
                return R.drawable.icon_ppt;
            } else if (path.endsWith(".txt")) {
                return R.drawable.icon_txtnew;
            } else {
                return R.drawable.icon_unknown;
            }
        }

        /**
         * The local path depends only on the file name, not the URL. Two items with the same name
         * therefore resolve to the same file, and the second opens whatever the first downloaded.
         */
        private void openFile(String fileName, final String url) {
            // A blank name gives no path to save to, so the tap does nothing.
            if (TextUtils.isEmpty(fileName)) {
                return;
            }
            final String filePath = FileUtil.getFilePathByName(fileName);
            File file = new File(filePath);
            // A file already on disk is opened without downloading it again.
            if (!file.exists()) {
                // The download starts only after storage read and write permissions are granted.
                // Building RxPermissions casts mActivity to FragmentActivity, which throws
                // ClassCastException for any other kind of activity.
                PermissionUtil.requestPermission(new PermissionUtil.RequestPermissionCallBack() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        // A dialog is created per tap and captured by the observer, which updates
                        // and dismisses it.
                        final DownLoadProgressDialog progressDialog = new DownLoadProgressDialog(mActivity, "正在加载中");
                        progressDialog.show();
                        DownloadManager.getInstance().download(url, fileName, new DownLoadObserver() {
                            @Override
                            public void onNext(DownloadInfo downloadInfo) {
                                super.onNext(downloadInfo);
                                // total is checked first because an unknown or zero size would
                                // divide by zero. For example, progress 350 of total 1400 gives
                                // 350 * 100 / 1400 = 25 percent, computed in long so large sizes
                                // do not overflow int.
                                if (downloadInfo.total > 0) {
                                    long progress = downloadInfo.progress * 100 / downloadInfo.total;
                                    // Updates go only to a dialog that is still on screen.
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.updateView((int) progress);
                                    }
                                }
                            }

                            @Override
                            public void onComplete() {
                                if (downloadInfo == null) {
                                    return;
                                }
                                // The file is opened only while the dialog is still showing, so a
                                // dialog dismissed before completion means the download finishes
                                // without opening anything.
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.updateView(100);
                                    progressDialog.dismiss();
                                    openFileByIntent(filePath);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The error is passed to the base observer first; then the dialog
                                // is closed and nothing is opened.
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
                }, new RxPermissions((FragmentActivity) mActivity), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                openFileByIntent(filePath);
            }
        }

        /**
         * Checks that some app can handle the intent before starting it, which avoids
         * ActivityNotFoundException; if none can, a toast is shown. setFlags replaces any flags
         * the intent already carried with the read grant, giving the receiving app read access to
         * the intent's URI.
         */
        private void openFileByIntent(String filePath) {
            Intent intent = FileOpenUtil.getOpenFileIntent(mActivity, filePath);
            if (FileOpenUtil.isIntentExists(mActivity.getApplicationContext(), intent)) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mActivity.startActivity(intent);
            } else {
                Toast.makeText(mActivity.getApplicationContext(), "需要下载相关的offer软件", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
