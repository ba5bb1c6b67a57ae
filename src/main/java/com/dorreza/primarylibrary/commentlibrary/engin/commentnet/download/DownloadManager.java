/*
 * Downloads a URL into a file under FileUtil's directory and reports progress as an RxJava stream.
 * Each download first runs createDownInfo to fetch the total length, then a DownloadSubscribe
 * streams the body to disk and re-emits one DownloadInfo after each chunk. The shared downCalls
 * map, locked on itself, holds at most one call per URL: download skips registered URLs, cancel
 * aborts one, and each download unregisters itself when it ends.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.download;

import com.dorreza.primarylibrary.commentlibrary.lib.zhy.http.okhttp.OkHttpUtils;
import com.dorreza.primarylibrary.commentlibrary.util.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {
    private static DownloadManager INSTANCE;

    /**
     * Maps a URL to its running call. An entry is added just before the request is executed. It is
     * removed when the download ends, or by cancel or clearMapData.
     */
    private HashMap<String, Call> downCalls;

    /**
     * 单例模式
     */
    private DownloadManager() {
        downCalls = new HashMap<>();

    }

    /**
     * Checks INSTANCE both before and after taking the class lock, so two threads racing on the
     * first call still create only one manager.
     */
    public  static DownloadManager getInstance(){
        if (INSTANCE == null) {
            synchronized (DownloadManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DownloadManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * True from the moment a download registers its call until the download ends or the URL
     * is cancelled.
     */
    public boolean isAlready(String url){
        if(downCalls != null)
        {
            synchronized (downCalls) {
                return  downCalls.containsKey(url);
            }
        }
        return  false;
    }
    /**
     * 开始下载
     *
     * @param url 下载请求的网址
     */
    public void download(String url, DownLoadObserver downLoadObserver) {
        // A URL that is already registered is filtered out, and the observer then gets onComplete
        // with no items. Because of subscribeOn, the filter, the length request and the download
        // all run on an io thread, while downLoadObserver is called on the main thread. Any
        // exception, including a non-success response, reaches the observer as onError.
        Observable.just(url)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) throws Exception {

                        synchronized (downCalls) {
                            return !downCalls.containsKey(s);//call是否已经加入缓存
                        }

                    }
                })
                .flatMap(new Function<String, ObservableSource<DownloadInfo>>() {
                    @Override
                    public ObservableSource<DownloadInfo> apply(String s) throws Exception {
                        // Blocks on a separate request for the length before the download request
                        // is made, so each download sends two requests to the URL.
                        DownloadInfo downloadInfo = createDownInfo(s);
                       return Observable.create(new DownloadSubscribe(downloadInfo));

                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downLoadObserver);

    }
    /**
     * 开始下载
     *
     * @param url 下载请求的网址
     */
    public void download(final String url ,final String fileName, DownLoadObserver downLoadObserver) {
        Observable.just(url)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) throws Exception {

                        synchronized (downCalls) {
                            return !downCalls.containsKey(s);//call是否已经加入缓存
                        }

                    }
                })
                .flatMap(new Function<String, ObservableSource<DownloadInfo>>() {
                    @Override
                    public ObservableSource<DownloadInfo> apply(String s) throws Exception {
                        DownloadInfo downloadInfo = createDownInfo(s,fileName);
                        return Observable.create(new DownloadSubscribe(downloadInfo));

                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downLoadObserver);


    }

    /**
     * 停止下载
     *
     * @param url 下载请求的网址
     */
    public void cancel(String url) {
        // Cancelling makes the blocked execute or read throw an IOException, which the download
        // reports as onError. The entry is removed even when no call is found, so a download for
        // this URL can start again at once.
        synchronized (downCalls) {
            Call call = downCalls.get(url);
            if (call != null) {
                call.cancel();//取消
            }
            downCalls.remove(url);
        }
    }

    /**
     * Forgets every registered call without cancelling it: running downloads go on, isAlready
     * returns false for them, and a new download of the same URL is let through.
     */
    public void clearMapData()
    {
        if(downCalls!=null)
        {
            synchronized (downCalls) {
                downCalls.clear();
            }
        }
    }

    /**
     * 创建DownInfo
     *
     * @param url 请求网址
     * @return DownInfo
     */
    private DownloadInfo createDownInfo(String url) {
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.url=url;
        long contentLength = getContentLength(url);//得到文件的总长度
        downloadInfo.total=contentLength;
        // Keeps everything after the last '/', query string included: a URL ending in
        // /files/book.pdf?v=2 gives book.pdf?v=2, and a URL with no slash gives the whole URL.
        String fileName = url.substring(url.lastIndexOf("/")+1);//截取文件名
        downloadInfo.fileName=fileName;

        return downloadInfo;
    }

    /**
     * 创建DownInfo
     *
     * @param url 请求网址
     * @return DownInfo
     */
    private DownloadInfo createDownInfo(String url,String fileName) {
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.url=url;
        long contentLength = getContentLength(url);//得到文件的总长度
        downloadInfo.total=contentLength;
        downloadInfo.fileName=fileName;
        return downloadInfo;
    }

    /**
     * 执行下载并发送进度
     */
    private class DownloadSubscribe implements ObservableOnSubscribe<DownloadInfo> {
        /**
         * One object is mutated and re-emitted each time, so an observer on the main thread may
         * read it after later chunks have already raised progress.
         */
        private DownloadInfo downloadInfo;

        public DownloadSubscribe(DownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;

        }

        @Override
        public void subscribe(ObservableEmitter<DownloadInfo> e) throws Exception {
            String url = downloadInfo.url;
            long downloadLength = downloadInfo.progress;//已经下载好的长度
            long contentLength = downloadInfo.total;//文件的总长度

            // Emitted before the registration check below, so even a download that turns out to be
            // a duplicate delivers this one item before it completes.
            e.onNext(downloadInfo);

            // A client derived from the shared OkHttp client with its own timeouts, 20 s for read
            // and write and 30 s for connect; the shared client keeps its own settings.
            Call call = OkHttpUtils.getInstance().getOkHttpClient().newBuilder()
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .build().newCall(new Request.Builder().url(url).build());
            // Second check under the lock: two downloads of one URL can both pass the earlier
            // filter, and only the first to get here registers, while the other completes without
            // downloading.
            synchronized (downCalls) {
                if (downCalls.containsKey(url)) {
                    e.onComplete();
                    return;
                }
                downCalls.put(url, call);//把这个添加到call里,方便取消
            }

            // The path depends only on the file name, so different URLs with equal names write to
            // the same file.
            File file = new File(FileUtil.getFileDirPath(), downloadInfo.fileName);
            InputStream is = null;
            FileOutputStream fileOutputStream = null;
            Response response = null;
            try {
                response = call.execute();
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected response code " + response.code());
                }
                is = response.body().byteStream();

                // The file is opened in overwrite mode. If a file with this name already exists,
                // its old content is replaced.
                fileOutputStream = new FileOutputStream(file, false);//进行写入

                // Progress grows by the bytes actually read, which can be fewer than 2048; a
                // 5000-byte body read in full buffers emits progress 2048, 4096 and then 5000.
                byte[] buffer = new byte[2048];//缓冲数组2kB
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);

                    downloadLength += len;

                    fileOutputStream.flush();

                    downloadInfo.progress = downloadLength;
                    e.onNext(downloadInfo);
                }
            } finally {
                // Whether the download finished or failed, its URL is no longer registered,
                // unless cancel already let a newer call take the URL.
                synchronized (downCalls) {
                    if (downCalls.get(url) == call) {
                        downCalls.remove(url);
                    }
                }
                if (response != null) {
                    response.body().close();
                }
                //关闭IO流
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e1) {
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e1) {
                    }
                }
            }
            e.onComplete();//完成
        }
    }

    /**
     * 获取下载长度
     *
     * @param downloadUrl
     * @return 文件长度，获取失败返回-1
     */
    private long getContentLength(String downloadUrl) {
        // Built outside the try, so a URL that Request.Builder rejects throws past the catch and
        // ends the stream with onError.
        Request request = new Request.Builder()
                .url(downloadUrl)
                .build();
        try {
            Response response = OkHttpUtils.getInstance().getOkHttpClient().newBuilder()
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .build().newCall(request).execute();
            try {
                if (response != null && response.isSuccessful()) {
                    long contentLength = response.body().contentLength();

                    // OkHttp gives -1 for an unknown length, and a length of 0 is mapped to -1
                    // too, so callers see -1 whenever no usable length exists.
                    return  contentLength != 0?contentLength:-1;
                }
            } finally {
                if (response != null) {
                    response.body().close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

}
