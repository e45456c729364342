package net.fenvozo.android.libs.network.data.request.order;

/**
 * One page of the station's orders of orderType (10 goods, 30 agency, 40 purchase, 50 delivery);
 * status null, "" or "Q1" lists every status.
 */
public class OrderListRequest {
    public String status;
    public int pageNum;
    public int pageSize;
    public int orderType;
}
