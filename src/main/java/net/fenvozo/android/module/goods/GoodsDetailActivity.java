package net.fenvozo.android.module.goods;

import net.fenvozo.android.module.base.PlainActivity;

/**
 * Goods detail: a plain screen showing the skuId it is handed.
 */
public class GoodsDetailActivity extends PlainActivity {
}
