/*
 * Wraps the followed games as a list of GameInfo under data, in the order the response gives them.
 */
package com.selnetra.marketcore.bean.attentionGame;

import com.selnetra.marketcore.bean.base.GameInfo;

import java.util.List;

/**
 * The games the user follows.
 */
public class AttentionListBean {

    private List<GameInfo> data;

    public List<GameInfo> getData() {
        return data;
    }
}
