/*
 * Connects ReplyCommentDetailActivity to its layout. The constructor looks up thirteen views,
 * stores them in the activity's bound fields and routes clicks on the back icon and the send
 * button to onViewClicked. unbind reverses all of it: it nulls every field, removes both click
 * listeners and drops its own references. Only one unbind is allowed; a second call throws
 * IllegalStateException because the target has already been cleared.
 */
package com.selnetra.marketcore.ui;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class ReplyCommentDetailActivity_ViewBinding implements Unbinder {
  private ReplyCommentDetailActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View ivBlackView;

  private View btnWriteView;

  public ReplyCommentDetailActivity_ViewBinding(final ReplyCommentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first and cast afterwards, so the same instance can get the click
    // listener; the description names both the field and the handler method for error messages.
    view = Utils.findRequiredView(source, R.id.iv_black, "field 'ivBlack' and method 'onViewClicked'");
    target.ivBlack = Utils.castView(view, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    ivBlackView = view;
    // ButterKnife's DebouncingOnClickListener blocks a second click that arrives before the first
    // one has been handled, then forwards the clicked view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views need no listener, so each is found and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vsFeedback = Utils.findRequiredViewAsType(source, R.id.vs_feedback, "field 'vsFeedback'", ViewStub.class);
    target.vsShare = Utils.findRequiredViewAsType(source, R.id.vs_share, "field 'vsShare'", ViewStub.class);
    target.ivUsIcon = Utils.findRequiredViewAsType(source, R.id.iv_us_icon, "field 'ivUsIcon'", ImageView.class);
    target.tvUsName = Utils.findRequiredViewAsType(source, R.id.tv_us_name, "field 'tvUsName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.etWrite = Utils.findRequiredViewAsType(source, R.id.et_write, "field 'etWrite'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_write, "field 'btnWrite' and method 'onViewClicked'");
    target.btnWrite = Utils.castView(view, R.id.btn_write, "field 'btnWrite'", Button.class);
    btnWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.clWrite = Utils.findRequiredViewAsType(source, R.id.cl_write, "field 'clWrite'", ConstraintLayout.class);
    target.tvToName = Utils.findRequiredViewAsType(source, R.id.tv_toName, "field 'tvToName'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields are, so a repeated unbind fails at the check instead
    // of running twice.
    ReplyCommentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlack = null;
    target.tvTitle = null;
    target.vsFeedback = null;
    target.vsShare = null;
    target.ivUsIcon = null;
    target.tvUsName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.rvComment = null;
    target.etWrite = null;
    target.btnWrite = null;
    target.clWrite = null;
    target.tvToName = null;

    // Removing the listeners stops them from calling into an activity whose bindings are gone.
    ivBlackView.setOnClickListener(null);
    ivBlackView = null;
    btnWriteView.setOnClickListener(null);
    btnWriteView = null;
  }
}
