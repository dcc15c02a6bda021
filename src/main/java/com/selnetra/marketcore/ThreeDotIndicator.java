/*
 * Animates three dots. Each dot has its own animator that shrinks its scale from 1 to 0.3 and back
 * over 750 ms, forever, starting 120, 240 and 360 ms late so the dots pulse in turn. Each update
 * stores the value in scales and calls refresh, and draw reads scales to size the circles.
 */
package com.selnetra.marketcore;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * Three dots that pulse in scale one after another.
 */

public class ThreeDotIndicator extends com.selnetra.marketcore.view.loadding.LoadingIndicator {

    private float[] scales = new float[]{1, 1, 1};

    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        int[] delays = new int[]{120, 240, 360};
        for (int i = 0; i < 3; i++) {
            final int index = i;

            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1f, 0.3f, 1f);
            scaleAnim.setDuration(750);
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(delays[i]);
            addUpdateListener(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scales[index] = (float) animation.getAnimatedValue();
                    refresh();
                }
            });
            animators.add(scaleAnim);
        }
        return animators;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Three diameters plus two 4-pixel gaps fill the smaller side. For a 100 by 60 area the
        // radius is (60 - 8) / 6, about 8.67, and the centres fall near 28.7, 50 and 71.3, so the
        // middle dot sits at the centre.
        float radius = (Math.min(getWidth(), getHeight()) - 8f) / 6f;
        float x = getWidth() / 2 - (radius * 2 + 4);
        float y = getHeight() / 2;

        for (int i = 0; i < 3; i++) {
            canvas.save();
            float translateX = x + radius * 2 * i + 4 * i;
            canvas.translate(translateX, y);
            canvas.scale(scales[i], scales[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }
}
