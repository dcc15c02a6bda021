/*
 * Extracts every entry of a zip file into a directory on a new thread and calls the UnzipListener
 * on that same thread: onStart first, onProgress after each entry, then either onComplete or
 * onFail. Any IOException stops the extraction at that entry and ends with onFail, and entries
 * already written stay on disk. An entry that resolves outside the output directory also throws an
 * IOException.
 */
package com.selnetra.marketcore.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 在后台线程把 zip 解压到目录，回调也在该线程
 */
public class UnzipUtil {

    public interface UnzipListener {
        void onStart();

        /** 已解压条目的百分比 */
        void onProgress(int progress);

        void onComplete();

        void onFail();
    }

    public static void unzip(final String zipPath, final String outDir, final UnzipListener listener) {
        new Thread(() -> {
            listener.onStart();
            try (ZipFile zip = new ZipFile(zipPath)) {
                int total = zip.size();
                int done = 0;
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    File target = new File(outDir, entry.getName());
                    // Both paths are made canonical so that "." and ".." parts and symbolic links
                    // are resolved first. The entry is accepted only if it is the output directory
                    // itself or lies below it: outDir/a/b.txt passes, but outDir/../b.txt does
                    // not.
                    String basePath = new File(outDir).getCanonicalPath();
                    String targetPath = target.getCanonicalPath();
                    if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
                        throw new IOException("Zip entry outside output directory: " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        target.mkdirs();
                    } else {
                        // A file listed before its directory entry, or with no directory entry at
                        // all, still gets its parent folders created here.
                        target.getParentFile().mkdirs();
                        try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                            byte[] buffer = new byte[8192];
                            int read;
                            while ((read = in.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                            }
                        }
                    }
                    // The percent counts entries, not bytes: with 3 entries this gives 33, 66,
                    // 100. The loop body runs only when there is at least one entry, so total is
                    // never zero here.
                    listener.onProgress(++done * 100 / total);
                }
            } catch (IOException e) {
                e.printStackTrace();
                listener.onFail();
                return;
            }
            listener.onComplete();
        }).start();
    }
}
