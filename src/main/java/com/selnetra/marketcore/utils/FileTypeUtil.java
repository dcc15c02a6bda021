package com.selnetra.marketcore.utils;

public class FileTypeUtil {
    /** Whether the name after the URL's last dot is zip. */
    public static boolean isZip(String url) {
        return url != null && "zip".equals(url.substring(url.lastIndexOf(".") + 1));
    }
}
