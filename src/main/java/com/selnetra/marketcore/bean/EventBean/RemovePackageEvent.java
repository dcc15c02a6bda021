package com.selnetra.marketcore.bean.EventBean;

/**
 * Posted when a package is removed from the device.
 */
public class RemovePackageEvent {
    private String pkg;

    public RemovePackageEvent(String pkg) {
        this.pkg = pkg;
    }

    public String getPkg() {
        return pkg;
    }
}
