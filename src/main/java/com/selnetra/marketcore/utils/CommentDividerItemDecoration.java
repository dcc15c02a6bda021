package com.selnetra.marketcore.utils;

import android.content.Context;

/**
 * The line between comments, indented past the commenter's avatar.
 */
public class CommentDividerItemDecoration extends SimpleDividerItemDecoration {
    public CommentDividerItemDecoration(Context context) {
        super(context, 56);
    }
}
