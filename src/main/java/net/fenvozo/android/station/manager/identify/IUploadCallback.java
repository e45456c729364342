/*
 * Callback that reports whether an upload finished, through end, or failed, through fail.
 */
package net.fenvozo.android.station.manager.identify;

public interface IUploadCallback {
    void end();
    void fail();
}
