/* Stand-in for AndroidLibs (cc.axter.android.libs): short toasts from any thread (not the library's code) */
package cc.axter.android.libs.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static Context app;

    private ToastUtils() {
    }

    /** Keeps the application context for show. */
    public static void init(Context context) {
        app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** A Toast.LENGTH_SHORT on the main thread. */
    public static void show(final String text) {
        final Context context = app;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
