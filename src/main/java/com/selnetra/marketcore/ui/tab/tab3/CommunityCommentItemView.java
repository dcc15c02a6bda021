/*
 * A vertical LinearLayout that inflates the comment item layout into itself when it is built. All
 * four constructors chain down to the four-argument one, which calls initView. The view then sets
 * its own layout params to full width and content height.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selnetra.marketcore.R;

public class CommunityCommentItemView extends LinearLayout {

    View contentView;

    public CommunityCommentItemView(Context context) {
        this(context, null);
    }

    public CommunityCommentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityCommentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CommunityCommentItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, the layout's views become children of this view, and inflate
        // returns this view itself, so contentView refers to this.
        contentView = LayoutInflater.from(context).inflate(R.layout.item_comment_main, this, true);
        int contentPaddingLeftAndRight = getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        // These params are set before the view has a parent. A parent that adds the view with its
        // own params replaces them.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
    }
}
