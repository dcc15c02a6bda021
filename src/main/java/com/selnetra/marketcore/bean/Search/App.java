/*
 * Holds one listed app's data in private fields, each exposed by a plain getter and setter with no
 * checks. The only logic is in getRate, which turns an unset boxed rate into 0 so callers always
 * get a primitive double. Until a setter runs, the String fields stay null and the int fields stay
 * 0.
 */
package com.selnetra.marketcore.bean.Search;

public class App {
    private int apkSize;
    private int categoryId;
    private String categoryName;
    /**
     * Kept as text, not a number. Nothing here parses it, so a caller that needs arithmetic must
     * convert it and handle any value that is not numeric.
     */
    private String downloadCount;
    private String gameName;
    private String icon;
    private int mod;
    private String pkg;
    /**
     * Boxed Double, while setRate takes a primitive double and getRate returns one. setRate
     * autoboxes its argument, and getRate unboxes only after the null test.
     */
    private Double rate;
    private int ratingCount;
    private String url;
    private int versionCode;
    private String versionName;

    public int getApkSize() {
        return apkSize;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public String getGameName() {
        return gameName;
    }

    public String getIcon() {
        return icon;
    }

    public int getMod() {
        return mod;
    }

    public String getPkg() {
        return pkg;
    }

    /**
     * Returns the stored rate or falls back to 0. Before setRate runs it returns 0.0, and after
     * setRate(4.5) it returns 4.5, so callers cannot tell an unset rate from a real zero.
     */
    public double getRate() {
        // rate stays null until it is set
        return rate != null ? rate : 0;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public String getUrl() {
        return url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setApkSize(int apkSize) {
        this.apkSize = apkSize;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMod(int mod) {
        this.mod = mod;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
