package q.rorbin.badgeview;

import android.content.Context;

/**
 * Stand-in for the q.rorbin badgeview library's dp helper (no registry serves the library).
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
