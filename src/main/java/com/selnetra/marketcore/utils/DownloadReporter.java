/*
 * 以下载地址为键的单例表：record 只在首次写入，startTracking 和 stopTracking 按地址找记录并传入任务当前已下载字节数。找不到记录的地址被静默忽略，所以
 * record 要先于 startTracking 调用，否则这次下载不计速度。update 则直接覆盖同地址的记录。
 */
package com.selnetra.marketcore.utils;

import com.selnetra.marketcore.utils.filedownloader.DownloadTask;
import com.selnetra.marketcore.utils.filedownloader.DownloadTaskInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 记下每个下载地址对应的游戏 id，并在下载时段里统计速度，供 StatsUtil.reportDownloadSpeedFor 上报
 */
public class DownloadReporter {

    private static final DownloadReporter instance = new DownloadReporter();
    /**
     * ConcurrentHashMap 让下载线程和界面线程可以同时读写；它不接受 null 键。
     */
    private final Map<String, DownloadTaskInfo> infos = new ConcurrentHashMap<>();

    public static DownloadReporter getInstance() {
        return instance;
    }

    /** 同一地址只记第一次 */
    public void record(String url, int gameId) {
        // 空地址直接跳过，否则 ConcurrentHashMap 会抛 NullPointerException。
        if (url != null && !infos.containsKey(url)) {
            infos.put(url, new DownloadTaskInfo(url, gameId));
        }
    }

    /**
     * 与 record 相同：地址已有记录时，新的 gameId 不会生效。
     */
    public void reportDownload(String url, int gameId) {
        record(url, gameId);
    }

    public void startTracking(DownloadTask task) {
        DownloadTaskInfo info = infos.get(task.getUrl());
        if (info != null) {
            info.startTracking(task.getDownloadedSize());
        }
    }

    public void stopTracking(DownloadTask task) {
        DownloadTaskInfo info = infos.get(task.getUrl());
        if (info != null) {
            info.stopTracking(task.getDownloadedSize());
        }
    }

    /** 没有记录的地址给一个空记录 */
    public DownloadTaskInfo getSpeedRecord(String url) {
        DownloadTaskInfo info = infos.get(url);
        // 这个新记录不放进表里，gameId 为 0，之后的 startTracking 也找不到它。
        return info != null ? info : new DownloadTaskInfo(url, 0);
    }

    public DownloadTaskInfo getInfo(String url) {
        return infos.get(url);
    }

    /**
     * 与 record 不同，这里无条件替换；info.getUrl() 为 null 时会抛 NullPointerException。
     */
    public void update(DownloadTaskInfo info) {
        infos.put(info.getUrl(), info);
    }
}
