/*
 * Holds the home-page payload deserialized by Gson: a type code plus four lists named new, hot,
 * sell and video. The new, hot and sell entries share the same seven fields, and getHotGame,
 * getNewGame and getSellGame turn each list into a fresh list of GameInfo objects for code that
 * works with that common type. Video entries are only exposed as raw VideoBean objects. Any list
 * absent from the JSON stays null, and the raw getters hand back the stored lists themselves.
 */
package com.selnetra.marketcore.bean;

import com.selnetra.marketcore.bean.base.GameInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppIndexData {

    private int type;
    /**
     * The JSON key is "new", a Java keyword, so Gson maps it onto newX through this annotation;
     * getNewX and setNewX use the renamed field.
     */
    @SerializedName("new")
    private List<NewBean> newX;
    private List<HotBean> hot;
    private List<SellBean> sell;
    private List<VideoBean> video;

    @Override
    public String toString() {
        // The beans don't override toString, so list items print as class name and hash code
        // rather than their contents, and a null list prints as null.
        return "AppIndexData{" +
                "type=" + type +
                ", hot=" + hot +
                ", newX=" + newX +
                ", sell=" + sell +
                ", video=" + video +
                '}';
    }

    /**
     * One video entry; play_num is an int count, and create_time is kept as the raw JSON string
     * with no date parsing.
     */
    public static class VideoBean {

        private int video_id;
        private String title;
        private String summary;
        private String code;
        private String img;
        private int play_num;
        private String share_url;
        private String create_time;

        public String getCode() {
            return code;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getImg() {
            return img;
        }

        public int getPlay_num() {
            return play_num;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }

        public int getVideo_id() {
            return video_id;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setPlay_num(int play_num) {
            this.play_num = play_num;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }
    }

    /**
     * SellBean, NewBean and HotBean have identical fields but are separate types, so each list
     * needs its own conversion loop in the get...Game methods.
     */
    public static class SellBean {

        /**
         * gameId arrives as a string while GameInfo takes an int; the get...Game methods parse it
         * with Integer.parseInt.
         */
        private String gameId;
        private String gameName;
        private String icon;
        /**
         * downloadCount accepts any string, whereas ratingCount is an int, so a non-numeric JSON
         * value for ratingCount makes Gson throw for the whole payload.
         */
        private String downloadCount;
        private int ratingCount;
        private String pkg;
        private double rate;

        public String getDownloadCount() {
            return downloadCount;
        }

        public String getGameId() {
            return gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public String getIcon() {
            return icon;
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

        public void setDownloadCount(String downloadCount) {
            this.downloadCount = downloadCount;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setIcon(String icon) {
            this.icon = icon;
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
    }

    /**
     * Entry of the list read from the JSON key "new"; its fields match SellBean and HotBean.
     */
    public static class NewBean {

        private String gameId;
        private String gameName;
        private String icon;
        private String downloadCount;
        private int ratingCount;
        private String pkg;
        private double rate;

        public String getDownloadCount() {
            return downloadCount;
        }

        public String getGameId() {
            return gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public String getIcon() {
            return icon;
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

        public void setDownloadCount(String downloadCount) {
            this.downloadCount = downloadCount;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setIcon(String icon) {
            this.icon = icon;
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
    }

    /**
     * Entry of the hot list; getHotGame converts these into GameInfo.
     */
    public static class HotBean {

        private String gameId;
        private String gameName;
        private String icon;
        private String downloadCount;
        private int ratingCount;
        private String pkg;
        private double rate;

        public String getDownloadCount() {
            return downloadCount;
        }

        public String getGameId() {
            return gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public String getIcon() {
            return icon;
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

        public void setDownloadCount(String downloadCount) {
            this.downloadCount = downloadCount;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setIcon(String icon) {
            this.icon = icon;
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
    }

    public int getType() {
        return type;
    }

    public List<HotBean> getHot() {
        return hot;
    }

    /**
     * Builds a new list with one GameInfo per hot entry, in list order, copying seven fields.
     * Adding to or removing from the returned list leaves hot unchanged. hot must not be null, or
     * the for-each loop throws NullPointerException; an empty list gives an empty result.
     */
    public List<GameInfo> getHotGame(){
        List<GameInfo> gameInfos = new ArrayList<>();
        for (HotBean hotBean:
             hot) {
            GameInfo gameInfo = new GameInfo();
            // Integer.parseInt needs a decimal int string: "1024" becomes 1024, while null, "",
            // "12a" or a value beyond Integer.MAX_VALUE throws NumberFormatException. That aborts
            // the whole conversion, and entries already built are lost with it.
            gameInfo.setGame_id(Integer.parseInt(hotBean.getGameId()));
            gameInfo.setIcon(hotBean.getIcon());
            gameInfo.setGameName(hotBean.getGameName());
            gameInfo.setDownloadCount(hotBean.getDownloadCount());
            gameInfo.setRatingCount(hotBean.getRatingCount());
            gameInfo.setPkg(hotBean.getPkg());
            gameInfo.setRate(hotBean.getRate());
            gameInfos.add(gameInfo);
        }

        return  gameInfos;
    }

    /**
     * Same conversion as getHotGame but over newX, the list read from the JSON key "new"; the same
     * null-list and number rules apply.
     */
    public List<GameInfo> getNewGame(){
        List<GameInfo> gameInfos = new ArrayList<>();
        for (NewBean newBean:
                newX) {
            GameInfo gameInfo = new GameInfo();
            gameInfo.setGame_id(Integer.parseInt(newBean.getGameId()));
            gameInfo.setIcon(newBean.getIcon());
            gameInfo.setGameName(newBean.getGameName());
            gameInfo.setDownloadCount(newBean.getDownloadCount());
            gameInfo.setRatingCount(newBean.getRatingCount());
            gameInfo.setPkg(newBean.getPkg());
            gameInfo.setRate(newBean.getRate());
            gameInfos.add(gameInfo);
        }

        return  gameInfos;
    }

    /**
     * Same conversion over sell; a null sell list or a non-numeric gameId fails in the same way.
     */
    public List<GameInfo> getSellGame(){
        List<GameInfo> gameInfos = new ArrayList<>();
        for (SellBean sellBean:
                sell) {
            GameInfo gameInfo = new GameInfo();
            gameInfo.setGame_id(Integer.parseInt(sellBean.getGameId()));
            gameInfo.setIcon(sellBean.getIcon());
            gameInfo.setGameName(sellBean.getGameName());
            gameInfo.setDownloadCount(sellBean.getDownloadCount());
            gameInfo.setRatingCount(sellBean.getRatingCount());
            gameInfo.setPkg(sellBean.getPkg());
            gameInfo.setRate(sellBean.getRate());
            gameInfos.add(gameInfo);
        }

        return  gameInfos;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that modifies it changes this
     * object's state.
     */
    public List<NewBean> getNewX() {
        return newX;
    }

    public List<SellBean> getSell() {
        return sell;
    }

    public List<VideoBean> getVideo() {
        return video;
    }

    public void setHot(List<HotBean> hot) {
        this.hot = hot;
    }

    public void setNewX(List<NewBean> newX) {
        this.newX = newX;
    }

    public void setSell(List<SellBean> sell) {
        this.sell = sell;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideo(List<VideoBean> video) {
        this.video = video;
    }

}
