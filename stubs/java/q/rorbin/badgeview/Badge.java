package q.rorbin.badgeview;

import android.view.View;

/**
 * Stand-in for the q.rorbin badgeview library's Badge (no registry serves it): a red dot or count
 * drawn on a view; only the members the app calls.
 */
public interface Badge {

    Badge bindTarget(View targetView);

    /** "" draws a plain dot; any other text is drawn in a red pill. */
    Badge setBadgeText(String text);

    /** Exact mode draws a number as it is; otherwise numbers above 99 read "99+". */
    Badge setExactMode(boolean isExact);

    /** Moves the badge left and down from the target's top-right corner, in dp or in pixels. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    void hide(boolean animate);
}
