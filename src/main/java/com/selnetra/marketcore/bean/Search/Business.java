/*
 * Holds one business entry: plain String fields plus two lists, all set and read through unchecked
 * accessors, with every field null until its setter runs.
 */
package com.selnetra.marketcore.bean.Search;

import java.util.List;

public class Business {
    private String banner_type;
    private String business_id;
    private String country_code;
    /**
     * setCurl and setNurl store the caller's own list, and the getters hand back that same
     * instance, so a change made through either side shows up in the other.
     */
    private List<String> curl;
    private String img;
    private List<String> nurl;
    private String url;

    public String getBanner_type() {
        return banner_type;
    }

    public String getBusiness_id() {
        return business_id;
    }

    public String getCountry_code() {
        return country_code;
    }

    public List<String> getCurl() {
        return curl;
    }

    public String getImg() {
        return img;
    }

    public List<String> getNurl() {
        return nurl;
    }

    public String getUrl() {
        return url;
    }

    public void setBanner_type(String banner_type) {
        this.banner_type = banner_type;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setCurl(List<String> curl) {
        this.curl = curl;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setNurl(List<String> nurl) {
        this.nurl = nurl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
