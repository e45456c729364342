package net.fenvozo.android.libs.network.data.request.order;

/**
 * How many orders have a status.
 */
public class OrderNumberResponse {
    public String status;
    public int count;
}
