/*
 * Drives a pull-to-refresh header, an arrow image plus a status label, that stays hidden until the
 * user pulls. One animator field is shared by the short arrow flip and the endless loading spin.
 * Each new animation cancels the previous one first, so only one writes the arrow's rotation at a
 * time. createHeaderView must run before the other callbacks, because they use the views it
 * stores; stopping the refresh hides the header again.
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
import android.widget.TextView;

public class PopularRotateHeader extends com.selnetra.marketcore.view.wzmrecyclerview.PullToRefresh.HeaderCreator {

    private View headerView;
    private ImageView arrowView;
    private TextView statusText;
    private ValueAnimator animator;
    /**
     * Milliseconds for one arrow flip; loadingDuration is the length of one full loading turn.
     */
    private int rotateDuration = 200;
    private int loadingDuration = 1000;

    @Override
    public View createHeaderView(Context context, RecyclerView parent) {
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_ptr_popular, parent, false);
        arrowView = headerView.findViewById(R.id.iv);
        statusText = headerView.findViewById(R.id.tv);
        // Starts hidden; the first onPull call makes it visible.
        headerView.setVisibility(View.GONE);
        return headerView;
    }

    @Override
    public void onStopRefresh() {
        if (animator != null) {
            animator.cancel();
            // The header is hidden only when an animator exists, so a stop before any animation
            // leaves its visibility as it is.
            headerView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onPull(float fraction, int progress) {
        headerView.setVisibility(View.VISIBLE);
        // Progress 2 animates the arrow back to 0 degrees and progress 0 snaps it there; other
        // values only make the header visible and return true.
        if (progress == 2) {
            animateRotation(0);
        } else if (progress == 0) {
            arrowView.setImageResource(R.drawable.arrow_down);
            arrowView.setRotation(0);
        } else {
            return true;
        }
        statusText.setText(R.string.dropdown);
        return true;
    }

    @Override
    public void onStartRefreshing() {
        arrowView.setImageResource(R.drawable.loading);
        startLoadingAnimation();
        statusText.setText(R.string.refresh);
    }

    @Override
    public boolean onReleaseToRefresh(float fraction, int progress) {
        // Progress 0 snaps the arrow to -180 degrees and sets the release text; progress 1 only
        // animates the arrow there and keeps the current text.
        if (progress == 0) {
            arrowView.setImageResource(R.drawable.arrow_down);
            arrowView.setRotation(-180);
            statusText.setText(R.string.letgorefresh);
        } else if (progress == 1) {
            animateRotation(-180);
        }
        return true;
    }

    private void animateRotation(float endValue) {
        if (animator != null) {
            animator.cancel();
        }
        // Starting from the current rotation avoids a jump when a flip is interrupted halfway, for
        // example going from -90 back to 0.
        animator = ObjectAnimator.ofFloat(arrowView.getRotation(), endValue).setDuration(rotateDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                arrowView.setRotation((float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void startLoadingAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ObjectAnimator.ofFloat(0, 360).setDuration(loadingDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                arrowView.setRotation((float) animation.getAnimatedValue());

            }
        });
        // Restarting at 0 after each 360-degree turn, with linear timing, gives a steady spin
        // until onStopRefresh cancels it.
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }
}
