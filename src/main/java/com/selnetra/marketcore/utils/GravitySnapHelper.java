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
public class GravitySnapHelper extends android.support.v7.widget.z {

  private OrientationHelper verticalHelper;
  private OrientationHelper horizontalHelper;
  private int mode=2;

  public GravitySnapHelper() {
    this(2);
  }

  public GravitySnapHelper(int mode){
    this.mode=mode;
  }


  private int distanceToStart(RecyclerView.LayoutManager layoutManager, View targetView, OrientationHelper helper) {
    return helper.a(targetView) - helper.c();
  }

  private View findStartSnapCandidate(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
    if (!(layoutManager instanceof LinearLayoutManager)) {
      return null;
    }
    final int childCount = layoutManager.w();
    if (childCount == 0) {
      return null;
    }

    View closestChild = null;
    final int startEdge = helper.c();
    int absClosest = Integer.MAX_VALUE;

    for (int i = 0; i < childCount; i++) {
      final View child = layoutManager.i(i);
      final int childStart = helper.a(child);
      final int absDistance = Math.abs(childStart - startEdge);

      if (absDistance < absClosest) {
        absClosest = absDistance;
        closestChild = child;
      }
    }

    final View firstChild = layoutManager.i(0);
    if (firstChild != closestChild) {
      return closestChild;
    }
    final int firstChildStart = helper.a(firstChild);
    final int firstPosition = ((LinearLayoutManager) layoutManager).n();
    final View lastChild = layoutManager.i(childCount - 1);
    final int lastChildCenter = helper.a(lastChild) + helper.e(lastChild) / 2;
    final boolean isEndItem = firstPosition == layoutManager.G() - 1;

    if (isEndItem && firstChildStart < 0 && lastChildCenter < helper.e()) {
      return lastChild;
    }
    return closestChild;
  }

  private int distanceToEnd(RecyclerView.LayoutManager layoutManager, View targetView, OrientationHelper helper) {
    return helper.b(targetView) - helper.d();
  }

  private View findEndSnapCandidate(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
    if (!(layoutManager instanceof LinearLayoutManager)) {
      return null;
    }
    final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
    final int childCount = layoutManager.w();
    if (childCount == 0) {
      return null;
    }

    final int lastPosition = linearLayoutManager.o();
    if (lastPosition == 0) {
      return null;
    }

    View closestChild = null;
    final int endEdge = helper.d();
    int absClosest = Integer.MAX_VALUE;

    for (int i = 0; i < childCount; i++) {
      final View child = layoutManager.i(i);
      final int childEnd = helper.b(child);
      final int absDistance = Math.abs(childEnd - endEdge);

      if (absDistance < absClosest) {
        absClosest = absDistance;
        closestChild = child;
      }
    }

    final View lastChild = layoutManager.i(childCount - 1);
    if (lastChild != closestChild) {
      return closestChild;
    }
    final int position = layoutManager.d(closestChild);
    if (position == lastPosition) {
      return closestChild;
    }

    final View firstChild = layoutManager.i(0);
    final int firstChildStart = helper.a(firstChild);
    final boolean isEndItem = linearLayoutManager.m() == 0;
    final int firstChildCenter = helper.a(firstChild) + helper.e(firstChild) / 2;
    if (isEndItem && firstChildStart < 0 && firstChildCenter > helper.c()) {
      return firstChild;
    }
    return closestChild;
  }






  private int[] calculateStartDistances(RecyclerView.LayoutManager layoutManager,
      View targetView) {
    final int[] out = new int[2];
    if (layoutManager.e()) {
      out[0] = distanceToStart(layoutManager, targetView, getHorizontalHelper(layoutManager));
    } else {
      out[0] = 0;
    }
    if (layoutManager.f()) {
      out[1] = distanceToStart(layoutManager, targetView, getVerticalHelper(layoutManager));
    } else {
      out[1] = 0;
    }

    return out;
  }

  private View findStartSnapView(RecyclerView.LayoutManager layoutManager) {
    OrientationHelper helper;
    if (layoutManager.f()) {
      helper = getVerticalHelper(layoutManager);
    } else if (layoutManager.e()) {
      helper = getHorizontalHelper(layoutManager);
    } else {
      return null;
    }

    return findStartSnapCandidate(layoutManager, helper);
  }

  private int[] calculateEndDistances(RecyclerView.LayoutManager layoutManager,
      View targetView) {
    final int[] out = new int[2];
    if (layoutManager.e()) {
      out[0] = distanceToEnd(layoutManager, targetView, getHorizontalHelper(layoutManager));
    } else {
      out[0] = 0;
    }

    if (layoutManager.f()) {
      out[1] = distanceToEnd(layoutManager, targetView, getVerticalHelper(layoutManager));
    } else {
      out[1] = 0;
    }



    return out;
  }

  private View findEndSnapView(RecyclerView.LayoutManager layoutManager) {
    OrientationHelper helper;
    if (layoutManager.f()) {
      helper = getVerticalHelper(layoutManager);
    } else if (layoutManager.e()) {
      helper = getHorizontalHelper(layoutManager);
    } else {
      return null;
    }

    return findEndSnapCandidate(layoutManager, helper);
  }



  private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
    if (verticalHelper == null) {
      verticalHelper = OrientationHelper.b(layoutManager);
    }
    return verticalHelper;
  }

  private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
    if (horizontalHelper == null) {
      horizontalHelper = OrientationHelper.a(layoutManager);
    }
    return horizontalHelper;
  }

  @Override public View a(RecyclerView.LayoutManager layoutManager) {
    if(mode==2) {
      return findStartSnapView(layoutManager);
    }else if(mode==3){
      return findEndSnapView(layoutManager);
    }else{
      return super.a(layoutManager);
    }
  }

  @Override
  public int[] a(RecyclerView.LayoutManager layoutManager,
      View targetView) {
    if(mode==2) {
      return calculateStartDistances(layoutManager, targetView);
    }else if(mode==3){
      return calculateEndDistances(layoutManager, targetView);
    }else{
      return super.a(layoutManager,targetView);
    }


  }



}
