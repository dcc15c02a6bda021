/*
 * Wraps a list of ReplyCommentInfo entries together with the response's error and msg strings.
 */
package com.selnetra.marketcore.bean.replyCommentBean;

import java.util.List;

public class ReplyCommentBean {

    private String error;
    private String msg;
    private List<ReplyCommentInfo> res;

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself, which is null until setRes is called.
     */
    public List<ReplyCommentInfo> getRes() {
        return res;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRes(List<ReplyCommentInfo> res) {
        this.res = res;
    }
}
