/*
 * Binder generated by ButterKnife. The constructor finds the required WebView with id wv and
 * assigns it to the activity, failing if it is missing or of the wrong type. unbind nulls the
 * field and throws if called a second time.
 */
package com.selnetra.marketcore.ui.tab;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class WebGameActivity_ViewBinding implements Unbinder {
  private WebGameActivity target;

  public WebGameActivity_ViewBinding(WebGameActivity target, View source) {
    this.target = target;

    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
  }

  @Override
  public void unbind() {
    WebGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv = null;
  }
}
