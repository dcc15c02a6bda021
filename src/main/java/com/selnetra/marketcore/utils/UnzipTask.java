/*
 * Wraps UnzipUtil so that callers get their callbacks on the main thread, while progress also goes
 * to EventBus as ZipEventProgress, posted from the unzip thread. Progress 100 is held back from
 * the per-entry reports and sent only after the whole archive has been written, so 100 always
 * means the unzip finished.
 */
package com.selnetra.marketcore.utils;

import android.os.Handler;
import android.os.Looper;

import com.selnetra.marketcore.bean.ZipEventProgress;

import org.greenrobot.eventbus.EventBus;

/**
 * 用 UnzipUtil 解压，回调在主线程，进度也作为 ZipEventProgress 发到 EventBus（100 表示解压完成）
 */
public class UnzipTask {

    /**
     * Subclasses must implement onStart, onProgress and onFailure. onSuccess and onComplete do
     * nothing by default and run in that order, right after the final onProgress(100).
     */
    public abstract static class UnzipCallback {
        public abstract void onStart();

        public abstract void onProgress(int progress);

        public void onSuccess() {
        }

        public void onComplete() {
        }

        public abstract void onFailure();
    }

    public static void unzip(String zipPath, String outDir, final UnzipCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        UnzipUtil.unzip(zipPath, outDir, new UnzipUtil.UnzipListener() {
            @Override
            public void onStart() {
                handler.post(callback::onStart);
            }

            @Override
            public void onProgress(final int progress) {
                // 100 留给解压完成
                if (progress < 100) {
                    // With three entries, UnzipUtil reports 33, 66 and 100; the 100 is dropped
                    // here and sent again by onComplete.
                    EventBus.getDefault().post(new ZipEventProgress(progress));
                    handler.post(() -> callback.onProgress(progress));
                }
            }

            @Override
            public void onComplete() {
                EventBus.getDefault().post(new ZipEventProgress(100));
                handler.post(() -> {
                    callback.onProgress(100);
                    callback.onSuccess();
                    callback.onComplete();
                });
            }

            @Override
            public void onFail() {
                handler.post(callback::onFailure);
            }
        });
    }
}
