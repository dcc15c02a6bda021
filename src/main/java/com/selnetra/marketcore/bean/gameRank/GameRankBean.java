/*
 * Holds a ranking response: a count, an error code, a message and a list of raw ResBean entries.
 * getRes does not return that list. Instead it builds a new list of GameInfo objects, copying nine
 * fields from each entry, so callers work with GameInfo while the raw entries stay inside the
 * bean.
 */
package com.selnetra.marketcore.bean.gameRank;

import com.selnetra.marketcore.bean.base.GameInfo;

import java.util.ArrayList;
import java.util.List;

public class GameRankBean {

    private int count;
    private int error;
    private String msg;
    private List<ResBean> res;

    public int getCount() {
        return count;
    }

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * A new list is built on every call, so adding to or removing from the result leaves res
     * unchanged, and entry order follows res. Any GameInfo field not copied here keeps whatever a
     * new GameInfo starts with.
     */
    public List<GameInfo> getRes() {
        List<GameInfo> listGame = new ArrayList<>();
        // A missing res gives an empty list rather than null, so callers can iterate without a
        // null check.
        if (res == null) return listGame;
        for (ResBean resBean : res
                ) {
            GameInfo gameInfo = new GameInfo();
            gameInfo.setIcon(resBean.getIcon());
            gameInfo.setUrl(resBean.getUrl());
            gameInfo.setGameName(resBean.getGameName());
            gameInfo.setApkSize(resBean.getApkSize());
            gameInfo.setDownloadCount(resBean.getDownloadCount());
            gameInfo.setRatingCount(resBean.getRatingCount());
            gameInfo.setIsSpecial(resBean.getIsSpecial());
            gameInfo.setCategoryName(resBean.getCategoryName());
            gameInfo.setPkg(resBean.getPkg());
            listGame.add(gameInfo);
        }
        return listGame;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRes(List<ResBean> res) {
        this.res = res;
    }

    /**
     * One raw ranking entry as it comes from the response; getRes reads each of its getters to
     * fill a GameInfo.
     */
    public static class ResBean {

        private String gameName;
        private String icon;
        private String url;
        /**
         * Boxed Long, so the size can be null when the response omits it; getRes hands the
         * getter's result straight to setApkSize.
         */
        private Long apkSize;
        /**
         * Kept as a String, not a number, and copied to GameInfo without parsing.
         */
        private String downloadCount;
        private int ratingCount;
        /**
         * Plain int flag, copied to GameInfo through setIsSpecial.
         */
        private int isSpecial;
        private String categoryName;
        private String pkg;

        public Long getApkSize() {
            return apkSize;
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

        public int getIsSpecial() {
            return isSpecial;
        }

        public String getPkg() {
            return pkg;
        }

        public int getRatingCount() {
            return ratingCount;
        }

        public String getUrl() {
            return url;
        }

        public void setApkSize(Long apkSize) {
            this.apkSize = apkSize;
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

        public void setIsSpecial(int isSpecial) {
            this.isSpecial = isSpecial;
        }

        public void setPkg(String pkg) {
            this.pkg = pkg;
        }

        public void setRatingCount(int ratingCount) {
            this.ratingCount = ratingCount;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
