package net.fenvozo.android.module.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Entry points into the goods screens.
 */
public class GoodsJump {

    /**
     * Opens the goods detail screen for one sku (extra "skuId", a long).
     */
    public static void toGoodsDetail(Context context, long skuId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("skuId", skuId);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
