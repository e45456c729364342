package net.fenvozo.android.module.goods.pay;

import net.fenvozo.android.module.base.PlainActivity;

/**
 * The cashier: a plain screen showing the order number and amount it is handed; it takes no payment.
 */
public class PayCashierActivity extends PlainActivity {
    public static final String EXTRA_ORDER_NO = "order_no";
    public static final String EXTRA_ORDER_MONEY = "order_money";
}
