/*
 * Ties a ThreeDotIndicator's animation to whether this view is really on screen. Attaching and
 * every visibility change start the indicator when isShown() is true and stop it otherwise.
 * Detaching stops it. Each draw hands the canvas and the one shared anti-aliased paint to the
 * indicator.
 */
package com.selnetra.marketcore.view.loadding;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.selnetra.marketcore.ThreeDotIndicator;

/**
 * The loading view: draws its LoadingIndicator, three pulsing dots, whose animators run while the
 * view is shown.
 */
public class CircularProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LoadingIndicator indicator = new ThreeDotIndicator();

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF1E9BF0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Visibility changes before attaching ran without a window, so the current state is
        // applied again here. start skips animators that are already running, so a repeat call
        // does not restart them.
        onVisibilityChanged(this, getVisibility());
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also checks every ancestor, so a hidden parent stops the dots even while this
        // view's own visibility is VISIBLE.
        if (isShown()) {
            indicator.start(this);
        } else {
            indicator.stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        indicator.stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        indicator.draw(canvas, paint);
    }
}
