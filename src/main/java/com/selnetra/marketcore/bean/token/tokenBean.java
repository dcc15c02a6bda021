/*
 * Carries a token result as plain strings: error and msg next to the user's token, name, nick name
 * and head icon. Every field is null until its setter runs, and the class has no logic beyond the
 * getters and setters.
 */
package com.selnetra.marketcore.bean.token;

public class tokenBean {
    private String error;
    private String headIcon;
    private String msg;
    private String name;
    private String nickName;
    private String token;

    public String getHeadIcon() {
        return headIcon;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getToken() {
        return token;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
