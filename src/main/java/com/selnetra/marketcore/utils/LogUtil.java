/*
 * Logging stub: log accepts a tag and a message and discards both.
 */
package com.selnetra.marketcore.utils;

public class LogUtil {
    private static int maxLength = 2000;
    public static void log(String tag,String msg) {
        // 不输出日志
    }
}
