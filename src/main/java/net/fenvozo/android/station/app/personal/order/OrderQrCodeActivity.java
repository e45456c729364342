package net.fenvozo.android.station.app.personal.order;

import net.fenvozo.android.module.base.PlainActivity;

/**
 * An order's QR code: a plain screen showing the qrCodes it is handed.
 */
public class OrderQrCodeActivity extends PlainActivity {
}
