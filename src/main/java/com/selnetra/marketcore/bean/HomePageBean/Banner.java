package com.selnetra.marketcore.bean.HomePageBean;

/**
 * Banner entry of the home page; the same keys as tab.Banner.
 */
public class Banner extends com.selnetra.marketcore.bean.tab.Banner {
}
