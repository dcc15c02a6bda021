/*
 * Carries no data; its nested LoginEvent is a separate, non-static inner type.
 */
package com.selnetra.marketcore.bean.EventBean;

public class LoginoutEvent {
    class LoginEvent {
    }
}
