/*
 * One row of the workbench list, identified by a TYPE_ constant. Only the payload that the row
 * type uses is filled, through setters that return this so they can be chained after the
 * constructor. Unset payload fields stay null.
 */
package net.fenvozo.android.station.manager.main;

import net.fenvozo.android.libs.network.data.request.order.OrderListResponse;

public class WorkbenchBean {
    public static final int TYPE_ADDRESS = 1;
    public static final int TYPE_MENU = 2;
    public static final int TYPE_STATISTICS = 3;
    public static final int TYPE_ORDER_TITLE = 4;
    public static final int TYPE_ORDER_GOODS = 5;
    public static final int TYPE_ORDER_TOTAL = 6;
    public static final int TYPE_SPACE = 7;
    public static final int TYPE_COUNT = 10;

    public int type;
    public OrderListResponse order;
    public OrderNumberBean orderNumberBean ;
    public OrderListResponse.ProductsDTO goods ;
    public BenchOrderStatus[] statuses ;


    public WorkbenchBean(int type) {
        this.type = type;
    }

    public WorkbenchBean setOrder(OrderListResponse order) {
        this.order = order;
        return this;
    }

    public WorkbenchBean setOrderNumberBean (OrderNumberBean bean) {
        this.orderNumberBean = bean;
        return this;
    }

    public WorkbenchBean setGoods(OrderListResponse.ProductsDTO goods) {
        this.goods = goods;
        return this;
    }

    public WorkbenchBean setStatuses(BenchOrderStatus[] statuses  ) {
        this.statuses = statuses ;
        return this;
    }

    /**
     * Three order counts, each 0 until assigned.
     */
    public static class OrderNumberBean {
        public int purchaseOrderNum;
        public int sendOrderNum;
        public int agencyOrderNum;

    }


}
