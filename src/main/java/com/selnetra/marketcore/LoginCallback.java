package com.selnetra.marketcore;

/**
 * Result of the coin login: the signed-in week day and whether to show the sign-in dialog, or an
 * error code with a message.
 */
public interface LoginCallback {
    void showSignInDialog(Integer weekNum, int is_sign);
    void onLoginError(Integer code, String msg);
}
