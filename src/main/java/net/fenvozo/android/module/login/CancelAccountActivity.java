package net.fenvozo.android.module.login;

import net.fenvozo.android.module.base.PlainActivity;

/**
 * 注销账号: a plain screen.
 */
public class CancelAccountActivity extends PlainActivity {
}
