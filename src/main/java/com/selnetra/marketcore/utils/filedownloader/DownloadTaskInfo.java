/*
 * Adds up bytes and time over separate startTracking/stopTracking windows for one URL and game id,
 * so getSpeed averages only the time spent downloading. The reported flag is only stored here, for
 * callers to check and set.
 */
package com.selnetra.marketcore.utils.filedownloader;

/**
 * 一个下载地址的游戏 id 和下载速度(KB/s)，速度只上报一次
 */
public class DownloadTaskInfo {

    private final String url;
    private final int gameId;
    private boolean reported;
    private long bytes;
    private long millis;
    /**
     * -1 means no tracking window is open.
     */
    private long trackBytes = -1;
    private long trackTime;

    public DownloadTaskInfo(String url, int gameId) {
        this.url = url;
        this.gameId = gameId;
    }

    public String getUrl() {
        return url;
    }

    public int getGameId() {
        return gameId;
    }

    /** 所有下载时段的平均速度 */
    public float getSpeed() {
        // Example: 2,048,000 bytes over 4,000 ms gives 2000 KB / 4000 ms * 1000 = 500 KB/s.
        // Returns 0 until a window has closed.
        return millis == 0 ? 0 : bytes / 1024f / millis * 1000;
    }

    public boolean isReported() {
        return reported;
    }

    public void markReported() {
        reported = true;
    }

    public void startTracking(long downloaded) {
        trackBytes = downloaded;
        trackTime = System.currentTimeMillis();
    }

    public void stopTracking(long downloaded) {
        // A stop without a matching start is ignored. A second start before stop moves the
        // window's start point, and the part before it is not counted.
        if (trackBytes >= 0) {
            bytes += downloaded - trackBytes;
            millis += System.currentTimeMillis() - trackTime;
            trackBytes = -1;
        }
    }

    @Override
    public String toString() {
        return "DownloadTaskInfo{url='" + url + "', gameId=" + gameId + ", speed=" + getSpeed() + ", reported=" + reported + "}";
    }
}
