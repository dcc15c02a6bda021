package com.selnetra.marketcore.bean.EventBean;

/**
 * Carries the cache size text shown after a clear.
 */
public class ClearCacheEvent {
    private String cacheSize;

    public ClearCacheEvent(String cacheSize) {
        this.cacheSize = cacheSize;
    }

    public String getCacheSize() {
        return cacheSize;
    }
}
