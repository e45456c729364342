package net.fenvozo.android.module.goods.agreement;

import net.fenvozo.android.module.base.PlainActivity;

/**
 * 关于我们: a plain screen.
 */
public class AboutUsActivity extends PlainActivity {
}
