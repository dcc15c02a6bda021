package com.selnetra.marketcore.utils;

import com.selnetra.marketcore.db.entity.StaticInfo;

/**
 * Notes downloads in the local stats log (StaticInfo) that UpdateService uploads.
 */
public class StatsManager {
    private static final StatsManager INSTANCE = new StatsManager();

    public static StatsManager getInstance() {
        return INSTANCE;
    }

    public void reportDownload(String url, int gameId) {
        StaticInfo staticInfo = new StaticInfo();
        staticInfo.setStaticData("mod/" + gameId + "/" + url);
        staticInfo.save();
    }
}
