/*
 * Makes a LinearLayoutManager size its RecyclerView to its content by measuring the items itself
 * when at least one side of the measure spec is not fixed. onMeasure measures each item through
 * measureScrapChild and adds up sizes along the scroll axis, taking the cross-axis size from the
 * first item. It stops once the total reaches the bound and clamps the result to that bound.
 * childDimensions carries each measured size from one step to the next. When built from a
 * RecyclerView, it also switches that view's over-scroll mode after every measure.
 */
package com.selnetra.marketcore.view.community;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Field;

public class FullyLinearLayoutManager extends LinearLayoutManager
{
    /**
     * Static, so one failed reflective lookup switches off the dirty-marking for every instance in
     * the process.
     */
    private static boolean reflectionEnabled;
    private static Field reflectedField;
    /**
     * Holds the most recently measured item as width at index 0 and height at index 1; onMeasure
     * adds from it after each step, so an item that is not measured counts with the previous
     * item's size.
     */
    private final int[] childDimensions;
    /**
     * Placeholder scroll-axis size of 100 used by setDefaultChildSize before any item has been
     * measured.
     */
    private int defaultDimension;
    private final Rect decorRect;
    /**
     * Over-scroll mode read from the RecyclerView at construction; onMeasure toggles
     * over-scrolling only when this equals 1.
     */
    private int originalOverScrollMode;
    private final RecyclerView recyclerView;
    /**
     * When true, onMeasure measures nothing and adds the stored childDimensions once per item.
     */
    private boolean skipMeasure;

    static
    {
        FullyLinearLayoutManager.reflectionEnabled = true;
    }

    /**
     * The Context constructors leave recyclerView null, so onMeasure never changes over-scroll
     * mode for these instances.
     */
    public FullyLinearLayoutManager(final Context context) {
        super(context);
        this.childDimensions = new int[2];
        this.defaultDimension = 100;
        this.originalOverScrollMode = 0;
        this.decorRect = new Rect();
        this.recyclerView = null;
    }

    public FullyLinearLayoutManager(final Context context, final int orientation, final boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.childDimensions = new int[2];
        this.defaultDimension = 100;
        this.originalOverScrollMode = 0;
        this.decorRect = new Rect();
        this.recyclerView = null;
    }

    /**
     * Keeps the RecyclerView and records its current over-scroll mode so onMeasure can switch it
     * later.
     */
    public FullyLinearLayoutManager(final RecyclerView recyclerView) {
        super(recyclerView.getContext());
        this.childDimensions = new int[2];
        this.defaultDimension = 100;
        this.originalOverScrollMode = 0;
        this.decorRect = new Rect();
        this.recyclerView = recyclerView;
        this.originalOverScrollMode = ViewCompat.getOverScrollMode(recyclerView);
    }

    public FullyLinearLayoutManager(final RecyclerView recyclerView, final int orientation, final boolean reverseLayout) {
        super(recyclerView.getContext(), orientation, reverseLayout);
        this.childDimensions = new int[2];
        this.defaultDimension = 100;
        this.originalOverScrollMode = 0;
        this.decorRect = new Rect();
        this.recyclerView = recyclerView;
        this.originalOverScrollMode = ViewCompat.getOverScrollMode(recyclerView);
    }

    private static void disableReflection() {
        FullyLinearLayoutManager.reflectionEnabled = false;
    }

    private void measureRemainingChild(final int position) {
    }

    /**
     * Seeds childDimensions only while both entries are 0, which means before any measure or right
     * after setOrientation() resets them. The scroll axis gets defaultDimension (100) and the cross axis gets
     * the available size.
     */
    private void setDefaultChildSize(final int widthSize, final int heightSize, final boolean vertical) {
        if (this.childDimensions[0] == 0 && this.childDimensions[1] == 0) {
            if (vertical) {
                this.childDimensions[0] = widthSize;
                this.childDimensions[1] = this.defaultDimension;
            }
            else {
                this.childDimensions[0] = this.defaultDimension;
                this.childDimensions[1] = heightSize;
            }
        }
    }

    /**
     * Borrows the view for position from the recycler, measures it against the spec less padding,
     * margins and decoration insets, and writes its decorated size plus margins into
     * measuredDimension before handing the view back.
     */
    private void measureScrapChild(final RecyclerView.Recycler recycler, final int position, final int widthSpec, final int heightSpec, final int[] measuredDimension) {
        View view;
        try {
            view = recycler.getViewForPosition(position);
        }
        catch (IndexOutOfBoundsException ex) {
            // A position the recycler cannot supply leaves measuredDimension untouched, so the
            // caller counts the previous item's size again.
            return;
        }
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)view.getLayoutParams();
        final int paddingHorizontal = this.getPaddingLeft() + this.getPaddingRight();
        final int paddingVertical = this.getPaddingTop() + this.getPaddingBottom();
        final int marginHorizontal = layoutParams.leftMargin + layoutParams.rightMargin;
        final int marginVertical = layoutParams.topMargin + layoutParams.bottomMargin;
        // The dirty flag has to be set before calculateItemDecorationsForChild reads the decoration, or values
        // cached from an earlier pass would be used.
        markLayoutParamsDirty(layoutParams);
        this.calculateItemDecorationsForChild(view, this.decorRect);
        final int decorHorizontal = this.getRightDecorationWidth(view) + this.getLeftDecorationWidth(view);
        final int decorVertical = this.getTopDecorationHeight(view) + this.getBottomDecorationHeight(view);
        // Along an axis the manager scrolls, getChildMeasureSpec is told so, which lets a child
        // with a wrap or match size grow past the given bound.
        view.measure(getChildMeasureSpec(widthSpec, paddingHorizontal + marginHorizontal + decorHorizontal, layoutParams.width, this.canScrollHorizontally()), getChildMeasureSpec(heightSpec, paddingVertical + marginVertical + decorVertical, layoutParams.height, this.canScrollVertically()));
        measuredDimension[0] = this.getDecoratedMeasuredWidth(view) + layoutParams.leftMargin + layoutParams.rightMargin;
        measuredDimension[1] = this.getDecoratedMeasuredHeight(view) + layoutParams.bottomMargin + layoutParams.topMargin;
        // Marked dirty again so the decoration insets computed for this measure-only pass are
        // recalculated when the view is laid out for real.
        markLayoutParamsDirty(layoutParams);
        recycler.recycleView(view);
    }

    /**
     * Spec with size 0 and UNSPECIFIED mode, passed along the scroll axis so each item reports its
     * full natural length.
     */
    public static int getUnspecifiedMeasureSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    // Flags the child's cached decoration insets as dirty so they get recalculated.
    private static void markLayoutParamsDirty(final RecyclerView.LayoutParams layoutParams) {
        if (!FullyLinearLayoutManager.reflectionEnabled) {
            return;
        }
        try {
            // The field is looked up and made accessible once, then cached in the static for later
            // calls.
            if (FullyLinearLayoutManager.reflectedField == null) {
                (FullyLinearLayoutManager.reflectedField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty")).setAccessible(true);
            }
            FullyLinearLayoutManager.reflectedField.set(layoutParams, true);
        }
        catch (IllegalAccessException | NoSuchFieldException ex) {
            // After a failed lookup or write, later calls return at once instead of retrying
            // reflection.
            disableReflection();
        }
    }

    @Override
    public void onMeasure(final RecyclerView.Recycler recycler, final RecyclerView.State state, final int widthSpec, final int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        final boolean hasWidthSize = widthMode != 0;
        final boolean hasHeightSize = heightMode != 0;
        final boolean exactWidth = widthMode == 1073741824;
        final boolean exactHeight = heightMode == 1073741824;
        final int unspecifiedMeasureSpec = getUnspecifiedMeasureSpec();
        // With both sizes fixed there is nothing to wrap, so the inherited onMeasure runs unchanged.
        if (exactWidth && exactHeight) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        // Chooses which axis the loop sums; the other axis takes the first item's size.
        final boolean vertical = this.getOrientation() == 1;
        this.setDefaultChildSize(widthSize, heightSize, vertical);
        // Empties the recycler before the loop borrows views from it one position at a time.
        recycler.clear();
        final int stateItemCount = state.getItemCount();
        final int itemCount = this.getItemCount();
        int width = 0;
        int height = 0;
        // Sums item lengths until the bound is reached, e.g. vertical, a height bound of 500 and
        // items 120 tall: 120, 240, 360, 480, then 600 ≥ 500 stops at i = 4.
        for (int i = 0; i < itemCount; i++) {
            if (vertical) {
                if (!this.skipMeasure) {
                    if (i < stateItemCount) {
                        this.measureScrapChild(recycler, i, widthSize, unspecifiedMeasureSpec, this.childDimensions);
                    }
                    else {
                        this.measureRemainingChild(i);
                    }
                }
                height += this.childDimensions[1];
                // The cross-axis size comes from item 0 alone; later items of other widths do not
                // change it.
                if (i == 0) {
                    width = this.childDimensions[0];
                }
                // With no height bound every item is measured, so a very long list measures all
                // its items here.
                if (hasHeightSize && height >= heightSize) {
                    break;
                }
            }
            else {
                if (!this.skipMeasure) {
                    if (i < stateItemCount) {
                        this.measureScrapChild(recycler, i, unspecifiedMeasureSpec, heightSize, this.childDimensions);
                    }
                    else {
                        this.measureRemainingChild(i);
                    }
                }
                width += this.childDimensions[0];
                if (i == 0) {
                    height = this.childDimensions[1];
                }
                if (hasWidthSize && width >= widthSize) {
                    break;
                }
            }
        }
        // Non-exact sides take content plus padding, capped by any bound, e.g. height 600 plus
        // padding 20 capped at 500 gives 500, while 300 plus 20 gives 320.
        int finalWidth;
        if (exactWidth) {
            finalWidth = widthSize;
        }
        else {
            finalWidth = width + (this.getPaddingLeft() + this.getPaddingRight());
            if (hasWidthSize) {
                finalWidth = Math.min(finalWidth, widthSize);
            }
        }
        int finalHeight;
        if (exactHeight) {
            finalHeight = heightSize;
        }
        else {
            finalHeight = height + (this.getPaddingTop() + this.getPaddingBottom());
            if (hasHeightSize) {
                finalHeight = Math.min(finalHeight, heightSize);
            }
        }
        this.setMeasuredDimension(finalWidth, finalHeight);
        if (this.recyclerView != null && this.originalOverScrollMode == 1) {
            // Over-scrolling is turned off while the content fits in the available space.
            final boolean fitsContent = (vertical && (!hasHeightSize || finalHeight < heightSize))
                    || (!vertical && (!hasWidthSize || finalWidth < widthSize));
            ViewCompat.setOverScrollMode(this.recyclerView, fitsContent ? 2 : 0);
        }
    }

    @Override
    public void setOrientation(final int orientation) {
        // Clearing both entries lets setDefaultChildSize seed new defaults for the new axis. The
        // null check covers a call that arrives while the superclass constructor is still running,
        // before childDimensions is assigned.
        if (this.childDimensions != null && this.getOrientation() != orientation) {
            this.childDimensions[0] = 0;
            this.childDimensions[1] = 0;
        }
        super.setOrientation(orientation);
    }
}
