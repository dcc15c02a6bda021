/*
 * Wraps a PopupWindow built from a Builder and can dim an activity while the popup is shown. The
 * builder collects layout, size, focus and dim settings, and the constructor inflates the layout
 * and configures the window. show places the popup and lowers the activity window's alpha. dismiss
 * and the onDismiss callback both set the alpha back to 1.
 */
package com.selnetra.marketcore.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupDialog implements PopupWindow.OnDismissListener {

    private Context context;
    private PopupWindow popupWindow;
    private View contentView = null;

    private Activity activity;
    private float dimAmount;

    /**
     * Fields left unset keep Java defaults: 0 size, no focus, no outside touch and no dimming.
     * setContext must be called before build, because the constructor inflates the layout with
     * that context.
     */
    public static class Builder {
        private Context context;
        private int layoutId;
        private int width;
        private int height;
        private boolean focusable;
        private boolean outsideTouchable;
        private int animationStyle;
        private float dimAmount;
        private Activity activity;

        public Builder() {

        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }


        /**
         * 设置半透明的 dim 效果
         *
         * @param dimAmount 0 到 1
         */
        public Builder setDimActivity(Activity activity, float dimAmount) {
            // Dimming applies only to values strictly between 0 and 1. The value becomes the
            // activity window's alpha, so 0.5 makes the whole window half transparent.
            this.activity = activity;
            this.dimAmount = dimAmount;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupDialog build() {
            return new PopupDialog(this);
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

    }

    public PopupDialog(Builder builder) {
        this.context = builder.context;
        // The layout is inflated with a null root, so layout params on its root view are not
        // applied; the popup size comes from the builder instead.
        this.contentView = LayoutInflater.from(context).inflate(builder.layoutId, null);
        // A 0 width or height makes both dimensions WRAP_CONTENT, so a single explicit size on its
        // own is dropped.
        if (builder.width == 0 || builder.height == 0) {
            builder.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            builder.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        this.popupWindow = new PopupWindow(contentView, builder.width, builder.height, builder.focusable);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(builder.animationStyle);//设置动画
        // Out-of-range dim values leave activity null, which turns off every alpha change in show,
        // dismiss and onDismiss.
        if (builder.dimAmount > 0f && builder.dimAmount < 1) {
            this.activity = builder.activity;
            this.dimAmount = builder.dimAmount;
        }
        // Registering itself lets any dismissal, such as an outside touch, restore the alpha, not
        // only calls to dismiss.
        popupWindow.setOnDismissListener(this);
    }

    public View findViewById(int viewId) {
        if (popupWindow != null) {
            return contentView.findViewById(viewId);
        }
        return null;
    }
    /**
     * When the context is an Activity, its decor view is the parent view for showAtLocation;
     * otherwise contentViewId is inflated to act as it. gravity, x and y decide where the popup appears.
     */
    public PopupDialog show(int contentViewId, int gravity, int x, int y) {
        if (popupWindow != null) {
            View rootview = context instanceof Activity
                    ? ((Activity) context).getWindow().getDecorView()
                    : LayoutInflater.from(context).inflate(contentViewId, null);
            popupWindow.showAtLocation(rootview, gravity, x, y);
            // The activity is dimmed after the popup is placed.
            if (activity != null) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = dimAmount;
                activity.getWindow().setAttributes(lp);
            }
        }
        return this;
    }

    public void dismiss() {
        if (popupWindow != null) {
            // PopupWindow.dismiss calls the registered listener, so onDismiss also resets the
            // alpha to 1.
            popupWindow.dismiss();

            if (activity != null) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        }
    }

    @Override
    public void onDismiss() {
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
        }
    }

}
