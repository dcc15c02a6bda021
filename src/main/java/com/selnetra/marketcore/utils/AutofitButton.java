/*
 * Fits one line of text to the button's width by measuring it with a copy of the view's paint. It
 * steps down one pixel at a time from the size the button had at construction, stopping at 8 sp.
 * Both a text change and a size change trigger the refit, so the fit follows new labels and new
 * layouts.
 */
package com.selnetra.marketcore.utils;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

/**
 * A one-line button whose text shrinks, down to 8 sp, until it fits the button's width.
 */
public class AutofitButton extends Button {
    private final float maxTextSize;

    public AutofitButton(Context context) {
        this(context, null);
    }

    public AutofitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        // The size is captured once, after the attributes are applied, and it serves as the
        // ceiling. Text never grows past the XML size, and the setTextSize calls in refit don't
        // move it.
        maxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // getWidth() is 0 before the first layout, so this refit returns early and onSizeChanged
        // does the first real fit.
        refit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refit(w);
    }

    private void refit(int width) {
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0 || maxTextSize == 0) {
            return;
        }
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
        // The loop measures with a copy so the view's own paint keeps its size while candidates
        // are tried.
        Paint paint = new Paint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        // With a 42 px start and 8 sp at density 3 (24 px), the loop takes at most 18 steps. It
        // stops at the minimum even if the text is still too wide. When the minimum is fractional,
        // the final size can land up to 1 px below it.
        while (size > minSize && paint.measureText(getText().toString()) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
