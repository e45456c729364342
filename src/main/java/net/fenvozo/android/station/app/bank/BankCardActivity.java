package net.fenvozo.android.station.app.bank;

import net.fenvozo.android.module.base.PlainActivity;

/**
 * 银行卡: a plain screen.
 */
public class BankCardActivity extends PlainActivity {
}
