/*
 * Abstract holder for a remote file's metadata (URL, size, ETag, last-modified value, accepted
 * range type, creation time) and where it is stored locally. Subclasses fill the protected fields,
 * and callers read them through the getters, getFilePath and toString.
 */
package com.selnetra.marketcore;

import java.io.File;

/**
 * <p>
 * Desc  Bean基类
 */
public abstract class BaseUrlFileInfo {
    protected String url;
    protected long fileSize;
    protected String eTag;
    protected String lastModified;
    protected String acceptRangeType;
    protected String fileDir;
    protected String fileName;
    protected String createDatetime;

    public String getUrl() {
        return url;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getETag() {
        return eTag;
    }

    public String getLastModified() {
        return lastModified;
    }

    public String getAcceptRangeType() {
        return acceptRangeType;
    }

    public String getFileDir() {
        return fileDir;
    }

    public String getFileName() {
        return fileName;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    /**
     * Joins directory and name with the platform separator without checking either, so dir
     * "/data/x" and name "a.apk" give "/data/x/a.apk", while a null part becomes the text "null"
     * in the path.
     */
    public String getFilePath() {
        return getFileDir() + File.separator + fileName;
    }

    @Override
    public String toString() {
        return "BaseUrlFileInfo{" +
                "mUrl='" + url + '\'' +
                ", mFileSize=" + fileSize +
                ", mETag='" + eTag + '\'' +
                ", mLastModified='" + lastModified + '\'' +
                ", mAcceptRangeType='" + acceptRangeType + '\'' +
                ", mFileDir='" + fileDir + '\'' +
                ", mFileName='" + fileName + '\'' +
                ", mCreateDatetime='" + createDatetime + '\'' +
                '}';
    }
}
