/*
 * Runs downloads keyed by URL, using a static task map, a map of workers for downloads that are
 * queued or running, and the download_file table, all guarded by the class lock. download, restart
 * and retry queue a Worker on a fixed thread pool. pause and delete stop it through its stopped
 * flag and by cancelling its HTTP call. A Worker moves its task through PREPARING, PREPARED,
 * DOWNLOADING and then COMPLETED or ERROR via setStatus, which saves each change and posts
 * callbacks and EventBus events to the main thread. init must run first.
 */
package com.selnetra.marketcore.utils.filedownloader;

import android.os.Handler;
import android.os.Looper;

import com.selnetra.marketcore.DownloadCallback;
import com.selnetra.marketcore.DownloadEvent;
import com.selnetra.marketcore.DownloadListener2;
import com.selnetra.marketcore.DownloadListener2.DownloadError;
import com.selnetra.marketcore.DownloadStatusListener;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.filedownloader.file_download.db_recorder.DownloadFileDbHelper;
import com.selnetra.marketcore.utils.filedownloader.file_download.db_recorder.DownloadFileTable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载引擎：按下载地址管理任务，同时下载的任务数、连接超时和重试次数来自 FileDownloadConfiguration。
 * 暂停后再开始会从磁盘上已有的字节续传（Range），任务记录存在 download_file.db，重启后恢复为暂停。
 * 状态变化和进度在主线程回调给监听者，并在 EventBus 上发出 DownloadTask 和 DownloadEvent。
 */
public class FileDownloader {

    /**
     * These status codes are stored in DownloadTask and in the database. notifyStatus has listener
     * callbacks only for WAITING, PREPARING, PREPARED, PAUSED and COMPLETED.
     */
    static final int WAITING = 1, PREPARING = 2, PREPARED = 3, DOWNLOADING = 4, COMPLETED = 5, PAUSED = 6,
            ERROR = 7, FILE_NOT_EXIST = 8, RETRYING = 9;
    /**
     * The minimum number of milliseconds between progress saves and progress callbacks.
     */
    private static final long PROGRESS_INTERVAL = 300;

    private static FileDownloadConfiguration configuration;
    private static OkHttpClient client;
    private static ExecutorService executor;
    private static DownloadFileTable table;
    /**
     * Maps each URL to its task for every known download, including finished and paused ones, in
     * insertion order.
     */
    private static final Map<String, DownloadTask> tasks = new LinkedHashMap<>();
    /**
     * Maps a URL to the Worker of a download that is queued or running. enqueue adds entries; stop
     * removes them, and so does a final COMPLETED or ERROR status.
     */
    private static final Map<String, Worker> workers = new LinkedHashMap<>();
    /**
     * Copy-on-write lists, so the loops on the main thread can iterate while listeners are added
     * or removed during dispatch.
     */
    private static final List<DownloadListener2> listeners = new CopyOnWriteArrayList<>();
    private static final List<DownloadStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    static synchronized void init(FileDownloadConfiguration config) {
        configuration = config;
        // The connect and read timeouts both take the configured connect timeout. The
        // ApiConstants.TO_SERVER interceptor applies to every request, the HEAD probe included.
        client = new OkHttpClient.Builder()
                .addInterceptor(ApiConstants.TO_SERVER)
                .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .build();
        // The pool size caps the number of concurrent downloads; further workers wait in WAITING.
        executor = Executors.newFixedThreadPool(config.getMaxTasks());
        table = new DownloadFileTable(new DownloadFileDbHelper(config.getContext()));
        // Clearing first means a second init rebuilds the map from the database alone.
        tasks.clear();
        for (DownloadTask task : table.findAll()) {
            int status = task.getStatus();
            // 上次进程结束时没有下完的任务恢复为暂停，已完成但文件被删掉的标为文件不存在
            if (status == WAITING || status == PREPARING || status == PREPARED || status == DOWNLOADING || status == RETRYING) {
                task.setStatus(PAUSED);
                table.save(task);
            } else if (status == COMPLETED && !new File(task.getFilePath()).exists()) {
                task.setStatus(FILE_NOT_EXIST);
                table.save(task);
            }
            tasks.put(task.getUrl(), task);
        }
    }

    /** 暂停所有进行中的任务并停止下载线程，记录留在数据库里 */
    static void release() {
        List<String> urls;
        synchronized (FileDownloader.class) {
            // The worker URLs are copied under the lock and paused one by one outside it. pause
            // takes the lock itself, and each pause removes an entry from workers.
            urls = new ArrayList<>(workers.keySet());
        }
        for (String url : urls) {
            pause(url);
        }
        // shutdownNow drops queued workers and interrupts any still running, and the wait is
        // bounded at 10 seconds. After this, queuing a download needs init to run again.
        executor.shutdownNow();
        try {
            executor.awaitTermination(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void addListener(DownloadListener2 listener) {
        listeners.add(listener);
    }

    public static void removeListener(DownloadListener2 listener) {
        listeners.remove(listener);
    }

    public static void register(DownloadStatusListener listener) {
        statusListeners.add(listener);
    }

    public static void unregister(DownloadStatusListener listener) {
        statusListeners.remove(listener);
    }

    public static synchronized DownloadTask getTask(String url) {
        return url == null ? null : tasks.get(url);
    }

    public static synchronized List<DownloadTask> getAllTasks() {
        // Returns a snapshot list, so callers can iterate while tasks change.
        return new ArrayList<>(tasks.values());
    }

    /** 下载到配置的下载目录，文件名取地址最后一段；已有任务则从已下载的字节继续 */
    public static void start(String url) {
        // The file name is everything after the last slash, so "a/b/game.apk" gives "game.apk"; a
        // URL with no slash is used whole.
        download(url, configuration.getDownloadDir(), url.substring(url.lastIndexOf("/") + 1));
    }

    /**
     * Same as start(url): it resumes from the bytes on disk unless the task is already queued,
     * running, or complete with its file present.
     */
    public static void retry(String url) {
        start(url);
    }

    /**
     * 先连上下载地址：成功给出保存目录、文件名和大小(onPrepared)，已下载完的直接 onComplete，失败 onError；
     * 回调在主线程，由调用者决定是否 download
     */
    public static void start(final String url, final DownloadCallback callback) {
        final DownloadTask task = getTask(url);
        final String dir = configuration.getDownloadDir();
        final String fileName = url.substring(url.lastIndexOf("/") + 1);
        // A finished task whose file is still on disk skips the network and reports onComplete.
        if (task != null && task.getStatus() == COMPLETED && new File(task.getFilePath()).exists()) {
            handler.post(() -> callback.onComplete(url));
            return;
        }
        // The HEAD request only checks reachability and size; it writes nothing and creates no
        // task.
        client.newCall(new Request.Builder().url(url).head().build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DownloadError error = toError(e);
                handler.post(() -> callback.onError(url, new DownloadCallback.DownloadError(error.getErrorCode(), error.getDescription(), e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // After closing, only the status code and the body's reported length are used; the
                // length is -1 when unknown.
                response.close();
                if (response.isSuccessful()) {
                    long length = response.body().contentLength();
                    handler.post(() -> callback.onPrepared(url, dir, fileName, length));
                } else {
                    handler.post(() -> callback.onError(url, new DownloadCallback.DownloadError(DownloadError.ERROR_HTTP,
                            "HTTP " + response.code(), null)));
                }
            }
        });
    }

    /** 下载到 dir/fileName；任务在等待或下载中、或已完成且文件还在时不做任何事 */
    public static synchronized void download(String url, String dir, String fileName) {
        DownloadTask task = tasks.get(url);
        // A new URL gets a fresh task. An existing task is queued again only if it has no worker
        // and is not complete with its file present, so paused, failed and FILE_NOT_EXIST tasks
        // resume and repeated calls do nothing. For an existing task, dir and fileName are ignored
        // and the stored path is kept.
        if (task == null) {
            task = new DownloadTask(url, dir, fileName);
            // 新任务从头下载，同名的旧文件不是它的字节
            new File(task.getFilePath()).delete();
            tasks.put(url, task);
        } else if (workers.containsKey(url)
                || (task.getStatus() == COMPLETED && new File(task.getFilePath()).exists())) {
            return;
        }
        enqueue(task);
    }

    /** 删掉已下载的文件，从头下载 */
    public static synchronized void restart(String url) {
        DownloadTask task = tasks.get(url);
        if (task == null) {
            start(url);
            return;
        }
        // The old worker is stopped before the file is deleted. The new worker starts at byte 0
        // because transfer takes its offset from the file length.
        stop(url);
        new File(task.getFilePath()).delete();
        task.setDownloadedSize(0);
        enqueue(task);
    }

    public static void pause(String url) {
        DownloadTask task;
        synchronized (FileDownloader.class) {
            task = tasks.get(url);
            // A task with no worker (paused, finished or failed) returns without saving or
            // notifying.
            if (task == null || !stop(url)) {
                return;
            }
            task.setStatus(PAUSED);
            table.save(task);
        }
        // Notifying happens outside the lock; the callbacks themselves run later on the main
        // thread.
        notifyStatus(task);
    }

    /** 停止并删除任务和它的记录，deleteFile 时连文件一起删；完成后调用 onDeleted */
    public static void delete(String url, boolean deleteFile, Runnable onDeleted) {
        synchronized (FileDownloader.class) {
            // Also works for unknown URLs: stop, the map removal and the table delete each do
            // nothing when there is nothing to remove.
            stop(url);
            DownloadTask task = tasks.remove(url);
            table.delete(url);
            if (task != null && deleteFile) {
                new File(task.getFilePath()).delete();
            }
        }
        if (onDeleted != null) {
            // onDeleted runs synchronously on the calling thread; it is not posted to the main
            // thread.
            onDeleted.run();
        }
    }

    /**
     * cancel and clearTask are other names for delete.
     */
    public static void cancel(String url, boolean deleteFile, Runnable onDeleted) {
        delete(url, deleteFile, onDeleted);
    }

    public static void clearTask(String url, boolean deleteFile, Runnable onDeleted) {
        delete(url, deleteFile, onDeleted);
    }

    /** 删除任务，保留文件 */
    public static void remove(String url) {
        delete(url, false, null);
    }

    /**
     * Callers hold the class lock. The worker is in workers before it is submitted, so a pause
     * right afterwards can find it, and its future is set under the same lock that stop reads it
     * under.
     */
    private static void enqueue(DownloadTask task) {
        task.setStatus(WAITING);
        table.save(task);
        Worker worker = new Worker(task);
        workers.put(task.getUrl(), worker);
        worker.future = executor.submit(worker);
        notifyStatus(task);
    }

    /** 停掉等待或进行中的下载，返回是否有 */
    private static boolean stop(String url) {
        Worker worker = workers.remove(url);
        if (worker == null) {
            return false;
        }
        worker.stopped = true;
        // cancel(false) drops a worker still waiting in the pool but does not interrupt one that
        // is running. A running worker notices the stopped flag, or fails out of its cancelled
        // call.
        worker.future.cancel(false);
        Call call = worker.call;
        if (call != null) {
            // Cancelling the call makes a blocked execute or read throw, and transfer swallows
            // that because stopped is set.
            call.cancel();
        }
        return true;
    }

    private static DownloadError toError(IOException e) {
        // Timeouts and all other I/O failures map to two codes; a null message becomes the text
        // "null".
        if (e instanceof SocketTimeoutException) {
            return new DownloadError(DownloadError.ERROR_TIMEOUT, String.valueOf(e.getMessage()), e);
        }
        return new DownloadError(DownloadError.ERROR_NETWORK, String.valueOf(e.getMessage()), e);
    }

    private static void notifyStatus(final DownloadTask task) {
        // The status is captured now, so the main-thread callbacks see the state at this call even
        // if the worker has moved on. The task object is shared, though, and may show newer sizes.
        final int status = task.getStatus();
        handler.post(() -> {
            for (DownloadListener2 listener : listeners) {
                // DOWNLOADING, RETRYING and ERROR have no case here but still produce the EventBus
                // events below. Worker sends retries, errors and progress separately.
                switch (status) {
                    case WAITING: listener.onPending(task); break;
                    case PREPARING: listener.onStart(task); break;
                    case PREPARED: listener.onConnected(task); break;
                    case PAUSED: listener.onPaused(task); break;
                    case COMPLETED: listener.onCompleted(task); break;
                }
            }
            for (DownloadStatusListener listener : statusListeners) {
                switch (status) {
                    case WAITING: listener.onWaiting(task); break;
                    case PREPARING: listener.onPreparing(task); break;
                    case PREPARED: listener.onPrepared(task); break;
                    case PAUSED: listener.onPause(task); break;
                    case COMPLETED: listener.onComplete(task); break;
                }
            }
            postEvents(task);
        });
    }

    private static void postEvents(DownloadTask task) {
        // Each call posts both the task itself and a DownloadEvent wrapping it.
        EventBus.getDefault().post(task);
        EventBus.getDefault().post(new DownloadEvent(task));
    }

    /** 一个任务的一次下载，网络出错时按配置的次数重试 */
    private static class Worker implements Runnable {
        final DownloadTask task;
        /**
         * Set only by stop, under the class lock, and read on the worker and main threads, hence
         * volatile.
         */
        volatile boolean stopped;
        /**
         * The current HTTP call, set before execute so that stop can cancel it.
         */
        volatile Call call;
        Future<?> future;
        /**
         * The byte count and time when this run began writing, used for speed; a resumed run
         * counts only its own bytes.
         */
        long startBytes;
        long startTime;
        /**
         * Starts at 0, so the first progress call always reports.
         */
        long lastNotify;

        Worker(DownloadTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            // Example with retryTimes 2: the first I/O failure (retries 0) becomes retry 1, the
            // second becomes retry 2, and the third finds 2 ≥ 2 and fails, so there are at most
            // three attempts. Each retry starts at once, with no delay, and resumes from the bytes
            // already on disk.
            int retries = 0;
            while (true) {
                try {
                    transfer();
                    return;
                } catch (DownloadError error) {
                    // A DownloadError from an HTTP status or a file write ends the worker at once,
                    // without a retry.
                    fail(error);
                    return;
                } catch (IOException e) {
                    DownloadError error = toError(e);
                    if (retries >= configuration.getRetryTimes()) {
                        fail(error);
                        return;
                    }
                    retries++;
                    // A pause or delete during the attempt ends the loop here without reporting
                    // anything.
                    if (!setStatus(RETRYING)) {
                        return;
                    }
                    final int count = retries;
                    // RETRYING has no case in notifyStatus, so onRetry with the attempt count is
                    // sent here and the task events are posted a second time.
                    handler.post(() -> {
                        for (DownloadListener2 listener : listeners) {
                            listener.onRetry(task, count);
                        }
                        postEvents(task);
                    });
                }
            }
        }

        /** 状态只在任务还属于这个 Worker 时改，暂停或删除之后不再改 */
        private boolean setStatus(int status) {
            // Checking stopped and saving under one lock means that once stop has run, no later
            // status from this worker reaches the task, the table or the listeners.
            synchronized (FileDownloader.class) {
                if (stopped) {
                    return false;
                }
                task.setStatus(status);
                if (status == COMPLETED || status == ERROR) {
                    // Removing the worker on a final status lets download queue the task again,
                    // and makes pause do nothing.
                    workers.remove(task.getUrl());
                }
                table.save(task);
            }
            notifyStatus(task);
            return true;
        }

        private void fail(final DownloadError error) {
            if (!setStatus(ERROR)) {
                return;
            }
            handler.post(() -> {
                for (DownloadListener2 listener : listeners) {
                    listener.onError(task.getUrl(), task, error);
                }
                for (DownloadStatusListener listener : statusListeners) {
                    listener.onFailure(task.getUrl(), task, error);
                }
                // The error itself is also posted on EventBus, after the listeners have run.
                EventBus.getDefault().post(error);
            });
        }

        private void transfer() throws IOException, DownloadError {
            File file = new File(task.getFilePath());
            file.getParentFile().mkdirs();
            // The resume offset is whatever is on disk, not the saved downloaded size.
            final long start = file.length();
            if (!setStatus(PREPARING)) {
                return;
            }
            Request.Builder builder = new Request.Builder().url(task.getUrl());
            // For example, 1,000 bytes on disk sends "Range: bytes=1000-".
            if (start > 0) {
                builder.header("Range", "bytes=" + start + "-");
            }
            call = client.newCall(builder.build());
            // Covers a stop that ran before call was set, when there was no call for it to cancel.
            if (stopped) {
                return;
            }
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new DownloadError(DownloadError.ERROR_HTTP, "HTTP " + response.code(), null);
                }
                // 服务器不支持 Range 时返回整个文件，从头写
                final long offset = response.code() == 206 ? start : 0;
                long length = response.body().contentLength();
                // With 1,000 bytes on disk, a 206 response carrying 4,000 bytes gives size 5,000
                // and downloaded 1,000. A 200 response carrying 5,000 bytes gives offset 0 and
                // size 5,000, and the file is truncated below. An unknown length keeps the size at
                // -1.
                task.setFileSize(length < 0 ? -1 : offset + length);
                task.setDownloadedSize(offset);
                task.setHeaders(response.header("ETag"), response.header("Last-Modified"), response.header("Accept-Ranges"));
                // The two statuses are set back to back; either one fails only if the worker was
                // stopped.
                if (!setStatus(PREPARED) || !setStatus(DOWNLOADING)) {
                    return;
                }
                startBytes = offset;
                startTime = System.currentTimeMillis();
                RandomAccessFile out;
                try {
                    // Opening and truncating are wrapped so that a local file failure becomes
                    // ERROR_FILE, which is not retried, instead of a network error.
                    out = new RandomAccessFile(file, "rw");
                    // setLength drops any bytes beyond the resume point, or all of them on a full
                    // response.
                    out.setLength(offset);
                    out.seek(offset);
                } catch (IOException e) {
                    throw new DownloadError(DownloadError.ERROR_FILE, String.valueOf(e.getMessage()), e);
                }
                // closing exists only so that try-with-resources closes the file opened above.
                try (RandomAccessFile closing = out; InputStream in = response.body().byteStream()) {
                    byte[] buffer = new byte[8192];
                    long done = offset;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        // Progress is recorded before the write. A later run still takes its
                        // offset from the file length, not from this value.
                        task.setDownloadedSize(done += read);
                        if (stopped) {
                            return;
                        }
                        try {
                            out.write(buffer, 0, read);
                        } catch (IOException e) {
                            throw new DownloadError(DownloadError.ERROR_FILE, String.valueOf(e.getMessage()), e);
                        }
                        progress();
                    }
                }
            } catch (IOException e) {
                // After a stop, the cancelled call's IOException is not an error; any other
                // IOException is rethrown for a retry.
                if (stopped) {
                    return;
                }
                throw e;
            }
            // When the server sent no length, the final size comes from the bytes received.
            if (task.getFileSize() < 0) {
                task.setFileSize(task.getDownloadedSize());
            }
            // The result is ignored: if the worker was stopped in between, COMPLETED is dropped.
            setStatus(COMPLETED);
        }

        private void progress() {
            long now = System.currentTimeMillis();
            // Throttled to one report per 300 ms.
            if (now - lastNotify < PROGRESS_INTERVAL) {
                return;
            }
            lastNotify = now;
            long downloaded = task.getDownloadedSize();
            try {
                // Stores the sizes in the database; a failure here is printed and the download
                // goes on.
                table.updateProgress(task.getUrl(), (int) downloaded, (int) task.getFileSize());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example: 512,000 bytes in 2,000 ms gives 500 KB / 2,000 ms * 1000 = 250 KB/s.
            // Math.max(1, ...) keeps the divisor above zero.
            final float speed = (downloaded - startBytes) / 1024f / Math.max(1, now - startTime) * 1000;
            // Remaining time is in seconds: 1,024,000 bytes left at 250 KB/s gives 1000 / 250 = 4.
            // It is -1 when the speed is 0 or the size is unknown.
            final long remaining = speed > 0 && task.getFileSize() > 0
                    ? (long) ((task.getFileSize() - downloaded) / 1024f / speed) : -1;
            handler.post(() -> {
                // A progress report posted before a pause is dropped if the worker has stopped by
                // the time the main thread runs it.
                if (stopped) {
                    return;
                }
                for (DownloadListener2 listener : listeners) {
                    listener.onProgress(task, speed, remaining);
                }
                for (DownloadStatusListener listener : statusListeners) {
                    listener.onProgress(task, speed, remaining);
                }
                postEvents(task);
            });
        }
    }
}
