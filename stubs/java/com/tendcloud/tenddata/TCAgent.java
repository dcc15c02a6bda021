package com.tendcloud.tenddata;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for TalkingData analytics' TCAgent (no registry serves it): the members the app calls,
 * accepting their arguments and sending nothing anywhere.
 */
public class TCAgent {

    public static void onRegister(String accountId, TDAccount.AccountType type, String name) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> params) {
    }
}
