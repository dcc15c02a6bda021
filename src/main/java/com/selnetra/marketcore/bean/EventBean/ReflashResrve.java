/*
 * Carries two int values, IsReserve and ReserveCount, fixed at construction and replaceable
 * through setters.
 */
package com.selnetra.marketcore.bean.EventBean;

public class ReflashResrve {
    
    private int IsReserve;
    private int ReserveCount;

    public ReflashResrve(int isReserve, int reserveCount) {
        // These assignments need no this prefix because the capitalised fields differ in case from
        // the lowercase parameters.
        IsReserve = isReserve;
        ReserveCount = reserveCount;
    }

    public int getIsReserve() {
        return IsReserve;
    }

    public int getReserveCount() {
        return ReserveCount;
    }

    public void setIsReserve(int isReserve) {
        IsReserve = isReserve;
    }

    public void setReserveCount(int reserveCount) {
        ReserveCount = reserveCount;
    }
}
