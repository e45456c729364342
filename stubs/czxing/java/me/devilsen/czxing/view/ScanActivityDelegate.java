/* Stand-in for czxing (me.devilsen.czxing): the scan result callback and the holder of the current one (not the library's code) */
package me.devilsen.czxing.view;

import android.app.Activity;

import me.devilsen.czxing.code.BarcodeFormat;

/**
 * Scanner.start() stores its delegate here; ScanActivity reads it.
 */
public final class ScanActivityDelegate {

    public interface OnScanDelegate {
        /** activity is the scanner screen; the delegate may finish it. */
        void onScanResult(Activity activity, String result, BarcodeFormat format);
    }

    private static OnScanDelegate onScanDelegate;

    private ScanActivityDelegate() {
    }

    public static void setOnScanDelegate(OnScanDelegate delegate) {
        onScanDelegate = delegate;
    }

    public static OnScanDelegate getOnScanDelegate() {
        return onScanDelegate;
    }
}
