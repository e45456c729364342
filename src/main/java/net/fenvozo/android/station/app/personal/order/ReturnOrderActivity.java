package net.fenvozo.android.station.app.personal.order;

import net.fenvozo.android.module.base.PlainActivity;

/**
 * Return of an order: a plain screen showing the orderNo it is handed.
 */
public class ReturnOrderActivity extends PlainActivity {
}
