/* Stand-in for czxing (me.devilsen.czxing): unit helper (not the library's code) */
package me.devilsen.czxing.util;

import android.content.Context;

public final class BarCodeUtil {

    private BarCodeUtil() {
    }

    /** dp to pixels for the context's density, rounded. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
