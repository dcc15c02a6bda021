/*
 * Wraps whatever adapter is set in a LoopAdapter, so the positions ViewPager sees are one more
 * than the real adapter's; toRealPosition maps back and getRealCount reports the unwrapped size. A
 * page-change listener watches the scroll state, and when motion stops on position 0 or n + 1 it
 * jumps without animation to the matching real page. setAdapter starts at position 1, so the first
 * real page shows with a copy on either side.
 */
package com.selnetra.marketcore.view.banner;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * A pager that loops: the adapter's pages sit at positions 1..n, with a copy of the last page at 0
 * and of the first at n + 1; settling on a copy jumps to the page it copies. With boundary caching
 * the two copies are kept once made instead of being rebuilt.
 */
public class LoopViewPager extends ViewPager {
    /**
     * Read on each destroyItem, so changing it affects only pages destroyed afterwards.
     */
    private boolean boundaryCaching;

    public LoopViewPager(Context context) {
        this(context, null);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            // Remembers the last scroll state so that onPageSelected can tell a drag or fling from
            // a selection made in code.
            private int scrollState = SCROLL_STATE_IDLE;

            @Override
            public void onPageSelected(int position) {
                // Selected without a scroll (set from code): jump once the selection is done.
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Posted instead of run at once, so the jump happens only after the selection
                    // in progress has finished.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            leaveCopy();
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
                if (state == SCROLL_STATE_IDLE) {
                    leaveCopy();
                }
            }
        });
    }

    /**
     * With 3 real pages, position 0 (copy of the last) jumps to 3 and position 4 (copy of the
     * first) jumps to 1; smooth scrolling is off so the switch is not seen. With an empty adapter
     * nothing moves.
     */
    private void leaveCopy() {
        int real = getRealCount();
        if (real > 0) {
            if (getCurrentItem() == 0) {
                setCurrentItem(real, false);
            } else if (getCurrentItem() == real + 1) {
                setCurrentItem(1, false);
            }
        }
    }

    public void setBoundaryCaching(boolean caching) {
        boundaryCaching = caching;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Detaches the wrapper's observer from the previous real adapter so its changes no longer
        // reach the old wrapper.
        if (getAdapter() != null) {
            ((LoopAdapter) getAdapter()).real.unregisterDataSetObserver(((LoopAdapter) getAdapter()).observer);
        }
        // A null adapter is passed on as null rather than wrapped.
        super.setAdapter(adapter == null ? null : new LoopAdapter(adapter));
        if (getRealCount() > 0) {
            setCurrentItem(1, false);
        }
    }

    /** Number of the adapter's own pages. */
    public int getRealCount() {
        return getAdapter() == null ? 0 : ((LoopAdapter) getAdapter()).real.getCount();
    }

    /** The adapter's page shown at a position of this pager. */
    public int toRealPosition(int position) {
        int real = getRealCount();
        // Adding real before the modulo keeps the result non-negative at position 0: with 3 pages,
        // 0 maps to 2, 1 to 0, 3 to 2 and 4 to 0.
        return real == 0 ? 0 : (position - 1 + real) % real;
    }

    private class LoopAdapter extends PagerAdapter {
        final PagerAdapter real;
        /**
         * Copy-position views kept by destroyItem while boundary caching is on, keyed by pager
         * position.
         */
        final SparseArray<Object> copies = new SparseArray<>();
        final DataSetObserver observer;

        LoopAdapter(PagerAdapter real) {
            this.real = real;
            real.registerDataSetObserver(observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Cached copies could show stale data, so they are dropped before the wrapper
                    // reports the change.
                    copies.clear();
                    notifyDataSetChanged();
                }
            });
        }

        private boolean isCopy(int position) {
            return position == 0 || position == getCount() - 1;
        }

        @Override
        public int getCount() {
            int count = real.getCount();
            // Two extra positions for the copies, but none at all when the real adapter is empty.
            return count == 0 ? 0 : count + 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A cached copy is re-added to the container and returned instead of asking the real
            // adapter for a new page.
            Object cached = copies.get(position);
            if (cached != null) {
                copies.remove(position);
                container.addView((View) cached);
                return cached;
            }
            return real.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only View objects can be detached and kept; any other object goes to the real
            // adapter.
            if (boundaryCaching && isCopy(position) && object instanceof View) {
                container.removeView((View) object);
                copies.put(position, object);
                return;
            }
            // All other positions are destroyed by the real adapter at their real index.
            real.destroyItem(container, toRealPosition(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return real.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return real.getItemPosition(object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            real.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            real.finishUpdate(container);
        }
    }
}
