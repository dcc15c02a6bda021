/*
 * Declares no state; receivers act on its type alone.
 */
package com.selnetra.marketcore.bean.EventBean;

public class UpdateVideoThumbEvent {

    /*
        更新视频列表中的当前视频thumb
     */
}
