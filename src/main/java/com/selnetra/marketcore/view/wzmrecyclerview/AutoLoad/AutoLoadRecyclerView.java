/*
 * Wraps the caller's adapter so that position 0 is a header box and the last position is a footer
 * box. Scroll events ask the load listener for more; the loading and noMore flags decide both
 * whether that happens and which footer view shows. Touch moves that begin with the list at its
 * top grow the header instead of scrolling, and pullState tracks how far the pull has gone.
 * Releasing at full header height sets refreshing and calls the refresh listener. The caller must
 * then call refreshComplete; after a load it must call loadMoreComplete.
 */
package com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selnetra.marketcore.ArrowRotateHeader;
import com.selnetra.marketcore.AutoLoadFooter;
import com.selnetra.marketcore.view.wzmrecyclerview.PullToRefresh.HeaderCreator;
import com.selnetra.marketcore.view.wzmrecyclerview.PullToRefresh.PullToRefreshListener;

import java.util.Collections;
import java.util.List;

/**
 * A list with a pull-to-refresh header above the items and a load-more footer below them. Scrolling
 * down to the last item asks the load listener for more once; it asks again only after
 * loadMoreComplete (or setIsLoading(false)), and never after setNoMore(true).
 */
public class AutoLoadRecyclerView extends RecyclerView {
    /**
     * The inner adapter must not use these two view types. onCreateViewHolder and onBindViewHolder
     * treat any position with either value as the header or footer box.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    /**
     * IDLE means no pull is under way. PULL means the header is shown below its measured height.
     * RELEASE means it is pulled to that height or beyond. These are the 0, 1 and 2 that
     * HeaderCreator receives as lastState.
     */
    private static final int IDLE = 0, PULL = 1, RELEASE = 2;

    public interface OnLoadListener {
        /** @param lastPosition position of the last item in the caller's adapter */
        void onLoad(int lastPosition);
    }

    private OnLoadListener loadListener;
    private PullToRefreshListener refreshListener;
    private HeaderCreator headerCreator = new ArrowRotateHeader();
    private FooterCreator footerCreator = new AutoLoadFooter();
    private FrameLayout headerBox;
    private FrameLayout footerBox;
    private View headerView;
    private boolean loading;
    private boolean noMore;
    private boolean refreshEnable = true;
    private boolean refreshing;
    private int pullState = IDLE;
    /**
     * The Y of the first move in this gesture that found the list at its top; -1 means not found
     * yet. Every ACTION_DOWN resets it.
     */
    private float pullStartY = -1;

    public AutoLoadRecyclerView(Context context) {
        this(context, null);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        headerBox = new FrameLayout(context);
        // The header box starts one pixel high, for the reason given at setHeaderHeight.
        headerBox.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        footerBox = new FrameLayout(context);
        footerBox.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        // Detaches the previous wrapper from its caller adapter, so that adapter's changes stop
        // reaching a wrapper that is no longer shown.
        if (old instanceof WrapAdapter) {
            ((WrapAdapter) old).inner.unregisterAdapterDataObserver(((WrapAdapter) old).observer);
        }
        // A null adapter clears the list without wrapping. Every other call builds a new wrapper,
        // which registers its own observer.
        super.setAdapter(adapter == null ? null : new WrapAdapter(adapter));
    }

    public void setOnLoadListener(OnLoadListener listener) {
        loadListener = listener;
    }

    public void setOnRefreshListener(PullToRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshViewCreator(HeaderCreator creator) {
        headerCreator = creator;
        // Dropping the view makes the next pull create a header from the new creator.
        headerView = null;
        headerBox.removeAllViews();
    }

    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setIsLoading(boolean isLoading) {
        loading = isLoading;
        updateFooter();
    }

    public void loadMoreComplete() {
        setIsLoading(false);
    }

    /**
     * true stops onScrolled from asking for more; false allows loading again.
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        updateFooter();
    }

    /** Ends a refresh (or a pull) and folds the header away. */
    public void refreshComplete() {
        // Does nothing when there is neither a refresh nor a pull, so a repeated call does not
        // reach onStopRefresh twice.
        if (refreshing || pullState != IDLE) {
            refreshing = false;
            pullState = IDLE;
            setHeaderHeight(0);
            headerCreator.onStopRefresh();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        Adapter adapter = getAdapter();
        // Only a downward scroll (dy > 0) with a listener, no load under way, more to load, an
        // adapter and at least one laid-out child can start a load.
        if (dy <= 0 || loadListener == null || loading || noMore || adapter == null || getChildCount() == 0) {
            return;
        }
        // The footer may have no height, so reaching the last item of the list is enough.
        int lastItem = adapter.getItemCount() - 2;
        // getItemCount() - 2 is the wrapper position of the caller's last item. With 10 items the
        // wrapper has 12 positions: the last item is at 10 and the footer at 11, so showing either
        // one loads, and onLoad gets 9. With no items lastItem is 0, the header, so onLoad gets
        // -1.
        if (getChildAdapterPosition(getChildAt(getChildCount() - 1)) >= lastItem) {
            // Set before the listener runs, so later scroll events do not ask again. updateFooter
            // then shows the loading view.
            loading = true;
            updateFooter();
            loadListener.onLoad(lastItem - 1);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Every new gesture has to find the top again before it can pull.
            pullStartY = -1;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // While a refresh runs, touches go straight to the list, so a second pull cannot start
        // before refreshComplete.
        if (refreshEnable && !refreshing && getAdapter() != null) {
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE) {
                // The start is taken from the first move at the top, not from ACTION_DOWN. A drag
                // that scrolls the list up to its top therefore turns into a pull from that point.
                if (pullStartY < 0 && !canScrollVertically(-1)) {
                    pullStartY = e.getY();
                } else if (pullStartY >= 0 && (e.getY() > pullStartY || pullState != IDLE)) {
                    // Half the finger's travel becomes header height: 200 px down gives a 100 px
                    // header.
                    pull(Math.max(0, (e.getY() - pullStartY) / 2));
                    // Consuming the move keeps the list from scrolling while the header grows.
                    return true;
                }
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pullState != IDLE) {
                // The up or cancel still reaches the list so it can end its own gesture, but its
                // result is ignored.
                release();
                super.onTouchEvent(e);
                return true;
            }
        }
        return super.onTouchEvent(e);
    }

    private void pull(float distance) {
        ensureHeaderView();
        setHeaderHeight((int) distance);
        // Pulled height over the header's measured height: with an 80 px header, 100 px gives 1.25
        // and RELEASE, while 40 px gives 0.5 and PULL. Math.max(1, ...) keeps a header measured 0
        // high from dividing by zero.
        float fraction = distance / Math.max(1, headerView.getMeasuredHeight());
        if (fraction >= 1) {
            // The creator gets the state from before this step, and pullState is updated only
            // after the call.
            headerCreator.onReleaseToRefresh(fraction, pullState);
            pullState = RELEASE;
        } else {
            headerCreator.onPull(fraction, pullState);
            pullState = PULL;
        }
    }

    private void release() {
        if (pullState == RELEASE) {
            refreshing = true;
            // The header is held at its full measured height for as long as the refresh runs.
            setHeaderHeight(headerView.getMeasuredHeight());
            headerCreator.onStartRefreshing();
            if (refreshListener != null) {
                refreshListener.onStartRefreshing();
            }
        } else {
            // Released short of full height, so the header folds and onStopRefresh is called.
            refreshComplete();
        }
    }

    private void ensureHeaderView() {
        if (headerView == null) {
            // Created at the first pull and kept until setRefreshViewCreator drops it.
            headerView = headerCreator.createHeaderView(getContext(), this);
            headerBox.addView(headerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Measured once, at the list's width and with free height. Its measured height is the
            // full height that pull and release compare against.
            headerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    /**
     * A folded header keeps one pixel: a list whose first row has no height reports that it can
     * still scroll up while at the top.
     */
    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerBox.getLayoutParams();
        // Any height below 1, including the 0 from refreshComplete, becomes 1.
        params.height = Math.max(1, height);
        headerBox.setLayoutParams(params);
    }

    private void updateFooter() {
        // Loading wins over noMore; with neither, the footer box is left empty.
        View footer = loading ? footerCreator.getLoadingView(getContext(), this)
                : noMore ? footerCreator.getNoMoreView(getContext(), this) : null;
        // The creator may hand back the same view each time. When that view is already shown,
        // nothing is removed or added again.
        if (footerBox.getChildCount() > 0 && footerBox.getChildAt(0) == footer) {
            return;
        }
        footerBox.removeAllViews();
        if (footer != null) {
            // A view still held by another parent must leave it first, or addView throws.
            if (footer.getParent() != null) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            footerBox.addView(footer);
        }
    }

    /**
     * The caller's adapter with the header at position 0 and the footer after its items; its
     * changes are passed on one position further down.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> inner;
        private final AdapterDataObserver observer;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter adapter) {
            inner = adapter;
            // Inner changes are passed on one position further down, past the header. Moves are
            // reported as a full change instead of shifted moves.
            inner.registerAdapterDataObserver(observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + 1, count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + 1, count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + 1, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + 1, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The two extra positions exist even when the inner adapter is empty.
            return inner.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            // Positions 1 through getItemCount() - 2 map to inner position - 1.
            return position == getItemCount() - 1 ? TYPE_FOOTER : inner.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                // The same two boxes serve every holder of their type. A box still in an earlier
                // parent is detached first, so it can be wrapped again.
                View box = viewType == TYPE_HEADER ? headerBox : footerBox;
                if (box.getParent() != null) {
                    ((ViewGroup) box.getParent()).removeView(box);
                }
                return new ViewHolder(box) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Goes through the payload form, so both bind paths share the header and footer check.
            onBindViewHolder(holder, position, Collections.emptyList());
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            int type = getItemViewType(position);
            // Header and footer need no binding: pull and updateFooter manage their content.
            if (type != TYPE_HEADER && type != TYPE_FOOTER) {
                inner.onBindViewHolder(holder, position - 1, payloads);
            }
        }
    }
}
