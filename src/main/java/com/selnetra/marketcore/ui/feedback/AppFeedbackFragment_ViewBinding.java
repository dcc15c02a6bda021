/*
 * Connects the feedback fragment's fields to views in its layout and sends clicks on nine of those
 * views to one handler. The constructor looks up each view by id, casts it to the field's type and
 * stores it on the fragment. It also keeps a private reference to each clickable view so that
 * unbind can later detach that view's listener. The fragment must be bound before its view fields
 * are used. After unbind clears both the fragment's fields and the listeners, the binding cannot
 * be reused.
 */
package com.selnetra.marketcore.ui.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class AppFeedbackFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private AppFeedbackFragment target;

  /**
   * Each of these nine private view fields holds a clickable view only so that unbind can remove
   * its click listener; the fragment never sees them.
   */
  private View otherProblemsView;

  private View undownView;

  private View upneedView;

  private View crashView;

  private View uninstallView;

  private View undownProgressView;

  private View upneedProgressView;

  private View crashProgressView;

  private View uninstallProgressView;

  public AppFeedbackFragment_ViewBinding(final AppFeedbackFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, with the quoted description in the
    // message, so a renamed or removed view fails at bind time and not later as a null field.
    view = Utils.findRequiredView(source, R.id.tv_other_problems, "field 'tvOtherProblems' and method 'onViewClicked'");
    // The tv_other_problems view is cast to RelativeLayout, not TextView; castView throws if the
    // inflated view has another type.
    target.tvOtherProblems = Utils.castView(view, R.id.tv_other_problems, "field 'tvOtherProblems'", RelativeLayout.class);
    otherProblemsView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches onViewClicked once. Every listener in this constructor
    // passes the clicked view on, so the fragment must tell the nine views apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_undown, "field 'tvUndown' and method 'onViewClicked'");
    target.tvUndown = Utils.castView(view, R.id.tv_undown, "field 'tvUndown'", TextView.class);
    undownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upneed, "field 'tvUpneed' and method 'onViewClicked'");
    target.tvUpneed = Utils.castView(view, R.id.tv_upneed, "field 'tvUpneed'", TextView.class);
    upneedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_crash, "field 'tvCrash' and method 'onViewClicked'");
    target.tvCrash = Utils.castView(view, R.id.tv_crash, "field 'tvCrash'", TextView.class);
    crashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_uninstall, "field 'tvUninstall' and method 'onViewClicked'");
    target.tvUninstall = Utils.castView(view, R.id.tv_uninstall, "field 'tvUninstall'", TextView.class);
    uninstallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.undown_progress, "field 'undownbtn' and method 'onViewClicked'");
    target.undownbtn = Utils.castView(view, R.id.undown_progress, "field 'undownbtn'", Button.class);
    undownProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upneed_progress, "field 'upneedbtn' and method 'onViewClicked'");
    target.upneedbtn = Utils.castView(view, R.id.upneed_progress, "field 'upneedbtn'", Button.class);
    upneedProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.crash_progress, "field 'crashbtn' and method 'onViewClicked'");
    target.crashbtn = Utils.castView(view, R.id.crash_progress, "field 'crashbtn'", Button.class);
    crashProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.uninstall_progress, "field 'uninstallbtn' and method 'onViewClicked'");
    target.uninstallbtn = Utils.castView(view, R.id.uninstall_progress, "field 'uninstallbtn'", Button.class);
    uninstallProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewLine is only looked up, not cast and not given a listener, so it has no private copy for
    // unbind to clean up.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before any other work, so a second
    // unbind call throws instead of clearing the fields twice.
    AppFeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to views of a layout that may be
    // discarded.
    target.tvOtherProblems = null;
    target.tvUndown = null;
    target.tvUpneed = null;
    target.tvCrash = null;
    target.tvUninstall = null;
    target.undownbtn = null;
    target.upneedbtn = null;
    target.crashbtn = null;
    target.uninstallbtn = null;
    target.viewLine = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the fragment as target; without this the view would keep the fragment reachable.
    otherProblemsView.setOnClickListener(null);
    otherProblemsView = null;
    undownView.setOnClickListener(null);
    undownView = null;
    upneedView.setOnClickListener(null);
    upneedView = null;
    crashView.setOnClickListener(null);
    crashView = null;
    uninstallView.setOnClickListener(null);
    uninstallView = null;
    undownProgressView.setOnClickListener(null);
    undownProgressView = null;
    upneedProgressView.setOnClickListener(null);
    upneedProgressView = null;
    crashProgressView.setOnClickListener(null);
    crashProgressView = null;
    uninstallProgressView.setOnClickListener(null);
    uninstallProgressView = null;
  }
}
