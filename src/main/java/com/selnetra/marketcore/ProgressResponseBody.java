/*
 * Wraps an OkHttp response body so that reading it reports progress. The constructor announces the
 * body length through onStart. source() hands out a buffered wrapper whose reads add to a running
 * byte count, call onProgress after each read, and mark the owning FileDownloader finished at end
 * of stream.
 */
package com.selnetra.marketcore;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 自定义的 body，包装原 body 用于获取进度
 */
public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody delegate;
    private final DownloadListener listener;
    private BufferedSource source;
    private FileDownloader downloader;


    public ProgressResponseBody(FileDownloader downloader, ResponseBody delegate, DownloadListener listener) {
        this.delegate = delegate;
        this.downloader = downloader;
        this.listener = listener;
        // 通知开始下载及文件总大小
        if (listener != null) {
            // This is the length of this response only, so a 206 resuming at 4000 of 10000 bytes
            // reports 6000, or -1 when the length is unknown.
            listener.onStart(contentLength());
        }
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The wrapper is created once and reused, so repeated source() calls share one counter.
        if (source == null) {
            // 包装完成的BufferedSource
            source = Okio.buffer(wrapSource(delegate.source()));
        }
        return source;
    }

    /**
     * 对某一个Source装饰 重写read方法
     */
    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            // 当前读取字节数
            long totalBytesRead = 0L;

            /**
             * 重写调用了父类的read方法,获取进度
             */
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // Reads of 8192, 8192 and 300 followed by -1 report 8192, 16384, 16684 and 16684
                // again, and the last call also sets finished. Without a listener, nothing is
                // reported or set.
                long bytesRead = super.read(sink, byteCount);
                // read返回-1表示结束
                if (bytesRead == -1) {
                    totalBytesRead += 0;
                } else {
                    totalBytesRead += bytesRead;
                }
                if (listener != null) {
                    listener.onProgress(totalBytesRead);
                    if (bytesRead == -1 && downloader != null) {
                        downloader.setFinished(true);
                    }
                }
                return bytesRead;
            }
        };
    }
}
