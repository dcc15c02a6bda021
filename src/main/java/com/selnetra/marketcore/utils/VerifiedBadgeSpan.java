package com.selnetra.marketcore.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * The verified badge drawn in place of a character after a name, 14 dp square on the baseline.
 */
public class VerifiedBadgeSpan extends ImageSpan {
    public VerifiedBadgeSpan(Context context, int drawableRes) {
        super(sized(context, drawableRes), ALIGN_BASELINE);
    }

    private static Drawable sized(Context context, int drawableRes) {
        Drawable drawable = context.getResources().getDrawable(drawableRes);
        int size = (int) (14 * context.getResources().getDisplayMetrics().density);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }
}
