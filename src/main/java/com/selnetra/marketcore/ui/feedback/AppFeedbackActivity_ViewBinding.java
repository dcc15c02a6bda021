/*
 * Binds an AppFeedbackActivity to its layout. Every bound field is looked up under the source view
 * and cast to its declared type. The back image, the upload image and the submit button each get a
 * debounced listener that forwards to onViewClicked. References to those three clickable views
 * stay on the binding, so unbind can detach their listeners after nulling the activity's fields; a
 * second unbind throws IllegalStateException.
 */
package com.selnetra.marketcore.ui.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class AppFeedbackActivity_ViewBinding implements Unbinder {
  private AppFeedbackActivity target;

  private View ivBlackView;

  /**
   * Kept so unbind can clear the listener even after target.btnUpload is null.
   */
  private View btnUploadView;

  private View btnSummitView;

  public AppFeedbackActivity_ViewBinding(final AppFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, with a message naming both the field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.iv_black, "field 'ivBlack' and method 'onViewClicked'");
    target.ivBlack = Utils.castView(view, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    ivBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnFeature = Utils.findRequiredViewAsType(source, R.id.btn_feature, "field 'btnFeature'", RadioButton.class);
    target.btnIssues = Utils.findRequiredViewAsType(source, R.id.btn_issues, "field 'btnIssues'", RadioButton.class);
    target.etSaySomething = Utils.findRequiredViewAsType(source, R.id.et_say_something, "field 'etSaySomething'", EditText.class);
    target.ivUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    // btnUpload is cast to ImageView yet still takes clicks through the listener set below.
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", ImageView.class);
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    target.etAdress = Utils.findRequiredViewAsType(source, R.id.et_Adress, "field 'etAdress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_summit, "field 'btnSummit' and method 'onViewClicked'");
    target.btnSummit = Utils.castView(view, R.id.btn_summit, "field 'btnSummit'", Button.class);
    btnSummitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is attached to the radio group here; AppFeedbackActivity sets its own in
    // initViews.
    target.feedbackTypeGroup = Utils.findRequiredViewAsType(source, R.id.feedback_type_group, "field 'feedbackTypeGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    AppFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the null check above.
    this.target = null;

    target.ivBlack = null;
    target.tvTitle = null;
    target.btnFeature = null;
    target.btnIssues = null;
    target.etSaySomething = null;
    target.ivUpload = null;
    target.btnUpload = null;
    target.tvLimit = null;
    target.etAdress = null;
    target.btnSummit = null;
    target.feedbackTypeGroup = null;

    // Removing the listeners drops their reference to the activity.
    ivBlackView.setOnClickListener(null);
    ivBlackView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    btnSummitView.setOnClickListener(null);
    btnSummitView = null;
  }
}
