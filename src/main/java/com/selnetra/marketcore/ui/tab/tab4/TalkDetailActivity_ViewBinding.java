/*
 * ButterKnife view binding for TalkDetailActivity. The constructor looks up each @BindView field
 * by id under the source view and assigns it after a type check, and unbind nulls the same fields.
 * The fields are listed in one fixed order, and that order is the same in both methods.
 */
package com.selnetra.marketcore.ui.tab.tab4;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.loadding.CircularProgressBar;

public class TalkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is held only until unbind.
   */
  private TalkDetailActivity target;

  public TalkDetailActivity_ViewBinding(TalkDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has the wrong type; the
    // quoted field description names the offending field in that error.
    target.ivBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The share ViewStub is bound as the stub itself, not as any layout it may later inflate.
    target.vsShare = Utils.findRequiredViewAsType(source, R.id.vs_share, "field 'vsShare'", ViewStub.class);
    target.Download = Utils.findRequiredViewAsType(source, R.id.Download, "field 'Download'", TextView.class);
    target.rlDetailDown = Utils.findRequiredViewAsType(source, R.id.rl_detail_down, "field 'rlDetailDown'", RelativeLayout.class);
    target.wvDetail = Utils.findRequiredViewAsType(source, R.id.wv_detail, "field 'wvDetail'", WebView.class);
    target.tvDetailAuthor = Utils.findRequiredViewAsType(source, R.id.tv_detail_author, "field 'tvDetailAuthor'", TextView.class);
    target.tvDetailType = Utils.findRequiredViewAsType(source, R.id.tv_detail_type, "field 'tvDetailType'", TextView.class);
    target.listInfo = Utils.findRequiredViewAsType(source, R.id.list_info, "field 'listInfo'", RecyclerView.class);
    target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_NoComment, "field 'rlNoComment'", RelativeLayout.class);
    target.prComment = Utils.findRequiredViewAsType(source, R.id.pr_comment, "field 'prComment'", CircularProgressBar.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
    target.ivDetailBrowse = Utils.findRequiredViewAsType(source, R.id.iv_detail_browse, "field 'ivDetailBrowse'", ImageView.class);
    target.tvDetailBrowse = Utils.findRequiredViewAsType(source, R.id.tv_detail_browse, "field 'tvDetailBrowse'", TextView.class);
    target.tvDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'tvDetailTime'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'ivSend'", ImageView.class);
  }

  /**
   * Clears the reference before nulling the fields, so a second call finds it null and throws
   * instead of running twice.
   */
  @Override
  public void unbind() {
    TalkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlack = null;
    target.tvTitle = null;
    target.vsShare = null;
    target.Download = null;
    target.rlDetailDown = null;
    target.wvDetail = null;
    target.tvDetailAuthor = null;
    target.tvDetailType = null;
    target.listInfo = null;
    target.rlNoComment = null;
    target.prComment = null;
    target.tvDetailTitle = null;
    target.ivDetailBrowse = null;
    target.tvDetailBrowse = null;
    target.tvDetailTime = null;
    target.etComment = null;
    target.ivSend = null;
  }
}
