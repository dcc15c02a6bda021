/*
 * Connects the views of GifItemAdapter's item layout to the fields of its ListViewHolder: one
 * TextView, four RelativeLayouts and one ImageView. The constructor finds each id in the source
 * view and casts it to the field's type. unbind clears all six fields and can run only once.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class GifItemAdapter$ListViewHolder_ViewBinding implements Unbinder {
    private GifItemAdapter.ListViewHolder target;

    public GifItemAdapter$ListViewHolder_ViewBinding(GifItemAdapter.ListViewHolder target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws, naming the quoted field, when the id is missing or
        // the view is not of the given class.
        target.tvGifTime = Utils.findRequiredViewAsType(source, R.id.tv_gif_time, "field 'tvGifTime'", TextView.class);
        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
        target.rlImageview = Utils.findRequiredViewAsType(source, R.id.rl_imageview, "field 'rlImageview'", RelativeLayout.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
        target.rlGifItem = Utils.findRequiredViewAsType(source, R.id.rl_gif_item, "field 'rlGifItem'", RelativeLayout.class);
        target.ivGifPicture = Utils.findRequiredViewAsType(source, R.id.iv_gif_picture, "field 'ivGifPicture'", ImageView.class);
    }

    @Override
    public void unbind() {
        GifItemAdapter.ListViewHolder target = this.target;
        // this.target is cleared before the fields, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGifTime = null;
        target.rlItem = null;
        target.rlImageview = null;
        target.relativeLayout = null;
        target.rlGifItem = null;
        target.ivGifPicture = null;
    }
}
