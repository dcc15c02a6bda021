package com.selnetra.marketcore.view.NewbieGuide;

import android.view.View;

/**
 * A view the guide leaves uncovered, in the given shape.
 */
public class HighLight {
    public enum Type {
        RECTANGLE
    }

    final View view;
    final Type type;

    HighLight(View view, Type type) {
        this.view = view;
        this.type = type;
    }
}
