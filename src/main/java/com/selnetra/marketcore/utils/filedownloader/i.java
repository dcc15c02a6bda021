package com.selnetra.marketcore.utils.filedownloader;

/**
 * 下载引擎的入口：应用启动时用配置初始化 (a)，退出时释放 (d)
 */
public final class i {

    public static void a(FileDownloadConfiguration config) {
        FileDownloader.init(config);
    }

    public static void d() {
        FileDownloader.release();
    }
}
