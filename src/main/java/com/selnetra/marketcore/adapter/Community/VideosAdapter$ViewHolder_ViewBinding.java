/*
 * Connects a VideosAdapter row's cover image, title, like button, like count and view count to the
 * views with matching ids, typing the like button as ShineButton. All five lookups happen in the
 * constructor and throw there if an id is absent or its view has another type. unbind nulls the
 * five fields and the target, and throws if called a second time.
 */
package com.selnetra.marketcore.adapter.Community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.community.ShineButton;

public class VideosAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideosAdapter.ViewHolder target;

  public VideosAdapter$ViewHolder_ViewBinding(VideosAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.ivVideoThumb = Utils.findRequiredViewAsType(source, R.id.iv_video_thumb, "field 'ivVideoThumb'", ShineButton.class);
    target.tvVideoThumb = Utils.findRequiredViewAsType(source, R.id.tv_video_thumb, "field 'tvVideoThumb'", TextView.class);
    target.tvVideoViews = Utils.findRequiredViewAsType(source, R.id.tv_video_views, "field 'tvVideoViews'", TextView.class);
  }

  @Override
  public void unbind() {
    VideosAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideo = null;
    target.tvVideoTitle = null;
    target.ivVideoThumb = null;
    target.tvVideoThumb = null;
    target.tvVideoViews = null;
  }
}
