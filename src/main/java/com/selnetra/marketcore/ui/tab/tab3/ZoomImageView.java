/*
 * Passes every touch to a ScaleGestureDetector. Its pinch callback multiplies the running scale by
 * each step's factor, keeps the result between 1 and 4, and applies it to the view's own scaleX
 * and scaleY. The whole view grows, not just the picture inside it. onTouchEvent always returns
 * true so the view keeps getting the rest of the gesture.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that two fingers zoom in and out, from its normal size up to four times it.
 */
public class ZoomImageView extends ImageView {
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // For example, scale 3.5 with factor 1.2 gives 4.2, which is cut to 4.
                scale = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        super.onTouchEvent(event);
        return true;
    }
}
