package com.selnetra.marketcore.bean.Community;

import com.selnetra.marketcore.bean.TestBean;
import com.selnetra.marketcore.bean.pageInfo.PageInfo;

import java.util.List;

/**
 * Popular feed: one page of posts, its paging block and the community bar.
 */
public class CommunityV2Bean {

    private PagingBean paging;
    private List<DataBean> data;
    private List<CommunityListBean> communityList;

    public List<CommunityListBean> getCommunityList() {
        return communityList;
    }

    public List<DataBean> getData() {
        return data;
    }

    public PagingBean getPaging() {
        return paging;
    }

    public static class PagingBean extends PageInfo {
    }

    /**
     * One post (TestBean's DataBean keys; postType 0 big, 1 top, 2 official, 3 top official,
     * 4 recommended communities). A postType 4 row carries its communities in communityList.
     */
    public static class DataBean extends TestBean.DataBean {

        private List<CommunityListBean> communityList;

        public List<CommunityListBean> getCommunityList() {
            return communityList;
        }
    }

    /**
     * One community: id (a string, sent on as community_id), name (plate) and icon. selected marks
     * the one chosen in the category bar.
     */
    public static class CommunityListBean {

        private String id;
        private String plate;
        private String icon;
        private boolean selected;

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getPlate() {
            return plate;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
