/*
 * Stores strings and JSON on disk, bounded by total size and entry count, with least-recently-used
 * eviction and optional expiry. CacheFormat prepends and parses a header holding the write time
 * and a lifetime in seconds. DiskStore names files by key hash and keeps a file-to-time map plus
 * running totals for eviction. A put removes any old entry, writes the file, then registers it
 * through addFile, which evicts first. A getString touches the file, then drops it if its header
 * shows it has expired. Instances are shared per directory and process.
 */
package com.selnetra.marketcore.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public class JsonCache {  
  
    /**
     * Keyed by absolute directory path plus process id. The lookup's getAbsoluteFile() turns into
     * the same string as the getAbsolutePath() used when storing.
     */
    private static Map<String, JsonCache> instances = new HashMap<>();  
  
    private DiskStore diskStore;  
  
    private JsonCache(File cacheDir, long maxSize, int maxEntries) {  
        // The directory must exist or be creatable; otherwise construction fails with a
        // RuntimeException.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {  
            throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());  
        }  
        diskStore = new DiskStore(cacheDir, maxSize, maxEntries);
    }  
  
    public static JsonCache getInstance(Context context) {
        return getInstance(context, "LruJsonCache");  
    }  

    public static JsonCache getInstance(Context context, String cacheName) {
        File f = new File(context.getCacheDir(), cacheName);  
        // Default limits are 50,000,000 bytes and, in effect, no limit on the number of entries.
        return getInstance(f, 50 * 1000 * 1000, Integer.MAX_VALUE);  
    }  
  
    public static JsonCache getInstance(File cacheDir, long maxSize, int maxEntries) {  
        JsonCache m = instances.get(cacheDir.getAbsoluteFile() + getProcessSuffix());  
        if (m == null) {  
            m = new JsonCache(cacheDir, maxSize, maxEntries);  
            instances.put(cacheDir.getAbsolutePath() + getProcessSuffix(), m);  
        }  
        return m;  
    }
  
    private static String getProcessSuffix() {  
        return "_" + android.os.Process.myPid();  
    }  
  
    public String getString(String cacheKey) {  
  
        // Touching first marks the entry as recently used, even if it then turns out to be
        // expired.
        File file = diskStore.touchFile(cacheKey);  
  
        if (!file.exists()) {  
            return null;  
        }  
        BufferedReader reader = null;  
        try {  
            reader = new BufferedReader(new FileReader(file));  
            String line;  
            String json = "";  
            // Lines are joined without their line breaks, so multi-line content comes back as a
            // single line.
            while ((line = reader.readLine()) != null) {  
                json += line;  
            }  

            // 未过期则返回去掉头部的数据，过期则删除该缓存
            if (!CacheFormat.isStringExpired(json)) {
                return CacheFormat.unpackData(json);
            }  
        } catch (IOException e) {  
            e.printStackTrace();  
            // A read error returns null but keeps the file, whereas an expired entry is removed.
            return null;
        } finally {  
            if (reader != null) {  
                try {  
                    reader.close();  
                } catch (IOException e) {  
                    e.printStackTrace();  
                }  
            }  
        }  
  
        // Reached only when the header shows the entry has expired.
        remove(cacheKey);  
        return null;  
    }  
  
    public void put(String cacheKey, String content) {  
        File file = diskStore.fileForKey(cacheKey);  
        // Deleting first keeps the count and total size from counting the same key twice when it
        // is overwritten.
        diskStore.deleteKey(cacheKey);
        boolean written = false;
  
        BufferedWriter writer = null;  
        try {  
            writer = new BufferedWriter(new FileWriter(file), 1024);  
            writer.write(content);  
            written = true;
        } catch (IOException e) {  
            e.printStackTrace();  
        } finally {  
            if (writer != null) {  
                try {  
                    writer.flush();  
                    writer.close();  
                } catch (IOException e) {  
                    written = false;
                    e.printStackTrace();  
                }  
            }  
            // Runs in finally; a failed write is deleted instead of being counted and recorded.
            if (written) {
                diskStore.addFile(file);  
            } else {
                file.delete();
            }
        }  
    }  
  
    public void put(String cacheKey, String content, int expires) {  
        // The header is 13 zero-padded digits of the write time in milliseconds, a dash, the
        // lifetime in seconds, then a space. Content stored through the two-argument put has no
        // header, so it never expires.
        put(cacheKey, CacheFormat.packData(expires, content));  
    }  
  
    public void put(String cacheKey, JSONObject json, int expires) {  
        put(cacheKey, json.toString(), expires);  
    }  
  
    public JSONObject getJSONObject(String cacheKey) {  
        String json = getString(cacheKey);  
        // Parse failures are caught and give null.
        try {  
            return new JSONObject(json);  
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
        return null;  
    }  


    public boolean remove(String cacheKey) {
        return diskStore.deleteKey(cacheKey);
    }
  
    private static class CacheFormat {  

        private static String createTimestamp(int expires) {  
            String s = System.currentTimeMillis() + "";
            while (s.length() < 13) {
                s = "0" + s;  
            }  
            return s + "-" + expires + " ";  
        }  
  

        private static boolean hasValidHeader(byte[] data) {  
            // Requires a dash at index 13 and the first space after index 14, so the lifetime has
            // at least one digit.
            return data != null && data.length > 15 && data[13] == '-' && indexOfChar(data, ' ') > 14;  
        }  
  
        private static String packData(int expires, String data) {  
            return createTimestamp(expires) + data;  
        }  
  

        private static boolean isStringExpired(String data) {  
            return isExpired(data.getBytes());  
        }  
  
        private static boolean isExpired(byte[] data) {  
            String[] splited = splitHeader(data);  
            if (splited != null && splited.length == 2) {  
                String timestamp = splited[0];  
  
                while (timestamp.startsWith("0")) {  
                    timestamp = timestamp.substring(1, timestamp.length());  
                }  
  
                long timestampLong = Long.valueOf(timestamp);  
                long expiresLong = Long.valueOf(splited[1]);  
  
                // An entry expires once now is past the write time plus the lifetime times 1000.
                // For example, an entry written at time T with lifetime 60 expires after T plus
                // 60000 ms.
                if (System.currentTimeMillis() > timestampLong + expiresLong * 1000) {  
                    return true;  
                }  
            }  
            // Data without a valid header is never treated as expired.
            return false;  
        }  
  
        private static String unpackData(String data) {  
            if (data != null && hasValidHeader(data.getBytes())) {  
                // The payload is everything after the first space, which ends the header.
                return data.substring(data.indexOf(' ') + 1, data.length());  
            }  
            return data;  
        }  
  
        private static String[] splitHeader(byte[] data) {
            if (hasValidHeader(data)) {
                return new String[] {  
                        new String(copyRange(data, 0, 13)),  
                        new String(copyRange(data, 14, indexOfChar(data, ' '))) };  
            }  
            return null;  
        }  
  
        private static byte[] copyRange(byte[] input, int from, int to) {  
            int len = to - from;  
            if (len < 0) {  
                throw new IllegalArgumentException(from + " > " + to);  
            }  
            byte[] ret = new byte[len];  
            // Copies at most the bytes that remain in input after from; any rest of ret stays
            // zero.
            System.arraycopy(input, from, ret, 0, Math.min(input.length - from, len));  
            return ret;  
        }  
  
        private static int indexOfChar(byte[] data, char c) {  
            for (int i = 0; i < data.length; i++) {  
                if (data[i] == c) {  
                    return i;  
                }  
            }  
            return -1;  
        }  
    }  
  
    /**
     * Tracks cache files in lastModifiedMap, which maps each file to its last use time, and keeps
     * fileCount and totalSize in atomics. Eviction always removes the file with the smallest time
     * in the map.
     */
    public class DiskStore {  
  
        protected File directory;

        private final Map<File, Long> lastModifiedMap = Collections.synchronizedMap(new HashMap<File, Long>());  
        private final AtomicInteger fileCount;  
        private final AtomicLong totalSize;  
        private final int maxCount;  
        private final long maxSize;  
  
        private DiskStore(File directory, long maxSize, int maxCount) {
            this.directory = directory;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            this.totalSize = new AtomicLong();
            this.fileCount = new AtomicInteger();

            // The scan runs on a background thread. Totals start at 0 and the scanned values are
            // added to them whenever it finishes.
            scanExistingFiles();
        }

        private File touchFile(String cacheKey) {

            File file = fileForKey(cacheKey);
            Long currentTime = System.currentTimeMillis();  
            file.setLastModified(currentTime);
            synchronized (lastModifiedMap) {
                // Only files already in the map get a new time. An untracked file, for instance
                // one the background scan has not reached, is only re-stamped on disk.
                if (lastModifiedMap.containsKey(file)) {
                    lastModifiedMap.put(file, currentTime);
                }
            }
  
            return file;
        }
  
        private void scanExistingFiles() {
            new Thread(new Runnable() {
                @Override
                public void run() {
  
                    File[] files = directory.listFiles();
                    int count = 0;  
                    int size = 0;  
                    if (files != null) {  
                        for (File f : files) {  
                            // Files that addFile registered while the scan was running are
                            // skipped, so they are not counted twice.
                            synchronized (lastModifiedMap) {
                                if (lastModifiedMap.containsKey(f)) {
                                    continue;
                                }
                                final Long lastModified = f.lastModified();  
                                lastModifiedMap.put(f, lastModified);  
                            }
                            size += fileSize(f);  
                            count++;  
                        }  
                        // Scanned totals are added rather than set, because puts may already have
                        // changed the counters.
                        totalSize.addAndGet(size);  
                        fileCount.addAndGet(count);  
                    }  
                }  
            }).start();  
        }  
  
        private void addFile(File file) {  
  
            int curFileCount = fileCount.get();  
            // Eviction by count: each evicted file lowers fileCount by one before the new file is
            // counted.
            while (curFileCount + 1 > maxCount) {
                long freedSize = evictOldest();
                totalSize.addAndGet(-freedSize);  
                curFileCount = fileCount.addAndGet(-1);
            }  
  
            fileCount.addAndGet(1);  
            long fileSize = fileSize(file);  
            long curSize = totalSize.get();  
            // Eviction by size: removes the least recently used files until the new file fits
            // under maxSize.
            while (curSize + fileSize > maxSize) {  
                long freedSize = evictOldest();  
                curSize = totalSize.addAndGet(-freedSize);  
            }  
  
            totalSize.addAndGet(fileSize);  
            Long lastModified = System.currentTimeMillis();  
            file.setLastModified(lastModified);

            lastModifiedMap.put(file, lastModified);  
        }  
  
        private long evictOldest() {
            if (lastModifiedMap.isEmpty()) {
                return 0;
            }
  
            Set<Map.Entry<File, Long>> lastModifiedSet = lastModifiedMap.entrySet();
            File oldestFile = null;
            Long oldestFileTime = null;

            // Iterating a view of a synchronizedMap needs a manual lock on the map, as the
            // Collections contract requires.
            synchronized (lastModifiedMap) {  
                for (Map.Entry<File, Long> item : lastModifiedSet) {

                    if (oldestFile == null) {
                        oldestFile = item.getKey();
                        oldestFileTime = item.getValue();
                        continue;
                    }
  
                    Long curFileTime = item.getValue();
                    if (curFileTime < oldestFileTime) {
                        oldestFile = item.getKey();
                        oldestFileTime = curFileTime;
                    }
                }  
            }  
  
            long fileSize = fileSize(oldestFile);  
            // The size is returned even if deletion fails; only a file that was actually deleted
            // leaves the map.
            boolean result = oldestFile.delete();  
            if (result) {
                lastModifiedMap.remove(oldestFile);
            }  
  
            return fileSize;
        }

        private long fileSize(File file) {
            return file.length();
        }
  
        private File fileForKey(String key) {  
            // Files are named by the key's hashCode, so keys with equal hash codes share one file.
            return new File(directory, key.hashCode() + "");
        }  
  
        private boolean deleteKey(String key) {  
            File file = fileForKey(key);
            // The length is read before deleting, because a deleted file reports 0. The counters
            // change only when the file was tracked in the map.
            long size = fileSize(file);
            boolean deleted = file.delete();
            if (deleted && lastModifiedMap.remove(file) != null) {
                fileCount.addAndGet(-1);
                totalSize.addAndGet(-size);
            }
            return deleted;
        }
    }  
}
