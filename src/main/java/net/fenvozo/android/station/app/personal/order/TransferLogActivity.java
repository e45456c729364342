package net.fenvozo.android.station.app.personal.order;

import net.fenvozo.android.module.base.PlainActivity;

/**
 * An order's transfer log: a plain screen showing the orderNo it is handed.
 */
public class TransferLogActivity extends PlainActivity {
}
