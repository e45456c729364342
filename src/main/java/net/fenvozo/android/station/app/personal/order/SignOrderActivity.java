package net.fenvozo.android.station.app.personal.order;

import net.fenvozo.android.module.base.PlainActivity;

/**
 * Signing for a delivery order: a plain screen showing the deliveryOrderNo it is handed.
 */
public class SignOrderActivity extends PlainActivity {
}
