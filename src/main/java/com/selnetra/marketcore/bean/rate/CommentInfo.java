/*
 * A single user comment on an app, linking the text and its star rate to a package name, poster
 * name, post time and token.
 */
package com.selnetra.marketcore.bean.rate;

public class CommentInfo {

    private String content;
    private String name;
    private String pkg;
    /**
     * The post time is kept as an unparsed String.
     */
    private String post_time;
    /**
     * Whole-number rate, unlike the float average in AppRate; no range is enforced here.
     */
    private int rate;
    private String token;

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getPkg() {
        return pkg;
    }

    public String getPost_time() {
        return post_time;
    }

    public int getRate() {
        return rate;
    }

    public String getToken() {
        return token;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setPost_time(String post_time) {
        this.post_time = post_time;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
