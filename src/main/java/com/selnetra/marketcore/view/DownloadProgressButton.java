/*
 * Draws its own background under the TextView label: onDraw paints the bar, then the optional
 * outline, then calls super so the text lands on top. setState, setProgress and setShowBorder each
 * just store a value and invalidate, and the next draw reads them together. The label turns dark
 * grey while downloading so it stays readable over the light track.
 */
package com.selnetra.marketcore.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The download button: a rounded bar with its label in the middle. State 1 (downloading) fills the
 * bar up to the progress percent; 0 (normal), 3 (installing) and 4 (reserved) fill it whole, 4 in
 * grey. setShowBorder(false) drops the outline.
 */
public class DownloadProgressButton extends TextView {
    private static final int NORMAL = 0;
    private static final int DOWNLOADING = 1;
    /**
     * Any state other than DOWNLOADING and RESERVED, 3 included, takes the else branch in onDraw
     * and draws the full COLOR bar.
     */
    private static final int RESERVED = 4;

    private static final int COLOR = 0xFF1E9BF0;
    private static final int TRACK_COLOR = 0xFFE3F2FD;
    private static final int RESERVED_COLOR = 0xFFBDBDBD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int state = NORMAL;
    private float progress;
    private boolean showBorder = true;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setState(int state) {
        this.state = state;
        setTextColor(state == DOWNLOADING ? Color.DKGRAY : Color.WHITE);
        invalidate();
    }

    /** @param progress percent, 0 to 100 */
    public void setProgress(float progress) {
        // Clamped so the clip width in onDraw stays inside the view: 120 becomes 100, -5 becomes
        // 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height makes both ends full semicircles.
        float radius = getHeight() / 2f;
        // Inset by one pixel so the two-pixel outline, centred on the rect edge, is not cut off at
        // the view bounds.
        rect.set(1, 1, getWidth() - 1, getHeight() - 1);
        paint.setStyle(Paint.Style.FILL);
        if (state == DOWNLOADING) {
            paint.setColor(TRACK_COLOR);
            canvas.drawRoundRect(rect, radius, radius, paint);
            canvas.save();
            // Clipping the full rounded bar instead of drawing a shorter one keeps the left end
            // rounded and cuts the right end square; at 40 percent of a 300 px wide view the clip
            // ends at x = 120.
            canvas.clipRect(0, 0, getWidth() * progress / 100f, getHeight());
            paint.setColor(COLOR);
            canvas.drawRoundRect(rect, radius, radius, paint);
            // Restoring drops the clip so the outline and the text are drawn uncut.
            canvas.restore();
        } else {
            paint.setColor(state == RESERVED ? RESERVED_COLOR : COLOR);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        if (showBorder) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(COLOR);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        super.onDraw(canvas);
    }
}
