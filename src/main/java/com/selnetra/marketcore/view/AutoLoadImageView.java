package com.selnetra.marketcore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A page of the image galleries: the image fitted whole in the middle.
 */
public class AutoLoadImageView extends ImageView {
    public AutoLoadImageView(Context context) {
        this(context, null);
    }

    public AutoLoadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
