/*
 * Draws a red dot, or a pill holding the badge text, as a Drawable in the bound view's overlay; a
 * layout listener keeps its bounds matched to the view until hide removes it.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for the q.rorbin badgeview library's QBadgeView (no registry serves it): the badge is
 * drawn in the target view's overlay at its top-right corner, so the target keeps its place and
 * parent.
 */
public class QBadgeView extends Drawable implements Badge {
    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private String text = "";
    private boolean exact;
    private float offsetX;
    private float offsetY;

    private final View.OnLayoutChangeListener onLayout = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
            setBounds(0, 0, r - l, b - t);
        }
    };

    public QBadgeView(Context context) {
        this.context = context;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DisplayUtil.dp2px(context, 10));
    }

    @Override
    public Badge bindTarget(View targetView) {
        hide(false);
        target = targetView;
        setBounds(0, 0, target.getWidth(), target.getHeight());
        target.addOnLayoutChangeListener(onLayout);
        target.getOverlay().add(this);
        return this;
    }

    @Override
    public Badge setBadgeText(String text) {
        this.text = text == null ? "" : text;
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setExactMode(boolean isExact) {
        exact = isExact;
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? DisplayUtil.dp2px(context, offsetX) : offsetX;
        this.offsetY = isDpValue ? DisplayUtil.dp2px(context, offsetY) : offsetY;
        invalidateSelf();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // This stub ignores the animate argument, unlike the library's QBadgeView, which can
        // animate the hide when it is true.
        if (target != null) {
            target.getOverlay().remove(this);
            target.removeOnLayoutChangeListener(onLayout);
            target = null;
        }
    }

    /** The text as drawn: "" for a dot, numbers past 99 shortened unless exact. */
    private String getShownText() {
        if (!exact && text.matches("\\d+") && text.length() > 2) {
            return "99+";
        }
        return text;
    }

    @Override
    public void draw(Canvas canvas) {
        float pad = DisplayUtil.dp2px(context, 4);
        float right = getBounds().right - offsetX;
        float top = getBounds().top + offsetY;
        paint.setColor(Color.RED);
        String shown = getShownText();
        if (shown.isEmpty()) {
            canvas.drawCircle(right - pad, top + pad, pad, paint);
            return;
        }
        float h = paint.getTextSize() + pad;
        float w = Math.max(h, paint.measureText(shown) + pad * 2);
        RectF pill = new RectF(right - w, top, right, top + h);
        canvas.drawRoundRect(pill, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(shown, pill.centerX(), pill.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
