package com.selnetra.marketcore.utils;

import android.util.Patterns;

/**
 * The formats the register, login and post screens accept.
 */
public class InputValidator {
    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** 6 to 16 letters and digits. */
    public static boolean isValidPassword(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,16}");
    }

    /** 4 to 16 letters and digits. */
    public static boolean isValidUsername(String username) {
        return username != null && username.matches("[A-Za-z0-9]{4,16}");
    }

    public static boolean isValidLink(String link) {
        return link != null && Patterns.WEB_URL.matcher(link).matches();
    }
}
