/*
 * Groups three result lists: the app and game lists share the GameInfo element type, and the
 * business list holds Business entries. Each list is null until its setter stores one, and the
 * stored list is returned as is.
 */
package com.selnetra.marketcore.bean.Search;

import com.selnetra.marketcore.bean.base.GameInfo;

import java.util.List;

public class Data {

    private List<GameInfo> app;
    private List<Business> business;
    private List<GameInfo> game;

    public List<GameInfo> getApp() {
        return app;
    }

    public List<Business> getBusiness() {
        return business;
    }

    public List<GameInfo> getGame() {
        return game;
    }

    public void setApp(List<GameInfo> app) {
        this.app = app;
    }

    public void setBusiness(List<Business> business) {
        this.business = business;
    }

    public void setGame(List<GameInfo> game) {
        this.game = game;
    }
}
