/*
 * Init must run before any other FileDownloader use. It sets up the engine from the configuration
 * first and only then starts DownLoadService. Release pauses active downloads and stops the worker
 * threads.
 */
package com.selnetra.marketcore.utils.filedownloader;

import android.content.Intent;

import com.selnetra.marketcore.services.DownLoadService;

/**
 * 下载引擎的入口：应用启动时用配置初始化并启动把任务状态写进 PkgDao 的 DownLoadService (init)，
 * 退出时释放 (release，MyApplication 随后停掉该服务)
 */
public final class DownloadEngine {

    public static void init(FileDownloadConfiguration config) {
        FileDownloader.init(config);
        config.getContext().startService(new Intent(config.getContext(), DownLoadService.class));
    }

    public static void release() {
        FileDownloader.release();
    }
}
