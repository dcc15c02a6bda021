/*
 * Wraps a response carrying msg, an error code and a list of GameInfo entries, with plain
 * accessors and no checks.
 */
package com.selnetra.marketcore.bean.detail;

import com.selnetra.marketcore.bean.base.GameInfo;

import java.util.List;

public class Correlation {

    private String msg;
    /**
     * A String, unlike the int error in Comment, so compare it with equals.
     */
    private String error;
    private List <GameInfo> data;

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public List <GameInfo> getData() {
        return data;
    }

    public void setData(List <GameInfo> data) {
        this.data = data;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
