package com.selnetra.marketcore.bean.GameInfo;

import com.selnetra.marketcore.bean.detail.AppSpecialDetail;

/**
 * One screenshot of a game ({"url": ...}); the same keys as AppSpecialDetail's ImgsBean.
 */
public class Imgs extends AppSpecialDetail.DataBean.ImgsBean {
}
