/* Stand-in for AndroidLibs (cc.axter.android.libs): screen-size helpers from the system resources (not the library's code) */
package cc.axter.android.libs.util;

import android.content.res.Resources;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** dp to pixels, rounded. */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** Screen width in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
