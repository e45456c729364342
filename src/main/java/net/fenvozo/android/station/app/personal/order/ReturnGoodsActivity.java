package net.fenvozo.android.station.app.personal.order;

import net.fenvozo.android.module.base.PlainActivity;

/**
 * Returned goods: a plain screen.
 */
public class ReturnGoodsActivity extends PlainActivity {
}
