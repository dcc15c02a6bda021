/*
 * Holds one app listing and converts it to and from a snake_case JSON string with org.json.
 * dumpInfo parses text into a new instance through the setters, so the download count passes
 * through StringUtil.formatCountPrefix on the way in; dumpJson writes the stored fields back under
 * the same keys. Eight keys are required on parse and four (group, category, version_code,
 * version_name) are optional. Failures print a stack trace and give null from dumpInfo or "" from
 * dumpJson.
 */
package com.selnetra.marketcore.bean.base;

import android.text.TextUtils;

import com.selnetra.marketcore.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo {

    private String appName;
    private String pkgName;
    private double rate;
    private String appIcon;
    private String appUrl;
    private long apkSize;
    private int ratingCount;
    private String downloadCount;
    private int group;
    private String category;
    private String versionName;
    private int versionCode;

    /**
     * Returns null for null or empty text and for any JSONException, such as malformed JSON, a
     * missing required key, or a value that cannot be coerced, e.g. "rate":"abc".
     */
    public static AppInfo dumpInfo(String info) {
        if (TextUtils.isEmpty(info) || info == null) {
            return null;
        }
        AppInfo bean = new AppInfo();
        try {
            JSONObject jsonObject = new JSONObject(info);
            bean.setAppName(jsonObject.getString("app_name"));
            bean.setPkgName(jsonObject.getString("pkg_name"));
            bean.setRate(jsonObject.getDouble("rate"));
            bean.setAppIcon(jsonObject.getString("app_icon"));
            bean.setAppUrl(jsonObject.getString("app_url"));
            // Read as long, so sizes above the int range are kept whole.
            bean.setApkSize(jsonObject.getLong("apk_size"));
            bean.setRatingCount(jsonObject.getInt("rating_count"));
            // Goes through setDownloadCount, so the stored value is the formatCountPrefix result,
            // not the raw JSON text.
            bean.setDownloadCount(jsonObject.getString("download_count"));
            // optInt gives 0 and optString gives "" when a key is absent, so a missing group reads
            // the same as group 0.
            bean.setGroup(jsonObject.optInt("group"));
            bean.setCategory(jsonObject.optString("category"));
            bean.setVersionCode(jsonObject.optInt("version_code"));
            bean.setVersionName(jsonObject.optString("version_name"));
            return bean;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public long getApkSize() {
        return apkSize;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    /**
     * Every assignment, including the one from dumpInfo, stores the formatted form;
     * getDownloadCount never returns the raw argument.
     */
    public void setDownloadCount(String downloadCount) {
        this.downloadCount = StringUtil.formatCountPrefix(downloadCount);
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        return "AppInfo{" +
                "appName='" + appName + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", rate=" + rate +
                ", appIcon='" + appIcon + '\'' +
                ", appUrl='" + appUrl + '\'' +
                ", apkSize=" + apkSize +
                ", ratingCount=" + ratingCount +
                ", downloadCount='" + downloadCount + '\'' +
                ", group=" + group +
                ", category='" + category + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionCode=" + versionCode +
                '}';
    }

    /**
     * Returns "" when appName is null. JSONObject.put drops a key whose value is null, so a null
     * pkgName leaves no pkg_name in the output, and dumpInfo needs that key to parse it back.
     */
    public String dumpJson(){
        if (appName == null) {
            return "";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_name",appName);
            jsonObject.put("pkg_name",pkgName);
            // put throws JSONException for a NaN or infinite rate, which lands in the catch and
            // yields "".
            jsonObject.put("rate",rate);
            jsonObject.put("app_icon",appIcon);
            jsonObject.put("app_url",appUrl);
            jsonObject.put("apk_size",apkSize);
            jsonObject.put("rating_count",ratingCount);
            // Writes the already formatted count, so parsing the result with dumpInfo runs
            // formatCountPrefix on it a second time.
            jsonObject.put("download_count",downloadCount);
            jsonObject.put("group",group);
            jsonObject.put("category",category);
            jsonObject.put("version_code",versionCode);
            jsonObject.put("version_name",versionName);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
