/* Stand-in for czxing (me.devilsen.czxing): the code formats a scan result can have (not the library's code) */
package me.devilsen.czxing.code;

public enum BarcodeFormat {
    QR_CODE
}
