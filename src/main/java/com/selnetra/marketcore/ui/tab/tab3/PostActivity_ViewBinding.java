/*
 * Connects PostActivity's @BindView fields to views under a given root view and clears them again.
 * The constructor resolves each id with ButterKnife's findRequiredViewAsType, or findRequiredView
 * for the two plain View fields. These calls throw if a view is missing or of another type, so the
 * activity's layout must contain every id. unbind nulls the same fields and may run only once.
 * Each field listed here has to match a @BindView declaration in PostActivity.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

import io.github.yedaxia.richeditor.RichTextEditor;

public class PostActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null to mark the binding as cleared.
   */
  private PostActivity target;

  public PostActivity_ViewBinding(PostActivity target, View source) {
    this.target = target;

    target.ivBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vsShare = Utils.findRequiredViewAsType(source, R.id.vs_share, "field 'vsShare'", ViewStub.class);
    target.ivCommunityIcon = Utils.findRequiredViewAsType(source, R.id.iv_community_icon, "field 'ivCommunityIcon'", ImageView.class);
    target.tvChooseCommunity = Utils.findRequiredViewAsType(source, R.id.tv_chooseCommunity, "field 'tvChooseCommunity'", TextView.class);
    target.llChooseCommunity = Utils.findRequiredViewAsType(source, R.id.ll_chooseCommunity, "field 'llChooseCommunity'", LinearLayout.class);
    target.rlSelectCommunity = Utils.findRequiredViewAsType(source, R.id.rl_select_community, "field 'rlSelectCommunity'", RelativeLayout.class);
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.richTextEditor = Utils.findRequiredViewAsType(source, R.id.rich_editor, "field 'richTextEditor'", RichTextEditor.class);
    target.tvAddImg = Utils.findRequiredViewAsType(source, R.id.tv_add_img, "field 'tvAddImg'", TextView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
  }

  @Override
  public void unbind() {
    PostActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlack = null;
    target.tvTitle = null;
    target.vsShare = null;
    target.ivCommunityIcon = null;
    target.tvChooseCommunity = null;
    target.llChooseCommunity = null;
    target.rlSelectCommunity = null;
    target.v1 = null;
    target.etTitle = null;
    target.v2 = null;
    target.richTextEditor = null;
    target.tvAddImg = null;
    target.tvLink = null;
    target.tvVideo = null;
    target.tvPhoto = null;
  }
}
