/*
 * Snaps a RecyclerView so that in mode 2 the child whose start edge is nearest the padded start
 * settles flush with it, and in mode 3 the child whose end edge is nearest the padded end settles
 * flush with that end. Any other mode falls back to LinearSnapHelper's own behaviour. findSnapView
 * picks the target child, and calculateDistanceToFinalSnap returns the x/y scroll needed to move
 * it into place. Both dispatch on the same mode field. Orientation helpers are created on first
 * use and cached, so they stay bound to the first layout manager passed in.
 */
package com.selnetra.marketcore.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 实现RecyclerView 是否吸附styleFlag  这里有两个选择：2左or上对齐方式，3右or下对齐方式，其他值使用父类的吸附方式
 * 默认为2
 *
 * */
public class GravitySnapHelper extends android.support.v7.widget.LinearSnapHelper {

  /**
   * Created lazily by getVerticalHelper and reused on every later call, whatever layout manager is
   * passed then.
   */
  private OrientationHelper verticalHelper;
  private OrientationHelper horizontalHelper;
  /**
   * Fixed at construction; 2 and 3 pick the custom start and end paths, and every other value is
   * passed to the parent.
   */
  private int mode=2;

  public GravitySnapHelper() {
    this(2);
  }

  public GravitySnapHelper(int mode){
    this.mode=mode;
  }


  /**
   * Positive when the child starts past the padded start edge, so scrolling forward by it makes
   * the child flush; for example, a decorated start of 130 with 10 of padding gives 120.
   */
  private int distanceToStart(RecyclerView.LayoutManager layoutManager, View targetView, OrientationHelper helper) {
    return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
  }

  /**
   * Returns null for non-linear layout managers or when nothing is attached, so there is no snap
   * target.
   */
  private View findStartSnapCandidate(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
    if (!(layoutManager instanceof LinearLayoutManager)) {
      return null;
    }
    final int childCount = layoutManager.getChildCount();
    if (childCount == 0) {
      return null;
    }

    View closestChild = null;
    final int startEdge = helper.getStartAfterPadding();
    // Starting at Integer.MAX_VALUE lets the first child always win the first comparison; the
    // strict < keeps the earlier child on ties.
    int absClosest = Integer.MAX_VALUE;

    for (int i = 0; i < childCount; i++) {
      final View child = layoutManager.getChildAt(i);
      final int childStart = helper.getDecoratedStart(child);
      final int absDistance = Math.abs(childStart - startEdge);

      if (absDistance < absClosest) {
        absClosest = absDistance;
        closestChild = child;
      }
    }

    // The extra end-of-list check below runs only when the first attached child is the closest
    // one.
    final View firstChild = layoutManager.getChildAt(0);
    if (firstChild != closestChild) {
      return closestChild;
    }
    final int firstChildStart = helper.getDecoratedStart(firstChild);
    final int firstPosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
    final View lastChild = layoutManager.getChildAt(childCount - 1);
    final int lastChildCenter = helper.getDecoratedStart(lastChild) + helper.getDecoratedMeasurement(lastChild) / 2;
    // isEndItem holds when the first fully visible adapter position is the last item, meaning the
    // list is scrolled to its end.
    final boolean isEndItem = firstPosition == layoutManager.getItemCount() - 1;

    // At the end of the list, with the first child's start at a negative coordinate and the last
    // child's centre inside the total space, the last child is chosen so the snap does not pull
    // back to the partly hidden first child.
    if (isEndItem && firstChildStart < 0 && lastChildCenter < helper.getTotalSpace()) {
      return lastChild;
    }
    return closestChild;
  }

  /**
   * Negative when the child ends before the padded end edge; for example, an end of 900 against an
   * end-after-padding of 1000 gives -100, which scrolls back 100 pixels.
   */
  private int distanceToEnd(RecyclerView.LayoutManager layoutManager, View targetView, OrientationHelper helper) {
    return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
  }

  /**
   * Mirrors findStartSnapCandidate, measuring each child's decorated end against the padded end
   * edge.
   */
  private View findEndSnapCandidate(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
    if (!(layoutManager instanceof LinearLayoutManager)) {
      return null;
    }
    final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
    final int childCount = layoutManager.getChildCount();
    if (childCount == 0) {
      return null;
    }

    final int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
    // When the last visible position is 0, only the first item reaches the view, so no end snap is
    // offered.
    if (lastPosition == 0) {
      return null;
    }

    View closestChild = null;
    final int endEdge = helper.getEndAfterPadding();
    int absClosest = Integer.MAX_VALUE;

    for (int i = 0; i < childCount; i++) {
      final View child = layoutManager.getChildAt(i);
      final int childEnd = helper.getDecoratedEnd(child);
      final int absDistance = Math.abs(childEnd - endEdge);

      if (absDistance < absClosest) {
        absClosest = absDistance;
        closestChild = child;
      }
    }

    // When the closest child is not the last attached child, it is returned without further
    // checks.
    final View lastChild = layoutManager.getChildAt(childCount - 1);
    if (lastChild != closestChild) {
      return closestChild;
    }
    // The last attached child is kept when it is also the last visible adapter position.
    final int position = layoutManager.getPosition(closestChild);
    if (position == lastPosition) {
      return closestChild;
    }

    final View firstChild = layoutManager.getChildAt(0);
    final int firstChildStart = helper.getDecoratedStart(firstChild);
    // isEndItem here means the first visible position is 0, so the list sits at its start.
    final boolean isEndItem = linearLayoutManager.findFirstVisibleItemPosition() == 0;
    final int firstChildCenter = helper.getDecoratedStart(firstChild) + helper.getDecoratedMeasurement(firstChild) / 2;
    // At the list start, with the first child beginning at a negative coordinate but its centre
    // past the padded start, the first child is snapped to instead.
    if (isEndItem && firstChildStart < 0 && firstChildCenter > helper.getStartAfterPadding()) {
      return firstChild;
    }
    return closestChild;
  }






  /**
   * Index 0 holds the x offset and index 1 the y offset; an axis that cannot scroll gets 0.
   */
  private int[] calculateStartDistances(RecyclerView.LayoutManager layoutManager,
      View targetView) {
    final int[] out = new int[2];
    if (layoutManager.canScrollHorizontally()) {
      out[0] = distanceToStart(layoutManager, targetView, getHorizontalHelper(layoutManager));
    } else {
      out[0] = 0;
    }
    if (layoutManager.canScrollVertically()) {
      out[1] = distanceToStart(layoutManager, targetView, getVerticalHelper(layoutManager));
    } else {
      out[1] = 0;
    }

    return out;
  }

  private View findStartSnapView(RecyclerView.LayoutManager layoutManager) {
    OrientationHelper helper;
    // Vertical is tested first, so a layout manager that scrolls both ways is searched along the
    // vertical axis.
    if (layoutManager.canScrollVertically()) {
      helper = getVerticalHelper(layoutManager);
    } else if (layoutManager.canScrollHorizontally()) {
      helper = getHorizontalHelper(layoutManager);
    } else {
      return null;
    }

    return findStartSnapCandidate(layoutManager, helper);
  }

  /**
   * Same layout as calculateStartDistances, but each offset aligns the target's end with the
   * padded end.
   */
  private int[] calculateEndDistances(RecyclerView.LayoutManager layoutManager,
      View targetView) {
    final int[] out = new int[2];
    if (layoutManager.canScrollHorizontally()) {
      out[0] = distanceToEnd(layoutManager, targetView, getHorizontalHelper(layoutManager));
    } else {
      out[0] = 0;
    }

    if (layoutManager.canScrollVertically()) {
      out[1] = distanceToEnd(layoutManager, targetView, getVerticalHelper(layoutManager));
    } else {
      out[1] = 0;
    }



    return out;
  }

  /**
   * Picks the axis the same way as findStartSnapView and returns null when neither axis scrolls.
   */
  private View findEndSnapView(RecyclerView.LayoutManager layoutManager) {
    OrientationHelper helper;
    if (layoutManager.canScrollVertically()) {
      helper = getVerticalHelper(layoutManager);
    } else if (layoutManager.canScrollHorizontally()) {
      helper = getHorizontalHelper(layoutManager);
    } else {
      return null;
    }

    return findEndSnapCandidate(layoutManager, helper);
  }



  private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
    if (verticalHelper == null) {
      verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
    }
    return verticalHelper;
  }

  private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
    if (horizontalHelper == null) {
      horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
    }
    return horizontalHelper;
  }

  /**
   * Must dispatch on mode exactly like calculateDistanceToFinalSnap, so the chosen view and its
   * offsets use the same edge.
   */
  @Override public View findSnapView(RecyclerView.LayoutManager layoutManager) {
    if(mode==2) {
      return findStartSnapView(layoutManager);
    }else if(mode==3){
      return findEndSnapView(layoutManager);
    }else{
      return super.findSnapView(layoutManager);
    }
  }

  /**
   * The framework calls this with the view returned by findSnapView and scrolls by the returned
   * pair.
   */
  @Override
  public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager,
      View targetView) {
    if(mode==2) {
      return calculateStartDistances(layoutManager, targetView);
    }else if(mode==3){
      return calculateEndDistances(layoutManager, targetView);
    }else{
      return super.calculateDistanceToFinalSnap(layoutManager,targetView);
    }


  }



}
