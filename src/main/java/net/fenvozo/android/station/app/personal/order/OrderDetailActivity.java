package net.fenvozo.android.station.app.personal.order;

import net.fenvozo.android.module.base.PlainActivity;

/**
 * Order detail: a plain screen showing the order_no it is handed.
 */
public class OrderDetailActivity extends PlainActivity {
}
