/*
 * Maps the integer download state codes onto a coarse enum, a progress percentage and the label
 * for an app's action button. getStatusDesc combines the code with whether the app is installed,
 * has an update, ships as an APK plus OBB pair, or is being installed. Codes 0 to 11 are handled
 * by switches or if-chains. getDownloadList passes through the downloader's full task list.
 */
package com.selnetra.marketcore.utils;

import android.content.Context;

import com.selnetra.marketcore.Logger;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.utils.filedownloader.DownloadTask;
import com.selnetra.marketcore.utils.filedownloader.FileDownloader;

import java.io.File;
import java.util.List;

public class DownloadStatusUtil {

    public enum DownloadStatus {
        error,
        ing,
        finishi,
        delete,
        pause,
        install
    }

    /**
     * 计算百分比
     */
    public static float getProgress(Context context, int mStatus, DownloadTask task) {
        float progress = 0;
        // Only code 4 yields a value; every other code gives 0. For example, 512 of 2048 bytes
        // gives 25.0. The division is done in double, so a total of 0 gives NaN or Infinity
        // instead of throwing.
        switch (mStatus) {
            case 4:
                double percentage = task.getDownloadedBytes() / (double) task.getTotalBytes();
                progress = (float) percentage * 100;
                break;
        }
        return progress;
    }

    public static DownloadStatus getStatus(int downloadStatus) {
        // Codes 1 to 4 and 9 count as in progress. Codes 0, 7 and 10, and any unlisted code, fall
        // back to error.
        if (downloadStatus == 0 || downloadStatus == 7) {
            return DownloadStatus.error;
        } else if (downloadStatus == 8) {
            return DownloadStatus.delete;
        } else if (downloadStatus == 1 || downloadStatus == 2 || downloadStatus == 3 || downloadStatus == 4 || downloadStatus == 9) {
            return DownloadStatus.ing;
        } else if (downloadStatus == 6) {
            return DownloadStatus.pause;
        } else if (downloadStatus == 5) {
            return DownloadStatus.finishi;
        } else if (downloadStatus == 11) {
            return DownloadStatus.install;
        } else {
            return DownloadStatus.error;
        }
    }

    /**
     * 获取应用的下载状态显示
     */
    public static String getStatusDesc(Context context, int mStatus, DownloadTask task,
                                       boolean hasAPP,
                                       boolean hasUpdate,
                                       boolean mIsSplist, String packageName,
                                       int isInstall) {
        String status = "";
        Logger.info("GetStatusDesc", "mStatus=" + mStatus + "/update=" + hasUpdate);
        // Codes 0, 1 and 4 set status and break to the final return; the other cases return
        // directly. Codes without a case, and code 10 when the app is absent, return an empty
        // string.
        switch (mStatus) {
            case 0:
                status = context.getResources().getString(R.string.Unknown);
                break;
            case 1:
                status = context.getResources().getString(R.string.Wait___);
                break;
            case 2:
            case 3:
                return context.getResources().getString(R.string.Connecting___);
            case 4:
                double percentage = task.getDownloadedBytes() / (double) task.getTotalBytes();
                float progress = (float) percentage * 100;
                // The percentage is truncated, not rounded, so 2047 of 2048 bytes shows "99%".
                status = (int) progress + "%";
                break;
            case 5:
                if (hasAPP) {
                    if (hasUpdate) {
                        return context.getResources().getString(R.string.Install);
                    } else {
                        return context.getResources().getString(R.string.Open);
                    }
                } else {
                    if (mIsSplist) {
                        // Both paths are built by removing this app's package name from its own
                        // OBB directory path and appending the target package, so they point at
                        // siblings named after packageName. Install is shown only when the APK,
                        // the OBB folder and a non-empty stored value for packageName all exist;
                        // otherwise the zip label is shown.
                        File apkPath = new File(context.getObbDir().getAbsolutePath().replace(context.getPackageName(), "") + packageName + ".apk");
                        File obbPath = new File(context.getObbDir().getAbsolutePath().replace(context.getPackageName(), "") + packageName);
                        String isObbInstall = ShareprefrenceUtil.getInstance(context).getString(packageName);
                        if (apkPath.exists() && obbPath.exists() && !isObbInstall.isEmpty()) {
                            return context.getResources().getString(R.string.Install);
                        } else {
                            return context.getResources().getString(R.string.zip);
                        }
                    } else if (isInstall == 0) {
                        return context.getResources().getString(R.string.Done);
                    } else {
                        //由于安装刷新的时候也会到这里，所以这里要定制逻辑，如果是安装中要显示安装中
                        // 判断包名是否是安装中
                        if (PackageUtils.getInstallingPkgs().containsKey(task.getPackageName())) {
                            return context.getResources().getString(R.string.Installing);
                        } else {
                            return context.getResources().getString(R.string.Install);
                        }
                    }
                }
            case 6:
                return context.getResources().getString(R.string.Continue);
            case 7:
            case 8:
                if (hasAPP) {
                    return context.getResources().getString(R.string.Open);
                } else {
                    return context.getResources().getString(R.string.Download);
                }
            case 9:
                return context.getResources().getString(R.string.Try);
            case 10:
                if (hasAPP) {
                    if (hasUpdate) {
                        // For an update, an already downloaded file at the task's path means
                        // Install is offered. Otherwise the update label is stored in status and
                        // returned after the break.
                        File updateFile = new File(task.getFilePath());
                        if (updateFile.exists()) {
                            return context.getResources().getString(R.string.Install);
                        } else {
                            status = context.getResources().getString(R.string.UpdateNew);
                        }
                    } else {
                        return context.getResources().getString(R.string.Open);
                    }
                }
                break;
            case 11:
                return context.getResources().getString(R.string.Installing);
        }
        return status;
    }


    public static List<DownloadTask> getDownloadList(){
        return FileDownloader.getAllTasks();
    }
}
