/*
 * Built through Builder and handed to DownloadEngine.init. FileDownloader reads it at init for the
 * client timeouts, the thread pool size and the database context, and later for the download
 * directory and the retry count.
 */
package com.selnetra.marketcore.utils.filedownloader;

import android.content.Context;

import com.selnetra.marketcore.DownloadConfig;

/**
 * 下载引擎的配置：下载目录、同时下载的任务数，以及 DownloadConfig 的连接超时和失败重试次数
 */
public class FileDownloadConfiguration extends DownloadConfig {

    private Context context;
    private String downloadDir;
    /**
     * Used as the fixed thread pool size, so this many downloads run at once and the rest wait in
     * the queue.
     */
    private int maxTasks = 2;

    public Context getContext() {
        return context;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public int getMaxTasks() {
        return maxTasks;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public static class Builder {

        /**
         * The Builder fills one instance, and build returns that same instance, so setters called
         * after build still change it.
         */
        private final FileDownloadConfiguration configuration = new FileDownloadConfiguration();

        public Builder(Context context) {
            // The application context is stored rather than the one passed in, because
            // FileDownloader keeps this configuration in a static field.
            configuration.context = context.getApplicationContext();
        }

        /** 下载目录 */
        public Builder setDownloadDir(String downloadDir) {
            configuration.downloadDir = downloadDir;
            return this;
        }

        /** 同时下载的任务数 */
        public Builder setMaxTasks(int maxTasks) {
            configuration.maxTasks = maxTasks;
            return this;
        }

        /** 连接超时(毫秒) */
        public Builder setConnectTimeout(int connectTimeout) {
            configuration.setConnectTimeout(connectTimeout);
            return this;
        }

        /** 下载失败重试次数 */
        public Builder setRetryTimes(int retryTimes) {
            configuration.setRetryTimes(retryTimes);
            return this;
        }

        public FileDownloadConfiguration build() {
            return configuration;
        }
    }
}
