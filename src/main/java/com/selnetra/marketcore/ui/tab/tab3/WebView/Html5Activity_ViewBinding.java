package com.selnetra.marketcore.ui.tab.tab3.WebView;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ViewFinder;

public class Html5Activity_ViewBinding implements Unbinder {
  private Html5Activity target;

  public Html5Activity_ViewBinding(Html5Activity target, View source) {
    this.target = target;

    target.ivBlack = ViewFinder.findRequiredView(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    target.tvTitle = ViewFinder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vsShare = ViewFinder.findRequiredView(source, R.id.vs_share, "field 'vsShare'", ViewStub.class);
    target.webLayout = ViewFinder.findRequiredView(source, R.id.web_layout, "field 'webLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    Html5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlack = null;
    target.tvTitle = null;
    target.vsShare = null;
    target.webLayout = null;
  }
}
