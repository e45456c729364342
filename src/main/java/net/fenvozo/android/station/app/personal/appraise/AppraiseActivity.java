package net.fenvozo.android.station.app.personal.appraise;

import net.fenvozo.android.module.base.PlainActivity;

/**
 * Appraising an order: a plain screen showing the orderNo it is handed.
 */
public class AppraiseActivity extends PlainActivity {
}
