/*
 * Draws a pill-shaped track and a round knob in place of the usual button drawable; CompoundButton
 * flips the checked state on a tap, and onDraw reads isChecked on each draw. The default size is
 * 48 by 28 dp unless the parent sets or caps it.
 */
package com.selnetra.marketcore.view.SwithButton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch: a tap flips it and tells the checked-change listener; on shows the knob at the
 * right of a coloured track.
 */
public class SwitchButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Removes the built-in button drawable so only the track and knob drawn here appear.
        setButtonDrawable(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the dp default unless the measure spec sets an exact size or a smaller
        // limit.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        track.set(0, 0, getWidth(), getHeight());
        paint.setColor(isChecked() ? 0xFF1E9BF0 : 0xFFCCCCCC);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob centre sits one radius in from the right end when checked and from the left end
        // when not.
        float cx = isChecked() ? getWidth() - radius : radius;
        // The knob is 2 dp smaller in radius than the track ends, leaving a ring of track around
        // it.
        canvas.drawCircle(cx, radius, radius - 2 * getResources().getDisplayMetrics().density, paint);
    }
}
