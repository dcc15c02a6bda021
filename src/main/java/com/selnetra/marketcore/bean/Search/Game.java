/*
 * Holds one listed game's data in private fields behind plain getter and setter pairs, with no
 * checks, parsing or defaults beyond Java's own: String fields start null and numeric fields start
 * at 0. The fields mirror App, except that rate is a primitive double here.
 */
package com.selnetra.marketcore.bean.Search;

public class Game {
    /**
     * An int, so sizes above 2,147,483,647 cannot be stored; a larger long cast to int for
     * setApkSize wraps around.
     */
    private int apkSize;
    private int categoryId;
    private String categoryName;
    /**
     * Text, unlike the int counts beside it. A caller that needs a number must parse it and cope
     * with values that do not parse.
     */
    private String downloadCount;
    private String gameName;
    private String icon;
    private int mod;
    private String pkg;
    /**
     * Primitive, so it reads as 0.0 before setRate runs, which matches the fallback App.getRate
     * applies to its boxed rate. An unset rate and a real 0 look the same.
     */
    private double rate;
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

    public double getRate() {
        return rate;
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
