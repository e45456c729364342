package net.fenvozo.android.station.app.personal.wallet;

import net.fenvozo.android.module.base.PlainActivity;

/**
 * 我的钱包: a plain screen.
 */
public class WalletActivity extends PlainActivity {
}
