/*
 * Finds the eight views that RegisterActivity declares, by id under the given root, assigns them
 * to the activity's fields, and clears those fields again on unbind. findRequiredViewAsType fails
 * when an id is missing from the layout or the view has a different class, and the quoted field
 * name describes the failure, so a layout change that drops or retypes one of these views shows up
 * when binding runs. The instance keeps its target until unbind, which may run only once.
 */
package com.selnetra.marketcore.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.cbDisplayPassword = Utils.findRequiredViewAsType(source, R.id.cbDisplayPassword, "field 'cbDisplayPassword'", CheckBox.class);
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rlPassword, "field 'rlPassword'", RelativeLayout.class);
    target.btnCreateAccount = Utils.findRequiredViewAsType(source, R.id.btnCreateAccount, "field 'btnCreateAccount'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // The target is read into a local and the field is nulled first, so a repeated call sees null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's fields to null drops its references to the views once unbinding is
    // done.
    target.etAddress = null;
    target.etUserName = null;
    target.etPassword = null;
    target.cbDisplayPassword = null;
    target.rlPassword = null;
    target.btnCreateAccount = null;
    target.tvTitle = null;
    target.ivBlack = null;
  }
}
