/*
 * Binds the view fields of PostVideoDetailRecyclerViewActivity from a root view, and unbind
 * releases them. Besides the header views, share stub and AutoLoadRecyclerView, it binds a second
 * ViewStub, a WebView, a FrameLayout and a ScrollView, each by required lookup. A missing id or a
 * mismatched type therefore fails at construction.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

public class PostVideoDetailRecyclerViewActivity_ViewBinding implements Unbinder {
  private PostVideoDetailRecyclerViewActivity target;

  public PostVideoDetailRecyclerViewActivity_ViewBinding(
      PostVideoDetailRecyclerViewActivity target, View source) {
    this.target = target;

    target.ivBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vsFeedback = Utils.findRequiredViewAsType(source, R.id.vs_feedback, "field 'vsFeedback'", ViewStub.class);
    target.vsShare = Utils.findRequiredViewAsType(source, R.id.vs_share, "field 'vsShare'", ViewStub.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", AutoLoadRecyclerView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    // The WebView reference is cleared along with the others in unbind.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local first lets the fields be nulled after the instance reference is
    // cleared; a second call throws.
    PostVideoDetailRecyclerViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlack = null;
    target.tvTitle = null;
    target.vsFeedback = null;
    target.vsShare = null;
    target.rv = null;
    target.rlComment = null;
    target.llLoading = null;
    target.mWebView = null;
    target.mFrameLayout = null;
    target.scroll = null;
  }
}
