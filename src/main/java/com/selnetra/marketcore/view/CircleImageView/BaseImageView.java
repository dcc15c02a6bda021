/*
 * Draws the view's drawable masked by a shape bitmap that subclasses supply through getBitmap().
 * onDraw renders the drawable into a view-sized offscreen bitmap, then draws the mask onto it with
 * DST_IN so only pixels under the mask's opaque area remain. The composed result is cached through
 * a weak reference and rebuilt when it is cleared or collected. invalidate() drops that cache and
 * recycles the mask, so the next draw asks the subclass for a fresh mask.
 */
package com.selnetra.marketcore.view.CircleImageView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public abstract class BaseImageView extends ImageView {

    protected Context context;
    /**
     * DST_IN keeps destination pixels, scaled by the alpha of the source (the mask), so the mask's
     * colour is irrelevant and only its opacity matters.
     */
    private static final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private Paint paint;
    /**
     * Weak reference to the last composed bitmap, so the system may reclaim it under memory
     * pressure; onDraw treats a collected or recycled entry as a cache miss.
     */
    private WeakReference<Bitmap> cachedBitmap;
    /**
     * Mask bitmap reused across rebuilds; after invalidate() it stays recycled until onDraw sees
     * isRecycled() and calls getBitmap() again.
     */
    private Bitmap bitmap;

    public BaseImageView(Context context) {
        super(context);
        init(context);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);

    }

    private void init(Context context) {
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public abstract Bitmap getBitmap();

    @Override
    public void invalidate() {
        // Clearing the cache before super.invalidate() makes the coming onDraw recompose at the
        // current size and drawable.
        cachedBitmap = null;
        if (bitmap != null) {
            bitmap.recycle();
        }
        super.invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            super.onDraw(canvas);
        } else {
            // Offscreen layer so that masked pixels become transparent in the layer instead of
            // erasing what sits behind the view.
            int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(),
                    null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                            | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                            | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                            | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

            try {

                Bitmap bitmap = null;
                if (cachedBitmap != null) {

                    bitmap = cachedBitmap.get();
                }

                // Rebuild when there is no cache yet, the weak reference was cleared, or the
                // bitmap was recycled.
                if (bitmap == null || bitmap.isRecycled()) {
                    Drawable drawable = getDrawable();
                    if (drawable != null) {

                        // Sized to the view; with a zero width or height createBitmap throws,
                        // which the catch below absorbs, so nothing is drawn for that frame.
                        bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                                Bitmap.Config.ARGB_8888);
                        Canvas canvas2 = new Canvas(bitmap);

                        drawable.setBounds(0, 0, getWidth(), getHeight());
                        drawable.draw(canvas2);
                        // (re)use a bitmap to draw the mask into to save
                        // allocations
                        if (this.bitmap == null || this.bitmap.isRecycled()) {
                            this.bitmap = getBitmap();
                        }
                        paint.reset();
                        paint.setFilterBitmap(false);
                        paint.setXfermode(xfermode);

                        // draw the mask onto the bitmap; without a mask the drawable stays unmasked
                        if (this.bitmap != null) {
                            canvas2.drawBitmap(this.bitmap, 0, 0, paint);
                        }

                        cachedBitmap = new WeakReference<Bitmap>(bitmap);
                    }
                }

                if (bitmap != null) {
                    // Reset to normal drawing so the composed bitmap is copied onto the layer
                    // instead of being masked a second time.
                    paint.setXfermode(null);
                    canvas.drawBitmap(bitmap, 0, 0, paint);
                }

            } catch (Exception e) {
                System.gc();
            } finally {
                // Runs on success and on failure, so the layer saved above is always popped.
                canvas.restoreToCount(saveCount);
            }
        }
    }
}
