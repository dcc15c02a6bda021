/*
 * Binds PostDetailRecycleViewActivity's view fields, including the AutoLoadRecyclerView, from a
 * root view, and unbind nulls them. Each lookup fails fast when an id is missing or has the wrong
 * type. unbind may run only once, and the fields here must match those the activity declares.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

public class PostDetailRecycleViewActivity_ViewBinding implements Unbinder {
  private PostDetailRecycleViewActivity target;

  public PostDetailRecycleViewActivity_ViewBinding(PostDetailRecycleViewActivity target,
      View source) {
    this.target = target;

    target.ivBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vsShare = Utils.findRequiredViewAsType(source, R.id.vs_share, "field 'vsShare'", ViewStub.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", AutoLoadRecyclerView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PostDetailRecycleViewActivity target = this.target;
    // Throws on a repeated unbind because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlack = null;
    target.tvTitle = null;
    target.vsShare = null;
    target.rv = null;
    target.rlComment = null;
    target.llLoading = null;
  }
}
