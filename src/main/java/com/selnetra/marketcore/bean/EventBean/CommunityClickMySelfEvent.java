/*
 * Has no fields or methods; its type alone is the signal.
 */
package com.selnetra.marketcore.bean.EventBean;

public class CommunityClickMySelfEvent {

}
