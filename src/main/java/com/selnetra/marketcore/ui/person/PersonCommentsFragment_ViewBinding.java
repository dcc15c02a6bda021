/*
 * Binds the listInfo list of PersonCommentsFragment by id and nulls it on unbind. Binding throws
 * if the id is missing or the view is not an AutoLoadRecyclerView, and a second unbind throws too.
 */
package com.selnetra.marketcore.ui.person;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

public class PersonCommentsFragment_ViewBinding implements Unbinder {
  private PersonCommentsFragment target;

  public PersonCommentsFragment_ViewBinding(PersonCommentsFragment target, View source) {
    this.target = target;

    target.listInfo = Utils.findRequiredViewAsType(source, R.id.list_info, "field 'listInfo'", AutoLoadRecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonCommentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listInfo = null;
  }
}
