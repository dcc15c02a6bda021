package com.selnetra.marketcore.bean.Community;

import com.selnetra.marketcore.bean.TestBean;

/**
 * One community post row; the same keys as TestBean's DataBean.
 */
public class PostItemBean extends TestBean.DataBean {
}
