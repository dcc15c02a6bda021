/*
 * Wires GameListActivity's three views from its layout and routes clicks on iv_black to
 * onViewClicked through a debouncing listener, which drops clicks that follow one another too
 * quickly. unbind nulls the fields and detaches that listener, so it may be called only once.
 */
package com.selnetra.marketcore.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class GameListActivity_ViewBinding implements Unbinder {
  private GameListActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view after the activity's ivBlack
   * field has been nulled.
   */
  private View blackClickView;

  public GameListActivity_ViewBinding(GameListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_black, "field 'ivBlack' and method 'onViewClicked'");
    target.ivBlack = Utils.castView(view, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    blackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.fgMainList = Utils.findRequiredViewAsType(source, R.id.fg_main_list, "field 'fgMainList'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GameListActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlack = null;
    target.tvTitle = null;
    target.fgMainList = null;

    blackClickView.setOnClickListener(null);
    blackClickView = null;
  }
}
