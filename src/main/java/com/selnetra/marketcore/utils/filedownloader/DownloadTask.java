/*
 * Holds the state of one download, keyed by URL, on top of the address and file fields of
 * BaseUrlFileInfo. The setters are package-private, so only code in this package, such as
 * FileDownloader, changes status, sizes and headers. Outside callers read the same fields through
 * several getters that differ only in name.
 */
package com.selnetra.marketcore.utils.filedownloader;

import com.selnetra.marketcore.BaseUrlFileInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 一个下载任务：地址、保存位置、文件大小、已下载大小和状态。
 * 状态：1 等待，2 连接中，3 已连接，4 下载中，5 完成，6 暂停，7 出错，8 文件已不在，9 重试中
 */
public class DownloadTask extends BaseUrlFileInfo {

    private long downloadedSize;
    private int status;

    /**
     * A new task has fileSize -1, meaning unknown until the server answers, and a creation time of
     * now. Downloaded size and status start at 0.
     */
    DownloadTask(String url, String fileDir, String fileName) {
        this.url = url;
        this.fileDir = fileDir;
        this.fileName = fileName;
        this.fileSize = -1;
        this.createDatetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** 从下载记录恢复 */
    public DownloadTask(String url, long fileSize, String eTag, String lastModified, String acceptRangeType,
                        String fileDir, String fileName, String createDatetime, long downloadedSize, int status) {
        this.url = url;
        this.fileSize = fileSize;
        this.eTag = eTag;
        this.lastModified = lastModified;
        this.acceptRangeType = acceptRangeType;
        this.fileDir = fileDir;
        this.fileName = fileName;
        this.createDatetime = createDatetime;
        this.downloadedSize = downloadedSize;
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public int getState() {
        return status;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    /**
     * getDownloadedBytes, getDownloadSize and getSoFarBytes all return the same downloadedSize as
     * getDownloadedSize.
     */
    public long getDownloadedBytes() {
        return downloadedSize;
    }

    public long getDownloadSize() {
        return downloadedSize;
    }

    public long getSoFarBytes() {
        return downloadedSize;
    }

    /**
     * Returns -1 while the size is still unknown.
     */
    public long getTotalBytes() {
        return fileSize;
    }

    public String getPath() {
        return getFilePath();
    }

    public String getDownloadUrl() {
        return url;
    }

    /** 文件名去掉扩展名，下载地址以包名命名文件 */
    public String getPackageName() {
        // Cuts at the last dot, so "a.b.apk" gives "a.b"; a name with no dot is returned whole.
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    void setStatus(int status) {
        this.status = status;
    }

    void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    void setHeaders(String eTag, String lastModified, String acceptRangeType) {
        this.eTag = eTag;
        this.lastModified = lastModified;
        this.acceptRangeType = acceptRangeType;
    }
}
