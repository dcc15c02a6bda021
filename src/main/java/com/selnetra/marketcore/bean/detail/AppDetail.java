/*
 * Holds one app's detail record as plain mutable state: each field has a matching getter and
 * setter, and classes in this package can also reach the fields directly. toString renders all the
 * fields for logging. No method checks or derives anything, so values stay exactly as the caller
 * or a deserializer set them, and no call order is required. Counts, the size and the rating use
 * int or float, while download_count and both time fields are kept as text.
 */
package com.selnetra.marketcore.bean.detail;

import java.util.List;

/**
 * Field names use snake_case while accessor names mix styles (getApkSize beside
 * getDownload_count), so a rename must touch the field and its accessors separately. The fields
 * have no access modifier, so other classes in this package can bypass the accessors.
 */
public class AppDetail {

    int         apk_size;
    String      app_icon;
    String      app_name;
    String      app_url;
    String      category;
    String      detail;
    String      developer;
    String      down_time;
    /**
     * Kept as a String, unlike the int counters around it, so sorting or comparing download totals
     * needs parsing first. A non-numeric value will not fail until that parse.
     */
    String      download_count;
    /**
     * The five per-score counters are independent ints; nothing in this class makes them add up to
     * rating_count or keeps them non-negative.
     */
    int         five_point_count;
    int         four_point_count;
    List <String> imgs;
    String      md5;
    String      modify_time;
    int         ont_point_count;
    String      pkg_name;
    float        rate;
    int         rating_count;
    int         three_point_count;
    int         two_point_count;
    String      version_name;
    int         version_code;
    String      video;

    public int getApkSize() {
        return apk_size;
    }

    public String getAppIcon() {
        return app_icon;
    }

    public String getAppName() {
        return app_name;
    }

    public String getAppUrl() {
        return app_url;
    }

    public String getCategory() {
        return category;
    }

    public String getDetail() {
        return detail;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getDownTime() {
        return down_time;
    }

    public String getDownload_count() {
        return download_count;
    }

    public int getFive_point_count() {
        return five_point_count;
    }

    public int getFour_point_count() {
        return four_point_count;
    }

    /**
     * Returns the stored list reference itself, so a caller that modifies it changes this object's
     * images too. It is null until setImgs runs.
     */
    public List <String> getImgs() {
        return imgs;
    }

    public String getMd5() {
        return md5;
    }

    public String getModifyTime() {
        return modify_time;
    }

    public int getOnt_point_count() {
        return ont_point_count;
    }

    public String getPkgName() {
        return pkg_name;
    }

    public float getRate() {
        return rate;
    }

    public int getRatingCount() {
        return rating_count;
    }

    public int getThree_point_count() {
        return three_point_count;
    }

    public int getTwo_point_count() {
        return two_point_count;
    }

    public int getVersionCode() {
        return version_code;
    }

    public String getVersionName() {
        return version_name;
    }

    public String getVideo() {
        return video;
    }

    public void setApkSize(int apk_size) {
        this.apk_size = apk_size;
    }

    public void setAppIcon(String app_icon) {
        this.app_icon = app_icon;
    }

    public void setAppName(String app_name) {
        this.app_name = app_name;
    }

    public void setAppUrl(String app_url) {
        this.app_url = app_url;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setDownTime(String down_time) {
        this.down_time = down_time;
    }

    public void setDownload_count(String download_count) {
        this.download_count = download_count;
    }

    public void setFive_point_count(int five_point_count) {
        this.five_point_count = five_point_count;
    }

    public void setFour_point_count(int four_point_count) {
        this.four_point_count = four_point_count;
    }

    /**
     * Stores the caller's list without copying it, so later changes to that list show through
     * getImgs and toString.
     */
    public void setImgs(List <String> imgs) {
        this.imgs = imgs;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setModifyTime(String modify_time) {
        this.modify_time = modify_time;
    }

    public void setOnt_point_count(int ont_point_count) {
        this.ont_point_count = ont_point_count;
    }

    public void setPkgName(String pkg_name) {
        this.pkg_name = pkg_name;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setRatingCount(int rating_count) {
        this.rating_count = rating_count;
    }

    public void setThree_point_count(int three_point_count) {
        this.three_point_count = three_point_count;
    }

    public void setTwo_point_count(int two_point_count) {
        this.two_point_count = two_point_count;
    }

    public void setVersionCode(int version_code) {
        this.version_code = version_code;
    }

    public void setVersionName(String version_name) {
        this.version_name = version_name;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    @Override
    public String toString() {
        // Concatenation prints an unset String field as the text null, so an app_name left null
        // shows as app_name='null', the same as a real name "null". imgs is printed with the
        // list's own toString. The field order differs from the declaration order, with
        // rating_count last.
        return "AppDetail{" +
                "apk_size=" + apk_size +
                ", app_name='" + app_name + '\'' +
                ", category='" + category + '\'' +
                ", developer='" + developer + '\'' +
                ", down_time='" + down_time + '\'' +
                ", download_count='" + download_count + '\'' +
                ", five_point_count=" + five_point_count +
                ", four_point_count=" + four_point_count +
                ", three_point_count=" + three_point_count +
                ", two_point_count=" + two_point_count +
                ", ont_point_count=" + ont_point_count +
                ", app_icon='" + app_icon + '\'' +
                ", md5='" + md5 + '\'' +
                ", modify_time='" + modify_time + '\'' +
                ", pkg_name='" + pkg_name + '\'' +
                ", rate=" + rate +
                ", app_url='" + app_url + '\'' +
                ", version_name='" + version_name + '\'' +
                ", version_code=" + version_code +
                ", detail='" + detail + '\'' +
                ", imgs=" + imgs +
                ", video='" + video + '\'' +
                ", rating_count=" + rating_count +
                '}';
    }
}
