/*
 * Keeps an opened flag that every click flips. Each flip rotates the whole view and reports the
 * new value to the listener, while onDraw always paints the same plus, so the x is just the plus
 * turned 45 degrees. The flag starts closed and changes only through clicks.
 */
package com.selnetra.marketcore.view.fab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round "+" button floating over a list: a tap opens the menu (the plus turns into an x) or
 * closes it, and tells the toggle listener which.
 */
public class FloatingActionMenu extends View {
    public interface MenuToggleListener {
        void onMenuToggle(boolean opened);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MenuToggleListener toggleListener;
    private boolean opened;

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnMenuToggleListener(MenuToggleListener listener) {
        toggleListener = listener;
    }

    private void toggle() {
        opened = !opened;
        // Rotating the view by 45 degrees turns the plus into an x; rotating back to 0 restores
        // the plus.
        setRotation(opened ? 45 : 0);
        if (toggleListener != null) {
            toggleListener.onMenuToggle(opened);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 56 dp default size in pixels, kept unless the parent sets an exact size or a smaller
        // limit.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle fits the shorter side, so a view that is not square still draws a whole
        // circle in its centre.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setColor(0xFF1E9BF0);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(0xFFFFFFFF);
        // Each bar reaches r / 2.5 either side of the centre and is r / 6 thick: at r = 84 px the
        // bars are 67.2 px long and 14 px wide.
        float arm = r / 2.5f, half = r / 12f;
        canvas.drawRect(cx - arm, cy - half, cx + arm, cy + half, paint);
        canvas.drawRect(cx - half, cy - arm, cx + half, cy + arm, paint);
    }
}
