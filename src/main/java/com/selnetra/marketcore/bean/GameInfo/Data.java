/*
 * Holds the fields of one game listing, each exposed through a plain getter and setter with no
 * checks. dumpJson is the only method with logic: it writes eleven of the fields into a JSON
 * object under camelCase keys and returns the object's text. Both a null game name and a JSON
 * error yield an empty string. The fields developer, detail, video, md5, modify_time, gameInfo,
 * business, imgs and mod never reach that output.
 */
package com.selnetra.marketcore.bean.GameInfo;

import com.selnetra.marketcore.bean.Search.Business;
import com.selnetra.marketcore.bean.base.GameInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Data {

    private int categoryId;

    private float rate;

    private String developer;

    private String categoryName;

    private String url;

    private String pkg;

    private int apk_size;

    private String version;

    /**
     * Kept as a String, so dumpJson emits it as a JSON string rather than a number, unlike apkSize
     * and versionCode.
     */
    private String download_count;

    private String game_name;

    private String md5;

    private String modify_time;

    private String detail;

    private String video;

    private int version_code;

    /**
     * Not serialized by dumpJson; it is reachable only through getGameInfo and setGameInfo.
     */
    private GameInfo gameInfo;

    /**
     * getBusiness and getImgs return the stored list itself, so changes a caller makes to it show
     * up in this object.
     */
    private List<Business> business;

    private List<Imgs> imgs;

    private String app_icon;

    private String mod;

    /**
     * Builds the JSON field by field. For example, game_name "Chess", rate 4.5 and apk_size 2048
     * yield text containing "gameName":"Chess", "rate":4.5 and "apkSize":2048, alongside the other
     * eight keys.
     */
    public String dumpJson() {
        // A null game name is treated as an unfilled object, so the method returns an empty string
        // before building anything; callers cannot tell this case from the failure case below.
        if(game_name == null) {
            return "";
        }
        JSONObject json = new JSONObject();

        try {
            json.put("gameName", game_name);
            // rate is a float widened to double, so 0.1f comes out as 0.10000000149011612.
            // org.json rejects NaN or infinite numbers with a JSONException, which is handled by
            // the catch below.
            json.put("rate", rate);
            json.put("icon", app_icon);
            json.put("apkSize", apk_size);
            json.put("versionName", version);
            json.put("pkg", pkg);
            json.put("categoryName", categoryName);
            json.put("url", url);
            json.put("categoryId", categoryId);
            json.put("versionCode", version_code);
            json.put("downloadCount", download_count);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public int getApk_size() {
        return apk_size;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public List<Business> getBusiness() {
        return business;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDetail() {
        return detail;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getDownload_count() {
        return download_count;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public String getGame_name() {
        return game_name;
    }

    public List<Imgs> getImgs() {
        return imgs;
    }

    public String getMd5() {
        return md5;
    }

    public String getMod() {
        return mod;
    }

    public String getModify_time() {
        return modify_time;
    }

    public String getPkg() {
        return pkg;
    }

    public float getRate() {
        return rate;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public int getVersion_code() {
        return version_code;
    }

    public String getVideo() {
        return video;
    }

    public void setApk_size(int apk_size) {
        this.apk_size = apk_size;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public void setBusiness(List<Business> business) {
        this.business = business;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setDownload_count(String download_count) {
        this.download_count = download_count;
    }

    /**
     * The parameter shares its name with the GameInfo type and differs in case from the field, so
     * this assignment reaches gameInfo without a this prefix.
     */
    public void setGameInfo(GameInfo GameInfo) {
        gameInfo = GameInfo;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setImgs(List<Imgs> imgs) {
        this.imgs = imgs;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMod(String mod) {
        this.mod = mod;
    }

    public void setModify_time(String modify_time) {
        this.modify_time = modify_time;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
