/*
 * Fills the popup's five view fields from the inflated layout by id, failing at once if any view
 * is absent or of another type, and unbind nulls them all again.
 */
package com.selnetra.marketcore.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class CommentPopupWindow_ViewBinding implements Unbinder {
  private CommentPopupWindow target;

  /**
   * The views must all exist in source; a missing id or wrong class makes the lookup throw instead
   * of leaving a null field.
   */
  public CommentPopupWindow_ViewBinding(CommentPopupWindow target, View source) {
    this.target = target;

    target.tvCommentComment = Utils.findRequiredViewAsType(source, R.id.tv_comment_comment, "field 'tvCommentComment'", TextView.class);
    target.btnCommentComment = Utils.findRequiredViewAsType(source, R.id.btn_comment_comment, "field 'btnCommentComment'", Button.class);
    target.rbComment = Utils.findRequiredViewAsType(source, R.id.rb_comment, "field 'rbComment'", RatingBar.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.ivRetract = Utils.findRequiredViewAsType(source, R.id.iv_retract, "field 'ivRetract'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommentPopupWindow target = this.target;
    // Because target is cleared on the first call, a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentComment = null;
    target.btnCommentComment = null;
    target.rbComment = null;
    target.etComment = null;
    target.ivRetract = null;
  }
}
