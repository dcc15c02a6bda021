/*
 * Has no fields or methods, so the type itself is the whole message.
 */
package com.selnetra.marketcore.bean.EventBean;

public class ReflashAllEvent {

    /*
     * 刷新各种列表
     */
}
