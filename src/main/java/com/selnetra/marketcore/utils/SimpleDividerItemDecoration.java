/*
 * Reserves one pixel below every item and paints a grey line there for each attached child. The
 * line runs from the list's left padding plus the inset to its right padding edge. The inset is
 * converted from dp once, in the constructor.
 */
package com.selnetra.marketcore.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A one-pixel grey line under every row, indented by the given left inset.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    /**
     * The inset is in pixels and truncated, not rounded: 56 dp at density 2.625 gives 147.
     */
    private final int inset;

    public SimpleDividerItemDecoration(Context context) {
        this(context, 0);
    }

    /**
     * This constructor is package-private, so only code in this package, such as the comment
     * dividers, can pick a non-zero inset.
     */
    SimpleDividerItemDecoration(Context context, int insetDp) {
        paint.setColor(0xFFE5E5E5);
        inset = (int) (insetDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last item also gets the extra pixel, so a line shows under it too.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only children currently laid out are drawn, and each line sits in the 1 px gap at the
        // child's bottom edge.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(parent.getPaddingLeft() + inset, child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, paint);
        }
    }
}
