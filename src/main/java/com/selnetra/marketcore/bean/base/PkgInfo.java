/*
 * Collects an installed app's details through setters and turns them into a JSONObject. With no
 * getters, dumpJson is the only way the values leave the object.
 */
package com.selnetra.marketcore.bean.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个已安装应用：名称、包名、版本，是否系统应用
 */
public class PkgInfo {

    private String appName;
    private String pkgName;
    private int versionCode;
    private String versionName;
    private boolean system;

    /**
     * Writes five snake_case keys. Under org.json, putting a null value removes that key, so a
     * null appName, pkgName or versionName leaves its key out.
     */
    public static JSONObject dumpJson(PkgInfo info) {
        JSONObject json = new JSONObject();
        try {
            json.put("app_name", info.appName);
            json.put("pkg_name", info.pkgName);
            json.put("version_name", info.versionName);
            json.put("version_code", info.versionCode);
            json.put("is_system", info.system);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }
}
