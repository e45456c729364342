package net.fenvozo.android.module.login;

import net.fenvozo.android.module.base.PlainActivity;

/**
 * 修改密码: a plain screen.
 */
public class ModifyPswActivity extends PlainActivity {
}
