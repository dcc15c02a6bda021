package com.selnetra.marketcore.bean.GifListBean;

import com.selnetra.marketcore.bean.pageInfo.PageInfo;

import java.util.List;

/**
 * One page of the GIF list with its paging block.
 */
public class GifListBean {

    private List<DataBean> data;
    private PagingBean paging;

    public List<DataBean> getData() {
        return data;
    }

    public PagingBean getPaging() {
        return paging;
    }

    public static class PagingBean extends PageInfo {
    }

    /**
     * One GIF set: id (asked for by fetchGifDetail), cover image and the count shown on it.
     */
    public static class DataBean {

        private int id;
        private String img;
        private String number;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getNumber() {
            return number;
        }
    }
}
