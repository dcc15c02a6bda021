/*
 * Supplies the footer for an auto-loading RecyclerView list: no view for the no-more state, and
 * for the loading state a view that is inflated once, cached, and whose icon spins without end.
 */
package com.selnetra.marketcore;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class AutoLoadFooter extends com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.FooterCreator {
    protected View footerView;
    protected ImageView progressIcon;

    @Override
    protected View getNoMoreView(Context context, RecyclerView parent) {
        return null;
    }

    @Override
    protected View getLoadingView(Context context, RecyclerView parent) {
        // The view is built only on the first call; later calls return the same instance and do
        // not restart the spin.
        if (footerView == null) {
            footerView = LayoutInflater.from(context).inflate(R.layout.layout_auto_load_footer, parent, false);
            // progressIcon must be set before startRotation runs, because the update listener
            // writes its rotation on every frame.
            progressIcon = footerView.findViewById(R.id.iv);
            startRotation();
        }
        return footerView;
    }

    protected ValueAnimator rotateAnimator;
    private int duration = 1000;

    /**
     * Cancelling any earlier animator keeps a single spin running; the new one turns 0 to 360
     * degrees per second at a constant rate and restarts forever.
     */
    private void startRotation() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        rotateAnimator = ObjectAnimator.ofFloat(0, 360).setDuration(duration);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                progressIcon.setRotation(value);
            }
        });
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();
    }
}
