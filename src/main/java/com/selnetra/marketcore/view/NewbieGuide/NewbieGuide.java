/*
 * Settings are chained: with() takes the fragment's activity, setLabel, addHighLight and
 * setLayoutRes store values, build returns the same object, and show does the work. show reads a
 * boolean stored under the label in private SharedPreferences, marks it as shown before drawing
 * anything, then adds a full-screen overlay to the activity's content view. The overlay paints a
 * dim layer and cuts the highlighted views' rectangles out of it. The guide closes only when that
 * overlay is removed from the content view.
 */
package com.selnetra.marketcore.view.NewbieGuide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-time guide laid over the screen: the given layout on a dimmed page with the highlighted
 * views left clear. Each label is shown once per install; a tap anywhere (or on one of the given
 * views of the layout) closes it.
 */
public class NewbieGuide {
    /**
     * Name of the preferences file that holds one boolean per label.
     */
    private static final String PREFS = "NewbieGuide";

    private final Activity activity;
    private final List<HighLight> highLights = new ArrayList<>();
    private String label;
    private int layoutRes;
    /**
     * Ids looked up inside the inflated guide layout; an id not found there is skipped.
     */
    private int[] closeIds;

    private NewbieGuide(Activity activity) {
        this.activity = activity;
    }

    public static NewbieGuide with(Fragment fragment) {
        // The overlay is later added to this activity's content view.
        return new NewbieGuide(fragment.getActivity());
    }

    public NewbieGuide setLabel(String label) {
        this.label = label;
        return this;
    }

    public NewbieGuide addHighLight(View view, HighLight.Type type) {
        highLights.add(new HighLight(view, type));
        return this;
    }

    public NewbieGuide setLayoutRes(int layoutRes, int... closeIds) {
        this.layoutRes = layoutRes;
        this.closeIds = closeIds;
        return this;
    }

    public NewbieGuide build() {
        return this;
    }

    public void show() {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(label, false)) {
            return;
        }
        // Stored before the overlay exists, so once show gets past the check the label counts as
        // shown even if the guide is never closed.
        prefs.edit().putBoolean(label, true).apply();
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final FrameLayout overlay = new FrameLayout(activity) {
            private final Paint clear = new Paint();

            {
                setWillNotDraw(false);
                // Drawn in its own software layer so that the CLEAR paint erases only the
                // overlay's own pixels, leaving the highlighted views underneath visible through
                // the holes.
                setLayerType(LAYER_TYPE_SOFTWARE, null);
                clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }

            @Override
            protected void onDraw(Canvas canvas) {
                // Translucent black over the whole overlay, repainted on each draw before the
                // holes are cut.
                canvas.drawColor(0xB0000000);
                int[] origin = new int[2];
                // Shifts each view's visible rectangle from window coordinates to the overlay's
                // own: a view whose top is at 300 in the window, under an overlay starting at 75,
                // is cleared from 225.
                getLocationInWindow(origin);
                for (HighLight highLight : highLights) {
                    if (highLight.view != null) {
                        Rect rect = new Rect();
                        // Read on every draw, so each hole follows its view's current position.
                        highLight.view.getGlobalVisibleRect(rect);
                        rect.offset(-origin[0], -origin[1]);
                        canvas.drawRect(rect, clear);
                    }
                }
            }
        };
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.removeView(overlay);
            }
        };
        // A tap anywhere on the overlay that the guide layout does not consume closes the guide.
        overlay.setOnClickListener(close);
        // Inflated against the overlay so its layout params fit a FrameLayout, then attached on
        // the next line.
        View guide = LayoutInflater.from(activity).inflate(layoutRes, overlay, false);
        overlay.addView(guide);
        for (int id : closeIds) {
            View closeView = guide.findViewById(id);
            if (closeView != null) {
                closeView.setOnClickListener(close);
            }
        }
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
