/* Stand-in for czxing (me.devilsen.czxing): the scanner builder; start() opens ScanActivity, where the code is typed in (not the library's code) */
package me.devilsen.czxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import me.devilsen.czxing.view.ScanActivityDelegate;

/**
 * Only the title, the notice text and the delegate matter here; the camera and drawing options
 * are accepted and ignored (there is no camera view).
 */
public final class Scanner {

    private final Context context;
    private String title;
    private String noticeText;
    private ScanActivityDelegate.OnScanDelegate delegate;

    private Scanner(Context context) {
        this.context = context;
    }

    public static Scanner with(Context context) {
        return new Scanner(context);
    }

    public Scanner setMaskColor(int color) {
        return this;
    }

    public Scanner setBorderColor(int color) {
        return this;
    }

    public Scanner setBorderSize(int size) {
        return this;
    }

    public Scanner setCornerColor(int color) {
        return this;
    }

    public Scanner setScanLineColors(List<Integer> colors) {
        return this;
    }

    public Scanner setScanMode(int mode) {
        return this;
    }

    public Scanner setTitle(String title) {
        this.title = title;
        return this;
    }

    public Scanner showAlbum(boolean show) {
        return this;
    }

    public Scanner setScanNoticeText(String text) {
        this.noticeText = text;
        return this;
    }

    public Scanner setFlashLightOnText(String text) {
        return this;
    }

    public Scanner setFlashLightOffText(String text) {
        return this;
    }

    public Scanner setFlashLightOnDrawable(int drawable) {
        return this;
    }

    public Scanner setFlashLightOffDrawable(int drawable) {
        return this;
    }

    public Scanner setFlashLightInvisible() {
        return this;
    }

    /** ScanActivity always reports every confirmed code, so this changes nothing. */
    public Scanner continuousScan() {
        return this;
    }

    public Scanner enableOpenCVDetect(boolean enable) {
        return this;
    }

    public Scanner setOnScanResultDelegate(ScanActivityDelegate.OnScanDelegate delegate) {
        this.delegate = delegate;
        return this;
    }

    /** Stores the delegate and opens ScanActivity. */
    public void start() {
        ScanActivityDelegate.setOnScanDelegate(delegate);
        Intent intent = new Intent(context, ScanActivity.class);
        intent.putExtra(ScanActivity.EXTRA_TITLE, title);
        intent.putExtra(ScanActivity.EXTRA_NOTICE, noticeText);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
