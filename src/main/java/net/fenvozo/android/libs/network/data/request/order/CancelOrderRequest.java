package net.fenvozo.android.libs.network.data.request.order;

/**
 * Names the order an action is for.
 */
public class CancelOrderRequest {
    public String orderNo;
}
