/*
 * Looks up the title text, view-count text and image of a VideoRecommendAdapter row by id and
 * stores them in the holder's fields, and unbind nulls them again so the holder stops referring to
 * those views. If any of the three ids is missing from the layout or is another view type, the
 * constructor throws.
 */
package com.selnetra.marketcore.adapter.Community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class VideoRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoRecommendAdapter.ViewHolder target;

  public VideoRecommendAdapter$ViewHolder_ViewBinding(VideoRecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvVideoRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_recommend_title, "field 'tvVideoRecommendTitle'", TextView.class);
    target.tvVideoRecommendViews = Utils.findRequiredViewAsType(source, R.id.tv_video_recommend_views, "field 'tvVideoRecommendViews'", TextView.class);
    target.ivVideoRecommend = Utils.findRequiredViewAsType(source, R.id.iv_video_recommend, "field 'ivVideoRecommend'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoRecommendAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVideoRecommendTitle = null;
    target.tvVideoRecommendViews = null;
    target.ivVideoRecommend = null;
  }
}
