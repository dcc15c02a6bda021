/*
 * Detaches the content that a load state will manage from its parent, then wraps the context, the
 * parent, the detached view and its former child index in a LoadTarget. For an Activity the
 * content is the first child of android.R.id.content; for a View it is the view itself.
 */
package com.selnetra.marketcore;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.selnetra.marketcore.view.loadsir.core.LoadTarget;

public class LoadSirUtils {

    /**
     * register a loadSir with target.
     * @param target should be an Activity or a View.
     * @return LoadTarget
     */
    public static LoadTarget register(Object target) {
        ViewGroup parentView;
        Context context;
        View oldContent;
        int childIndex = 0;

        if (target instanceof Activity) {
            context = (Activity) target;
            parentView = ((Activity) target).findViewById(android.R.id.content);

            // childIndex stays 0 here because the content is the first child.
            oldContent = parentView != null ? parentView.getChildAt(0) : null;
        } else if (target instanceof View) {
            oldContent = ((View) target);
            parentView = (ViewGroup) oldContent.getParent();
            context = oldContent.getContext();

            // A view without a parent gives a count of 0, so the index stays 0 and nothing is
            // removed below.
            int childCount = parentView == null ? 0 : parentView.getChildCount();

            // remember where the target sits inside its parent
            for (int i = 0; i < childCount; i++) {
                if (parentView.getChildAt(i) == oldContent) {
                    childIndex = i;
                    break;
                }
            }
        } else {
            throw new IllegalArgumentException("The target must be within Activity, Fragment, View.");
        }
        // A null content, such as an Activity whose content frame is empty or missing, falls
        // through to the exception.
        if (null != oldContent) {
            if (parentView != null) {
                parentView.removeView(oldContent);
            }
            return new LoadTarget(context, parentView, oldContent, childIndex);
        }
        throw new IllegalArgumentException(String.format("enexpected error when register LoadSir in %s", target.getClass().getSimpleName()));
    }

    /**
     * Judge is in MainThread.
     * @return result
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

}
