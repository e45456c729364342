/*
 * Gson target for one row of the order list pages. Amounts and prices are kept as the strings the
 * server sends, and any list absent from the JSON stays null.
 */
package net.fenvozo.android.libs.network.data.request.order;

import java.util.List;

import net.fenvozo.android.libs.network.data.bean.ButtonBean;

/**
 * An order with its products and the actions it offers.
 */
public class OrderListResponse {
    public String orderNo;
    public String orderStatusName;
    public String statusDescription;
    public String orderAmount;
    public String userName;
    public String avatar;
    public List<String> qrCodes;
    public PaymentVo paymentVo;
    /**
     * Each button's buttonCode decides what the row's action does.
     */
    public List<ButtonBean> buttons;
    public List<ProductsDTO> products;

    public static class PaymentVo {
        public String cashPayAmount;
    }

    public static class ProductsDTO {
        public String skuId;
        public String skuName;
        public String skuFileUrl;
        public String unitPrice;
        /**
         * The only numeric field of a product; Gson fails the whole parse if the JSON holds a
         * non-integer here.
         */
        public int skuQuantities;
    }
}
