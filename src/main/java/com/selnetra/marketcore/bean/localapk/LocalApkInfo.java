/*
 * Describes an APK file: its name, size, version, package name, icon, ApkabsPath and whether it is
 * installed. It is a plain holder with getters and setters and no logic of its own.
 */
package com.selnetra.marketcore.bean.localapk;

import android.graphics.drawable.Drawable;

public class LocalApkInfo {
    private String apkName;
    /**
     * The size is an int, so a value above Integer.MAX_VALUE bytes (about 2 GB) cannot be stored.
     */
    private int apkSize;
    private String version;

    /**
     * 本地apk的type 为 "apk"
     */
    private String type = "apk";
    /**
     * Starts false and changes only through setInstall; nothing here checks the device.
     */
    private boolean isInstall = false;
    /**
     * Holds the Drawable object itself, not a resource id or a path.
     */
    private Drawable icon;
    private String packageName;
    private String ApkabsPath;

    public String getApkName() {
        return apkName;
    }

    public int getApkSize() {
        return apkSize;
    }

    public String getApkabsPath() {
        return ApkabsPath;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public boolean isInstall() {
        return isInstall;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public void setApkSize(int apkSize) {
        this.apkSize = apkSize;
    }

    public void setApkabsPath(String apkabsPath) {
        ApkabsPath = apkabsPath;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setInstall(boolean install) {
        isInstall = install;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
