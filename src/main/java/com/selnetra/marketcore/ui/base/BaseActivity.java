/*
 * Base activity for the app's screens. On API 19 and above it tints the status bar with the
 * colorStyle color before the framework's own onCreate runs. Subclasses call super.onCreate first
 * and only then set their content view.
 */
package com.selnetra.marketcore.ui.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.utils.StatusBarTinter;

public class BaseActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarTinter tintManager = new StatusBarTinter(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorStyle);
        }
        super.onCreate(savedInstanceState);

    }
}
