/*
 * Download settings with a fluent API: each setter forces its argument into a fixed range and
 * returns this, so calls can be chained.
 */
package com.selnetra.marketcore;

/**
 * <p>
 * Desc   配置类
 */
public class DownloadConfig {

    /**
     * Defaults are no retries and a 15000 ms connect timeout.
     */
    protected int retryTimes = 0;
    protected int connectTimeout = 15 * 1000;

    public DownloadConfig setConnectTimeout(int connectTimeout) {
        // Timeouts are in milliseconds and clamped to 5000–120000, so 3000 becomes 5000 and 200000
        // becomes 120000.
        if (connectTimeout >= 5 * 1000 && connectTimeout <= 120 * 1000) {
            this.connectTimeout = connectTimeout;
        } else if (connectTimeout > 120 * 1000) {
            this.connectTimeout = 120 * 1000;
        } else if (connectTimeout < 5 * 1000) {
            this.connectTimeout = 5 * 1000;
        } else {
            Logger.info(this.getClass().getSimpleName(), "configConnectTimeout 配置连接超时时间失败，connectTimeout：" + connectTimeout);
        }
        return this;
    }

    public DownloadConfig setRetryTimes(int retryTimes) {
        // Retries are clamped to 0–10, so 15 becomes 10 and -2 becomes 0.
        if (retryTimes < 0 || retryTimes > 10) {
            if (retryTimes > 10) {
                this.retryTimes = 10;
                return this;
            } else if (retryTimes >= 0) {
                Logger.info(this.getClass().getSimpleName(), "configRetryDownloadTimes 配置下载失败重试次数失败，retryDownloadTimes：" + retryTimes);
                return this;
            } else {
                retryTimes = 0;
            }
        }
        this.retryTimes = retryTimes;
        return this;
    }
}
