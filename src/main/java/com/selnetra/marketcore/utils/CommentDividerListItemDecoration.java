package com.selnetra.marketcore.utils;

import android.content.Context;

/**
 * The line between the replies under a comment, indented like them.
 */
public class CommentDividerListItemDecoration extends SimpleDividerItemDecoration {
    public CommentDividerListItemDecoration(Context context) {
        super(context, 16);
    }
}
