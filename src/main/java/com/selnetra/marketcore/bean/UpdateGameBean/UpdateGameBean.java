/*
 * Holds one response: a list of GameInfo records with an int error code and a text message,
 * exposed by accessors that store and return values as given. The nested AppInfoBean is a separate
 * flat holder of per-game fields; it is static, so it can be created without an enclosing
 * UpdateGameBean. The outer list holds GameInfo, not AppInfoBean, so the two shapes are filled
 * separately.
 */
package com.selnetra.marketcore.bean.UpdateGameBean;

import com.selnetra.marketcore.bean.base.GameInfo;

import java.util.List;

public class UpdateGameBean {

    /**
     * The list reference itself is stored and returned, so changes made through it after
     * setAppInfo or getAppInfo show up in this bean.
     */
    private List<GameInfo> appInfo;
    /**
     * Stays 0 until setError is called, so an unset bean reads the same as one whose code was set
     * to 0.
     */
    private int error;
    private String msg;

    public List<GameInfo> getAppInfo() {
        return appInfo;
    }

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public void setAppInfo(List<GameInfo> appInfo) {
        this.appInfo = appInfo;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * apkSize and versionCode are int here while GameInfo keeps them as long, so moving values
     * from a GameInfo needs a narrowing cast; for example 3000000000 becomes -1294967296.
     */
    public static class AppInfoBean {

        private int apkSize;
        private int categoryId;
        private String categoryName;
        /**
         * Kept as text; unlike AppInfo.setDownloadCount, this setter stores the value without
         * reformatting it.
         */
        private String downloadCount;
        private String gameName;
        private String icon;
        private int mod;
        private String pkg;
        /**
         * A primitive double that defaults to 0.0, whereas GameInfo uses a boxed Double that can
         * be null.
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
}
