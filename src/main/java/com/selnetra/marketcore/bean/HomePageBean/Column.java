package com.selnetra.marketcore.bean.HomePageBean;

import com.selnetra.marketcore.bean.base.GameInfo;

import java.util.List;

/**
 * Titled game column of the home page; its games come under appInfo.
 */
public class Column extends com.selnetra.marketcore.bean.tab.Column {

    private List<GameInfo> appInfo;

    public List<GameInfo> getAppInfo() {
        return appInfo;
    }
}
