/*
 * Carries two strings, nebula and time, set by the constructor. Both fields are package-private
 * and can also be changed through setters.
 */
package com.selnetra.marketcore.bean.EventBean;

public class OtherPersonEvent {
    /*
        查看个人信息
     */
    String nebula;
    String time;


    public OtherPersonEvent(String nebula, String time) {
        this.nebula = nebula;
        this.time = time;
    }

    public String getNebula() {
        return nebula;
    }

    public String getTime() {
        return time;
    }

    public void setNebula(String nebula) {
        this.nebula = nebula;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
