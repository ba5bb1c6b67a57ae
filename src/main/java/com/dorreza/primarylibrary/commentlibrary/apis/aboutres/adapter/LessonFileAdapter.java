/*
 * Lists lesson attachments with an icon, a name and a size, and on tap either opens the file in a
 * viewer app or sends the link to the in-app web page. For a document-type link it looks for a
 * local copy named after the file. If there is none, it asks for storage permissions, downloads
 * the file behind a progress dialog and opens it when the download completes. The activity must be
 * a FragmentActivity, because the download path casts it to one for RxPermissions. updateData
 * replaces the list, and getView binds rows through a reused ViewHolder.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.aboutres.adapter;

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

import com.dorreza.primarylibrary.R;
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
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LessonFileAdapter extends BaseAdapter {

    private List<LinkUrlGroupVo> linkUrlGroupVos = new ArrayList<>();
    private Activity mActivity;
    private String fontColor;

    public LessonFileAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Keeps the given list by reference and triggers a full redraw; a null list shows no rows.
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
    public Object getItem(int i) {
        return linkUrlGroupVos != null ? linkUrlGroupVos.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder vh = null;
        // A new row is inflated only when no recycled view is offered; the tag carries the holder
        // so its view lookups are done once per row.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.lv_item_l_file, viewGroup, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.initData(linkUrlGroupVos.get(i));
        return convertView;
    }

    public class ViewHolder {
        private ImageView fileIcon;
        private TextView fileNameTxt;
        private TextView fileSizeTxt;
        private LinearLayout parentView;

        public ViewHolder(View itemView) {

            fileIcon = itemView.findViewById(R.id.fileIconId);

            fileNameTxt = itemView.findViewById(R.id.fileNameTxtId);

            fileSizeTxt = itemView.findViewById(R.id.fileSizeTxtId);

            parentView = itemView.findViewById(R.id.parentViewId);
        }

        public void initData(LinkUrlGroupVo vo) {

            // A non-empty cover URL takes priority; only without one is the icon picked from the
            // link's extension.
            if (vo.getCoverUrl() != null && !vo.getCoverUrl().equals("")) {
                CommonUtils.loadImgByOriginal(fileIcon, vo.getCoverUrl(), 2);

            } else {
                // getFileIconByPath lowercases the link first, so "Notes.PDF" gets the PDF icon.
                fileIcon.setImageResource(getFileIconByPath(vo.getUrl()));
            }
            fileNameTxt.setText(vo.getName());

            fileSizeTxt.setText(vo.getFileSize());


            parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 文档类文件下载后打开，其他链接跳转到h5
                    String url = vo.getUrl();
                    // An empty or null link makes the tap do nothing.
                    if(TextUtils.isEmpty(url)){
                        return;
                    }
                    // This test matches the extension case-sensitively, and it also includes rar
                    // and zip, which show the unknown icon but still take the download path; every
                    // other link goes to the web page.
                    if(url.endsWith(".doc") || url.endsWith(".docx") ||
                            url.endsWith(".xls") || url.endsWith(".xlsx") ||
                            url.endsWith(".pptx") || url.endsWith(".pdf") || url.endsWith(".txt") || url.endsWith(".rar") || url.endsWith(".zip")
                            || url.endsWith(".ppt")){
                        openFile(vo.getName(),url);
                    }else{
                        try {
                            // Errors from the web jump are caught and printed rather than thrown
                            // out of the click handler.
                            H5Manager.jumpToWeb(mActivity, url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }


        /**
         * 通过文件名后缀，获取icon
         *
         * @param filePath
         * @return
         */
        public int getFileIconByPath(String filePath) {

            // This default is kept for any extension not matched below.
            int iconId = R.drawable.icon_unknown;

            filePath = filePath.toLowerCase();

            if (filePath.endsWith(".doc") || filePath.endsWith(".docx")) {

                iconId = R.drawable.icon_word;

            } else if (filePath.endsWith(".xls") || filePath.endsWith(".xlsx")) {

                iconId = R.drawable.icon_excel;

            } else if (filePath.endsWith(".pdf")) {

                iconId = R.drawable.icon_pdf;

            } else if (filePath.endsWith(".ppt") || filePath.endsWith(".pptx")) {

                iconId = R.drawable.icon_ppt;

            } else if (filePath.endsWith(".txt")) {

                iconId = R.drawable.icon_txtnew;

            } else {

                iconId = R.drawable.icon_unknown;

            }

            return iconId;

        }
        /**
         * The local path is derived from the display name alone, not from the URL; a blank name
         * stops here before any permission request or download.
         */
        private void openFile(String fileName, String url) {
            if(TextUtils.isEmpty(fileName)){
                return;
            }
            String filePath = FileUtil.getFilePathByName(fileName);
            File file = new File(filePath);
            // An existing file opens at once, with no permission request and no download.
            if (!file.exists()) {
                PermissionUtil.requestPermission(new PermissionUtil.RequestPermissionCallBack() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        // The dialog is created only after the permissions are granted, so a
                        // refusal never shows it.
                        final DownLoadProgressDialog progressDialog = new DownLoadProgressDialog(mActivity, "正在加载中");
                        progressDialog.show();
                        DownloadManager.getInstance().download(url, fileName, new DownLoadObserver() {
                            @Override
                            public void onNext(DownloadInfo downloadInfo) {
                                super.onNext(downloadInfo);
                                // Progress is turned into a percentage only when the total is
                                // known; for example, 512 of 2048 bytes gives 512*100/2048 = 25.
                                // Multiplying before dividing keeps the integer result from
                                // dropping to zero.
                                if (downloadInfo.total > 0) {
                                    long progress = downloadInfo.progress * 100 / downloadInfo.total;
                                    // Updates stop once the dialog is no longer showing.
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.updateView((int) progress);
                                    }
                                }
                            }

                            @Override
                            public void onComplete() {
                                if (downloadInfo != null) {
                                    // The file is opened only while the dialog is still showing,
                                    // so if the dialog was closed before completion the file is
                                    // not opened.
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.updateView(100);
                                        progressDialog.dismiss();
                                        openFileByIntent(filePath);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On error the dialog closes and nothing is opened; no message is
                                // shown here.
                                super.onError(e);
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        });
                    }

                    // A refused permission ends the tap with no feedback.
                    @Override
                    public void onRequestPermissionFailure() {

                    }
                }, new RxPermissions((FragmentActivity) mActivity), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

            } else {

                openFileByIntent(filePath);
            }
        }

        private void openFileByIntent(String filePath) {
            Intent intent = FileOpenUtil.getOpenFileIntent(mActivity, filePath);
            // The viewer starts only if some installed app can handle the intent, and the read
            // flag lets that app read the file URI; otherwise a short toast is shown instead.
            if (FileOpenUtil.isIntentExists(mActivity.getApplicationContext(), intent)) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mActivity.startActivity(intent);
            } else {
                Toast.makeText(mActivity.getApplicationContext(), "需要下载相关的offer软件", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
