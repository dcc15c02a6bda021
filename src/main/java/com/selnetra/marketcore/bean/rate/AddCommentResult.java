package com.selnetra.marketcore.bean.rate;

/**
 * Answer to a posted comment or reply: error "0" on success, and msg.
 */
public class AddCommentResult {

    private String error;
    private String msg;

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }
}
