/* Stand-in for AndroidLibs (cc.axter.android.libs): one shared progress HUD dialog (not the library's code) */
package cc.axter.android.libs.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * At most one HUD is open; showHUD replaces the previous one.
 */
public final class ProgressDialogUtils {

    private static Dialog hud;

    private ProgressDialogUtils() {
    }

    public static void showHUD(Context context, boolean cancelable) {
        closeHUD();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        hud = dialog;
        try {
            dialog.show();
        } catch (RuntimeException e) {
            // the window is gone (finished activity): no HUD
            hud = null;
        }
    }

    public static void closeHUD() {
        Dialog dialog = hud;
        hud = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // its window is already gone
            }
        }
    }
}
