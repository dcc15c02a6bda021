package com.selnetra.marketcore.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Lets the content be dragged up or down to close the screen. Let go past a quarter of the height
 * (or flung) it completes; short of that it slides back and the pull is cancelled. progress runs
 * from 0 to 1 with the distance dragged. Its backdrop is black unless the layout gives one.
 */
public class PullBackLayout extends FrameLayout {
    public interface PullBackCallback {
        void onPullStart();

        void onPull(float progress);

        void onPullCancel();

        void onPullComplete();
    }

    private final ViewDragHelper dragHelper;
    private PullBackCallback callback;

    public PullBackLayout(Context context) {
        this(context, null);
    }

    public PullBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The screens fade this backdrop with the pull, so there is always one to fade.
        if (getBackground() == null) {
            setBackgroundColor(Color.BLACK);
        }
        dragHelper = ViewDragHelper.create(this, 1f / 8f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return true;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return top;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return getHeight();
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                if (callback != null) {
                    callback.onPullStart();
                }
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (callback != null) {
                    callback.onPull(Math.min(1f, Math.abs(top) / (float) getHeight()));
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                boolean complete = Math.abs(releasedChild.getTop()) > getHeight() / 4
                        || Math.abs(yvel) > dragHelper.getMinVelocity() * 4;
                if (complete) {
                    if (callback != null) {
                        callback.onPullComplete();
                    }
                } else {
                    if (callback != null) {
                        callback.onPullCancel();
                    }
                    dragHelper.settleCapturedViewAt(0, 0);
                    invalidate();
                }
            }
        });
    }

    public void setCallback(PullBackCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
