package com.selnetra.marketcore.bean.GifListBean;

import java.util.List;

/**
 * One GIF set: the image URLs in data.img.
 */
public class GIFDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> img;

        public List<String> getImg() {
            return img;
        }
    }
}
