/*
 * Resolves app storage locations and deletes single files.
 */
package com.selnetra.marketcore.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * 文件根路径
     */
    public static File getExternalFilesDir(Context context) {
        return context.getExternalFilesDir("");
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Returns false without deleting anything when the path is missing or is a directory.
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * files 根路径
     */
    public static String getFilesDirPath(Context context) {
        File dir = context.getExternalFilesDir("");
        // Falls back to internal storage when external storage is unavailable, then appends a
        // files subfolder to whichever base was chosen.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.toString() + File.separator + "files";
    }
}
