/*
 * Binds the two TextView fields of PersonAboutFragment by id and nulls them again on unbind.
 * findRequiredViewAsType throws if an id is missing or the view is not a TextView, and a second
 * unbind throws because target is cleared first.
 */
package com.selnetra.marketcore.ui.person;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class PersonAboutFragment_ViewBinding implements Unbinder {
  private PersonAboutFragment target;

  public PersonAboutFragment_ViewBinding(PersonAboutFragment target, View source) {
    this.target = target;

    target.tvNebula = Utils.findRequiredViewAsType(source, R.id.tv_nebula, "field 'tvNebula'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonAboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNebula = null;
    target.tvTime = null;
  }
}
