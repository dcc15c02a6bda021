package com.selnetra.marketcore.utils;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {
    /** Counts event for the named item, with where it was opened from. */
    public static void logEvent(Context context, String name, String event, String source) {
        Map<String, Object> kv = new HashMap<String, Object>();
        kv.put("source", source);
        TCAgent.onEvent(context, event, name, kv);
    }
}
