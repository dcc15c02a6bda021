/*
 * Shows an image that stands for an on or off state, picked from two drawables. Clicks go through
 * an inner CheckClickListener, which flips the flag, tells the state listener and then calls any
 * click listener the caller set. setChecked changes the flag and image without notifying.
 * setOnClickListener is overridden so that outside listeners become the wrapper's delegate instead
 * of replacing it.
 */
package com.selnetra.marketcore.view.community;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.selnetra.marketcore.R;

public class ShineButton extends ImageView
{
    Activity activity;
    /**
     * Created only by setActivity, so it stays null unless the view was built with an Activity
     * context or setActivity was called.
     */
    CheckClickListener clickWrapper;
    private boolean checked;
    OnCheckStateChangeListener checkStateListener;
    private Drawable thumbDrawable;
    private Drawable unthumbDrawable;

    public ShineButton(Context context) {
        super(context);
        this.checked = false;
        if (context instanceof Activity) {
            this.setActivity((Activity)context);
        }
    }

    public ShineButton(Context context, AttributeSet set) {
        super(context, set);
        this.checked = false;
        this.init(context, set);
    }

    public ShineButton(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.checked = false;
        this.init(context, set);
    }

    /**
     * Reads the two styleable drawables at indexes 0 and 1, falls back to the bundled resources
     * when either is absent, and starts showing the off-state drawable to match checked being
     * false.
     */
    private void init(Context context, AttributeSet set) {
        if (context instanceof Activity) {
            this.setActivity((Activity)context);
        }
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, R.styleable.ShineButton);
        this.thumbDrawable = obtainStyledAttributes.getDrawable(0);
        if (this.thumbDrawable == null) {
            this.thumbDrawable = this.getResources().getDrawable(R.drawable.ic_thumb);
        }
        this.unthumbDrawable = obtainStyledAttributes.getDrawable(1);
        if (this.unthumbDrawable == null) {
            this.unthumbDrawable = this.getResources().getDrawable(R.drawable.ic_unthumb);
        }
        obtainStyledAttributes.recycle();
        this.setImageDrawable(this.unthumbDrawable);
    }

    private void notifyListener(boolean checked) {
        if (this.checkStateListener != null) {
            this.checkStateListener.onCheckedChanged(this, checked);
        }
    }

    /**
     * Sets the flag and the matching drawable together; listener notification is optional so
     * setChecked can update quietly.
     */
    private void applyChecked(boolean checked, boolean shouldNotify) {
        this.checked = checked;
        Drawable drawable;
        if (checked) {
            drawable = this.thumbDrawable;
            checked = true;
        }
        else {
            drawable = this.unthumbDrawable;
            checked = false;
        }
        this.checked = checked;
        this.setImageDrawable(drawable);
        if (shouldNotify) {
            this.notifyListener(checked);
        }
    }

    /**
     * Each call installs a fresh CheckClickListener, so a delegate set on an earlier wrapper is no
     * longer called.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        this.clickWrapper = new CheckClickListener();
        this.setOnClickListener(this.clickWrapper);
    }

    public void setChecked(boolean checked) {
        this.applyChecked(checked, false);
    }

    public void setOnCheckStateChangeListener(OnCheckStateChangeListener checkStateListener) {
        this.checkStateListener = checkStateListener;
    }

    /**
     * Only a CheckClickListener reaches the platform view; any other listener is stored as the
     * wrapper's delegate, and is dropped when no wrapper exists yet.
     */
    @Override
    public void setOnClickListener(View.OnClickListener delegate) {
        if (delegate instanceof CheckClickListener) {
            super.setOnClickListener(delegate);
        }
        else {
            if (this.clickWrapper != null) {
                this.clickWrapper.setDelegate(delegate);
            }
        }
    }

    public interface OnCheckStateChangeListener
    {
        void onCheckedChanged(View view, boolean checked);
    }

    public class CheckClickListener implements View.OnClickListener {
        View.OnClickListener delegate;

        public void setDelegate(View.OnClickListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onClick(View view) {
            // The flag is flipped and reported before the caller's delegate runs, so the delegate
            // already sees the new state.
            ShineButton.this.checked = (!ShineButton.this.checked);
            ShineButton.this.notifyListener(ShineButton.this.checked);
            if (this.delegate != null) {
                this.delegate.onClick(view);
            }
        }
    }
}
