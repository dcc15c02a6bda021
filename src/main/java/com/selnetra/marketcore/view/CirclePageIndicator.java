/*
 * Follows a ViewPager through a page-change listener that stores the selected position and
 * redraws. onDraw then lays the dots out centred, and for a LoopViewPager maps both the count and
 * the position to real pages, so a boundary copy lights the dot of the page it copies. No dots are
 * drawn until setViewPager has been given a pager with an adapter, because count() is zero before
 * then.
 */
package com.selnetra.marketcore.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.selnetra.marketcore.view.banner.LoopViewPager;

/**
 * A row of dots, one per page of the pager, the current one filled. A LoopViewPager counts only
 * its real pages.
 */
public class CirclePageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    /**
     * Raw pager position; for a LoopViewPager it still includes the copy offset and is mapped in
     * currentPage().
     */
    private int current;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        // Takes the pager's position now, since the listener only hears selections made after it
        // is added.
        current = pager.getCurrentItem();
        invalidate();
    }

    private int count() {
        if (pager == null || pager.getAdapter() == null) {
            return 0;
        }
        return pager instanceof LoopViewPager ? ((LoopViewPager) pager).getRealCount() : pager.getAdapter().getCount();
    }

    private int currentPage() {
        return pager instanceof LoopViewPager ? ((LoopViewPager) pager).toRealPosition(current) : current;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float radius = 3 * getResources().getDisplayMetrics().density;
        float gap = radius * 4;
        // Left dot centre chosen so the row of centres is centred: with 3 dots at density 2,
        // radius 6 and gap 24, a 200 px wide view starts at (200 - 48) / 2 = 76.
        float x = (getWidth() - gap * (count - 1)) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // The current dot is opaque white, the others white at half alpha.
            paint.setColor(i == currentPage() ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(x + i * gap, y, radius, paint);
        }
    }
}
