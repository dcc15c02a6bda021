/*
 * Wraps the full community list. DataBean adds nothing to CommunityV2Bean.CommunityListBean, so
 * each entry also has its selected flag.
 */
package com.selnetra.marketcore.bean.Community;

import java.util.List;

/**
 * Every community (id, plate, icon).
 */
public class CommunityAllNewBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends CommunityV2Bean.CommunityListBean {
    }
}
