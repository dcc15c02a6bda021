/*
 * Holds one game listing, filled from JSON by Gson in dumpInfo and written back with org.json in
 * dumpJson. Gson matches JSON keys to the declared field names and sets fields directly, so input
 * keys are gameName, game_id, isSpecial and so on, and absent keys leave null or 0. dumpJson
 * writes sixteen of the twenty fields, leaving out label, isSpecial, isReserve and reserveCount,
 * so a dumpJson then dumpInfo round trip resets those four to null or 0.
 */
package com.selnetra.marketcore.bean.base;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameInfo {

    private String gameName;

    /**
     * Boxed, so a rate absent from the JSON stays null; dumpJson then leaves out the "rate" key
     * because JSONObject.put drops null values.
     */
    private Double rate;

    /**
     * Uses the key game_id both for Gson input and in dumpJson, while the other fields use
     * camelCase keys.
     */
    private int game_id;  

    private String icon;

    private long apkSize;

    private String versionName;

    private int ratingCount;

    private String pkg;

    private String categoryName;

    private String url;

    private int categoryId;

    /**
     * A long here, so version codes above 2147483647 survive parsing, unlike the int versionCode
     * in AppInfo.
     */
    private long versionCode; 

    private String downloadCount;

    private int mod;

    private String link; 

    private int type;  

    /**
     * Gson fills this from a JSON array of strings; dumpJson never writes it.
     */
    private List<String> label; 

    /**
     * isSpecial, isReserve and reserveCount default to 0 when absent from the input and are not
     * written by dumpJson.
     */
    private int isSpecial;  
    
    private int isReserve; 
    
    private int reserveCount; 

    /**
     * Returns null for null or empty input. Otherwise it returns whatever Gson.fromJson
     * yields, with no further checks here.
     */
    public static GameInfo dumpInfo(String info) {
        if (TextUtils.isEmpty(info) || info == null) {
            return null;
        }
        GameInfo bean = new GameInfo();
        Gson jsonParser = new Gson();
        // Gson sets the fields itself without calling the setters and replaces the instance
        // created above; malformed JSON makes fromJson throw JsonSyntaxException, which is not
        // caught here.
        bean = jsonParser.fromJson(info,GameInfo.class);
        return bean;

    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public Double getRate() {
        return rate;
    }
    public void setRate(Double rate) {
        this.rate = rate;
    }
    public String getIcon() {
        return icon;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    public long getApkSize() {
        return apkSize;
    }
    public void setApkSize(long  apkSize) {
        this.apkSize = apkSize;
    }
    
    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    
    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getUrl() {
        return url;
    }

     public void setUrl(String url) {
        this.url = url;
    }

    
    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
    }

    public int getMod() {
        return mod;
    }

    public void setMod(int mod) {
        this.mod = mod;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGame_id() {
        return game_id;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public int getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(int isSpecial) {
        this.isSpecial = isSpecial;
    }
    
    public int getIsReserve() {
        return isReserve;
    }

    public void setIsReserve(int isReserve) {
        this.isReserve = isReserve;
    }
    
    public int getReserveCount() {
        return reserveCount;
    }

    public void setReserveCount(int reserveCount) {
        this.reserveCount = reserveCount;
    }

    /**
     * Returns "" when gameName is null; otherwise keys match the field names, so dumpInfo can read
     * the output back, apart from the four fields not written.
     */
    public String dumpJson(){
        if (gameName == null) {
            return "";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gameName",gameName);
            // A NaN or infinite rate makes put throw JSONException, which is caught below and
            // yields "".
            jsonObject.put("rate",rate);
            jsonObject.put("icon",icon);
            jsonObject.put("apkSize",apkSize);
            jsonObject.put("versionName",versionName);
            jsonObject.put("ratingCount",ratingCount);
            jsonObject.put("pkg",pkg);
            jsonObject.put("categoryName",categoryName);
            jsonObject.put("url",url);
            jsonObject.put("categoryId",categoryId);
            jsonObject.put("versionCode",versionCode);
            jsonObject.put("downloadCount",downloadCount);
            jsonObject.put("mod",mod);
            jsonObject.put("link",link);
            jsonObject.put("type",type);
            // Written under game_id, the same name Gson reads it from.
            jsonObject.put("game_id",game_id);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
