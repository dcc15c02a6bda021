/*
 * Downloads a URL into a local file with resume support and reports through a DownloadListener.
 * run first probes the full size with a plain GET and compares it with the bytes already on disk.
 * It then enqueues a Range request on a client whose interceptor wraps each body in
 * ProgressResponseBody. That wrapper reports start and progress and calls setFinished at end of
 * stream, and the response callback only reports completion once that flag is set. Socket timeouts
 * are retried up to three times, with the count kept in shared preferences.
 */
package com.selnetra.marketcore;

import android.content.Context;

import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 根据URL获取文件大小然后进行下载
 */
public class FileDownloader implements Runnable {

    private Context context;
    /**
     * Set to true by ProgressResponseBody when the wrapped source hits end of stream; it is read
     * after the copy loop to decide whether to call onComplete.
     */
    private boolean finished;
    private DownloadListener listener;
    /**
     * May be replaced inside run when the local file is larger than the remote one.
     */
    private File targetFile;
    private String url;
    private OkHttpClient mClient;


    public FileDownloader(Context context, String url, File targetFile, DownloadListener downloadListener) {
        this.context = context;
        this.url = url;
        this.targetFile = targetFile;
        this.listener = downloadListener;
        // The client is built once here, and its interceptor reads the listener field each time a
        // response arrives.
        mClient = createClient();
    }

    @Override
    public void run() {
        long currentLength = 0;
        if (targetFile.exists()) {
            currentLength = targetFile.length();
        }
        // A result of 0 covers both a failed probe and an empty remote file.
        long length = getContentLength(url);


        if (length == 0) {
            listener.onError(new Exception("getContentLength is zero"));
            return;
        } else if (length == currentLength) {
            listener.onComplete();
            return;
        } else if (currentLength > length) {
            //服务端发布的版本文件比本地的小
            //首先删除本地文件
            if (targetFile.exists()) {
                targetFile.delete();
            }
            // The local copy is deleted and the download switches to temp.apk in the .AppStore
            // folder under the app's files directory. It resumes from that file's current length,
            // which is 0 if the file does not exist.
            File dir = context.getFilesDir();
            String path = dir.getAbsolutePath() + File.separator + ".AppStore";
            targetFile = new File(path + File.separator + "temp.apk");
            currentLength = targetFile.length();
        }

        // 断点续传 添加RANGE请求头
        Request request = new Request.Builder()
                .addHeader("RANGE", "bytes=" + currentLength + "-")
                .url(url)
                .build();
        // The Range header asks for bytes from the current length onward, for example
        // "bytes=4000-" with 4000 bytes on disk. The call is asynchronous, so run returns before
        // any data is written.
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response res) {
                // Any response, even one with a failing status, resets the persisted timeout-retry
                // counter.
                ShareprefrenceUtil.getInstance(context).putInt(0, "FileDownloader.doDownload.failure.times");
                if (!res.isSuccessful()) {
                    res.close();
                    if (listener != null) {
                        listener.onError(new Exception("download response code " + res.code()));
                    }
                    return;
                }
                try (ResponseBody body = res.body();
                     InputStream is = body.byteStream();
                     RandomAccessFile randomAccessFile = new RandomAccessFile(targetFile, "rw")) {
                    // A status other than 206 means the server ignored the range and sent the
                    // whole file, so the file is truncated first. Seeking to the file length then
                    // appends, so a 206 for bytes=4000- writes from offset 4000.
                    if (res.code() != 206) {
                        randomAccessFile.setLength(0);
                    }
                    randomAccessFile.seek(targetFile.length());
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    while ((len = is.read(buffer)) != -1) {
                        randomAccessFile.write(buffer, 0, len);
                    }
                    is.close();
                    res.body().close();
                    randomAccessFile.close();
                    // The loop only ends at end of stream, which is when the progress source sets
                    // finished. That flag is only set when a listener exists, and onComplete also
                    // needs one.
                    if (finished && listener != null) {
                        listener.onComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onError(e);
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                int reTryTime = ShareprefrenceUtil.getInstance(context).getInt("FileDownloader.doDownload.failure.times");
                // Only timeouts, thrown directly or as the immediate cause, are retried. The
                // counter goes 0→1→2→3 as the same request is re-enqueued on this callback, so at
                // most four attempts are made before the error reaches the listener.
                if ((e instanceof SocketTimeoutException || e.getCause() instanceof SocketTimeoutException) && reTryTime < 3) {
                    reTryTime++;
                    ShareprefrenceUtil.getInstance(context).putInt(reTryTime, "FileDownloader.doDownload.failure.times");
                    //如果本次的下载报错 SocketTimeoutException 则重试下载3次 之后放弃
                    mClient.newCall(call.request()).enqueue(this);
                } else {
                    // Giving up resets the counter, so a later timeout sequence again gets three
                    // retries.
                    ShareprefrenceUtil.getInstance(context).putInt(0, "FileDownloader.doDownload.failure.times");
                    call.cancel();
                    if (listener != null) {
                        listener.onError(e);
                    }
                }
            }
        });
    }

    /**
     * 获取 下载文件 的大小
     */
    private long getContentLength(String downloadUrl) {
        // A separate client without the progress interceptor is used, so this probe does not fire
        // onStart or onProgress. It runs synchronously and blocks the calling thread.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(ApiConstants.TO_SERVER).build();
        Request request = new Request.Builder()
                .url(downloadUrl)
                .build();
        try {
            Response response = client.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                // Without a Range header this is the full file size; OkHttp gives -1 when the
                // length is unknown.
                long contentLength = response.body().contentLength();
                response.body().close();
                return contentLength;
            } else if (response != null) {
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Non-success statuses and IO errors both end here, and run treats the result as an error.
        return 0;
    }

    public OkHttpClient createClient() {

        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // This interceptor is added before TO_SERVER, so it receives the response produced
                // by the rest of the chain and wraps that body.
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        // 用自定义回调包装原始body
                        .body(new ProgressResponseBody(FileDownloader.this, originalResponse.body(), listener))
                        .build();
            }
        };

        return new OkHttpClient.Builder()
                //设置拦截器,监听进度
                .addInterceptor(interceptor).addInterceptor(ApiConstants.TO_SERVER)
                .build();
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
