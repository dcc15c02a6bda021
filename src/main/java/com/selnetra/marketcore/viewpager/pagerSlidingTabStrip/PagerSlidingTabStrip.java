/*
 * Builds one equal-width TextView tab per pager page and keeps the selected index in step with the
 * pager. setViewPager needs the pager to have its adapter already. It registers a page listener,
 * and every selection then goes through select. select recolours the tabs, scrolls the chosen one
 * to the centre and invalidates. onDraw then draws the underline under the selected tab.
 */
package com.selnetra.marketcore.viewpager.pagerSlidingTabStrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab per page of the pager, titled with the adapter's page title. Tapping a tab shows its page;
 * the selected tab follows the pager, is underlined and scrolled into view.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int COLOR = 0xFF1E9BF0;
    private static final int TEXT_COLOR = 0xFF666666;

    private final LinearLayout tabs;
    private final Paint indicator = new Paint();
    private ViewPager pager;
    private int selected;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the tab row at least as wide as the strip, so the weighted tabs share the whole
        // width.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the underline would never be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator.setColor(COLOR);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Tabs are built from the adapter's count at this call. A later change in the count shows
        // only after another setViewPager.
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // 12 dp on each side in pixels; at density 2 that is 24 px.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1: every tab gets an equal share of the row.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // onPageSelected fires only on later changes, so the current page is applied here.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? COLOR : TEXT_COLOR);
        }
        // getChildAt gives null for a position outside the tabs, for example with no pages, and
        // then the scroll is skipped.
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            // Centres the tab: in a 360 px strip, a 120 px tab at left 400 scrolls to 400 - (360 -
            // 120) / 2 = 280.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabs.getChildAt(selected);
        if (tab != null) {
            // 2 dp high along the bottom edge, from the selected tab's left to its right. onDraw
            // draws in the scrolled content's coordinates, so the underline moves with the tabs.
            float height = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicator);
        }
    }
}
