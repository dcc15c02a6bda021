/*
 * ButterKnife binding for CoinStoreActivity. The constructor looks up the title text and the back
 * icon in the source view and stores them in the activity's fields. It also hooks a debounced
 * click on the back icon to onViewClicked. unbind clears those fields and the listener; it may run
 * once, and a second call throws IllegalStateException.
 */
package com.selnetra.marketcore.ui.coins;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class CoinStoreActivity_ViewBinding implements Unbinder {
  private CoinStoreActivity target;

  private View ivBlackView;

  public CoinStoreActivity_ViewBinding(final CoinStoreActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_black, "field 'ivBlack' and method 'onViewClicked'");
    target.ivBlack = Utils.castView(view, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    // The back icon is kept here so that unbind can detach its listener after the activity's field
    // has been cleared.
    ivBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CoinStoreActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBlack = null;

    ivBlackView.setOnClickListener(null);
    ivBlackView = null;
  }
}
