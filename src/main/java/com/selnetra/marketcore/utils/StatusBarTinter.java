/*
 * Sets the status bar colour of the activity's window, but only after
 * setStatusBarTintEnabled(true). A resource set while disabled is dropped and is not applied
 * later.
 */
package com.selnetra.marketcore.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar of an activity, once enabled.
 */
public class StatusBarTinter {
    private final Window window;
    private boolean enabled;

    public StatusBarTinter(Activity activity) {
        window = activity.getWindow();
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStatusBarTintResource(int colorRes) {
        // Below Lollipop this call does nothing.
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This flag has to be on for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // colorRes is a colour resource id, resolved through the window's context.
            window.setStatusBarColor(window.getContext().getResources().getColor(colorRes));
        }
    }
}
