/*
 * Supplies the circular mask for the masking image view. The shape comes from attribute index 0 of
 * the CircleImageView styleable (default 1), or from the four-argument constructor. For shape 1
 * getBitmap returns a view-sized opaque oval, which becomes a circle when the view is square; any
 * other value returns null, and the parent then draws the drawable unmasked.
 */
package com.selnetra.marketcore.view.CircleImageView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.selnetra.marketcore.R;

public class CircleImageView extends BaseImageView {

    private int shape = 1;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.CircleImageView);
        // Reads index 0 of the styleable with default 1, so a layout that omits the attribute gets
        // the oval mask.
        shape = ta.getInt(0, 1);
        ta.recycle();
    }

    public CircleImageView(Context context, int id, int shape, int posid) {
        this(context);
        setImageResource(id);
        // Set after setImageResource, so a draw already requested by that call uses the shape
        // passed here once it runs.
        this.shape = shape;

    }

    /**
     * Anti-aliased so the oval's edge has partial alpha, giving a smooth border after DST_IN
     * masking; the fill colour itself has no effect.
     */
    public Bitmap createCircleBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        canvas.drawOval(new RectF(0, 0, width, height), paint);
        return bitmap;
    }

    @Override
    public Bitmap getBitmap() {
        Bitmap bitmap = null;
        // Only value 1 produces a mask; every other shape leaves bitmap null.
        switch (shape) {
            // 1 is the circle shape
            case 1:
                bitmap = createCircleBitmap(getWidth(), getHeight());
                break;
        }
        return bitmap;
    }

}
