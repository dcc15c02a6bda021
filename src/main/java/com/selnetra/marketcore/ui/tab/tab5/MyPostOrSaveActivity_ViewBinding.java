/*
 * View binder for MyPostOrSaveActivity: the constructor looks up six required views by id and
 * assigns them to the activity's fields, throwing if any id is missing or has the wrong type.
 * unbind nulls those fields and clears its own target reference first, so calling it a second time
 * throws IllegalStateException.
 */
package com.selnetra.marketcore.ui.tab.tab5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

public class MyPostOrSaveActivity_ViewBinding implements Unbinder {
  private MyPostOrSaveActivity target;

  /**
   * source is the activity's root view, and every id is looked up within it.
   */
  public MyPostOrSaveActivity_ViewBinding(MyPostOrSaveActivity target, View source) {
    this.target = target;

    target.ivBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    target.tvTitle =  Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listInfo = Utils.findRequiredViewAsType(source, R.id.list_info, "field 'listInfo'", AutoLoadRecyclerView.class);
    target.ivEmpty =  Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llViewNoPost = Utils.findRequiredViewAsType(source, R.id.ll_view_no_post, "field 'llViewNoPost'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyPostOrSaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlack = null;
    target.tvTitle = null;
    // After this the activity's listInfo is null, which is why the replies error callback checks
    // it before using it.
    target.listInfo = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.llViewNoPost = null;
  }
}
